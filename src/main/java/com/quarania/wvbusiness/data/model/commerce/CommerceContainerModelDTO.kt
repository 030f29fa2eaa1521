/*
 * Pairs a detail band's title with its container, read from snake_case keys, and leaves either
 * null when the key is absent.
 */
package com.quarania.wvbusiness.data.model.commerce

import com.google.gson.annotations.SerializedName

data class CommerceContainerModelDTO(
    @SerializedName("detail_band_title") var detailBandTitle: DetailBandTitleModelDTO? = null,
    @SerializedName("detail_band_container") var detailBandContainer: DetailBandContainerModelDTO? = null
)
