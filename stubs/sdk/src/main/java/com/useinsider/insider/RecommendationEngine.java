package com.useinsider.insider;

import org.json.JSONObject;

/** Stand-in for the Insider SDK recommendation callback type. */
public class RecommendationEngine {
    public interface SmartRecommendation {
        void loadRecommendationData(JSONObject data);
    }
}
