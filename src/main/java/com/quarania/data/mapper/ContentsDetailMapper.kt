/*
 * Converts nullable network responses for VOD landing, VOD detail and movie detail into domain
 * models, and turns the finished VOD and movie models into the shared DetailViewMoreModel. Each
 * toModel walks its response field by field. Most null scalars and lists become empty fallbacks
 * through orEmpty, and nested objects and lists are rebuilt element by element. Tag groups and the
 * previous or next content blocks go through the private helpers at the bottom, which accept a
 * null receiver. The toViewMoreModel functions need a model already produced by toModel, because
 * they read only domain fields.
 */
package com.quarania.data.mapper

import com.quarania.data.model.response.detail.MovieDetailResponse
import com.quarania.data.model.response.detail.VodDetailLandingResponse
import com.quarania.data.model.response.detail.VodDetailResponse
import com.quarania.domain.model.detail.Audio
import com.quarania.domain.model.detail.DetailViewMoreModel
import com.quarania.domain.model.detail.GradeInfo
import com.quarania.domain.model.detail.MovieDetailModel
import com.quarania.domain.model.detail.MovieSeriesCountInfo
import com.quarania.domain.model.detail.Qualities
import com.quarania.domain.model.detail.Quality
import com.quarania.domain.model.detail.Subtitle
import com.quarania.domain.model.detail.TagItem
import com.quarania.domain.model.detail.Tags
import com.quarania.domain.model.detail.VodDetailLandingModel
import com.quarania.domain.model.detail.VodDetailModel

/**
 * Builds the landing model so that no level is null. A missing landingListResponse still yields a
 * LandingList whose method, path and type are empty and whose tab list is empty, so callers can
 * read landingList without null checks.
 */
fun VodDetailLandingResponse.toModel(): VodDetailLandingModel {
    return VodDetailLandingModel(
        contentId = contentId.orEmpty(),
        contentsStatus = contentsStatus.orEmpty(),
        landingList = VodDetailLandingModel.LandingList(
            method = landingListResponse?.method.orEmpty(),
            path = landingListResponse?.path.orEmpty(),
            tab = landingListResponse?.tab?.map {
                // A null element is not dropped. Because of it?., it becomes a Tab with all-empty
                // fields. For example, a tab list of [null, GET entry] gives two Tabs, the first
                // empty, so the list keeps the response's length and order.
                VodDetailLandingModel.Tab(
                    method = it?.method.orEmpty(),
                    path = it?.path.orEmpty(),
                    type = it?.type.orEmpty()
                )
            }.orEmpty(),
            type = landingListResponse?.type.orEmpty()
        ),
        programId = programId.orEmpty()
    )

}

/**
 * Maps the VOD detail response into VodDetailModel. Scalars go through orEmpty, tag groups through
 * toTagsModel, and the previous or next content and episode blocks through the private toModel
 * helpers. Nested lists are rebuilt one element per response element.
 */
