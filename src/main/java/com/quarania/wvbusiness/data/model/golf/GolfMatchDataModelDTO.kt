/*
 * Gson maps the response's KLPGA, KPGA and Masters keys to three nullable fields, and a missing
 * key leaves its field null.
 */
package com.quarania.wvbusiness.data.model.golf

import com.google.gson.annotations.SerializedName

data class GolfMatchDataModelDTO(
    @SerializedName("KLPGA") val klpga: GolfMatchTourModelDTO? = null,
    @SerializedName("KPGA") val kpga: GolfMatchTourModelDTO? = null,
    @SerializedName("Masters") val masters: GolfMatchTourModelDTO? = null,
)
