package app.inapp;

import org.json.JSONObject;

/** Stand-in for the Insider SDK's social-proof view content (not served). */
public class ProofContent {
    public final JSONObject data = new JSONObject();
}
