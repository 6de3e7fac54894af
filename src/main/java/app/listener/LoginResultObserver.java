/*
 * Handles login API results observed from LiveData. Status 3 logs the error, and other statuses
 * except 2 are ignored. On success it marks the app as logged in, saves the customer id in
 * preferences and logs the user in to the tracking SDK with a derived id. A null or failed body
 * logs the user out of the SDK instead.
 */
package app.listener;

import app.analytics.AppSettings;
import app.analytics.AppUtils;
import com.app.sefamerve.MainActivity;
import com.app.sefamerve.api.response.LoginResponse;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderIdentifiers;
import app.net.ApiResponse;
import app.util.Logger;
import app.util.PreferenceStore;

import androidx.lifecycle.Observer;

public final class LoginResultObserver implements Observer {
    public final MainActivity activity;
    @Override
    public final void onChanged(Object value) {
        ApiResponse apiResponse = (ApiResponse) value;
        int status = apiResponse.status;
        // status 3 reports an error, status 2 carries the login response
        if (status != 2) {
            if (status == 3) {
                Logger.logError(apiResponse.errorCode, apiResponse.errorMessage);
                AppUtils.logLiveData(apiResponse, activity);
                return;
            }
            return;
        }
        LoginResponse loginResponse = (LoginResponse) apiResponse.responseObject;
        // Logs null rather than false when the body is missing.
        Logger.log("isLoggedIn", loginResponse == null ? null : Boolean.valueOf(loginResponse.isSuccess()));
        if (loginResponse == null ? false : loginResponse.isSuccess()) {
            AppSettings.isLoggedIn = true;
            PreferenceStore.getInstance().putInt("SPPARAM_CUSTOMER_ID", loginResponse.getCustomer_id());
            int customer_id = loginResponse.getCustomer_id();
            InsiderIdentifiers insiderIdentifiers = new InsiderIdentifiers();
            // The tracker receives customer_id times 7 as text, not the raw id; id 10 becomes
            // "70". The stored preference keeps the raw id.
            insiderIdentifiers.addUserID(String.valueOf(customer_id * 7));
            insiderIdentifiers.addCustomIdentifier("customer_key", String.valueOf(customer_id * 7));
            Insider.Instance.getCurrentUser().login(insiderIdentifiers);
            return;
        }
        // Reached for a null body as well as a failed one. AppSettings.isLoggedIn is left as it
        // was.
        Insider.Instance.getCurrentUser().logout();
    }

    public LoginResultObserver(MainActivity activity) {
        this.activity = activity;
    }
}