fun VodDetailResponse.toModel(): VodDetailModel {
    // Qualities, SeasonList, GradeInfo and ImageResource are always constructed, even when the
    // matching response object is null, in which case their fields fall back to empty values. The
    // imageResource season and logo images, and contentTagList, are passed through without
    // orEmpty, so whatever nullability they have carries into the model.
    return VodDetailModel(
        actors = actors.toTagsModel(),
        alarm = alarm.orEmpty(),
        audios = audios?.map {
            // Each response entry, including a null one, yields one Audio, so the audio list keeps
            // the response's length. The same element-wise pattern is used for subtitles and
            // qualities below.
            Audio(
                audioLang = it?.audioLang.orEmpty(),
                desc = it?.desc.orEmpty(),
                isMotherLang = it?.isMotherLang.orEmpty(),
                mediaType = it?.mediaType.orEmpty(),
                trackNumber = it?.trackNumber.orEmpty()
            )
        }.orEmpty(),
        autoComment = autoComment.orEmpty(),
        brandLogoList = brandLogoList?.map {
            // Null entries in the brand logo list become empty values rather than being removed,
            // so positions in the list are preserved.
            it.orEmpty()
        }.orEmpty(),
        channelId = channelId.orEmpty(),
        channelName = channelName.orEmpty(),
        comment = comment.orEmpty(),
        contentId = contentId.orEmpty(),
        cpid = cpid.orEmpty(),
        creditEndTime = creditEndTime.orEmpty(),
        creditStartTime = creditStartTime.orEmpty(),
        directors = directors.toTagsModel(),
        downloadable = downloadable.orEmpty(),
        drms = drms.orEmpty(),
        episodeNumber = episodeNumber.orEmpty(),
        episodeOrder = episodeOrder.orEmpty(),
        episodeSynopsis = episodeSynopsis.orEmpty(),
        episodeTitle = episodeTitle.orEmpty(),
        firstReleaseDate = firstReleaseDate.orEmpty(),
        firstReleaseYear = firstReleaseYear.orEmpty(),
        releaseYear = releaseYear.orEmpty(),
        genreText = genreText.orEmpty(),
        genreValue = genreValue.orEmpty(),
        isatmos = isatmos.orEmpty(),
        isClosed = isClosed.orEmpty(),
        isMultiAudioTrack = isMultiAudioTrack.orEmpty(),
        isSubTitle = isSubTitle.orEmpty(),
        isWaterMark = isWaterMark.orEmpty(),
        kmrbCode = kmrbCode.orEmpty(),
        liveChannel = liveChannel.orEmpty(),
        metav = metav.orEmpty(),
        nation = nation.orEmpty(),
        otherContent = otherContent.toModel(),
        otherEpisode = otherEpisode.toModel(),
        playTime = playTime.orEmpty(),
        playTimeLog = playTimeLog.orEmpty(),
        popularList = popularList.orEmpty(),
        prevContent = prevContent.toModel(),
        prevEpisode = prevEpisode.toModel(),
        previewEndTime = previewEndTime.orEmpty(),
        previewStartTime = previewStartTime.orEmpty(),
        price = price.orEmpty(),
        programEndTime = programEndTime.orEmpty(),
        programId = programId.orEmpty(),
        programImage = programImage.orEmpty(),
        programReleaseWeekDay = programReleaseWeekDay.orEmpty(),
        programStartTime = programStartTime.orEmpty(),
        programTitle = programTitle.orEmpty(),
        qualities = Qualities(
            count = qualities?.count.orEmpty(),
            ishevc = qualities?.ishevc.orEmpty(),
            list = qualities?.list?.map {
                // Each quality entry is copied field by field. Qualities.count and pageCount are
                // copied from the response rather than computed from this list, so they can differ
                // from list.size.
                Quality(
                    fileSize = it?.fileSize.orEmpty(),
                    id = it?.id.orEmpty(),
                    marks = it?.marks.orEmpty(),
                    name = it?.name.orEmpty()
                )
            }.orEmpty(),
            mediaTypes = qualities?.mediaTypes?.map {
                // Media type entries keep their positions. A null entry becomes an empty value
                // instead of being filtered out.
                it.orEmpty()
            }.orEmpty(),
            pageCount = qualities?.pageCount.orEmpty()
        ),
        ratingEndTime = ratingEndTime.orEmpty(),
        seasonActors = seasonActors.toTagsModel(),
        seasonDirectors = seasonDirectors.toTagsModel(),
        seasonList = VodDetailModel.SeasonList(
            baseApi = seasonList?.baseApi.orEmpty(),
            count = seasonList?.count.orEmpty(),
            seasonItemList = seasonList?.seasonItemResponseList?.map {
                // The response list is named seasonItemResponseList while the model field is
                // seasonItemList, so a rename on either side has to be carried here. A null season
                // entry yields a SeasonItem with empty id and title.
                VodDetailModel.SeasonItem(
                    id = it?.id.orEmpty(),
                    title = it?.title.orEmpty()
                )
            }.orEmpty()
        ),
        seasonWriters = seasonWriters.toTagsModel(),
        seasonNumberTitle = seasonNumberTitle.orEmpty(),
        seasonPosterImage = seasonPosterImage.orEmpty(),
        seasonSynopsis = seasonSynopsis.orEmpty(),
        seasonTargetAge = seasonTargetAge.orEmpty(),
        seasonTitle = seasonTitle.orEmpty(),
        seasonTitleLogoImage = seasonTitleLogoImage.orEmpty(),
        seasonHorizontalLogoYImage = seasonHorizontalLogoYImage.orEmpty(),
        seasonHorizontalLogoNImage = seasonHorizontalLogoNImage.orEmpty(),
        subtitles = subtitles?.map {
            // A null subtitle entry yields a Subtitle whose desc, mediaType and subtitleLang are
            // all empty.
            Subtitle(
                desc = it?.desc.orEmpty(),
                mediaType = it?.mediaType.orEmpty(),
                subtitleLang = it?.subtitleLang.orEmpty()
            )
        }.orEmpty(),
        tags = tags.toTagsModel(),
        targetAge = targetAge.orEmpty(),
        trailerContentId = trailerContentId.orEmpty(),
        type = type.orEmpty(),
        update = update.orEmpty(),
        viewRatio = viewRatio.orEmpty(),
        viewTime = viewTime.orEmpty(),
        zzim = zzim.orEmpty(),
        gradeInfo = GradeInfo(
            subject = gradeInfo?.subject.orEmpty(),
            sex = gradeInfo?.sex.orEmpty(),
            violence = gradeInfo?.violence.orEmpty(),
            dialogue = gradeInfo?.dialogue.orEmpty(),
            horror = gradeInfo?.horror.orEmpty(),
            drug = gradeInfo?.drug.orEmpty(),
            imitation = gradeInfo?.imitation.orEmpty()
        ),
        imageResource = VodDetailModel.ImageResource(
            programImage = programImage.orEmpty(),
            seasonPosterImage = seasonPosterImage,
            seasonTitleLogoImage = seasonTitleLogoImage,
            seasonHorizontalLogoYImage = seasonHorizontalLogoYImage,
            seasonHorizontalLogoNImage = seasonHorizontalLogoNImage,
            seasonVerticalLogoYImage = seasonVerticalLogoYImage,
            programTitleLogoImage = programTitleLogoImage,
            episodeImage = episodeImage
        ),
        isCC = isCC.orEmpty(),
        contentTagList = contentTagList
    )
}

