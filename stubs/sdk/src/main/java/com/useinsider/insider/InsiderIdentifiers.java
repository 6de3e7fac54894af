/*
 * Identifiers are only stored, addUserID under uuid.
 */
package com.useinsider.insider;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Insider SDK user identifiers. */
public class InsiderIdentifiers {
    private final Map<String, String> identifiers = new HashMap<>();

    public InsiderIdentifiers addUserID(String userId) {
        identifiers.put("uuid", userId);
        return this;
    }

    public InsiderIdentifiers addCustomIdentifier(String key, String value) {
        identifiers.put(key, value);
        return this;
    }
}
