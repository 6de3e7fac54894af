/*
 * Observer that only logs API response updates: the payload on success, the error message on
 * failure, and the numeric status for every update whatever its value.
 */
package app.listener;

import androidx.lifecycle.Observer;

import app.net.ApiResponse;
import app.util.Logger;

/**
 * Logs the status of an API response.
 */
public final class PushStatusObserver implements Observer<ApiResponse> {
    /**
     * The observer keeps no state, so one shared instance serves every registration.
     */
    public static final PushStatusObserver INSTANCE = new PushStatusObserver();

    // Status 2 is success, 3 is error
    @Override
    public final void onChanged(ApiResponse apiResponse) {
        int status = apiResponse.status;
        if (status != 2) {
            if (status == 3) {
                Logger.log("STATUS_ERROR", apiResponse.errorMessage);
            }
        } else {
            Logger.log("STATUS_SUCCESS", apiResponse.responseObject);
        }
        Logger.log("status", Integer.valueOf(apiResponse.status));
    }
}
