/*
 * Enumerates the 24 tracking event kinds; TrackerRegistry.removeTracking accepts only 20 of them
 * and throws for the rest.
 */
package com.lordevik.adproxyima;

public enum TrackingType {
    creativeView,
    start,
    firstQuartile,
    midpoint,
    thirdQuartile,
    complete,
    mute,
    unmute,
    pause,
    resume,
    skip,
    rewind,
    success,
    fail,
    impression,
    clickTracking,
    error,
    progress,
    fifteenSeconds,
    thirtySeconds,
    prepareNextAd5SecondsAgo,
    adBufferingStart,
    adBufferingEnd,
    clickCompanionTracking,
}
