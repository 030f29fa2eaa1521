/*
 * Builds the entry for switching the track off: supported, language "none", and both indices set
 * to -1.
 */
package com.quarania.wavveplayer.model

/**
 * Track entry that stands for switching the track off.
 */
fun NoneTrackInfoModel() = TrackInfoModel().also {
    it.isTrackSupported = true
    it.language="none"
    it. trackName="끄기"

    it.groupIndex = -1
    it.trackIndex = -1
}
