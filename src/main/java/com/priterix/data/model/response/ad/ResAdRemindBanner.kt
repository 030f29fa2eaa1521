/*
 * Gson target for a remind banner: all six values, including display_per and duration, are kept as
 * raw nullable strings and stay null when their key is absent.
 */
package com.priterix.data.model.response.ad

import com.google.gson.annotations.SerializedName

class ResAdRemindBanner {
    @SerializedName("usable") var usable: String? = null
    @SerializedName("display_per") var displayPer: String? = null
    @SerializedName("banner_url") var bannerUrl: String? = null
    @SerializedName("duration") var duration: String? = null
    @SerializedName("click") var click: String? = null
    @SerializedName("imp") var imp: String? = null
}
