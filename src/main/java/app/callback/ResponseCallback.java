package app.callback;

import app.error.ApiException;

import org.json.JSONObject;

/**
 * Receives either an error or a JSON response.
 */
public interface ResponseCallback {

    /**
     * A caller is expected to get one of these two methods per response.
     */
    void onError(ApiException apiException);

    void onSuccess(JSONObject response);
}