/**
 * Presents a VOD as season-level content. The season title, synopsis and poster become title,
 * synopsis and image, and the episode number, title and synopsis are also filled. contentsType is
 * fixed to "vod", which distinguishes these results from the movie variant below. targetAge comes
 * from checkSeasonTargetAge, not from targetAge.
 */
fun VodDetailModel.toViewMoreModel(): DetailViewMoreModel {
    return DetailViewMoreModel(
        contentsType = "vod",
        contentsOrMovieId = contentId,
        title = seasonTitle,
        synopsis = seasonSynopsis,
        tags = tags,
        actors = actors,
        directors = directors,
        seasonWriters = seasonWriters,
        targetAge = checkSeasonTargetAge,
        isVideoOrBroadcast = isVideoOrBroadcast,
        gradeInfo = gradeInfo,
        contentSummaryInfo = getContentSummaryInfo(),
        image = seasonPosterImage,
        episodeNumber = episodeNumber,
        episodeTitle = episodeTitle,
        episodeSynopsis = episodeSynopsis,
    )
}

/**
 * Maps the movie detail response into MovieDetailModel with the same null-to-empty rules as the
 * VOD mapper. Nested Qualities, Event, MovieSeriesCountInfo, GradeInfo and ImageResource objects
 * are always built, even from a null response object.
 */
