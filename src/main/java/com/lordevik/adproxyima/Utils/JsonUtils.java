/*
 * Converts org.json structures into plain Java collections and fills in missing keys from one JSON
 * object into another. mergeJson fills gaps in the target, recursing into nested objects. toList
 * and toMap call each other to turn nested arrays and objects into List and Map, and leave other
 * values as they are.
 */
package com.lordevik.adproxyima.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {

    /**
     * Values already in the target win, and null values in the source are skipped. For example,
     * source {"a":1,"b":{"x":1,"y":2}} merged into target {"b":{"x":9}} gives target
     * {"b":{"x":9,"y":2},"a":1}.
     */
    public static void mergeJson(JSONObject source, JSONObject target) throws JSONException {
        for (Iterator it = source.keys(); it.hasNext(); ) {
            String key = (String) it.next();
            if (source.isNull(key)) continue;
            Object value = source.get(key);
            // copy first level key
            if (!target.has(key)) {
                target.putOpt(key, value);
            }
            Object child = target.get(key);
            // recursive call
            if ((value instanceof JSONObject) && (child instanceof JSONObject)) {
                mergeJson((JSONObject) value, (JSONObject) child);
            }
        }
    }

    public static List toList(JSONArray array) throws JSONException {
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * The result is a HashMap, so key order from the JSON is not kept.
     */
    public static Map toMap(JSONObject json) throws JSONException {
        Map map = new HashMap();
        for (Iterator it = json.keys(); it.hasNext(); ) {
            String key = (String) it.next();
            Object value = json.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }
}
