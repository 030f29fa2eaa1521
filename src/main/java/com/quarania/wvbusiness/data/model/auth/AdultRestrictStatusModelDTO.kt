/*
 * Gson model of an adult-restriction status: isverify passes through YNConvertAdapter into a
 * Boolean, adultverificationdate through LogDateStampAdapter into a Long, and isott and settings
 * stay raw strings.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.LogDateStampAdapter
import com.quarania.wvbusiness.extension.YNConvertAdapter

/**
 * Every parameter has a default, so a key missing from the JSON keeps its default, and isVerify
 * then stays false.
 */
data class AdultRestrictStatusModelDTO(
    @JsonAdapter(YNConvertAdapter::class)
    @SerializedName("isverify")
    val isVerify: Boolean? = false,
    @SerializedName("isott")
    val isOtt: String? = null,
    @JsonAdapter(LogDateStampAdapter::class)
    @SerializedName("adultverificationdate")
    val adultVerificationDate: Long? = null,
    @SerializedName("settings")
    val settings: String? = null
)
