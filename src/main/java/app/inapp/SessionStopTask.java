/*
 * Posts the session stop body to its resolved endpoint. Then, only when the error object has
 * entries, it posts that object to the error log endpoint.
 */
package app.inapp;

import com.useinsider.insider.Insider;

import org.json.JSONObject;

public class SessionStopTask implements Runnable {
	public final SdkContext sdk;
	public final JSONObject body;
	public final JSONObject error;

	public SessionStopTask(SdkContext sdk, JSONObject body, JSONObject error) {
		this.sdk = sdk;
		this.body = body;
		this.error = error;
	}

	@Override
	public void run() {
		try {
			String stopApi = ApiUtils.resolveEndpoint(sdk.context,
					"insider_custom_endpoint",
					"insider_session_custom_stop",
					"insider_session_stop");

			ApiUtils.sendRequest(stopApi, body, sdk.context, true, RequestType.STOP);

			// If sending the stop request throws, the catch below also skips the error upload.
			if (error.length() == 0) return;

			String errorLogUrl = ApiUtils.getEndpointUrl(sdk.context, "insider_error_log");
			ApiUtils.sendRequest(errorLogUrl, error, sdk.context, false, RequestType.EXCEPTION);
		} catch (Exception exception) {
			Insider.Instance.putException(exception);
		}
	}
}
