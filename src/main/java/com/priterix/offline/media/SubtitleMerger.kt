/*
 * Attaches downloaded subtitle files to a media source as side-loaded WebVTT text tracks and
 * merges them with it into one playable source.
 */
package com.priterix.offline.media

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import com.priterix.offline.domain.model.download.DownloadSubtitleModel

fun MediaSource.mergeWithSubtitles(
    dataSourceFactory: DataSource.Factory,
    subtitleList: List<DownloadSubtitleModel>,
): MergingMediaSource {
    // The main source goes in first, so it stays ahead of every subtitle track in the merged list.
    val mediaSources = mutableListOf<MediaSource>(this)

    subtitleList.forEach { subtitle ->
        val subtitleConfig = subtitle.toSubtitleConfiguration() ?: return@forEach
        val subtitleSource =
            SingleSampleMediaSource.Factory(dataSourceFactory)
                .createMediaSource(subtitleConfig, C.TIME_UNSET)
        mediaSources.add(subtitleSource)
    }

    // With no usable subtitles the result wraps only the main source.
    return MergingMediaSource(*mediaSources.toTypedArray())
}

private fun DownloadSubtitleModel.toSubtitleConfiguration(): MediaItem.SubtitleConfiguration? =
    getFileUri()?.let { uri ->
        MediaItem.SubtitleConfiguration.Builder(uri)
            .setMimeType(MimeTypes.TEXT_VTT)
            .setRoleFlags(C.ROLE_FLAG_SUBTITLE)
            .setLanguage(languageCode.toLanguageCode())
            .setLabel(languageCode.toLanguageLabel())
            .build()
    }

private fun String.toLanguageCode(): String =
    when (this) {
        "ko_cc", "ko-cc" -> ""
        else -> this
    }

/**
 * Only the two ko cc spellings are relabelled; any other code is used as both language and label,
 * e.g. "en" gives language "en" and label "en".
 */
private fun String.toLanguageLabel(): String =
    when (this) {
        "ko_cc", "ko-cc" -> "한국어 해설"
        else -> this
    }
