/*
 * Parcelable group of channels with an index, width and height; every field has a default, so an
 * empty instance is valid.
 */
package com.quarania.wvbusiness.domain.model.multiview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MultiViewMixModel(
    val channelId : String? = null,
    val name : String? = null,
    val index : Int = 0,
    val width : Int = 0,
    val height : Int = 0,
    val channelList : List<MultiChannelModel> = listOf()
) : Parcelable
