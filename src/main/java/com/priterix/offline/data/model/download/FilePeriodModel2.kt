/*
 * Holds a start date and an end date as optional strings, each under the same JSON and column
 * name; DownloadContentModel2 keeps one in its filePeriod field.
 */
package com.priterix.offline.data.model.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity
data class FilePeriodModel2(
    @SerializedName("start_date")
    @ColumnInfo(name = "start_date")
    var startDate: String? = null,
    @SerializedName("end_date")
    @ColumnInfo(name = "end_date")
    var endDate: String? = null
) {
    /**
     * Labelled FilePeriodModelDTO, matching how DownloadContentModel2 labels its own output.
     */
    override fun toString(): String {
        return "FilePeriodModelDTO(startDate=$startDate, endDate=$endDate)"
    }
}
