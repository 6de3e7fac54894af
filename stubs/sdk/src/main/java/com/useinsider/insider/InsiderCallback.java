package com.useinsider.insider;

import org.json.JSONObject;

/** Stand-in for the Insider SDK callback interface. */
public interface InsiderCallback {
    void doAction(JSONObject data, InsiderCallbackType type);
}
