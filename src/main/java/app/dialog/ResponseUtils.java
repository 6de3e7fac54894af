package app.dialog;

import app.error.ApiException;
import app.request.Request;

import okhttp3.Response;

/** Helpers around a network response of app.network: traffic reports, server errors, closing. */
public class ResponseUtils {
    /** Reports a response's traffic to a listener; there is none yet, so nothing happens. */
    public static void recordTraffic(Object listener, long timeTaken, long bytesSent, long bytesReceived, boolean isFromCache) {
    }

    /** Fills in an error answer of the server: its code and body. */
    public static ApiException handleHttpError(ApiException error, Request request, int code) {
        error.setErrorCode(code);
        error.setErrorDetail("responseFromServerError");
        try {
            Response response = error.getResponse();
            if (response != null && response.body() != null) error.setErrorBody(response.body().string());
        } catch (Exception ignored) {
        }
        return error;
    }

    public static void releaseResponse(Response response, Request request) {
        if (response != null && response.body() != null) response.close();
    }
}
