/*
 * Pairs the required and optional streaming parameter groups, and reset() nulls both so the holder
 * can be refilled.
 */
package com.priterix.data.model.request

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ReqStreaming(var mRequiredParams: ReqRequireStreamingData? = null,
                        var mOptionalParams: ReqOptionalStreamingData? = null) {

    fun reset(){
        mRequiredParams = null
        mOptionalParams = null
    }
}
