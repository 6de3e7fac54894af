package com.useinsider.insider;

import org.json.JSONArray;

/** Stand-in for the Insider SDK message center callback. */
public interface MessageCenterData {
    void loadMessageCenterData(JSONArray data);
}
