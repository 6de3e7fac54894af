package com.facebook;

/** Stand-in for Facebook's authorization error (facebook-common is not on the class path). */
public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
