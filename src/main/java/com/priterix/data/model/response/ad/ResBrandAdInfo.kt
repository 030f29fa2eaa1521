/*
 * Gson target for one brand_ad entry: an image URL with click-through and click-tracking strings,
 * viewstart and viewend values and four edge positions, all kept as unparsed nullable strings.
 */
package com.priterix.data.model.response.ad

import com.google.gson.annotations.SerializedName

class ResBrandAdInfo {

    @SerializedName("clickThrough")
    var clickThrough : String? = null

    @SerializedName("clickTracking")
    var clickTracking : String?= null

    @SerializedName("imageUrl")
    var imageUrl : String? = null

    /**
     * Size and position values arrive as strings, so any caller must parse them to numbers itself.
     */
    @SerializedName("imageWidth")
    var imageWidth : String? = null

    @SerializedName("imageHeight")
    var imageHeight : String? = null

    @SerializedName("viewstart")
    var viewstart : String? = null

    @SerializedName("viewend")
    var viewend : String? = null

    @SerializedName("leftPos")
    var leftPos : String? = null

    @SerializedName("rightPos")
    var rightPos : String? = null

    @SerializedName("topPos")
    var topPos : String? = null

    @SerializedName("bottomPos")
    var bottomPos : String? = null
}
