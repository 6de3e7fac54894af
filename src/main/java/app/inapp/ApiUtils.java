package app.inapp;

import android.content.Context;

import com.useinsider.insider.InsiderUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Insider SDK's request helpers (not served): no Insider server here, so there are
 * no endpoints and a request gets no reply (null).
 */
public class ApiUtils {
    public static String resolveEndpoint(Context context, String customKey, String customName, String name) {
        return "";
    }

    public static String getEndpointUrl(Context context, String name) {
        return "";
    }

    public static JSONObject buildBaseRequest(Context context, boolean withUser, InsiderUser user) {
        return new JSONObject();
    }

    public static String sendRequest(String url, JSONObject body, Context context, boolean wait, RequestType type) {
        return null;
    }

    public static JSONObject parseJson(String text) throws JSONException {
        return text == null ? null : new JSONObject(text);
    }
}
