package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.c

data class PackageListDto(
    @c("type") var type: String,
    @c("list") val list: List<Item>? = null
) {
    /**
     * marks defaults to null but the parameters after it have no defaults, so leaving marks out
     * requires named arguments.
     */
    data class Item(
        @c("movieid") var movieid: String,
        @c("title") var title: String,
        @c("image") var image: String,
        @c("releasedate") var releasedate: String,
        @c("price") var price: String,
        @c("targetage") var targetage: String,
        @c("marks") var marks: List<String>? = null,
        @c("zzim") var zzim: String,
        @c("downlodable") var downlodable: String
    )
}
