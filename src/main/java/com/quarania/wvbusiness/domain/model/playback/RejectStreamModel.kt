/*
 * Parcelable pair of optional texts, exitMessage and exitBtn, both null when not given.
 */
package com.quarania.wvbusiness.domain.model.playback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RejectStreamModel(
    val exitMessage : String? = null,
    val exitBtn : String? = null,
) : Parcelable
