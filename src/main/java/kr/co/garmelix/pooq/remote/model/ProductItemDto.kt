/*
 * Holds a product list that Gson reads from JSON, with each entry's fields bound to lowercase keys
 * through SerializedName.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The list is null, not empty, when the response has no list key, and since it is mutable, callers
 * may edit it in place.
 */
class ProductItemDto(
    @SerializedName("list") val list: MutableList<Item>? = null
) {
    /**
     * Price and the start and end date-times are kept as the raw strings the JSON carries.
     */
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
        var paidtypetext: String,
        @SerializedName("contentid")
        var contentid: String,
    )
}
