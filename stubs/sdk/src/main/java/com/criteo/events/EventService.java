package com.criteo.events;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the Criteo events SDK's event service (not served): holds its settings and logs each
 * event instead of sending it.
 */
public class EventService {
    public final Context context;
    public String country;
    public String language;
    public String accountName;

    public EventService(Context context) {
        this.context = context;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /** Takes an event already serialised to JSON, with its time in epoch milliseconds. */
    public void send(JSONObject event, long timestamp) {
        Log.d("[Criteo]", "event " + event + " at " + timestamp);
    }

    /** The events' timestamp format: ISO 8601 in UTC. */
    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
