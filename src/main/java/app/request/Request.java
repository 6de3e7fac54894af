package app.request;

import app.callback.ResponseCallback;
import app.error.ApiException;
import app.network.RequestManager;
import app.threadpool.DefaultExecutorSupplier;
import app.threadpool.ExecutorHolder;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A GET request run by NetworkTask. responseType is the kind of answer wanted: 2 a JSON object for
 * the callback, 4 the raw OkHttp response.
 */
public class Request<T> {
    public final String url;
    public final Object tag;
    public Priority priority;
    public String userAgent;
    public HashMap<String, List<String>> headers = new HashMap<>();
    public int responseType;
    public int sequence;
    public Call call;
    public Future<?> future;
    public ResponseCallback callback;

    public Request(GetRequestBuilder builder) {
        this.url = builder.url;
        this.tag = builder.tag;
        this.priority = builder.priority;
    }

    public String getUrl() {
        return url;
    }

    public ResponseResult parseNetworkResponse(Response response) {
        try {
            String body = response.body().string();
            return new ResponseResult(responseType == 2 ? new JSONObject(body) : body, null);
        } catch (Exception e) {
            ApiException error = new ApiException(e);
            error.setErrorDetail("parseError");
            return new ResponseResult(null, error);
        }
    }

    /** Hands the result to the callback on the main thread. */
    public void deliverResponse(final ResponseResult response) {
        ((DefaultExecutorSupplier) ExecutorHolder.getInstance().executorSupplier).mainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess((JSONObject) response.result);
                finish();
            }
        });
    }

    public void deliverError(ApiException error) {
        if (callback != null) callback.onError(error);
    }

    /** The raw response was asked for; no callback here takes one, so it is closed. */
    public void deliverRawResponse(Response response) {
        response.close();
        finish();
    }

    public void finish() {
        RequestManager.getInstance().activeRequests.remove(this);
    }

    public static class GetRequestBuilder<T> {
        public final String url;
        public Object tag;
        public Priority priority = Priority.MEDIUM;

        public GetRequestBuilder(String url) {
            this.url = url;
        }
    }
}
