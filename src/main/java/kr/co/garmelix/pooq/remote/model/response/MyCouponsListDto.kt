package kr.co.garmelix.pooq.remote.model.response

import com.google.gson.u.c

/**
 * Every field has a default, so an instance can be built with no arguments. count is kept as text,
 * not as a number.
 */
data class MyCouponsListDto (
    @c("count")
    var count: String ="",

    @c("list")
    var list: ArrayList<Item> = ArrayList()
){
    /**
     * All coupon fields, including salevalue, the dates and usable, are strings and default to
     * empty.
     */
    data class Item(
            @c("couponnumber")
            var couponnumber : String = "",
            @c("coupongroupid")
            var coupongroupid : String = "",
            @c("couponname")
            var couponname : String = "",
            @c("description")
            var description : String = "",
            @c("coupontype")
            var coupontype : String = "",
            @c("saletype")
            var saletype : String = "",
            @c("salevalue")
            var salevalue : String = "",
            @c("startdate")
            var startdate : String = "",
            @c("enddate")
            var enddate : String = "",
            @c("usable")
            var usable : String = ""
    )
}
