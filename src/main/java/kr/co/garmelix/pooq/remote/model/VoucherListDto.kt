/*
 * Gson maps a voucher response into nested holders: the result wraps an optional list of package
 * groups, and each group carries display fields plus a list of purchasable items with prices and
 * product ids.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

class VoucherListDto {
    @SerializedName("result")
    var result: Result? = null
        /**
         * The private setter lets callers read the result but never replace it; only
         * reflection-based deserialization assigns it.
         */
        private set

    data class Result(
        @SerializedName("list")
        val list: List<VoucherItem>? = null,
    )

    data class VoucherItem(
        @SerializedName("packageColor")
        var packageColor: String = "",

        @SerializedName("packageGroupTitle")
        var packageGourpTitle: String = "",

        @SerializedName("itemList")
        var itemList: List<Item> = arrayListOf()
    )

    data class Item(
        @SerializedName("title")
        var title: String = "",

        @SerializedName("description")
        var description: String = "",

        @SerializedName("realprice")
        var realprice: String = "",

        @SerializedName("price")
        var price: String = "",

        @SerializedName("productId")
        var productId: String = ""
    )
}
