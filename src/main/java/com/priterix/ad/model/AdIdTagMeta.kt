package com.priterix.ad.model

import androidx.compose.runtime.internal.StabilityInferred
import e6.c

@StabilityInferred(parameters = 0)
class AdIdTagMeta {
    @c("mediaTime")
    var mediaTime : String? = null
    @c("startTime")
    var startTime : String? = null
    @c("stopTime")
    var stopTime : String? = null

    @c("programId")
    var programId : String? = null
    @c("programName")
    var programName : String? = null
    @c("section")
    var section : String? = null
    @c("sectionType")
    var sectionType : String? = null

    var type = 0
    /**
     * The millisecond fields start at -1 rather than 0, so an unset value stays distinct from time
     * zero.
     */
    var mediaTimeMs = -1L
    var startTimeMs = -1L
    var stopTimeMs = -1L
}
