/*
 * Retrofit interface for a camera that answers on /osc paths: it reads camera info, runs commands,
 * polls command status and downloads files. Four methods post to the same execute endpoint and
 * differ only in how the reply is parsed. The command that actually runs is chosen by the
 * ExecuteRequestModel body.
 */
package app.network;

import com.brinedex.data.models.camera360.ExecuteRequestModel;
import com.brinedex.data.models.camera360.SessionResponseModel;
import com.brinedex.data.models.camera360.StatusRequestModel;
import com.brinedex.data.models.camera360.TakeInfoModel;
import com.brinedex.data.models.camera360.TakePhotoIDModel;
import com.brinedex.data.models.camera360.TakePhotoStatusModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface Camera360OscApi {

    @GET("/osc/info")
    Call<TakeInfoModel> getCameraInfo(); // Получение информации о камере

    @POST("/osc/commands/execute")
    Call<SessionResponseModel> startCameraSession(@Body ExecuteRequestModel request); // Сессия

    @POST("/osc/commands/execute")
    Call<TakePhotoIDModel> takePhoto(@Body ExecuteRequestModel request); // Сделать снимок

    @POST("/osc/commands/status")
    Call<TakePhotoStatusModel> getPhotoStatus(@Body StatusRequestModel request); // Проверка статуса фото

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl); // Скачивание файла

    @Streaming
    @POST("/osc/commands/execute")
    Call<ResponseBody> executeStreamingCommand(@Body ExecuteRequestModel request);

    @POST("/osc/commands/execute")
    Call<ResponseBody> executeCommand(@Body ExecuteRequestModel request);

}
