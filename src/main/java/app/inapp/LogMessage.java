package app.inapp;

/** Stand-in for the Insider SDK's log message keys (not served). */
public enum LogMessage {
    getMessageCenterDataResponse
}
