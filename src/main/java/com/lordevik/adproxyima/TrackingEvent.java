/*
 * Holds one tracking event's type and builds its URL from a base URL, a tracking id and a suffix.
 */
package com.lordevik.adproxyima;

import android.text.TextUtils;

class TrackingEvent {
    private TrackingType type;
    private String fullUrl ;
    private String baseUrl ;
    private String suffix ;
    private String trackingId ;

    TrackingEvent(TrackingType type, String baseUrl, String trackingId, String suffix) {
        this.type = type;
        this.baseUrl = baseUrl;
        this.suffix = suffix;
        this.trackingId = trackingId;
    }

    TrackingType getType() {
        return type;
    }

    /**
     * A non-empty fullUrl takes precedence. Otherwise all three parts must be non-empty: base
     * "b/", id "7" and suffix "?x" give "b/7?x", while any null or empty part gives null.
     */
    String getUrl() {
        if (!TextUtils.isEmpty(fullUrl)) return fullUrl;
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(this.trackingId) || TextUtils.isEmpty(this.suffix)) return null ;
        return this.baseUrl + this.trackingId + this.suffix ;
    }
}
