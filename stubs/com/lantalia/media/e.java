// Stand-in for the prepare configuration of the vendor tile media player SDK, which no registry
// serves: a set of named string values.
package com.lantalia.media;

import java.util.HashMap;
import java.util.Map;

public class e {
    private final Map<String, String> values = new HashMap<>();

    public void setString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key);
    }
}
