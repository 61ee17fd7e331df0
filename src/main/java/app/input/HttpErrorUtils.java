package app.input;

import android.util.Log;

import app.error.CodedException;
import app.error.FailureException;
import app.logging.FileLogger;

import com.brinedex.data.models.error.Error;
import com.brinedex.data.models.error.ErrorResponseModel;
import com.google.gson.Gson;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Records failed requests in the app's endpoint log: the URL, the HTTP code when there is one,
 * and the message the backend sent in its ErrorResponseModel, else the exception's own message.
 */
public final class HttpErrorUtils {
    private static final String TAG = "HttpErrorUtils";
    private final FileLogger fileLogger;

    @Inject
    public HttpErrorUtils(FileLogger fileLogger) {
        Intrinsics.checkNotNullParameter(fileLogger, "fileLogger");
        this.fileLogger = fileLogger;
    }

    public final void handleError(String url, Throwable throwable) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Integer code = null;
        String message = throwable.getMessage();
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            code = httpException.code();
            String serverMessage = errorMessage(httpException.response());
            message = serverMessage != null ? serverMessage : httpException.message();
        } else if (throwable instanceof CodedException) {
            code = ((CodedException) throwable).getCode();
            message = ((CodedException) throwable).getErrorMessage();
        } else if (throwable instanceof FailureException) {
            message = "No network connection";
        }
        if (message == null) {
            message = throwable.getClass().getSimpleName();
        }
        Log.w(TAG, url + ": " + code + " " + message);
        fileLogger.logEndpoint(url, code, message, null);
    }

    /**
     * The message of the backend's error JSON, or null. The body is peeked, not consumed, so the
     * caller can still read it.
     */
    private static String errorMessage(Response<?> response) {
        ResponseBody body = response != null ? response.errorBody() : null;
        if (body == null) {
            return null;
        }
        try {
            ErrorResponseModel model = new Gson().fromJson(body.source().peek().readUtf8(), ErrorResponseModel.class);
            Error error = model != null ? model.getError() : null;
            return error != null ? error.getMessage() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
