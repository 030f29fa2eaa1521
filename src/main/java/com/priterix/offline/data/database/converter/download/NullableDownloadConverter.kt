/*
 * Room type converter that stores a MediaTimeModelDTO column as Gson JSON text and passes null
 * through unchanged in both directions, so a missing value is kept as SQL NULL.
 */
package com.priterix.offline.data.database.converter.download

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.priterix.offline.data.model.download.MediaTimeModelDTO
import com.google.gson.Gson
import com.google.gson.GsonBuilder

@ProvidedTypeConverter
class NullableDownloadConverter(private val gson: Gson = GsonBuilder().create()) {

    @TypeConverter
    fun fromJson(value: String?): MediaTimeModelDTO? {
        // A null column skips Gson and stays null.
        return value?.let {
            gson.fromJson(it, MediaTimeModelDTO::class.java)
        }
    }

    @TypeConverter
    fun toJson(value: MediaTimeModelDTO?): String? {
        return value?.let {
            gson.toJson(it)
        }
    }
}
