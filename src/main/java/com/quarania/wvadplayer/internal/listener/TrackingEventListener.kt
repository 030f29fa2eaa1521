/*
 * Callback contract through which a Tracking value is delivered.
 */
package com.quarania.wvadplayer.internal.listener

import com.quarania.wvadplayer.model.Tracking

interface TrackingEventListener {

    fun onTracking(tracking: Tracking)
}
