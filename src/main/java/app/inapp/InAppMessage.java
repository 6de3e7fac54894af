/*
 * Holds one in-app message's settings and visibility without drawing anything. show records the
 * activity and marks the message visible. close goes through destroy, which clears both, so
 * isVisible and activity stay in step. The keyboard hooks only record keyboardOpen. The query
 * methods return empty results and never suppress.
 */
package app.inapp;

import android.app.Activity;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Insider SDK's in-app message view (not served): keeps the in-app's settings and
 * whether it is shown, and draws nothing.
 */
public class InAppMessage {
    public final InAppConfig config;
    public Activity activity;
    /**
     * Starts empty, and nothing in this class adds to it.
     */
    public ArrayList<Map<String, Object>> logs = new ArrayList<>();
    public boolean isVisible;
    public boolean keyboardOpen;
    public int templateType;
    public int position;
    public ProofContent proofContent;
    public int interactionType;
    public boolean userTouched;

    public InAppMessage(InAppConfig config, Activity activity) {
        this.config = config;
        this.activity = activity;
    }

    public boolean isSuppressed() {
        return false;
    }

    /**
     * A new empty map on each call, so a caller can fill it without touching this message.
     */
    public Map<String, Object> collectAttributes() {
        return new HashMap<>();
    }

    public JSONArray collectEvents() {
        return new JSONArray();
    }

    public void show(Activity activity, boolean animate) {
        this.activity = activity;
        isVisible = true;
    }

    public void prepareClose() {
    }

    /**
     * animation and reason are ignored. prepareClose does nothing, so calling it first changes
     * nothing.
     */
    public void close(int animation, int reason) {
        destroy();
    }

    public void destroy() {
        isVisible = false;
        activity = null;
    }

    public static void onKeyboardShown(InAppMessage inApp, FrameLayout layout, boolean overlay) {
    }

    public static void onKeyboardHidden(InAppMessage inApp, FrameLayout layout, boolean overlay) {
    }

    /**
     * Static and takes the message as an argument, so a null inApp throws NullPointerException.
     */
    public static void setKeyboardOpen(InAppMessage inApp, boolean open) {
        inApp.keyboardOpen = open;
    }

    /** An in-app's settings, as registered from the server's message. */
    public static class InAppConfig {
        public JSONObject content;
        public int variantId;
        public int inAppId;
        public String showType;
        public int priority;
        public int delay;
        public String trigger;
        public JSONArray triggerParams;
        /**
         * Starts at -1, while every other int setting here starts at 0.
         */
        public int triggerCount = -1;
        public int frequency;
        /**
         * The InAppMessage constructor does not set this back-link.
         */
        public InAppMessage inApp;
    }
}
