/*
 * Retrofit call that posts login credentials and returns the new session's AuthResponseModel.
 */
package app.network;

import com.brinedex.data.models.AuthModel;
import com.brinedex.data.models.AuthResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SessionApi {

    @POST("api/piranha/v1/sessions")
    Call<AuthResponseModel> createSession(@Body AuthModel credentials);

}
