package app.inapp;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/** Stand-in for the Insider SDK's in-app session report (not served): what drainResults gathers. */
public class InAppReport {
    public ArrayList<Map<String, Object>> logs;
    public ArrayList<Map<String, Object>> attributes;
    public ArrayList<JSONObject> events;
}
