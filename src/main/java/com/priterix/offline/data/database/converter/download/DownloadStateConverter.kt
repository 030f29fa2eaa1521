package com.priterix.offline.data.database.converter.download

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.priterix.offline.data.model.download.RatingModel2
import com.google.gson.Gson
import com.google.gson.GsonBuilder

@ProvidedTypeConverter
class DownloadStateConverter(private val gson: Gson = GsonBuilder().create()) {

    @TypeConverter
    fun fromJson(value: String?): RatingModel2? {
        // Gson returns null for null input, so a NULL column reads back as null.
        return gson.fromJson(value, RatingModel2::class.java)
    }

    @TypeConverter
    fun toJson(value: RatingModel2?): String? {
        // A null rating is stored as the JSON text "null", not as SQL NULL.
        return gson.toJson(value)
    }
}
