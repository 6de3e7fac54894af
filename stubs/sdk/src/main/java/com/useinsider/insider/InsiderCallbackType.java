package com.useinsider.insider;

/** Stand-in for the Insider SDK callback types that the app tells apart. */
public enum InsiderCallbackType {
    OPENED_PUSH
}
