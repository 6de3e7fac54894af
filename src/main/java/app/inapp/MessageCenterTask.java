/*
 * Posts the request body to the message center endpoint resolved from three resource keys. It
 * parses the reply as a JSON array, loads it into the given MessageCenterData, and then logs the
 * raw reply.
 */
package app.inapp;

import android.util.Log;

import com.useinsider.insider.Insider;
import com.useinsider.insider.MessageCenterData;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageCenterTask implements Runnable {
	public final SdkContext sdk;
	public final JSONObject body;
	public final MessageCenterData data;

	public MessageCenterTask(SdkContext sdk, JSONObject body, MessageCenterData data) {
		this.sdk = sdk;
		this.body = body;
		this.data = data;
	}

	@Override
	public void run() {
		try {
			String url = ApiUtils.resolveEndpoint(sdk.context,
					"insider_custom_endpoint",
					"insider_custom_message_center",
					"insider_message_center");

			String response = ApiUtils.sendRequest(url, body, sdk.context, false, RequestType.MESSAGE_CENTER);

			// A null or empty reply becomes an empty array, so data is still loaded; a reply that
			// is not an array throws and is reported.
			if (response == null || response.length() == 0) response = "[]";

			JSONArray inboxData = new JSONArray(response);
			data.loadMessageCenterData(inboxData);
			SdkLogger.log(LogMessage.getMessageCenterDataResponse, Log.INFO, response);
		} catch (Exception exception) {
			Insider.Instance.putException(exception);
		}
	}
}
