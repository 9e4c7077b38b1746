/*
 * Saves a new address through AddressRepository and exposes the outcome as LiveData, raising the
 * base loading flag before the request and clearing it when it ends. The back command hands
 * control to the navigator.
 */
package cn.solnero.idphoto.ui.address;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.binding.command.BindingAction;
import cn.solnero.idphoto.base.ui.binding.command.BindingCommand;
import cn.solnero.idphoto.model.http.lp.AddressRepository;
import cn.solnero.idphoto.model.http.lp.CommonTransformer;
import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.ui.print.CartNavigator;

import io.reactivex.functions.Consumer;

public class EditAddressViewModel extends BaseViewModel<CartNavigator> {
    /**
     * Holds the save outcome: the response when it succeeds, or null on an unsuccessful response
     * or an error.
     */
    MutableLiveData<BaseResp> AddNewAddressResult = new MutableLiveData<>();

    public BindingCommand back = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().back();
        }
    });

    public MutableLiveData<BaseResp> saveNewAddress(String receiver,String receiverPhone,String receiverAddress,String receiverZip,int isDefault){
        // Loading is switched on before subscribing and switched off in both the success and the
        // error callback.
        setIsLoading(true);
        // The subscription is added to the base class's composite disposable.
        addToCompositeDisposable(
                AddressRepository.getInstance().saveNewAddress(
                        receiver,receiverPhone,receiverAddress,receiverZip,isDefault).compose(new CommonTransformer<>())
                        .subscribe(new Consumer<BaseResp>() {
                            @Override
                            public void accept(BaseResp addressBaseBean) throws Exception {
                                setIsLoading(false);
                                // An unsuccessful response becomes null, so observers treat it the
                                // same as an error.
                                AddNewAddressResult.setValue(addressBaseBean.isSuccess()?addressBaseBean:null);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                setIsLoading(false);
                                AddNewAddressResult.setValue(null);
                            }
                        })
        );
        // Returns the same LiveData on every call; its value arrives later, so observers receive
        // the result of each save.
        return AddNewAddressResult;
    }
}
