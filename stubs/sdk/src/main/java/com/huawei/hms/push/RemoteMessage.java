package com.huawei.hms.push;

/** Stand-in for the HMS push message type (not served); the app uses it as a type only. */
public class RemoteMessage {
}
