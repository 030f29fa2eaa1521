/*
 * Room type converter that saves a RatingModelDTO column as Gson JSON text and turns the stored
 * text back into the object.
 */
package com.priterix.offline.data.database.converter.download

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.priterix.offline.data.model.download.RatingModelDTO
import com.google.gson.Gson
import com.google.gson.GsonBuilder

@ProvidedTypeConverter
class DownloadStateConverter(private val gson: Gson = GsonBuilder().create()) {

    @TypeConverter
    fun fromJson(value: String?): RatingModelDTO? {
        return gson.fromJson(value, RatingModelDTO::class.java)
    }

    @TypeConverter
    fun toJson(value: RatingModelDTO?): String? {
        // Null becomes the JSON text "null", not SQL NULL; reading "null" or a null column gives
        // back null.
        return gson.toJson(value)
    }
}
