/*
 * Stand-in for the vendor media SDK's player configuration (obfuscated name "e" in the vendor
 * jar, which no registry serves): string settings such as the Widevine licence URL and header.
 */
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
