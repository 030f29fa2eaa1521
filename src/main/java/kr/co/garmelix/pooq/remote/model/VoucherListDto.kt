package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.c

class VoucherListDto {
    @c("result")
    var result: Result? = null
        /**
         * Only this class can assign result; callers only read it and must handle null.
         */
        private set

    data class Result(
        @c("list")
        val list: List<VoucherItem>? = null,
    )

    data class VoucherItem(
        @c("packageColor")
        var packageColor: String = "",

        @c("packageGroupTitle")
        var packageGourpTitle: String = "",

        @c("itemList")
        var itemList: List<Item> = arrayListOf()
    )

    /**
     * Both prices are strings defaulting to empty, so parse them before comparing or calculating.
     */
    data class Item(
        @c("title")
        var title: String = "",

        @c("description")
        var description: String = "",

        @c("realprice")
        var realprice: String = "",

        @c("price")
        var price: String = "",

        @c("productId")
        var productId: String = ""
    )
}
