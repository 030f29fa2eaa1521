/*
 * Carries one customer-service notice from a search response. Gson maps each JSON key named in
 * SerializedName onto a property, so the key string, not the Kotlin property name, must match the
 * server payload.
 */
package com.quarania.wvbusiness.data.model.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.YNConvertAdapter

/**
 * isnew and istop go through YNConvertAdapter to become Booleans. A missing numeric key leaves 0,
 * and a missing flag leaves false.
 */
data class SearchCustomerServiceModelDTO(
    @SerializedName("regdatestr") @Expose val regDateStr: String?,
    @SerializedName("noticeid") @Expose val noticeId: Int = 0,
    @SerializedName("DOCID") @Expose val docId: Int = 0,
    @SerializedName("noticetypetext") @Expose val noticeTypeText: String?,
    @SerializedName("noticetype") @Expose val noticeType: String?,
    @SerializedName("idx") @Expose val index: Int = 0,
    @SerializedName("isnew") @JsonAdapter(YNConvertAdapter::class) @Expose val isNew: Boolean = false,
    @SerializedName("regdate") @Expose val regDate: Long = 0L,
    @SerializedName("score") @Expose val score: Float = 0f,
    @SerializedName("istop") @JsonAdapter(YNConvertAdapter::class) @Expose val isTop: Boolean = false,
    @SerializedName("noticetitle") @Expose val noticeTitle: String?
)
