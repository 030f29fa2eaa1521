/*
 * Parcelable holder for one optional live tag string, null by default.
 */
package com.quarania.wvbusiness.domain.model.multiview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MultiChannelTagModel(
    val live : String? = null
) : Parcelable
