/*
 * Maps two download record sources into the shared DownloadUiModel. Content models from the
 * offline library are tagged DatabaseType.V2, and stored DownloadEntity rows are tagged V1. Both
 * mappers build the id from contentId and the resolved quality. Missing text becomes an empty
 * string, and the server download counts come only from the entity.
 */
package kr.co.garmelix.pooqV2.presentation.download.mapper

import android.os.Environment
import com.priterix.offline.definition.Resolution
import com.priterix.offline.domain.model.download.DownloadContentModel
import com.priterix.offline.domain.model.download.MilliSecond
import com.priterix.offline.domain.model.download.coerceNonNegative
import com.quarania.wvbusiness.definition.ContentType
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel
import kr.co.garmelix.pooqV2.presentation.download.model.DatabaseType
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadThumbnailUtils
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiType
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadingState

fun DownloadContentModel.toDownloadModelFromContent(): DownloadUiModel {
    // Quality is matched by title, and any title with no matching Resolution entry falls back to
    // HD.
    val quality = Resolution.entries.find { it.title == this.quality.title } ?: Resolution.HD
    // The id uses the resolved quality, so a record that fell back to HD gets an HD id.
    val id = DownloadUiModel.buildId(this.contentId, quality)
    val contentName = this.contentName ?: ""
    val thumbnailPath = DownloadThumbnailUtils.checkUrl(this.thumbnailPath ?: "")
    // If filePeriod or its date is null, the result is an empty string; otherwise it is the date's
    // toString.
    val downloadedDate = this.filePeriod?.startDate?.toString() ?: ""
    val expiredDate = this.filePeriod?.endDate?.toString() ?: ""
    // Present values are clamped with coerceNonNegative, and a missing position or duration
    // becomes 0 ms.
    val playCurrentPosition = this.mediaTimeMs?.currentPosition?.coerceNonNegative() ?: MilliSecond.create(0L)
    val playDuration = this.mediaTimeMs?.duration?.coerceNonNegative() ?: MilliSecond.create(0L)
    // For this source, fileName is always empty, both server counts are 0, and a null filePath
    // becomes empty.
    return DownloadUiModel(
        id = id,
        contentId = this.contentId,
        quality = quality,
        dataSourceType = DatabaseType.V2,
        downloadUiType = DownloadUiType.fromDownloadState(this.downloadState),
        downloadingState = DownloadingState.fromDownloadState(this.downloadState),
        contentName = contentName,
        contentType = ContentType.findByType(this.contentType.str),
        thumbnailUrl = thumbnailPath,
        percentDownload = this.percentDownload,
        downloadSize = this.downloadSize,
        totalSize = this.totalSize,
        fileSize = this.fileSize,
        filePath = this.filePath ?: "",
        fileName = "",
        downloadedDate = downloadedDate,
        expiredDate = expiredDate,
        playCurrentPosition = playCurrentPosition,
        playDuration = playDuration,
        rentalPeriodSec = this.rentalPeriodSec,
        downloadCountFromServer = 0,
        downTotalCountFromServer = 0
    )
}

fun DownloadEntity.toDownloadModelFromEntity(): DownloadUiModel {
    // Here quality is resolved by name through Resolution.fromName, unlike the title match in the
    // content mapper.
    val quality = Resolution.fromName(this.strDownloadQuality)
    val id = DownloadUiModel.buildId(this.contentId, quality)
    // Enum valueOf throws IllegalArgumentException when state matches no DownloadProgressState
    // name exactly.
    val progressState = DownloadItemModel.DownloadProgressState.valueOf(this.state)
    // Float division gives a fraction: with downloadSize 50 and totalSize 200 the result is 0.25.
    // A totalSize of 0 yields NaN or Infinity rather than an exception.
    val percentDownload = this.downloadSize.toFloat() / this.totalSize
    // checkUrl is always given an empty string, because no thumbnail is read from the entity.
    val thumbnailPath = DownloadThumbnailUtils.checkUrl("")
    val path = Environment.getExternalStorageDirectory().path
    // Removes the external storage root wherever it occurs, then renames every pooq to quarania. With
    // root /storage/emulated/0, the path /storage/emulated/0/pooq/a.mp4 becomes /quarania/a.mp4.
    val filePath = this.filePath.replace("$path", "").replace("pooq", "quarania")
    // Play position and duration are not passed, rentalPeriodSec is always 0, and the dates are
    // copied as stored strings.
    return DownloadUiModel(
        id = id,
        contentId = this.contentId,
        quality = quality,
        dataSourceType = DatabaseType.V1,
        downloadUiType = DownloadUiType.fromProgressState(progressState),
        downloadingState = DownloadingState.fromProgressState(progressState),
        contentName = this.contentName,
        contentType = ContentType.findByType(this.playType),
        thumbnailUrl = thumbnailPath,
        percentDownload = percentDownload,
        downloadSize = this.downloadSize,
        totalSize = this.totalSize,
        fileSize = this.strTotalSize,
        filePath = filePath,
        fileName = this.fileName,
        downloadedDate = this.downloadedDate,
        expiredDate = this.expireDate,
        rentalPeriodSec = 0L,
        downloadCountFromServer = this.downCountFromServer,
        downTotalCountFromServer = this.downTotalCountFromServer
    )
}
