/*
 * Retrofit interface for the main backend, covering the to-do list and products, paged media-set
 * lists by status, and media-set create, rename, delete and submit. It also covers VIN record
 * search, session and app settings, and the video and 360 endpoints. Methods returning Call are
 * run by the caller with execute or enqueue. Methods returning Object with a Continuation
 * parameter are Kotlin suspend functions that resume with a Response. Paths without a leading
 * slash resolve under the base URL's path, while those starting with "/" resolve from the host
 * root.
 */
package app.network;

import app.interactor.RenameMediaSetInteractor;
import app.interactor.SubmitMediaSetInteractor;

import com.brinedex.data.models.AppVersionModel;
import com.brinedex.data.models.SessionAttributesModel;
import com.brinedex.data.models.camera360.CollectionsModelCamera360;
import com.brinedex.data.models.camera360.MediaSetCamera360ModelRequest;
import com.brinedex.data.models.camera360.SubmitAbilityModel;
import com.brinedex.data.models.mediaset.MediaSetItemModel;
import com.brinedex.data.models.mediaset.MediaSetLoadModel;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Product;
import com.brinedex.data.models.product.ProductCamera360Model;
import com.brinedex.data.models.request.SubmitMediaSetBody;
import com.brinedex.data.models.todo.TodoModel;
import com.brinedex.data.models.video.VideoProductModel;
import com.brinedex.data.models.video.VideoSetModelRequest;
import com.brinedex.data.models.vin.VinRecordsModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MediaSetApi {

    @GET("api/piranha/v1/to_dos/list")
    Call<TodoModel> getTodoList();

    @GET("api/piranha/v1/products")
    Call<List<Product>> getProducts();

    /**
     * Each list call pages with page and limit. The inbox, delivered, done and ordered lists each
     * have an all-products form and a per-product form that puts product_id in the path.
     */
    @GET("api/piranha/v1/products/mediasets/inbox")
    Call<MediaSetLoadModel> getInboxMediaSets(@Query("page") int page,
                                              @Query("limit") long limit);

    @GET("api/piranha/v1/products/{product_id}/mediasets/inbox")
    Call<MediaSetLoadModel> getInboxMediaSetsForProduct(@Path("product_id") long productId,
                                                        @Query("page") int page,
                                                        @Query("limit") long limit);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null search sends no search
     * parameter at all.
     */
    @GET("api/piranha/v1/products/{product_id}/mediasets/delivered")
    Call<MediaSetLoadModel> getDeliveredMediaSetsForProduct(@Path("product_id") long productId,
                                                        @Query("page") int page,
                                                        @Query("limit") long limit,
                                                        @Query("search") String search);

    @GET("api/piranha/v1/products/mediasets/delivered")
    Call<MediaSetLoadModel> getDeliveredMediaSets(@Query("page") int page,
                                                  @Query("limit") long limit,
                                                  @Query("search") String search);

    @GET("api/piranha/v1/products/{product_id}/mediasets/done")
    Call<MediaSetLoadModel> getDoneMediaSetsForProduct(@Path("product_id") long productId,
                                               @Query("page") int page,
                                               @Query("limit") long limit);

    @GET("api/piranha/v1/products/mediasets/done")
    Call<MediaSetLoadModel> getDoneMediaSets(@Query("page") int page,
                                             @Query("limit") long limit);

    @GET("api/piranha/v1/products/{product_id}/mediasets/ordered")
    Call<MediaSetLoadModel> getOrderedMediaSetsForProduct(@Path("product_id") long productId,
                                                          @Query("page") int page,
                                                          @Query("limit") long limit);

    @GET("api/piranha/v1/products/mediasets/ordered")
    Call<MediaSetLoadModel> getOrderedMediaSets(@Query("page") int page,
                                                @Query("limit") long limit);

    @POST("api/piranha/v1/mediasets")
    Call<MediaSetModel> createMediaSet(@Body SubmitMediaSetInteractor.MediaSetParam mediaSetParam);

    /**
     * Call<Void> discards any response body, so success is read from the status code alone.
     */
    @DELETE("api/piranha/v1/mediasets/{id}")
    Call<Void> deleteMediaSet(@Path("id") long mediaSetId);

    /**
     * PATCH sends the rename parameters as the body for the media set named in the path.
     */
    @PATCH("api/piranha/v1/mediasets/{id}")
    Call<MediaSetModel> updateMediaSet(@Path("id") long mediaSetId,
                                       @Body RenameMediaSetInteractor.UpdateMediaSetParams mediaSetParams);

    @POST("api/piranha/v1/mediasets/{id}/submit")
    Call<MediaSetModel> submitMediaSet(@Path("id") long mediaSetId, @Body SubmitMediaSetBody body);


    /**
     * perPage is an Integer, so it can be null, and then the per parameter is omitted. The VIN
     * goes out as the query parameter.
     */
    @GET("api/piranha/v1/external_services")
    Call<VinRecordsModel> searchVinRecords(@Query("query") String vin, @Query("page") int page, @Query("per") Integer perPage);


    /* PROCESSING */
    @POST("api/piranha/v1/processing_entities/{id}/clear")
    Call<MediaSetItemModel> clearProcessingEntity(@Path("id") long productProcessingId);



    /* SESSION */
    @GET("api/piranha/v1/sessions/attributes")
    Call<SessionAttributesModel> getSessionAttributes();

    /**
     * Starts with "/", so unlike most paths here it resolves from the host root. The language goes
     * as a query parameter and there is no body.
     */
    @PUT("/api/piranha/v1/users")
    Object updateUserLanguage(@Query("language") String language,
                              Continuation<? super Response<Object>> continuation);

    @GET("api/piranha/v1/app_settings")
    Call<AppVersionModel> getAppSettings();

    /**
     * The body is streamed rather than buffered, so the caller must consume and close it.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadStreamFile(@Url String url);


    /* VIDEOS */
    @GET("/api/video/v1/products")
    Call<VideoProductModel[]> getVideoProducts();

    /**
     * Suspend call whose Response lets the caller check the status before using the created
     * MediaSetModel.
     */
    @POST("/api/video/v1/mediasets")
    Object createVideoMediaSet(@Body VideoSetModelRequest mediaSetModel,
                               Continuation<? super Response<MediaSetModel>> continuation);


    @POST("/api/v360/v1/mediasets")
    Object createCamera360MediaSet(
        @Body MediaSetCamera360ModelRequest mediaSetModel,
        Continuation<? super Response<MediaSetModel>> continuation
    );

    @GET("/api/v360/v1/mediasets/{id}")
    Object getCamera360MediaSet(@Path("id") long mediaSetId,
                                Continuation<? super Response<MediaSetModel>> continuation);

    /**
     * Sits under the piranha prefix, not the v360 one used by the neighbouring 360 calls.
     */
    @GET("/api/piranha/v1/collections/{collectionId}")
    Call<CollectionsModelCamera360> getCamera360Collection(@Path("collectionId") long collectionId);


    @GET("/api/v360/v1/mediasets/{mediaSet360Id}/submit_ability")
    Object getCamera360SubmitAbility(@Path("mediaSet360Id") long mediaSet360Id,
                                     Continuation<? super Response<SubmitAbilityModel>> continuation);

    @POST("/api/v360/v1/mediasets/{mediaSet360Id}/submit")
    Object submitCamera360MediaSet(@Path("mediaSet360Id") int mediaSet360Id,
                                   Continuation<? super Response<MediaSetModel>> continuation);

    /**
     * Returns a plain array of 360 products, like getVideoProducts.
     */
    @GET("/api/v360/v1/products")
    Call<ProductCamera360Model[]> getCamera360Products();

}
