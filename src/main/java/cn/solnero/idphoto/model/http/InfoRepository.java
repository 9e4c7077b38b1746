/*
 * Fetches the signed-in user's personal info. The constructor builds a Retrofit client whose every
 * request passes through ParamsInterceptor and goes to DomainConfig's app host. getPersonalInfo
 * posts the current account and token as a form. It calls onInfoSuccess only when the code is
 * 10000 and basic_info is present, and otherwise calls onInfoError.
 */
package cn.solnero.idphoto.model.http;

import cn.solnero.idphoto.domain.DomainConfig;
import cn.solnero.idphoto.model.http.lp.CommonTransformer;
import cn.solnero.idphoto.model.http.lp.ParamsInterceptor;
import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.utils.UserManager;

import com.hd.rectificationlib.model.PersonalInfo;
import com.solnero.common.network.RetrofitManager;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Fetches the signed-in user's personal info (birthday, gender) for the personal-info list.
 */
public class InfoRepository {
    private final OnInfoListener listener;
    private final InfoApi api;

    public InfoRepository(OnInfoListener listener) {
        this.listener = listener;
        // Each repository builds its own client; the interceptor applies to every call made
        // through api.
        api = RetrofitManager.newInstance()
                .addInterceptor(new ParamsInterceptor())
                .setBaseUrl(DomainConfig.INSTANCE.getAPP_HTTP())
                .build()
                .create(InfoApi.class);
    }

    public void getPersonalInfo() {
        // A network or parse failure skips the response check and reaches onInfoError with the
        // throwable's message, which String.valueOf turns into "null" when there is none.
        api.getPersonalInfo(UserManager.INSTANCE.mUser().getUsername(), UserManager.INSTANCE.mUser().getUsertoken())
                .compose(new CommonTransformer<>())
                .subscribe(resp -> {
                    // Both conditions are needed: for example, code 10000 with no basic_info still
                    // goes to onInfoError as "code 10000".
                    if (resp.isSuccess() && resp.basic_info != null) {
                        listener.onInfoSuccess(resp.basic_info);
                    } else {
                        listener.onInfoError("code " + resp.getCode());
                    }
                }, throwable -> listener.onInfoError(String.valueOf(throwable.getMessage())));
    }

    /**
     * Exactly one of the two methods is called for each getPersonalInfo request.
     */
    public interface OnInfoListener {
        void onInfoSuccess(PersonalInfo.BasicInfo basicInfo);

        void onInfoError(String e);
    }

    interface InfoApi {
        /**
         * The fields are sent as a form body, and the leading slash resolves the path against the
         * host root rather than any path in the base URL.
         */
        @FormUrlEncoded
        @POST("/api/v4/user/personal-info")
        Flowable<InfoResp> getPersonalInfo(@Field("account") String account, @Field("usertoken") String usertoken);
    }

    static class InfoResp extends BaseResp {
        /**
         * The field name must match the JSON key basic_info for the value to be filled.
         */
        PersonalInfo.BasicInfo basic_info;
    }
}
