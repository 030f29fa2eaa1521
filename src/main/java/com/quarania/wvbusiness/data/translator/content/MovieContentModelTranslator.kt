package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.MovieContentModelDTO
import com.quarania.wvbusiness.data.translator.search.toDomain
import com.quarania.wvbusiness.definition.BrandTagType
import com.quarania.wvbusiness.domain.model.content.GradeInfoModel
import com.quarania.wvbusiness.domain.model.content.MovieContentModel
import com.quarania.wvbusiness.domain.model.content.PosterImageModel
import com.quarania.wvbusiness.domain.model.content.SkipSectionModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object MovieContentModelTranslator: DataTranslator<MovieContentModelDTO, MovieContentModel> {

    /**
     * Builds the model in one constructor call, with two grade sources side by side. gradeInfo
     * maps the nested DTO and stays null when it is absent. contentGradeInfo is always built from
     * the seven flat grade fields, whatever they hold. Both skip sections are always created:
     * previewStartTime and previewEndTime form the opening section, and creditStartTime and
     * creditEndTime form the credit section. targetAge defaults to 0, and qualityListModel stays
     * null when qualities is missing.
     */
    override fun toDomain(dto: MovieContentModelDTO): MovieContentModel {
        // Example: if only movieGroupVerticalLogoYImage is set, posterImageModel gets that logo as
        // both background and foreground, and verticalPosterImageModel gets it as its foreground.
        return MovieContentModel(
            channelId = dto.channelId,
            movieId = dto.movieId,
            movieGroupId = dto.movieGroupId,
            movieSeriesId = dto.movieSeriesId,
            originalMovieId = dto.originalMovieId,
            movieTagListModel = dto.movieGroup?.list?.map { it.toDomain() } ?: ArrayList(),
            title = dto.title,
            groupTitle = dto.groupTitle,
            originTitle = dto.originTitle,
            movieTitleLogoImage = dto.moviegrouptitlelogoimage,
            posterImageModel = PosterImageModel(
                backgroundImage = backgroundImage(dto),
                foregroundImage = foregroundImage(dto)
            ),
            verticalPosterImageModel = PosterImageModel(
                foregroundImage = dto.movieGroupVerticalLogoYImage
            ),
            releaseDate = dto.releaseDate,
            originalReleaseDate = dto.originalReleaseDate,
            originalReleaseYear = dto.originalReleaseYear,
            price = dto.price,
            targetAge = dto.targetAge ?: 0,
            landingTabModelList = landingTabModelList(dto),
            gradeInfo = dto.gradeInfo?.toDomain(),
            contentGradeInfo = GradeInfoModel(
                subject = dto.subjectGrade,
                sex = dto.sexGrade,
                violence = dto.violenceGrade,
                horror = dto.horrorGrade,
                drug = dto.drugGrade,
                dialogue = dto.dialogueGrade,
                imitation = dto.imitationGrade
            ),
            kmrbCode = dto.kmrbCode,
            isSubtitle = dto.isSubtitle,
            brandLogoList = dto.brandLogoList?.map { BrandTagType.findByType(it) } ?: ArrayList(),
            subtitleList = dto.subtitles?.map { it.toDomain() } ?: ArrayList(),
            audioList = dto.audios?.map { it.toDomain() } ?: ArrayList(),
            isAtmos = dto.isAtmos,
            movieMarks = dto.movieMarks ?: ArrayList(),
            zzim = dto.zzim,
            alarm = dto.alarm,
            downloadable = dto.downloadable,
            synopsis = dto.synopsis,
            comment = dto.comment,
            cpId = dto.cpId,
            cpName = dto.cpName,
            directorTagList = dto.directors?.list?.map { it.toDomain() } ?: ArrayList(),
            actorTagList = dto.actors?.list?.map { it.toDomain() } ?: ArrayList(),
            tagList = dto.tags?.list?.map { it.toDomain() } ?: ArrayList(),
            country = dto.country,
            genreTagList = dto.genre?.list?.map { it.toDomain() } ?: ArrayList(),
            deliverationInfo = dto.deliverationInfo,
            playTime = dto.playTime,
            viewTime = dto.viewTime,
            viewRatio = dto.viewRatio,
            ratingEndTime = dto.ratingEndTime,
            openingSkipSection = SkipSectionModel(
                startTime = dto.previewStartTime,
                endTime = dto.previewEndTime
            ),
            creditSkipSection = SkipSectionModel(
                startTime = dto.creditStartTime,
                endTime = dto.creditEndTime
            ),
            rating = dto.rating,
            drms = dto.drms,
            isWaterMark = dto.isWaterMark,
            qualityListModel = dto.qualities?.toDomain(),
            contentTagList = dto.tagList,
        )
    }
}
