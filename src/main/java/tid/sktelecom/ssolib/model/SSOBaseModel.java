/*
 * Gives model subclasses a shallow clone and two serializations built on JsonUtil: the raw JSON
 * string, and a query string made from the same JSON.
 */
package tid.sktelecom.ssolib.model;

import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

import common.JsonUtil;
import common.Logger;

public class SSOBaseModel implements Cloneable {
    /**
     * Returns null only if super.clone throws, which Object.clone does not do for a Cloneable
     * class; the copy is shallow.
     */
    @Override
    public Object clone() {
        Object cloned = null;
        try {
            cloned = super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.error(e.getMessage());
        }
        return cloned;
    }

    public String getJsonString(){
        return JsonUtil.toJson(this);
    }

    /**
     * Keys come out in reverse alphabetical order through descendingMap. For example, string
     * fields id="x" and name="y" give "name=y&id=x".
     */
    public String getQueryString() {
        String jsonStr = JsonUtil.toJson(this);
        Map<String, Object> queryMap = JsonUtil.fromJson(jsonStr, Map.class);
        TreeMap<String,Object> tm = new TreeMap<String,Object>(queryMap);
        NavigableMap<String,Object> sm = tm.descendingMap();
        Set<String> key = sm.keySet();

        StringBuilder queryString = new StringBuilder();
        for (String k : key) {
            if(sm.get(k) instanceof String) {
                queryString.append(k + "=" + sm.get(k) + "&");
            } else {
                // nested objects are flattened into their own key/value pairs
                Map<String, String> param = (Map<String, String>) sm.get(k);
                // The outer key k is not written; for example, a nested {x:"1"} under key p adds
                // only "x=1&".
                Set<String> key2 = param.keySet();
                for (String k2 : key2) {
                    queryString.append(k2 + "=" + param.get(k2) + "&");
                }
            }
        }
        // Drops the trailing "&"; an empty map yields an empty string.
        if(queryString.length() > 0)
            queryString.setLength(queryString.length()-1);
        return queryString.toString();
    }

}
