/*
 * Converts a download record between the domain DownloadContentModel and DownloadContentModel2
 * field by field. Nested parts go to the FilePeriod, MediaTime, License and Rating translators
 * through their toDto and toModel extensions. Enum-like values are written as text: contentType
 * via its str property, and quality and downloadState by their titles. Language codes become one
 * comma-joined string, and subtitles go through the paired serializeSubtitles and parseSubtitles
 * helpers. toModel fills gaps in the DTO with defaults, so the two directions are not exact
 * inverses.
 */
package com.priterix.offline.data.translator.download

import com.priterix.offline.data.model.download.DownloadContentModel2
import com.priterix.offline.definition.DownloadState
import com.priterix.offline.definition.Resolution
import com.priterix.offline.domain.model.download.DownloadContentModel
import com.priterix.offline.domain.model.download.parseSubtitles
import com.priterix.offline.domain.model.download.serializeSubtitles
import com.priterix.utils.PlaybackType

object DownloadContentTranslator {

    /**
     * Nested objects that are null in the model stay null here. Languages are joined with commas,
     * so ["ko", "en"] becomes "ko,en" and an empty list becomes an empty string. tagList is not
     * written at all.
     */
    fun toDto(model: DownloadContentModel): DownloadContentModel2 =
        DownloadContentModel2(
            downloadId = model.id,
            contentType = model.contentType.str,
            cpId = model.cpId,
            channelId = model.channelId,
            programId = model.programId,
            contentId = model.contentId,
            contentName = model.contentName,
            quality = model.quality.title,
            downloadSize = model.downloadSize,
            totalSize = model.totalSize,
            percentDownloaded = model.percentDownload,
            filePeriod = model.filePeriod?.toDto(),
            filePath = model.filePath,
            sourcePath = model.sourcePath,
            offlineLicenseKeySetId = model.offlineLicenseKeySetId,
            mediaTimeMs = model.mediaTimeMs?.toDto(),
            downloadState = DownloadState.fromTitle(model.downloadState.title).title,
            license = model.license?.toDto(),
            requestTime = model.requestTime,
            rentalPeriodSec = model.rentalPeriodSec,
            thumbnailPath = model.thumbnailPath,
            languages = model.textLanguageList.joinToString(","),
            ratingModel = model.ratingModel?.toDto(),
            subtitles = model.subtitleList.serializeSubtitles()
        )

    /**
     * Null ids become empty strings and a missing percentDownloaded becomes 0f. An unknown or null
     * quality falls back to FHD, and an unknown or null downloadState falls back to STATE_WAITING.
     * Languages are split on commas, and null or "" gives an empty list, matching how toDto writes
     * an empty list. tagList always comes back empty.
     */
    fun toModel(dto: DownloadContentModel2): DownloadContentModel =
        DownloadContentModel(
            id = dto.downloadId,
            contentType = PlaybackType.fromString(dto.contentType),
            cpId = dto.cpId.orEmpty(),
            channelId = dto.channelId.orEmpty(),
            programId = dto.programId.orEmpty(),
            contentId = dto.contentId.orEmpty(),
            contentName = dto.contentName,
            quality = Resolution.fromTitle(dto.quality.orEmpty()),
            downloadSize = dto.downloadSize,
            totalSize = dto.totalSize,
            percentDownload = dto.percentDownloaded ?: 0f,
            fileSize = dto.fileSize,
            filePeriod = dto.filePeriod?.toModel(),
            filePath = dto.filePath,
            sourcePath = dto.sourcePath,
            tagList = emptyList(),
            offlineLicenseKeySetId = dto.offlineLicenseKeySetId,
            mediaTimeMs = dto.mediaTimeMs?.toModel(),
            downloadState = DownloadState.fromTitle(dto.downloadState),
            license = dto.license?.toModel(),
            requestTime = dto.requestTime,
            rentalPeriodSec = dto.rentalPeriodSec,
            thumbnailPath = dto.thumbnailPath,
            textLanguageList = dto.languages?.takeIf { it.isNotEmpty() }?.split(",") ?: emptyList(),
            ratingModel = dto.ratingModel?.toModel(),
            subtitleList = parseSubtitles(dto.subtitles)
        )
}
