/*
 * Holds a Gson-mapped response made of an optional list of product entries, each carrying payment,
 * product, program, price and validity-period fields as raw strings.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class ProductPackageDto(
    @SerializedName("list")
    val list: List<Item>? = null
) {
    data class Item(
        @SerializedName("paymentid")
        var paymentid: String,
        @SerializedName("productid")
        var productid: String,
        @SerializedName("contenttype")
        var contenttype: String,
        @SerializedName("programid")
        var programid: String,
        @SerializedName("title")
        var title: String,
        @SerializedName("image")
        var image: String,
        @SerializedName("targetage")
        var targetage: String,
        @SerializedName("price")
        var price: String,
        @SerializedName("startdatetime")
        var startdatetime: String,
        @SerializedName("enddatetime")
        var enddatetime: String,
        @SerializedName("paidtypetext")
        var paidtypetext: String
    )
}
