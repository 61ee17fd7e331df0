/*
 * Retrofit multipart uploads: a photo for a processing entity, a video file submitted under a file
 * id, and a photo for an interior processing entity with a theta header. The last two are Kotlin
 * suspend functions returning a Response.
 */
package app.network;

import com.brinedex.data.models.mediaset.MediaSetItemModel;
import com.brinedex.data.models.mediaset.MediaSetModel;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProcessingUploadApi {

    /* PROCESSING */
    @Multipart
    @POST("api/piranha/v1/processing_entities/{id}/upload_photo")
    Call<MediaSetItemModel> uploadProcessingPhoto(@Path("id") long productProcessingId, @Part MultipartBody.Part file, @Part("description") RequestBody description);

    @Multipart
    @POST("/api/video/v1/files/{id}/submit")
    Object submitVideoFile(
        @Path("id") long id,
        @Query("file_name") String fileName,
        @Part MultipartBody.Part video,
        Continuation<? super Response<MediaSetModel>> continuation
    );


    @Multipart
    @POST("/api/v360/v1/processing_entities/{interiorProcessingEntityId}/upload_photo")
    Object uploadPhotoToInteriorEntity(
        @Path("interiorProcessingEntityId") int interiorProcessingEntityId,
        @Part MultipartBody.Part photo,
        @Header("theta") String thetaHeader,
        Continuation<? super Response<MediaSetModel>> continuation
    );

}
