/*
 * Sends address save, update and delete requests through AddressRepository and reports every
 * result through one shared LiveData, which each of those methods returns. After a successful
 * write, each method re-fetches the full list with getAddressList, so the LiveData receives the
 * refreshed list on success and null on any failed write, failed fetch or error. getAddressList
 * also stores the default address id in PrintFlow, or -1 with the first address selected, and
 * hands PrintFlow the same LiveData. Loading is switched on when each request starts and off when
 * its result or error arrives.
 */
package cn.solnero.idphoto.ui.address;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.binding.command.BindingAction;
import cn.solnero.idphoto.base.ui.binding.command.BindingCommand;
import cn.solnero.idphoto.model.http.lp.AddressRepository;
import cn.solnero.idphoto.model.http.lp.CommonTransformer;
import cn.solnero.idphoto.model.http.lp.bean.AddressBaseBean;
import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.ui.print.CartNavigator;
import cn.solnero.idphoto.ui.print.PrintFlow;

import io.reactivex.functions.Consumer;

public class AddAddressViewModel extends BaseViewModel<CartNavigator> {

    /**
     * Shared by all requests: a write and its follow-up fetch both post into it, and PrintFlow
     * keeps a reference to it after getAddressList.
     */
    public MutableLiveData<AddressBaseBean> addressBaseBeanMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<AddressBaseBean> saveNewAddress(String contactName, String contactMobile, String addressCity, String addressDetail, int isDefault) {
        // On success, loading stays on through the follow-up getAddressList, which is the call
        // that switches it off.
        setIsLoading(true);
        addToCompositeDisposable(AddressRepository.getInstance().saveNewAddress(contactName, contactMobile, addressCity, addressDetail, isDefault)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) throws Exception {
                        // On success no value is set here; the value arrives from getAddressList.
                        if (baseResp.isSuccess()) {
                            getAddressList();
                        } else {
                            setIsLoading(false);
                            addressBaseBeanMutableLiveData.setValue(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors end loading and emit null, the same as a
                        // rejected write.
                        setIsLoading(false);
                        addressBaseBeanMutableLiveData.setValue(null);
                    }
                }));
        return addressBaseBeanMutableLiveData;
    }

    /**
     * Same flow as saveNewAddress, with addressId naming the record to change.
     */
    public MutableLiveData<AddressBaseBean> updateAddress(String contactName, String contactMobile, String addressCity, String addressDetail, int isDefault, int addressId) {
        setIsLoading(true);
        addToCompositeDisposable(AddressRepository.getInstance().updateAddress(contactName, contactMobile, addressCity, addressDetail, isDefault, addressId)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) throws Exception {
                        if (baseResp.isSuccess()) {
                            getAddressList();
                        } else {
                            setIsLoading(false);
                            addressBaseBeanMutableLiveData.setValue(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setIsLoading(false);
                        addressBaseBeanMutableLiveData.setValue(null);
                    }
                }));
        return addressBaseBeanMutableLiveData;
    }

    /**
     * Same flow as saveNewAddress; on success the caller receives the list without the deleted
     * address.
     */
    public MutableLiveData<AddressBaseBean> deleteAddress(int addressId) {
        setIsLoading(true);
        addToCompositeDisposable(AddressRepository.getInstance().deletedAddress(addressId)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) throws Exception {
                        if (baseResp.isSuccess()) {
                            // 删除成功，刷新地址列表
                            getAddressList();
                        } else {
                            setIsLoading(false);
                            addressBaseBeanMutableLiveData.setValue(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setIsLoading(false);
                        addressBaseBeanMutableLiveData.setValue(null);
                    }
                }));
        return addressBaseBeanMutableLiveData;
    }

    public void getAddressList() {
        setIsLoading(true);
        // Fetches the full list; on its own this call is also how the write methods deliver their
        // result.
        addToCompositeDisposable(AddressRepository.getInstance().getAddressList()
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<AddressBaseBean>() {
                    @Override
                    public void accept(AddressBaseBean addressBaseBean) throws Exception {
                        setIsLoading(false);
                        // setValue notifies active observers immediately, so they run before the
                        // default id below is stored in PrintFlow.
                        addressBaseBeanMutableLiveData.setValue(addressBaseBean.isSuccess() ? addressBaseBean : null);
                        if (addressBaseBean.isSuccess()) {
                            // The first entry with is_default 1 wins. For ids [7, 9, 12] with only
                            // 9 marked default, the default becomes 9 and the loop stops at i=1.
                            // With none marked, the last pass sets the default to -1 and selects
                            // 7. An empty list leaves PrintFlow's indexes unchanged.
                            for (int i = 0; i < addressBaseBean.getAddress().size(); i++) {
                                AddressBaseBean.AddressBean addressBean = addressBaseBean.getAddress().get(i);
                                if (addressBean.getIs_default() == 1) {
                                    Log.e("yang", "getAddressList position " + addressBean.getId());
                                    PrintFlow.getInstance().setDefaultAddressIndex(addressBean.getId());
                                    break;
                                } else {
                                    if(i == addressBaseBean.getAddress().size() - 1) {   // 没有默认地址
                                        Log.e("yang", "no default -1");
                                        PrintFlow.getInstance().setDefaultAddressIndex(-1);
                                        PrintFlow.getInstance().setSelectAddressIndex(addressBaseBean.getAddress().get(0).getId());
                                    }
                                }
                            }
                        }
                        // PrintFlow receives the LiveData itself, even when the fetch reported
                        // failure and it holds null.
                        PrintFlow.getInstance().setAddressBaseBean(addressBaseBeanMutableLiveData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setIsLoading(false);
                        addressBaseBeanMutableLiveData.setValue(null);
                    }
                }));
    }

    /**
     * Back command for data binding; it forwards to the navigator's back.
     */
    public BindingCommand back = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getNavigator().back();
        }
    });

}
