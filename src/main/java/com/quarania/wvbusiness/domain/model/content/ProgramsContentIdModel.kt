/*
 * Wraps one optional content ID, made parcelable by generated @Parcelize code.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProgramsContentIdModel(
    val contentId: String? = null
) : Parcelable