fun MovieDetailResponse.toModel(): MovieDetailModel {
    // Many response fields here are all-lowercase, such as autocomment, channelid,
    // deliverationinfo and ratingendtime, while the model uses other names. A rename on either
    // side must be matched in the corresponding line below.
    return MovieDetailModel(
        actors = actors.toTagsModel(),
        alarm = alarm.orEmpty(),
        audios = audios?.map {
            Audio(
                audioLang = it?.audioLang.orEmpty(),
                desc = it?.desc.orEmpty(),
                isMotherLang = it?.isMotherLang.orEmpty(),
                mediaType = it?.mediaType.orEmpty(),
                trackNumber = it?.trackNumber.orEmpty()
            )
        }.orEmpty(),
        autoComment = autocomment.orEmpty(),
        brandLogoList = brandLogolist?.map {
            it.orEmpty()
        }.orEmpty(),
        channelId = channelid.orEmpty(),
        comment = comment.orEmpty(),
        movieSeriesCountInfo = MovieSeriesCountInfo(
            totalSeries = movieSeriesCountInfo?.totalSeries.orEmpty(),
            typeA = movieSeriesCountInfo?.typeA.orEmpty(),
            typeM = movieSeriesCountInfo?.typeM.orEmpty(),
            typeP = movieSeriesCountInfo?.typeP.orEmpty()
        ),
        country = country.orEmpty(),
        cpId = cpid.orEmpty(),
        cpName = cpname.orEmpty(),
        creditEndTime = creditendtime.orEmpty(),
        creditStartTime = creditstarttime.orEmpty(),
        deliveryInfo = deliverationinfo.orEmpty(),
        directors = directors.toTagsModel(),
        downloadable = downloadable.orEmpty(),
        drms = drms.orEmpty(),
        event = MovieDetailModel.Event(
            count = event?.count.orEmpty(),
            list = event?.list?.map {
                // Event list elements are copied without orEmpty, so each element, null or not,
                // reaches the model unchanged. Only a missing list becomes empty, and count is
                // taken from the response rather than from the list.
                it
            }.orEmpty(),
        ),
        genre = genre.toTagsModel(),
        gradeInfo = GradeInfo(
            subject = gradeinfo?.subject.orEmpty(),
            sex = gradeinfo?.sex.orEmpty(),
            violence = gradeinfo?.violence.orEmpty(),
            dialogue = gradeinfo?.dialogue.orEmpty(),
            horror = gradeinfo?.horror.orEmpty(),
            drug = gradeinfo?.drug.orEmpty(),
            imitation = gradeinfo?.imitation.orEmpty()
        ),
        groupTitle = grouptitle.orEmpty(),
        image = image.orEmpty(),
        isatmos = isatmos.orEmpty(),
        isMultiAudioTrack = ismultiaudiotrack.orEmpty(),
        isSubTitle = issubtitle.orEmpty(),
        isWaterMark = iswatermark.orEmpty(),
        kmrbCode = kmrbcode.orEmpty(),
        movieGroup = moviegroup.toTagsModel(),
        movieGroupHorizontalLogoNImage = movieGroupHorizontalLogoNImage.orEmpty(),
        movieGroupHorizontalLogoYImage = movieGroupHorizontalLogoYImage.orEmpty(),
        movieGroupVerticalLogoYImage = movieGroupVerticalLogoYImage.orEmpty(),
        movieGroupId = moviegroupid.orEmpty(),
        movieGroupTitleLogoImage = moviegrouptitlelogoimage.orEmpty(),
        movieId = movieid.orEmpty(),
        movieMarks = moviemarks?.map {
            // Null movie mark entries become empty values in place, so the mark list keeps its
            // length.
            it.orEmpty()
        }.orEmpty(),
        movieSeriesId = movieseriesid.orEmpty(),
        movieTrailerId = movietrailerid.orEmpty(),
        originalMovieId = originalmovieid.orEmpty(),
        originalReleaseDate = originalreleasedate.orEmpty(),
        originalReleaseYear = originalreleaseyear.orEmpty(),
        originTitle = origintitle.orEmpty(),
        playTime = playtime.orEmpty(),
        previewEndTime = previewendtime.orEmpty(),
        previewStartTime = previewStartTime.orEmpty(),
        price = price.orEmpty(),
        qualities = Qualities(
            count = qualities?.count.orEmpty(),
            ishevc = qualities?.ishevc.orEmpty(),
            list = qualities?.list?.map {
                // A null quality entry yields a Quality whose fileSize, id, marks and name are all
                // empty.
                Quality(
                    fileSize = it?.fileSize.orEmpty(),
                    id = it?.id.orEmpty(),
                    marks = it?.marks.orEmpty(),
                    name = it?.name.orEmpty()
                )
            }.orEmpty(),
            mediaTypes = qualities?.mediaTypes?.map {
                it.orEmpty()
            }.orEmpty(),
            pageCount = qualities?.pageCount.orEmpty()
        ),
        rating = rating.orEmpty(),
        ratingEndTime = ratingendtime.orEmpty(),
        releaseDate = releaseDate.orEmpty(),
        subtitles = subtitles?.map {
            Subtitle(
                desc = it?.desc.orEmpty(),
                mediaType = it?.mediaType.orEmpty(),
                subtitleLang = it?.subtitleLang.orEmpty()
            )
        }.orEmpty(),
        synopsis = synopsis.orEmpty(),
        tags = tags.toTagsModel(),
        targetAge = targetage.orEmpty(),
        title = title.orEmpty(),
        viewRatio = viewratio.orEmpty(),
        viewTime = viewtime.orEmpty(),
        zzim = zzim.orEmpty(),
        imageResource = MovieDetailModel.ImageResource(
            image = image.orEmpty(),
            movieGroupTitleLogoImage = moviegrouptitlelogoimage.orEmpty(),
            movieGroupHorizontalLogoYImage = movieGroupHorizontalLogoYImage.orEmpty(),
            movieGroupHorizontalLogoNImage = movieGroupHorizontalLogoNImage.orEmpty(),
            movieGroupVerticalLogoYImage = movieGroupVerticalLogoYImage.orEmpty(),
        ),
        isCC = isCC.orEmpty(),
        contentTagList = contentTagList
    )
}

