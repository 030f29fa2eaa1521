/*
 * Models a product listing read from JSON through Gson, with each property bound to a snake_case
 * key by SerializedName. The data nests four levels: a pass group holds product groups, each group
 * holds products, and each product holds its concurrency price options. Counts and amounts are
 * kept as strings, not numbers.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every nested type also implements Serializable. Java serialization writes the whole object tree,
 * so any nested type left out would make serializing the outer object throw
 * NotSerializableException.
 */
data class ProductListDto(
    @SerializedName("passgroup_name")
    var passgroupName: String,
    @SerializedName("passgroup_type")
    var passgroupType: String,
    @SerializedName("productgroups")
    var productgroups: List<Productgroup> = ArrayList(),
    @SerializedName("productgroups_count")
    var productgroupsCount: String
) : Serializable {
    data class Productgroup(
        @SerializedName("color")
        var color: String,
        @SerializedName("concurrency_count")
        var concurrencyCount: String,
        @SerializedName("description")
        var description: String,
        @SerializedName("productgroup_name")
        var productgroupName: String,
        @SerializedName("products")
        var products: List<Product> = ArrayList(),
        @SerializedName("products_count")
        var productsCount: String
    ) : Serializable

    /**
     * isOwn has Expose but no SerializedName, so it does not bind to any of the snake_case keys
     * listed here.
     */
    data class Product(
        @SerializedName("concurrency")
        var concurrency: List<Concurrency> = ArrayList(),
        @SerializedName("concurrency_count")
        var concurrencyCount: String,
        @SerializedName("orderno")
        var orderno: String = "",
        @SerializedName("quality_name")
        var qualityName: String,
        @SerializedName("screen_name")
        var screenName: String,
        @Expose
        var isOwn: Boolean = false
    ) : Serializable

    /**
     * Each entry is one purchasable option, identified by productid and pkgmasterid, with its
     * display price strings.
     */
    data class Concurrency(
        @SerializedName("amount")
        var amount: String,
        @SerializedName("concurrency_count")
        var concurrencyCount: String,
        @SerializedName("description")
        var description: String,
        @SerializedName("discountdisplayamount")
        var discountdisplayamount: String,
        @SerializedName("displayamount")
        var displayamount: String,
        @SerializedName("externcode")
        var externcode: String,
        @SerializedName("pkgmasterid")
        var pkgmasterid: String,
        @SerializedName("product_use")
        var productUse: String,
        @SerializedName("productid")
        var productid: String,
        @SerializedName("use_day")
        var useDay: String
    ) : Serializable
}
