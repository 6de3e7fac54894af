/*
 * Checks whether a proof reply should be shown. If so, it writes the reply's bodyText into the
 * social proof in-app through InAppManager and tags an ins_social_proof event.
 */
package app.inapp;

import com.useinsider.insider.Insider;

import org.json.JSONObject;

public class ProofViewHandler implements ProofCallback {
	public final InAppManager manager;

	public ProofViewHandler(InAppManager manager) {
		this.manager = manager;
	}

	public void handleProofResponse(JSONObject response) {
		boolean showProof;
		try {
			// The proof is shown only when bodyText exists and contains none of the three markers;
			// if this check throws, showProof defaults to true.
			showProof = response.has("bodyText") &&
					(!response.getString("bodyText").contains("DailyView")
							&& !response.getString("bodyText").contains("InstantView")
							&& !response.getString("bodyText").contains("DailyPurchase"));
		} catch (Exception ex) {
			Insider.Instance.putException(ex);
			showProof = true;
		}
		try {
			if (showProof) {
				String bodyText = response.getString("bodyText");
				manager.updateProofBody(bodyText);
				Insider.Instance.tagEvent("ins_social_proof").build();
			}
		} catch (Exception ex) {
			Insider.Instance.putException(ex);
		}
	}
}
