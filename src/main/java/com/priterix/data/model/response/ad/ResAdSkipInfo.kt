/*
 * Gson target holding a skip offset as an unparsed string, null when missing.
 */
package com.priterix.data.model.response.ad

import com.google.gson.annotations.SerializedName

class ResAdSkipInfo {

    @SerializedName("offset")
    var offset : String? = null
}
