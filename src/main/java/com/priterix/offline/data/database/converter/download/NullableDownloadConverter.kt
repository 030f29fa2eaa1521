package com.priterix.offline.data.database.converter.download

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.priterix.offline.data.model.download.MediaTimeModel2
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Unlike the other converters, null maps to SQL NULL in both directions, so an absent value stays
 * NULL in the column.
 */
@ProvidedTypeConverter
class NullableDownloadConverter(private val gson: Gson = GsonBuilder().create()) {

    @TypeConverter
    fun fromJson(value: String?): MediaTimeModel2? {
        return value?.let {
            gson.fromJson(it, MediaTimeModel2::class.java)
        }
    }

    @TypeConverter
    fun toJson(value: MediaTimeModel2?): String? {
        return value?.let {
            gson.toJson(it)
        }
    }
}
