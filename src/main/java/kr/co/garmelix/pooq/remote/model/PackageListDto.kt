/*
 * Models a package listing parsed by Gson: a type string plus an optional list of Item entries,
 * each carrying a movie's id, title, image, release date, price and target age.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class PackageListDto(
    @SerializedName("type") var type: String,
    @SerializedName("list") val list: List<Item>? = null
) {
    data class Item(
        @SerializedName("movieid") var movieid: String,
        @SerializedName("title") var title: String,
        @SerializedName("image") var image: String,
        @SerializedName("releasedate") var releasedate: String,
        @SerializedName("price") var price: String,
        @SerializedName("targetage") var targetage: String,
        @SerializedName("marks") var marks: List<String>? = null,
        @SerializedName("zzim") var zzim: String,
        @SerializedName("downlodable") var downlodable: String
    )
}
