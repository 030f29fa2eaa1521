/*
 * Gson model of a coupon-list response: a count and a list of Item records, each holding one
 * coupon's fields as raw strings.
 */
package kr.co.garmelix.pooq.remote.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, and a missing
 * "count" or "list" leaves "" or an empty list.
 */
data class MyCouponsListDto (
    @SerializedName("count")
    var count: String ="",

    @SerializedName("list")
    var list: ArrayList<Item> = ArrayList()
){
    /**
     * Dates, sale value and usable flag stay unparsed strings.
     */
    data class Item(
            @SerializedName("couponnumber")
            var couponnumber : String = "",
            @SerializedName("coupongroupid")
            var coupongroupid : String = "",
            @SerializedName("couponname")
            var couponname : String = "",
            @SerializedName("description")
            var description : String = "",
            @SerializedName("coupontype")
            var coupontype : String = "",
            @SerializedName("saletype")
            var saletype : String = "",
            @SerializedName("salevalue")
            var salevalue : String = "",
            @SerializedName("startdate")
            var startdate : String = "",
            @SerializedName("enddate")
            var enddate : String = "",
            @SerializedName("usable")
            var usable : String = ""
    )
}
