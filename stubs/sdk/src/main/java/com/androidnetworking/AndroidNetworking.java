package com.androidnetworking;

import android.content.Context;

/** Stand-in for Fast Android Networking's entry point (not served): initialize does nothing. */
public class AndroidNetworking {
    public static void initialize(Context context) {
    }
}
