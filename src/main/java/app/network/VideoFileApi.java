/*
 * Suspend call that asks the backend for an upload link for a file id and name, returned as a
 * String body.
 */
package app.network;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VideoFileApi {

    @GET("/api/video/v1/files/{id}/s3_link_for_upload")
    Object getS3UploadLink(
        @Path("id") long id,
        @Query("file_name") String fileName,
        Continuation<? super Response<String>> continuation
    );

}
