/*
 * Fetches proof data in the background: it builds the base request for the user, copies every
 * params entry into it and posts it to the proof endpoint. The background step returns the raw
 * reply, or null if it fails. onPostExecute parses the reply and passes a non-null result to
 * handleProofResponse.
 */
package app.inapp;

import android.app.Activity;
import android.os.AsyncTask;

import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderUser;

import java.util.Iterator;

import org.json.JSONObject;

public class ProofFetchTask extends AsyncTask<Void, Void, String> {
	public final Activity activity;
	public final InsiderUser user;
	public final JSONObject params;
	public final ProofCallback callback;

	public ProofFetchTask(Activity activity, InsiderUser user, JSONObject params, ProofCallback callback) {
		this.activity = activity;
		this.user = user;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public String doInBackground(Void... voids) {
		String result = null;
		String proofUrl = ApiUtils.resolveEndpoint(activity, "insider_custom_endpoint", "insider_custom_proof_view", "insider_proof_view");

		try {
			JSONObject requestData = ApiUtils.buildBaseRequest(activity, false, user);
			try {
				// Entries in params overwrite base keys of the same name, and a failure partway
				// through still sends what was copied.
				for (Iterator<?> keys = params.keys(); keys.hasNext(); ) {
					String key = keys.next().toString();
					requestData.put(key, params.get(key));
				}
			} catch (Exception e) {
				Insider.Instance.putException(e);
			}

			result = ApiUtils.sendRequest(proofUrl, requestData, activity, false, RequestType.PROOF);
		} catch (Exception exception) {
			Insider.Instance.putException(exception);
		}

		return result;
	}

	@Override
	public void onPostExecute(String rawResponse) {
		try {
			JSONObject response = ApiUtils.parseJson(rawResponse);
			if (response != null) {
				((ProofViewHandler) callback).handleProofResponse(response);
			}
		} catch (Exception exception) {
			Insider.Instance.putException(exception);
		}
	}
}
