package com.useinsider.insider;

/** Stand-in for the Insider SDK user: the members the app calls, no network. */
public class InsiderUser {
    public void login(InsiderIdentifiers identifiers) {
    }

    public void logout() {
    }

    public void setLocale(String locale) {
    }

    public InsiderUser setCustomAttributeWithString(String key, String value) {
        return this;
    }
}
