/*
 * Holds eleven optional string fields, all defaulting to null; @Parcelize generates the parcel
 * write and read code, which follows the constructor's property order.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveEpgModel(
    val scheduleId: String? = null,
    val programId: String? = null,
    val title: String? = null,
    val image: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val timeMachine: String? = null,
    val license: String? = null,
    val targetAge: String? = null,
    val alarm: String? = null,
    val preOrderLink: String? = null
) : Parcelable
