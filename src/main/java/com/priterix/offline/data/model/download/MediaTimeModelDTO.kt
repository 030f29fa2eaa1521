/*
 * Room entity and Gson model holding a download's saved playback position and total duration, both
 * nullable.
 */
package com.priterix.offline.data.model.download

import androidx.room.ColumnInfo
import androidx.room.Entity

import com.google.gson.annotations.SerializedName

@Entity
data class MediaTimeModelDTO(
    @SerializedName("currentPosition")
    @ColumnInfo(name = "currentPosition")
    var currentPosition: Long? = null,
    @SerializedName("duration")
    @ColumnInfo(name = "duration")
    var duration: Long? = null,
)
