/*
 * Gson maps one quality entry, and the file size stays a nullable string, so numeric use must
 * parse it.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.SerializedName

data class QualityModelDTO(
    @SerializedName("filesize")
    var fileSize: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("marks")
    var marks: String?,
    @SerializedName("name")
    var name: String?
)
