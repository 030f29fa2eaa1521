/*
 * Gson fills each nullable string from the JSON key in its SerializedName, so property names can
 * differ from the wire keys, as pooqzoneid becomes quaraniaOnId.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

/**
 * As a plain class rather than a data class, it compares by reference; only productMessage1 and
 * productMessage2 are var and can be changed after parsing, and every value defaults to null.
 */
class QuaraniaOnModelDTO (
    @SerializedName("pincode")
    val pinCode: String?=null,
    @SerializedName("footertext")
    val footerText: String?=null,
    @SerializedName("footerlink")
    val footerLink: String?=null,
    @SerializedName("targetdomain")
    val targetDomain: String?=null,
    @SerializedName("footerimage")
    val footerImage: String?=null,
    @SerializedName("agencyimage")
    val agencyImage: String?=null,
    @SerializedName("pooqzoneid")
    val quaraniaOnId: String?=null,
    @SerializedName("pooqzonetype")
    val quaraniaOnType: String?=null,
    @SerializedName("agencyname")
    val agencyName: String?=null,
    @SerializedName("productimage")
    val productImage: String?=null,
    @SerializedName("productMessage1")
    var productMessage1: String?=null,
    @SerializedName("productMessage2")
    var productMessage2: String?=null,
    @SerializedName("producttype")
    val productType: String?=null,
    @SerializedName("pooqzonetypeimage")
    val quaraniaOnTypeImage: String?=null,
)
