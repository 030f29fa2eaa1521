/*
 * Pairs a version string with its text, as one list entry inside TermsModelDTO.
 */
package com.quarania.wvbusiness.data.model.customer

import com.google.gson.annotations.SerializedName

class VersionModelDTO(
    @SerializedName("version")
    var version: String?,

    @SerializedName("text")
    var text: String?
)
