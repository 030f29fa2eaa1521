package com.priterix.offline.definition

import androidx.media3.common.C

/**
 * Track types a download can be made of, in the order they are chosen.
 */
object PriorityOrder {
    val priorityOrder = listOf(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT)
}
