/*
 * Converts VOD and movie detail models into a DownloadModel, tags each with its content type, and
 * picks one horizontal image from several candidates.
 */
package com.quarania.domain.model

import com.quarania.domain.model.detail.MovieDetailModel
import com.quarania.domain.model.detail.VodDetailModel

/**
 * Takes the season title and poster, and carries episode, cpid, channel and program ids, which the
 * movie mapping leaves at their defaults.
 */
fun VodDetailModel.toDownloadModel(): DownloadModel {
    return DownloadModel(
        contentType = "VOD",
        contentId = contentId,
        title = seasonTitle,
        image = seasonPosterImage,
        horizontalImage = if (episodeImage.isNotEmpty()) {
            // The first non-empty image wins, in the order episode, program, logo, then
            // dark-background logo, which is used even when empty.
            episodeImage // 에피소드이미지
        } else if (programImage.isNotEmpty()) {
            programImage // 종목이미지
        } else if (seasonHorizontalLogoYImage.isNotEmpty()) {
            seasonHorizontalLogoYImage // 로고이미지
        } else {
            seasonHorizontalLogoNImage // 다크배경로고
        },
        qualities = qualities,
        targetAge = checkTargetAge,
        episodeNumber = episodeNumber,
        cpid = cpid,
        channelId = channelId, //채널ID
        programId = programId //프로그램ID
    )
}

fun MovieDetailModel.toDownloadModel(): DownloadModel {
    return DownloadModel(
        contentType = "MOVIE",
        contentId = movieId,
        title = title,
        image = image,
        horizontalImage = if (movieGroupHorizontalLogoYImage.isNotEmpty()) {
            // Uses the logo image, or the dark-background logo when the logo is empty.
            movieGroupHorizontalLogoYImage
        } else {
            movieGroupHorizontalLogoNImage
        },
        qualities = qualities,
        targetAge = checkTargetAge
    )
}