/**
 * Fills DetailViewMoreModel from the movie's own title, synopsis and image, with contentsType
 * fixed to "movie". seasonWriters and the episode fields are not passed, so the constructor
 * defaults apply. targetAge comes from checkTargetAge.
 */
fun MovieDetailModel.toViewMoreModel(): DetailViewMoreModel {
    return DetailViewMoreModel(
        contentsType = "movie",
        contentsOrMovieId = movieId,
        title = title,
        synopsis = synopsis,
        tags = tags,
        actors = actors,
        directors = directors,
        targetAge = checkTargetAge,
        isVideoOrBroadcast = isVideoOrBroadcast,
        gradeInfo = gradeInfo,
        contentSummaryInfo = getContentSummaryInfo(),
        image = image
    )
}

/**
 * Converts a possibly null VOD tag group into Tags. A null receiver gives an empty count and an
 * empty list. count is copied as sent and is not derived from the list, and null list entries
 * become TagItems with empty fields.
 */
private fun VodDetailResponse.TagsResponse?.toTagsModel(): Tags {
    return Tags(
        count = this?.count.orEmpty(),
        list = this?.list?.map {
            TagItem(
                tagGroup = it?.tagGroup.orEmpty(),
                text = it?.text.orEmpty(),
                value = it?.value.orEmpty(),
                sort = it?.sort.orEmpty()
            )
        }.orEmpty()
    )
}

/**
 * Has the same body as the VOD overload but takes MovieDetailResponse.TagsResponse, because the
 * two response types are distinct. Changes to tag mapping must be made in both functions to keep
 * VOD and movie Tags consistent.
 */
private fun MovieDetailResponse.TagsResponse?.toTagsModel(): Tags {
    return Tags(
        count = this?.count.orEmpty(),
        list = this?.list?.map {
            TagItem(
                tagGroup = it?.tagGroup.orEmpty(),
                text = it?.text.orEmpty(),
                value = it?.value.orEmpty(),
                sort = it?.sort.orEmpty()
            )
        }.orEmpty()
    )
}

/**
 * Always returns an OtherContent, never null. When the response lacks the block, every field is
 * empty, so callers must check a field such as contentId for emptiness to tell whether adjacent
 * content exists.
 */
private fun VodDetailResponse.OtherContentResponse?.toModel(): VodDetailModel.OtherContent {
    return VodDetailModel.OtherContent(
        contentId = this?.contentId.orEmpty(),
        episodeNumber = this?.episodeNumber.orEmpty(),
        image = this?.image.orEmpty(),
        releaseDate = this?.releaseDate.orEmpty(),
        releaseWeekDay = this?.releaseWeekDay.orEmpty(),
        text = this?.text.orEmpty()
    )
}

/**
 * Like the OtherContent helper, but OtherEpisode has no text field. A null response yields an
 * object with all fields empty rather than null.
 */
private fun VodDetailResponse.OtherEpisodeResponse?.toModel(): VodDetailModel.OtherEpisode {
    return VodDetailModel.OtherEpisode(
        contentId = this?.contentId.orEmpty(),
        episodeNumber = this?.episodeNumber.orEmpty(),
        image = this?.image.orEmpty(),
        releaseDate = this?.releaseDate.orEmpty(),
        releaseWeekDay = this?.releaseWeekDay.orEmpty()
    )
}
