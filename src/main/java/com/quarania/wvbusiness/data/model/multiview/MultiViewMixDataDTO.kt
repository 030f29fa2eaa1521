/*
 * Holds the list read from the multiview_list key, exposed in Kotlin as multiViewList.
 */
package com.quarania.wvbusiness.data.model.multiview

import com.google.gson.annotations.SerializedName

data class MultiViewMixDataDTO (
    @SerializedName("multiview_list")
    val multiViewList: List<MultiViewMixModelDTO>? = null
)
