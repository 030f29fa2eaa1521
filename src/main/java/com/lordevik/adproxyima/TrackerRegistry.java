/*
 * Keeps a list of tracking events that subclasses add to and that package code can query by type
 * or remove from. Removal depends on the event type: thirteen types are removed, seven are left in
 * place, and any other type throws.
 */
package com.lordevik.adproxyima;

import java.util.ArrayList;

public abstract class TrackerRegistry {
    private ArrayList trackings = new ArrayList();

    TrackerRegistry() {

    }

    protected void addTracking(TrackingEvent tracking) {
        this.trackings.add(tracking);
    }

    void removeTracking(TrackingEvent tracking) {
        // TrackingType has 24 constants. The four not listed here (prepareNextAd5SecondsAgo,
        // adBufferingStart, adBufferingEnd and clickCompanionTracking) reach default and throw
        // IllegalArgumentException, so callers must not pass events of those types.
        switch (tracking.getType()) {

            case firstQuartile:
            case midpoint:
            case thirdQuartile:
            case fifteenSeconds:
            case thirtySeconds:
            case creativeView:
            case start:
            case complete:
            case skip:
            case success:
            case fail:
            case impression:
            case error: {
                // ArrayList.remove drops only the first match by equals. TrackingEvent does not
                // override equals, so this removes that exact instance, once.
                this.trackings.remove(tracking);
                break ;
            }

            case mute :
            case unmute :
            case pause :
            case resume :
            case rewind :
            case clickTracking :
            case progress : {
                //nothing
                break ;
            }
            default: {
                throw new IllegalArgumentException("check tracking type") ;
            }
        }
    }

    /**
     * Returns a new list in insertion order on each call, so callers can change it without
     * affecting the registry. A type with no events gives an empty list.
     */
    ArrayList getTrackings(TrackingType tracking) {
        ArrayList result = new ArrayList();

        for ( TrackingEvent te : (ArrayList<TrackingEvent>) this.trackings) {
            if (te.getType() == tracking) {
                result.add(te);
            }
        }

        return result;
    }
}
