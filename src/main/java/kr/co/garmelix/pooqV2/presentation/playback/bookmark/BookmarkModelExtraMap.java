/*
 * Builds a flat, string-keyed map of device, app and network details for a bookmark record, in one
 * of three key layouts chosen by constructor overload. Each constructor first puts its fixed keys,
 * then copies every entry of an optional LinkedTreeMap. Because the copy runs last, an extra entry
 * with the same key as a fixed one replaces it: an extra "country" overrides the country argument.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark;

import android.text.TextUtils;

import com.google.android.gms.common.util.Strings;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

/**
 * Raw HashMap subclass: keys are Strings only because these constructors use Strings, and null
 * values are kept as passed.
 */
public class BookmarkModelExtraMap extends HashMap {

    /**
     * Long-name layout with fourteen fixed keys, from osVer through playDelay. Each key is stored
     * even when its value is null or empty.
     */
    public BookmarkModelExtraMap(
            String osVer, String appVer,
            String deviceName, String deviceTypeId,
            String networkType, String playerType,
            String isAllow, String carrier, String destIp,
            String drmType,
            String country, String errorCode, String playCode, String playDelay,
            LinkedTreeMap<String, String> bookmarkExtra) {
        put("osVer", osVer);
        put("appVer", appVer);
        put("deviceName", deviceName);
        put("deviceTypeId", deviceTypeId);
        put("networkType", networkType);
        put("playerType", playerType);
        put("isAllow", isAllow);
        put("carrier", carrier);
        put("destIp", destIp);
        put("drmType", drmType);
        put("country", country);
        put("errorCode", errorCode);
        put("playCode", playCode);
        put("playDelay", playDelay);
        // A null or empty extra map skips the copy. Otherwise the keys are first copied into an
        // array and then iterated, and each key and its value is cast to String before the put.
        if(bookmarkExtra != null && bookmarkExtra.size() > 0) {
            Object[] keySet = bookmarkExtra.keySet().toArray();
            for(Object e : keySet) {
                put((String) e, (String) bookmarkExtra.get(e));
            }
        }
    }

    /**
     * Short-name layout (osV, appV, apiV) that includes size. mediaType and extraitem are added
     * only when they have content, so those keys can be absent from the map.
     */
    public BookmarkModelExtraMap(
            String osVer, String appVer, String apiVer, String carrier,
            String networkType, String mcc, String mnc,
            String mediaType, String size,
            String country,
            String extraitem,
            LinkedTreeMap<String, String> bookmarkExtra) {
        put("osV", osVer);
        put("appV", appVer);
        put("apiV", apiVer);
        put("carrier", carrier);
        put("networkType", networkType);
        put("mcc", mcc);
        // mediaType uses a whitespace-aware test, so " " is dropped. The extraitem test below only
        // drops null or zero-length values, so " " is kept there.
        if(!Strings.isEmptyOrWhitespace(mediaType)) put("mediaType", mediaType);
        put("mnc", mnc);
        put("country", country);
        put("size", size);
        if(!TextUtils.isEmpty(extraitem)) put("extraitem", extraitem);
        if(bookmarkExtra != null && bookmarkExtra.size() > 0) {
            Object[] keySet = bookmarkExtra.keySet().toArray();
            for(Object e : keySet) {
                put((String) e, (String) bookmarkExtra.get(e));
            }
        }
    }

    /**
     * Same short-name layout without size. Here mediaType is always stored, even when null or
     * blank; only extraitem stays conditional.
     */
    public BookmarkModelExtraMap(
            String osVer, String appVer, String apiVer, String carrier,
            String networkType, String mcc, String mnc,
            String mediaType,
            String country,
            String extraitem,
            LinkedTreeMap<String, String> bookmarkExtra) {
        put("osV", osVer);
        put("appV", appVer);
        put("apiV", apiVer);
        put("carrier", carrier);
        put("networkType", networkType);
        put("mcc", mcc);
        put("mnc", mnc);
        put("mediaType", mediaType);
        put("country", country);
        if(!TextUtils.isEmpty(extraitem)) put("extraitem", extraitem);
        if(bookmarkExtra != null && bookmarkExtra.size() > 0) {
            Object[] keySet = bookmarkExtra.keySet().toArray();
            for(Object e : keySet) {
                put((String) e, (String) bookmarkExtra.get(e));
            }
        }
    }
}
