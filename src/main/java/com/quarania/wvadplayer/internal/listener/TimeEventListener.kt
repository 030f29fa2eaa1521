/*
 * Reports playback progress as media time against total duration, both Double.
 */
package com.quarania.wvadplayer.internal.listener

interface TimeEventListener {

    fun onTimeUpdated(mediaTime: Double, duration: Double)
}
