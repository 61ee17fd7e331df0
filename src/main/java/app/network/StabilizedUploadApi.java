/*
 * Uploads to URLs supplied by the caller: a raw PUT of any body with an explicit Content-Type, and
 * a multipart video post with a stabilization flag.
 */
package app.network;

import com.brinedex.data.models.mediaset.MediaSetModel;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface StabilizedUploadApi {

    @PUT
    Call<ResponseBody> uploadToUrl(
        @Url String url,
        @Header("Content-Type") String contentType,
        @Body RequestBody body
    );

    /**
     * The boolean flag is sent as a part named stabilization_enabled, and the call suspends until
     * a Response arrives.
     */
    @Multipart
    @POST
    Object uploadStabilizedVideo(
        @Url String url,
        @Part MultipartBody.Part video,
        @Part("stabilization_enabled") boolean stabilizationEnabled,
        Continuation<? super Response<MediaSetModel>> continuation
    );

}
