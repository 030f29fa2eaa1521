/*
 * Parcelable ad record in which only id is required; the timing fields and title may be null.
 */
package com.quarania.wvbusiness.domain.model.ssai

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SsaiAdModel(
    val id: String,
    val startMs: Long?,
    val durationMs: Long?,
    val title: String?,
    val startOffsetSeconds: Double?,
    val creativeSequence: String?,
    val clickThroughUrl: String? = null,
    val clickTrackingUrls: List<String> = emptyList()
) : Parcelable
