/*
 * Singleton that turns address actions into AddressApi calls, filling in the account and user
 * token from the current UserManager user on each call. The returned Flowables are cold and have
 * no schedulers, so callers subscribe to them and choose the threads.
 */
package cn.solnero.idphoto.model.http.lp;

import android.content.Context;

import cn.solnero.idphoto.model.http.BaseRepository;
import cn.solnero.idphoto.model.http.lp.bean.AddressBaseBean;
import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.model.http.lp.utils.DeviceIdUtil;
import cn.solnero.idphoto.utils.UserManager;

import com.solnero.common.network.RetrofitManager;

import io.reactivex.Flowable;

public class AddressRepository extends BaseRepository {
    private static AddressRepository instance;

    private AddressApi api;

    private AddressRepository() {
        api = retrofitManager.create(AddressApi.class);
    }

    /**
     * Lazy creation under synchronization; every repository method goes through this one instance
     * and its single AddressApi.
     */
    public synchronized static AddressRepository getInstance() {
        if (instance == null) {
            instance = new AddressRepository();
        }
        return instance;
    }

    /**
     * Sets up DeviceIdUtil with a Context; ParamsInterceptor reads from it when a request lacks a
     * deviceid.
     */
    public void init(Context context) {
        DeviceIdUtil.getInstance().init(context);
    }

    public RetrofitManager getRetrofitManager() {
        return retrofitManager;
    }

    /**
     * 保存收货地址
     */
    public Flowable<BaseResp> saveNewAddress(String contactName, String contactMobile, String addressCity, String addressDetail, int isDefault) {
        // The username and token are read when this method runs, not at subscription, so a
        // Flowable kept across a user change still carries the old credentials.
        return api.addAddress(UserManager.INSTANCE.mUser().getUsername(),
                UserManager.INSTANCE.mUser().getUsertoken(),
                contactName,
                contactMobile,
                addressCity,
                addressDetail,isDefault);
    }

    /**
     * 修改收货地址
     */
    public Flowable<BaseResp> updateAddress(String contactName, String contactMobile, String addressCity, String addressDetail, int isDefault, int id) {
        // Uses the same update endpoint as saveNewAddress and is told apart only by the extra
        // address_id field.
        return api.updateAddress(UserManager.INSTANCE.mUser().getUsername(),
                UserManager.INSTANCE.mUser().getUsertoken(),
                contactName,
                contactMobile,
                addressCity,
                addressDetail,isDefault,id);
    }

    public Flowable<AddressBaseBean> getAddressList() {
        return api.getAddress(UserManager.INSTANCE.mUser().getUsername(),
                UserManager.INSTANCE.mUser().getUsertoken());
    }
    /**
     * 删除地址
     * @param addressId
     * @return
     */
    public Flowable<BaseResp> deletedAddress(int addressId) {
        return api.deleteAddress(UserManager.INSTANCE.mUser().getUsername(),
                UserManager.INSTANCE.mUser().getUsertoken(),addressId);
    }


}
