package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.c

/**
 * The type allows null despite the empty default, so readers must treat a null list the same as an
 * empty one. Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class MyPurchaseProductDto(
    @field:c("list") var list: List<Product>? = emptyList()
) {
    /**
     * Every field is a String, counts, amount and dates included, and each defaults to "". Numeric
     * parsing must handle the empty case, because "".toInt() throws NumberFormatException.
     */
    data class Product(
        @field:c("amount") var amount: String = "",
        @field:c("attributetext") var attributetext: String = "",
        @field:c("autopayment") var autopayment: String = "",
        @field:c("autopaymentstatus") var autopaymentstatus: String = "",
        @field:c("changemethod") var changemethod: String = "",
        @field:c("concurrecycount") var concurrecycount: String = "",
        @field:c("descriptiontext") var descriptiontext: String = "",
        @field:c("downloadcount") var downloadcount: String = "",
        @field:c("downloadlimit") var downloadlimit: String = "",
        @field:c("enddate") var enddate: String = "",
        @field:c("packagemasterid") var packagemasterid: String = "",
        @field:c("paymentmethod") var paymentmethod: String = "",
        @field:c("periodtext") var periodtext: String = "",
        @field:c("productdescription") var productdescription: String = "",
        @field:c("productgroupdescription") var productgroupdescription: String = "",
        @field:c("productgroupname") var productgroupname: String = "",
        @field:c("productid") var productid: String = "",
        @field:c("productname") var productname: String = "",
        @field:c("producttext") var producttext: String = "",
        @field:c("producttype") var producttype: String = "",
        @field:c("qualityid") var qualityid: String = "",
        @field:c("qualitytext") var qualitytext: String = "",
        @field:c("screentext") var screentext: String = "",
        @field:c("startdate") var startdate: String = "",
        @field:c("status") var status: String = "",
        @field:c("transactionid") var transactionid: String = "",
        @field:c("userserviceid") var userserviceid: String = ""
    )
}
