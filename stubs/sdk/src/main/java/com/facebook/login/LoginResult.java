package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for Facebook's login result (facebook-login is a sign-in service, not used here). */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
