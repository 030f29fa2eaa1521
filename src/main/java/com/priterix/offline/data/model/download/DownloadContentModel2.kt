/*
 * Describes one offline download as a single object that Gson reads and writes as JSON and Room
 * stores as one row of the table "DownloadContentModelDTO", keyed by downloadId. Each property
 * uses the same name for its JSON key and its column, with two exceptions. fileSize has neither
 * annotation, so it is stored and serialized under its property name. rentalPeriodSec uses the
 * JSON key "rental_period" but the column "rental_period_sec". Defaults make a new row start as
 * queued, with a request time of -1 and a seven-day rental period.
 */
package com.priterix.offline.data.model.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.priterix.offline.definition.DownloadState
import com.google.gson.annotations.SerializedName

/**
 * The rental default 604_800 is 7 days × 24 hours × 3600 seconds. downloadId, contentType and
 * contentId have no defaults, so every constructor call must pass them, and contentId must be
 * passed even when it is null.
 */
@Entity(tableName = "DownloadContentModelDTO")
data class DownloadContentModel2(
    @PrimaryKey
    @SerializedName("id")
    @ColumnInfo(name = "id")
    var downloadId: String,

    @SerializedName("content_type")
    @ColumnInfo(name = "content_type")
    val contentType: String,

    @SerializedName("cp_id")
    @ColumnInfo(name = "cp_id")
    var cpId: String = "",

    @SerializedName("channelId")
    @ColumnInfo(name = "channelId")
    var channelId: String = "",

    @SerializedName("program_id")
    @ColumnInfo(name = "program_id")
    var programId: String = "",

    @SerializedName("content_id")
    @ColumnInfo(name = "content_id")
    var contentId: String?,

    @SerializedName("content_name")
    @ColumnInfo(name = "content_name")
    var contentName: String? = null,

    @SerializedName("quality")
    @ColumnInfo(name = "quality")
    var quality: String? = null,

    @SerializedName("download_size")
    @ColumnInfo(name = "download_size")
    val downloadSize: Long = 0, // 目前下載的

    @SerializedName("total_size")
    @ColumnInfo(name = "total_size")
    val totalSize: Long = 0,

    var fileSize: String = "0MB",

    @SerializedName("filePeriod")
    @ColumnInfo(name = "filePeriod")
    var filePeriod: FilePeriodModel2? = null,

    @SerializedName("filePath")
    @ColumnInfo(name = "filePath")
    var filePath: String? = null,

    @SerializedName("sourcePath")
    @ColumnInfo(name = "sourcePath")
    var sourcePath: String? = null,

    @SerializedName("offlineLicenseKeySetId")
    @ColumnInfo(name = "offlineLicenseKeySetId")
    var offlineLicenseKeySetId: ByteArray? = null,

    @SerializedName("mediaTimeMs")
    @ColumnInfo(name = "mediaTimeMs")
    var mediaTimeMs: MediaTimeModelDTO? = null,

    @SerializedName("percentDownloaded")
    @ColumnInfo(name = "percentDownloaded")
    var percentDownloaded: Float? = null,

    @SerializedName("downloadState")
    @ColumnInfo(name = "downloadState")
    var downloadState: String = DownloadState.STATE_QUEUED.title,

    @SerializedName("license")
    @ColumnInfo(name = "license")
    var license: LicenseModelDTO? = null,

    @SerializedName("request_time")
    @ColumnInfo(name = "request_time")
    var requestTime: Long = -1L,

    @SerializedName("rental_period")
    @ColumnInfo(name = "rental_period_sec")
    val rentalPeriodSec: Long = 604_800, // 視頻的租賃期限（秒）預設一週

    @SerializedName("thumbnailPath")
    @ColumnInfo(name = "thumbnailPath")
    var thumbnailPath: String? = null,

    @SerializedName("languages")
    @ColumnInfo(name = "languages")
    val languages: String? = null,

    @SerializedName("rating_model")
    @ColumnInfo(name = "rating_model")
    var ratingModel: RatingModelDTO? = null,

    @SerializedName("subtitles")
    @ColumnInfo(name = "subtitles")
    var subtitles: String? = null,
) {
    // Replaces the generated toString, which would print offlineLicenseKeySetId only as an array
    // reference; contentToString lists its bytes, or prints null when it is absent. The output is
    // labelled with the table name rather than the class name and shows languages as
    // textLanguages.
    override fun toString(): String {
        return "DownloadContentModelDTO(id=$downloadId, contentType=$contentType, cpId=$cpId, channelId=$channelId, programId=$programId, contentId=$contentId, contentName=$contentName, quality=$quality, downloadSize=$downloadSize, totalSize=$totalSize, fileSize=$fileSize, filePeriod=$filePeriod, filePath=$filePath, sourcePath=$sourcePath, offlineLicenseKeySetId=${offlineLicenseKeySetId.contentToString()}, mediaTimeMs=$mediaTimeMs, percentDownloaded=$percentDownloaded, downloadState=$downloadState, license=$license, requestTime=$requestTime, rentalPeriodSec=$rentalPeriodSec, thumbnailPath=$thumbnailPath, textLanguages=$languages, ratingModel=$ratingModel, subtitles=$subtitles)"
    }

    // Left empty so that extension functions can be declared on DownloadContentModel2.Companion
    // and called through the class name.
    companion object
}
