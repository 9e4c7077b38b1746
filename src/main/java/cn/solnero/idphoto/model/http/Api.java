/*
 * Retrofit service for the photo endpoints. Uploads use multipart, with text fields in a part map
 * and the image as one file part. Clothes and resize calls post beans serialized as JSON, and two
 * legacy endpoints use older paths.
 */
package cn.solnero.idphoto.model.http;

import cn.solnero.idphoto.model.http.lp.bean.ChangeClothesRequestBean;
import cn.solnero.idphoto.model.http.lp.bean.ResizeRequestBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface Api {

    @Multipart
    @POST("/photo-file.php")
    Flowable<ResponseBean> getIdPhoto(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part photo);

    @Multipart
    @POST("/api/v4/idphoto/quick-photo/upload")
    Flowable<ResponseBeanNew> getIdPhotoNew(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part photo);


    @Multipart
    @POST("/api/v4/idphoto/custom-photo/upload")
    Flowable<ResponseBeanNew> getCustomPhoto(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part photo);

    /**
     * Takes no body; any shared parameters can only come from interceptors on the client.
     */
    @POST("/api/v4/idphoto/quick-photo/clothes")
    Flowable<ClothesBean> getClothes();

    @POST("/api/v4/idphoto/quick-photo/dressing")
    Flowable<ClothesChangeResult> changeClothes(@Body ChangeClothesRequestBean changeClothesRequestBean);

    /**
     * Resizing returns the same ResponseBeanNew shape as the uploads.
     */
    @POST("/api/v4/idphoto/quick-photo/resize")
    Flowable<ResponseBeanNew> changeSpecification(@Body ResizeRequestBean resizeRequestBean);

    /**
     * An overload of getIdPhoto that posts a prebuilt body, such as the JSON from
     * IDPhotoRepository.getIDPhoto.
     */
    @POST("/photo-api.php")
    Flowable<ResponseBean> getIdPhoto(@Body RequestBody body);
}
