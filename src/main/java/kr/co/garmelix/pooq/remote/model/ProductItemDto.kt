package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.c

/**
 * list is nullable, so callers must treat a null list and an empty list as separate cases.
 */
class ProductItemDto(
    @c("list") val list: MutableList<Item>? = null
) {
    /**
     * Price and the start and end datetimes are held as plain strings, so numeric or date
     * comparisons need explicit parsing first.
     */
    data class Item(
        @c("paymentid")
        var paymentid: String,
        @c("productid")
        var productid: String,
        @c("contenttype")
        var contenttype: String,
        @c("programid")
        var programid: String,
        @c("title")
        var title: String,
        @c("image")
        var image: String,
        @c("targetage")
        var targetage: String,
        @c("price")
        var price: String,
        @c("startdatetime")
        var startdatetime: String,
        @c("enddatetime")
        var enddatetime: String,
        @c("paidtypetext")
        var paidtypetext: String,
        @c("contentid")
        var contentid: String,
    )
}
