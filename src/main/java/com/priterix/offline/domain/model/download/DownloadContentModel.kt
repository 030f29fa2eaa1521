/*
 * Holds the state of one downloaded content item (identifiers, progress, file locations, license
 * data, playback metadata and subtitles) and moves it across Android Parcels. writeToParcel lays
 * the fields out in a fixed sequence. readFromParcel, reached through the Parcel constructor and
 * CREATOR, reads them back in that same sequence, so the two methods must change together.
 * Enum-like fields travel as strings, and nested models travel as Parcelables or a typed list.
 * equals and hashCode are written by hand so the license key set id is compared and hashed by its
 * bytes.
 */
package com.priterix.offline.domain.model.download

import android.os.Parcel
import android.os.Parcelable
import com.priterix.offline.definition.DownloadState
import com.priterix.offline.definition.Resolution
import com.priterix.utils.PlaybackType
import java.io.File

/**
 * Every property has a default, so a no-argument constructor exists; the Parcel constructor starts
 * from it and then overwrites fields from the parcel.
 */
data class DownloadContentModel(
    var id: String = "",
    var contentType: PlaybackType = PlaybackType.VOD,
    var cpId: String = "",
    var channelId: String = "",
    var programId: String = "",
    var contentId: String = "",
    var contentName: String? = null,
    var quality: Resolution = Resolution.SD,
    var downloadSize: Long = 0L,
    var totalSize: Long = 0L,
    var percentDownload: Float = 0.0f,
    var fileSize: String = "0MB",
    var filePeriod: FilePeriodModel? = null,
    var filePath: String? = null,
    var sourcePath: String? = null,
    var tagList: List<String>? = null,
    var offlineLicenseKeySetId: ByteArray? = null,
    var mediaTimeMs: MediaTimeModel? = null,
    var downloadState: DownloadState = DownloadState.STATE_QUEUED,
    var license: LicenseModel? = null,
    var requestTime: Long = -1L,
    var rentalPeriodSec: Long = 604800L,
    var thumbnailPath: String? = null,
    var textLanguageList: List<String> = listOf(),

    var ratingModel: RatingModel? = null,
    var subtitleList: List<DownloadSubtitleModel> = listOf(),
) : Parcelable {
    /**
     * A null parcel is accepted: each read then takes its fallback, and contentType and quality
     * come from PlaybackType.fromString("") and Resolution.fromTitle(" ").
     */
    constructor(parcel: Parcel?) : this() {
        readFromParcel(parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadContentModel> = object :
            Parcelable.Creator<DownloadContentModel> {
            override fun createFromParcel(source: Parcel): DownloadContentModel =
                DownloadContentModel(source)

            override fun newArray(size: Int): Array<DownloadContentModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes, because a Parcel is a flat stream with no
     * field names; adding, dropping or reordering one field on either side shifts every later
     * read.
     */
    private fun readFromParcel(parcel: Parcel?) {
        id = parcel?.readString() ?: ""
        // contentType is written as its str value and mapped back here, just as quality travels as
        // its title.
        contentType = PlaybackType.fromString(parcel?.readString() ?: "")
        cpId = parcel?.readString() ?: ""
        channelId = parcel?.readString() ?: ""
        programId = parcel?.readString() ?: ""
        contentId = parcel?.readString() ?: ""
        contentName = parcel?.readString()
        quality = Resolution.fromTitle(parcel?.readString() ?: " ")
        downloadSize = parcel?.readLong() ?: 0L
        totalSize = parcel?.readLong() ?: 0L
        percentDownload = parcel?.readFloat() ?: 0.0f
        fileSize = parcel?.readString() ?: "0MB"
        filePeriod = parcel?.readParcelable(FilePeriodModel::class.java.classLoader)
        filePath = parcel?.readString()
        sourcePath = parcel?.readString()
        // A zero length skips the byte read, leaving the field at its current value, which is null
        // on a freshly constructed object.
        val offlineLicenseKeySetIdSize = parcel?.readInt() ?: 0
        if (offlineLicenseKeySetIdSize != 0) {
            offlineLicenseKeySetId = ByteArray(offlineLicenseKeySetIdSize)
                .also { parcel?.readByteArray(it) }
        }
        mediaTimeMs = parcel?.readParcelable(MediaTimeModel::class.java.classLoader)
        // DownloadState is itself Parcelable; a null entry restores the STATE_QUEUED default.
        downloadState = parcel?.readParcelable(DownloadState::class.java.classLoader)
            ?: DownloadState.STATE_QUEUED
        license = parcel?.readParcelable(LicenseModel::class.java.classLoader)
        requestTime = parcel?.readLong() ?: -1L
        // This fallback repeats the constructor default, so the two should stay equal.
        rentalPeriodSec = parcel?.readLong() ?: 604800L
        thumbnailPath = parcel?.readString()
        // Pairs with writeStringList on the write side; an absent list becomes an empty one.
        textLanguageList = parcel?.createStringArrayList() ?: listOf()
        ratingModel = parcel?.readParcelable(RatingModel::class.java.classLoader)
        // Pairs with writeTypedList, which stores no class names, so DownloadSubtitleModel.CREATOR
        // must be supplied to build each element.
        subtitleList = parcel?.createTypedArrayList(DownloadSubtitleModel.CREATOR) ?: listOf()
    }

    /**
     * True only when filePath contains "/chunk" and something exists at that path on disk. For
     * example, an existing "/data/x/chunk/1" returns true, while "/data/x/video.mp4" or a null
     * path returns false without touching the disk.
     */
    fun isChunkFileAvailable(): Boolean {
        // Copies the mutable property into a local so the check and the File call see the same
        // value.
        val filePath = filePath
        if (filePath?.contains("/chunk") == true) {
            filePath?.let {
                return File(it).exists()
            }
            return false
        } else {
            return false
        }
    }

    /**
     * Hand-written because the generated data-class equals would compare the ByteArray by
     * reference; every other property is compared with ==, and hashCode covers the same set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DownloadContentModel

        if (id != other.id) return false
        if (contentType != other.contentType) return false
        if (cpId != other.cpId) return false
        if (channelId != other.channelId) return false
        if (programId != other.programId) return false
        if (contentId != other.contentId) return false
        if (contentName != other.contentName) return false
        if (quality != other.quality) return false
        if (downloadSize != other.downloadSize) return false
        if (totalSize != other.totalSize) return false
        if (percentDownload != other.percentDownload) return false
        if (fileSize != other.fileSize) return false
        if (filePeriod != other.filePeriod) return false
        if (filePath != other.filePath) return false
        if (sourcePath != other.sourcePath) return false
        if (tagList != other.tagList) return false
        // The key set id is compared by content, not by reference.
        if (offlineLicenseKeySetId != null) {
            if (other.offlineLicenseKeySetId == null) return false
            if (!offlineLicenseKeySetId.contentEquals(other.offlineLicenseKeySetId)) return false
        } else if (other.offlineLicenseKeySetId != null) return false
        if (mediaTimeMs != other.mediaTimeMs) return false
        if (downloadState != other.downloadState) return false
        if (license != other.license) return false
        if (requestTime != other.requestTime) return false
        if (rentalPeriodSec != other.rentalPeriodSec) return false
        if (thumbnailPath != other.thumbnailPath) return false
        if (textLanguageList != other.textLanguageList) return false
        if (ratingModel != other.ratingModel) return false
        if (subtitleList != other.subtitleList) return false

        return true
    }

    /**
     * Folds each property with the usual 31 multiplier over the same properties equals compares,
     * so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + cpId.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + programId.hashCode()
        result = 31 * result + contentId.hashCode()
        result = 31 * result + (contentName?.hashCode() ?: 0)
        result = 31 * result + quality.hashCode()
        result = 31 * result + downloadSize.hashCode()
        result = 31 * result + totalSize.hashCode()
        result = 31 * result + percentDownload.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + (filePeriod?.hashCode() ?: 0)
        result = 31 * result + (filePath?.hashCode() ?: 0)
        result = 31 * result + (sourcePath?.hashCode() ?: 0)
        result = 31 * result + (tagList?.hashCode() ?: 0)
        // contentHashCode matches the byte-wise comparison in equals; a plain hashCode would
        // differ for two arrays holding the same bytes.
        result = 31 * result + (offlineLicenseKeySetId?.contentHashCode() ?: 0)
        result = 31 * result + (mediaTimeMs?.hashCode() ?: 0)
        result = 31 * result + downloadState.hashCode()
        result = 31 * result + (license?.hashCode() ?: 0)
        result = 31 * result + requestTime.hashCode()
        result = 31 * result + rentalPeriodSec.hashCode()
        result = 31 * result + (thumbnailPath?.hashCode() ?: 0)
        result = 31 * result + textLanguageList.hashCode()
        result = 31 * result + (ratingModel?.hashCode() ?: 0)
        result = 31 * result + subtitleList.hashCode()
        return result
    }

    /**
     * Zero tells Android the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * This sequence is the format readFromParcel expects; any change here needs the matching
     * change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(contentType.str)
        dest.writeString(cpId)
        dest.writeString(channelId)
        dest.writeString(programId)
        dest.writeString(contentId)
        dest.writeString(contentName)
        dest.writeString(quality.title)
        dest.writeLong(downloadSize)
        dest.writeLong(totalSize)
        dest.writeFloat(percentDownload)
        dest.writeString(fileSize)
        dest.writeParcelable(filePeriod, flags)
        dest.writeString(filePath)
        dest.writeString(sourcePath)
        // Length prefix; the bytes follow only when the key set id is present.
        dest.writeInt(offlineLicenseKeySetId?.size ?: 0)
        offlineLicenseKeySetId?.let {
            // writeByteArray also writes its own length before the bytes, and readByteArray checks
            // that length against the preallocated array.
            dest.writeByteArray(it)
        }
        dest.writeParcelable(mediaTimeMs, flags)
        dest.writeParcelable(downloadState, flags)
        dest.writeParcelable(license, flags)
        dest.writeLong(requestTime)
        dest.writeLong(rentalPeriodSec)
        dest.writeString(thumbnailPath)
        dest.writeStringList(textLanguageList)
        dest.writeParcelable(ratingModel, flags)
        // Pairs with createTypedArrayList in readFromParcel.
        dest.writeTypedList(subtitleList)
    }
}
