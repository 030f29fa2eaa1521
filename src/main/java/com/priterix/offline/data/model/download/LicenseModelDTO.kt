/*
 * Room entity and Gson model for a download's license: its issue date and the allowed storage and
 * playback durations, all nullable and absent by default.
 */
package com.priterix.offline.data.model.download

import androidx.room.ColumnInfo
import androidx.room.Entity

import com.google.gson.annotations.SerializedName

import java.util.Date

@Entity
data class LicenseModelDTO(
    @SerializedName("issueDate")
    @ColumnInfo(name = "issueDate")
    var issueDate: Date? = null,
    @SerializedName("storageDuration")
    @ColumnInfo(name = "storageDuration")
    var storageDuration: Long? = null,
    @SerializedName("playbackDuration")
    @ColumnInfo(name = "playbackDuration")
    var playbackDuration: Long? = null,
)
