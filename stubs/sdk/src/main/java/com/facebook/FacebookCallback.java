package com.facebook;

/** Stand-in for Facebook's login callback (facebook-common is not on the class path). */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
