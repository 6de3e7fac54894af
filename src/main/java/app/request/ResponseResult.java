package app.request;

import app.error.ApiException;

import okhttp3.Response;

/** The outcome of a request: its parsed result, or the error that parsing met. */
public class ResponseResult {
    public final Object result;
    public final ApiException error;
    public Response networkResponse;

    public ResponseResult(Object result, ApiException error) {
        this.result = result;
        this.error = error;
    }
}
