package com.lordevik.adproxyima;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers one tracking event per recognised tracking type from trackInfo. A missing "type" in
 * source, or a missing "url" or "type" in trackInfo, throws JSONException.
 */
class VastSource extends TrackerRegistry {
    /**
     * Source type.
     */
    private String type;

    /**
     * vmap or vast tag url.
     */
    private String url;

    /**
     * vast tracking id path segment.
     */
    private String trackId;

    /**
     * Ads list.
     */
    private ArrayList ads;

    /**
     * Callback info
     */
    private AdProxy.AdBreakType callback;

    /**
     * Ad format type name.
     */
    private final String format = "VAST";

    /**
     * AdProxy handle VAST source type.
     *
     * @param source       source description with type, url, vmap and trackid
     * @param trackInfo    tracking base url and tracking types
     * @param callbackType callback info
     * @throws JSONException if a required value is missing
     */

    public VastSource(JSONObject source, JSONObject trackInfo, AdProxy.AdBreakType callbackType) throws JSONException {
        callback = callbackType;
        type = source.getString("type");
        url = source.isNull("url") ? null : source.getString("url");
        // a vmap url takes precedence over the plain url
        url = source.isNull("vmap") ? url : source.getString("vmap");
        // The leading "/" is added here, so trackId is a ready path segment, or null when
        // "trackid" is absent or null.
        trackId = source.isNull("trackid") ? null : "/" + source.getString("trackid");
        // parse
        ads = new ArrayList();
        String base = trackInfo.getString("url");
        JSONObject tracks = trackInfo.getJSONObject("type");
        for (Iterator it = tracks.keys(); it.hasNext(); ) {
            String key = (String) it.next();
            // Keys that are not TrackingType constant names make valueOf throw
            // IllegalArgumentException. Those keys are skipped silently and the rest are still
            // registered.
            try {
                String query = tracks.getString(key);
                TrackingType keyType = TrackingType.valueOf(key);
                addTracking(new TrackingEvent(keyType, base, trackId, query));
            } catch (IllegalArgumentException e) {
            }
        }
    }

    public AdProxy.AdBreakType getCallback() {
        return callback;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
