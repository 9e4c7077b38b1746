/*
 * Builds requests for the photo endpoints and returns the Api calls as Flowables. Credentials come
 * from UserManager, and size, photo type and custom dimensions come from the EditFlow singleton.
 * Its state must therefore be set before any call. Uploads send text fields and the image as
 * multipart parts, while the clothes and resize calls fill request beans and sign them.
 */
package cn.solnero.idphoto.model.http;

import android.text.TextUtils;

import cn.solnero.idphoto.model.http.lp.bean.ChangeClothesRequestBean;
import cn.solnero.idphoto.model.http.lp.bean.ResizeRequestBean;
import cn.solnero.idphoto.model.http.lp.utils.UserManager;
import cn.solnero.idphoto.ui.edit.EditFlow;

import com.google.gson.Gson;
import com.solnero.common.network.RetrofitManager;

import io.reactivex.Flowable;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IDPhotoRepository {

    /**
     * Created once per repository from the shared RetrofitManager instance at construction time.
     */
    private Api api = RetrofitManager.instance().create(Api.class);

    public Flowable<ResponseBeanNew> getIDPhotoNew(File imageFile, String imageInfo) {

        Map<String, RequestBody> params = new HashMap<>();
        params.put("account", createFormDataRequestBody(UserManager.getInstance().getUserInfo().getUsername()));
        params.put("usertoken", createFormDataRequestBody(UserManager.getInstance().getUserInfo().getUsertoken()));
        // Only the custom-size choice sends explicit dimensions. For example, a custom 300 by 400
        // adds photo_height "400" and photo_width "300".
        if (TextUtils.equals(EditFlow.getInstance().getIdSize().getTitle(), "自定义尺寸")) {
            params.put("photo_height", createFormDataRequestBody("" + EditFlow.getInstance().getCustomHeight()));
            params.put("photo_width", createFormDataRequestBody("" + EditFlow.getInstance().getCustomWidth()));
        }
        params.put("photo_spec", createFormDataRequestBody(imageInfo));
        params.put("source_mode", createFormDataRequestBody(EditFlow.getInstance().getPhotoType().getType()));
        //	图片转二进制
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        //	"photo_image"后台的获取字段名，file.getName():图片名字
        String imageName = imageFile.getName();
        try {
            // URL-encodes the file name for the part header; for example "a b.jpg" becomes
            // "a+b.jpg". On failure the raw name is kept.
            imageName = URLEncoder.encode(imageFile.getName(), "UTF-8");
        } catch (Exception e) {
        }
        MultipartBody.Part photo = MultipartBody.Part.createFormData("photo_image", imageName, photoRequestBody);
        return api.getIdPhotoNew(params, photo);
    }

    /**
     * Unlike getIDPhotoNew, the caller always supplies width, height and people count as strings,
     * and no photo_spec is sent.
     */
    public Flowable<ResponseBeanNew> getIDPhotoCustomOrMarriageCertificate(File imageFile, String width, String height, String peopleNumber) {

        Map<String, RequestBody> params = new HashMap<>();
        params.put("account", createFormDataRequestBody(UserManager.getInstance().getUserInfo().getUsername()));
        params.put("usertoken", createFormDataRequestBody(UserManager.getInstance().getUserInfo().getUsertoken()));
        params.put("photo_width", createFormDataRequestBody(width));
        params.put("photo_height", createFormDataRequestBody(height));
        params.put("people_number", createFormDataRequestBody(peopleNumber));
        params.put("source_mode", createFormDataRequestBody(EditFlow.getInstance().getPhotoType().getType()));
        //	图片转二进制
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        //	"photo_image"后台的获取字段名，file.getName():图片名字
        String imageName = imageFile.getName();
        try {
            imageName = URLEncoder.encode(imageFile.getName(), "UTF-8");
        } catch (Exception e) {
        }
        MultipartBody.Part photo = MultipartBody.Part.createFormData("photo_image", imageName, photoRequestBody);
        return api.getCustomPhoto(params, photo);
    }

    public Flowable<ClothesBean> getClothes() {
        return api.getClothes();
    }

    /**
     * The width and height come from EditFlow's custom values whatever size is selected.
     */
    public Flowable<ClothesChangeResult> changeClothes(int sourceId, String photoSpec, String clothes) {
        ChangeClothesRequestBean changeClothesRequestBean = new ChangeClothesRequestBean();
        changeClothesRequestBean.setAccount(UserManager.getInstance().getUserInfo().getUsername());
        changeClothesRequestBean.setUsertoken(UserManager.getInstance().getUserInfo().getUsertoken());
        changeClothesRequestBean.setSource_id(sourceId);
        changeClothesRequestBean.setClothes(clothes);
        changeClothesRequestBean.setPhoto_spec(photoSpec);
        changeClothesRequestBean.setPhoto_width(EditFlow.getInstance().getCustomWidth());
        changeClothesRequestBean.setPhoto_height(EditFlow.getInstance().getCustomHeight());
        // Runs after every setter, so anything it derives sees the final field values.
        changeClothesRequestBean.buildDataSign();
        return api.changeClothes(changeClothesRequestBean);
    }

    /**
     * Carries only credentials, source id and spec, then signs the bean as the last step.
     */
    public Flowable<ResponseBeanNew> changeSpecification(int sourceId, String photoSpec) {
        ResizeRequestBean resizeRequestBean = new ResizeRequestBean();
        resizeRequestBean.setAccount(UserManager.getInstance().getUserInfo().getUsername());
        resizeRequestBean.setUsertoken(UserManager.getInstance().getUserInfo().getUsertoken());
        resizeRequestBean.setSource_id(sourceId);
        resizeRequestBean.setPhoto_spec(photoSpec);
        resizeRequestBean.buildDataSign();
        return api.changeSpecification(resizeRequestBean);
    }

    /**
     * Wraps a plain string as a text part for the part map.
     */
    private RequestBody createFormDataRequestBody(String content) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), content);
    }

    /**
     * Legacy call that serializes the bean with a fresh Gson and posts it as a JSON body to the
     * older endpoint.
     */
    public Flowable<ResponseBean> getIDPhoto(String type, String photo, String size, String color) {
        IDPhotoRequestBean idPhotoRequestBean = new IDPhotoRequestBean();
        idPhotoRequestBean.setType(type);
        idPhotoRequestBean.setBk(color);
        idPhotoRequestBean.setPhoto(photo);
        idPhotoRequestBean.setSpec(size);

        String json = new Gson().toJson(idPhotoRequestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return api.getIdPhoto(body);
    }

}
