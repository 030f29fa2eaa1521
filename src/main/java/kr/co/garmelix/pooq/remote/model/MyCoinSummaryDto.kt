/*
 * Carries a coin balance split into total, charged and bonus amounts, each a string defaulting to
 * "0".
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class MyCoinSummaryDto (
        @SerializedName("totalcoin")
        var totalcoin: String = "0",
        @SerializedName("chargedcoin")
        var chargedcoin: String = "0",
        @SerializedName("bonuscoin")
        var bonuscoin: String = "0"
)
