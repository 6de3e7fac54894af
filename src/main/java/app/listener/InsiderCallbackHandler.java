package app.listener;

import app.utils.JsonParser;
import app.util.Logger;

import com.app.sefamerve.App;
import com.app.sefamerve.utils.push.InsiderPushNotificationResponse;
import com.useinsider.insider.InsiderCallback;
import com.useinsider.insider.InsiderCallbackType;

import org.json.JSONObject;

/**
 * A handler for the InsiderCallback. It logs every callback and stores the response of an
 * opened push notification.
 */
public final class InsiderCallbackHandler implements InsiderCallback {

    public final App app;

    public InsiderCallbackHandler(App app) {
        this.app = app;
    }

    @Override
    public final void doAction(JSONObject json, InsiderCallbackType type) {
        // Every callback is logged first.
        Logger.log("INSIDER", json, type);
        if (type == InsiderCallbackType.OPENED_PUSH) {
            // Only an opened push is parsed. It replaces the response kept on app and is then
            // logged.
            Logger.log("OPENED_PUSH",
                    (app.insiderPushNotificationResponse = JsonParser.fromJson(json.toString(), InsiderPushNotificationResponse.class)));
        }
    }
}
