/*
 * Gson-mapped response grouping three nested sections: update information, a critical notice and
 * an emergency block.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * These properties are non-null in Kotlin, yet Gson can still leave one null when its key is
 * absent.
 */
data class ServiceUpdateModelDTO(
    @SerializedName("update")
    @Expose
    val update: UpdateInfoModelDTO,
    @SerializedName("criticalnotice")
    @Expose
    val criticalNotice: CriticalNoticeModelDTO,
    @SerializedName("emergency")
    @Expose
    val emergency: EmergencyModelDTO
)
