/*
 * Each addParameter stores into one map and returns this; a repeated key keeps its last value.
 */
package com.useinsider.insider;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Insider SDK event: collects its parameters; build() sends nothing. */
public class InsiderEvent {
    private final String name;
    private final Map<String, Object> parameters = new HashMap<>();

    public InsiderEvent(String name) {
        this.name = name;
    }

    public InsiderEvent addParameterWithString(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithInt(String key, int value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithDouble(String key, double value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithArray(String key, String[] value) {
        parameters.put(key, value);
        return this;
    }

    public void build() {
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }
}
