/*
 * Holds a Gson-mapped response that lists purchased products, each JSON key bound by
 * @SerializedName to a property of the same spelling. The outer object wraps an array under
 * "list", and each entry is parsed into the nested Product class.
 */
package kr.co.garmelix.pooqV2.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor and Gson
 * starts from these defaults: a missing "list" key leaves an empty list, while an explicit JSON
 * null still sets it to null, so readers must null-check it.
 */
data class MyPurchaseProductDto (
    @SerializedName("list") var list: List<Product>? = emptyList()
    ){
    /**
     * Every field is a String, counts and dates such as downloadcount and startdate included, so
     * callers parse them themselves; an absent key leaves an empty string.
     */
    data class Product (
        @SerializedName("amount") var amount: String = "",
        @SerializedName("attributetext") var attributetext: String = "",
        @SerializedName("autopayment") var autopayment: String = "",
        @SerializedName("autopaymentstatus") var autopaymentstatus: String = "",
        @SerializedName("changemethod") var changemethod: String = "",
        @SerializedName("concurrecycount") var concurrecycount: String = "",
        @SerializedName("descriptiontext") var descriptiontext: String = "",
        @SerializedName("downloadcount") var downloadcount: String = "",
        @SerializedName("downloadlimit") var downloadlimit: String = "",
        @SerializedName("enddate") var enddate: String = "",
        @SerializedName("packagemasterid") var packagemasterid: String = "",
        @SerializedName("paymentmethod") var paymentmethod: String = "",
        @SerializedName("periodtext") var periodtext: String = "",
        @SerializedName("productdescription") var productdescription: String = "",
        @SerializedName("productgroupdescription") var productgroupdescription: String = "",
        @SerializedName("productgroupname") var productgroupname: String = "",
        @SerializedName("productid") var productid: String = "",
        @SerializedName("productname") var productname: String = "",
        @SerializedName("producttext") var producttext: String = "",
        @SerializedName("producttype") var producttype: String = "",
        @SerializedName("qualityid") var qualityid: String = "",
        @SerializedName("qualitytext") var qualitytext: String = "",
        @SerializedName("screentext") var screentext: String = "",
        @SerializedName("startdate") var startdate: String = "",
        @SerializedName("status") var status: String = "",
        @SerializedName("transactionid") var transactionid: String = "",
        @SerializedName("userserviceid") var userserviceid: String = ""
        )
}
