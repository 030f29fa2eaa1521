/*
 * Room type converter that keeps a FilePeriodModel2 column as Gson JSON text and rebuilds the
 * object from that text on read.
 */
package com.priterix.offline.data.database.converter.download

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.priterix.offline.data.model.download.FilePeriodModel2
import com.google.gson.Gson
import com.google.gson.GsonBuilder

@ProvidedTypeConverter
class DownloadInfoConverter(private val gson: Gson = GsonBuilder().create()) {

    @TypeConverter
    fun fromJson(value: String?): FilePeriodModel2? {
        return gson.fromJson(value, FilePeriodModel2::class.java)
    }

    @TypeConverter
    fun toJson(value: FilePeriodModel2?): String? {
        // A null value is written as the JSON text "null" rather than SQL NULL, and parsing that
        // text yields null.
        return gson.toJson(value)
    }
}
