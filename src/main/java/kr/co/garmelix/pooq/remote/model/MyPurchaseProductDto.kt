/*
 * Holds the JSON response listing a user's purchased products, as read by Gson through reflection
 * on the backing fields that the @field: target annotates. The outer object wraps a list of nested
 * Product records, and each record keeps every value, counts and dates included, as a raw string.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that Gson
 * can call, and an absent "list" key then leaves an empty list. The type is still nullable, so
 * callers must handle both null and empty.
 */
data class MyPurchaseProductDto(
    @field:SerializedName("list") var list: List<Product>? = emptyList()
) {
    /**
     * All defaults are empty strings, so a key missing from the JSON becomes "" rather than null.
     * Numeric and date values must be parsed by the caller.
     */
    data class Product(
        @field:SerializedName("amount") var amount: String = "",
        @field:SerializedName("attributetext") var attributetext: String = "",
        @field:SerializedName("autopayment") var autopayment: String = "",
        @field:SerializedName("autopaymentstatus") var autopaymentstatus: String = "",
        @field:SerializedName("changemethod") var changemethod: String = "",
        @field:SerializedName("concurrecycount") var concurrecycount: String = "",
        @field:SerializedName("descriptiontext") var descriptiontext: String = "",
        @field:SerializedName("downloadcount") var downloadcount: String = "",
        @field:SerializedName("downloadlimit") var downloadlimit: String = "",
        @field:SerializedName("enddate") var enddate: String = "",
        @field:SerializedName("packagemasterid") var packagemasterid: String = "",
        @field:SerializedName("paymentmethod") var paymentmethod: String = "",
        @field:SerializedName("periodtext") var periodtext: String = "",
        @field:SerializedName("productdescription") var productdescription: String = "",
        @field:SerializedName("productgroupdescription") var productgroupdescription: String = "",
        @field:SerializedName("productgroupname") var productgroupname: String = "",
        @field:SerializedName("productid") var productid: String = "",
        @field:SerializedName("productname") var productname: String = "",
        @field:SerializedName("producttext") var producttext: String = "",
        @field:SerializedName("producttype") var producttype: String = "",
        @field:SerializedName("qualityid") var qualityid: String = "",
        @field:SerializedName("qualitytext") var qualitytext: String = "",
        @field:SerializedName("screentext") var screentext: String = "",
        @field:SerializedName("startdate") var startdate: String = "",
        @field:SerializedName("status") var status: String = "",
        @field:SerializedName("transactionid") var transactionid: String = "",
        @field:SerializedName("userserviceid") var userserviceid: String = ""
    )
}
