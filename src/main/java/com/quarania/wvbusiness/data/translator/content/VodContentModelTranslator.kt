package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.VodContentModelDTO
import com.quarania.wvbusiness.data.translator.search.toDomain
import com.quarania.wvbusiness.definition.BrandTagType
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.domain.model.content.SkipSectionModel
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvbusiness.domain.model.content.PosterImageModel
import com.quarania.wvbusiness.domain.model.content.GradeInfoModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object VodContentModelTranslator : DataTranslator<VodContentModelDTO, VodContentModel> {

    /**
     * Null handling differs per field. Missing people, subtitle and audio lists and a missing
     * brand logo list become empty lists, and targetAge falls back to 0. By contrast, tagList,
     * gradeInfo, seasonItemModel, qualityListModel and the next and previous content stay null
     * when absent.
     */
    override fun toDomain(dto: VodContentModelDTO): VodContentModel {
        // Example: with no horizontal logos, a vertical logo v and a program image p, the main
        // poster's background and foreground both become v, and the vertical poster also shows v.
        // With only p set, the main poster gets foreground p and no background. Both skip sections
        // are built even when their times are null, and nextContent comes from otherContent.
        return VodContentModel(
            metaVersion = dto.metav,
            update = dto.update,
            cpId = dto.cpId,
            channelId = dto.channelId,
            programId = dto.programId,
            contentId = dto.contentId,
            trailerContentId = dto.trailerContentId,
            channelName = dto.channelName,
            genreText = dto.genreText,
            genreValue = dto.genreValue,
            programTitle = dto.programTitle,
            programSynopsis = dto.programSynopsis,
            seasonTitle = dto.seasonTitle,
            seasonTitleLogoImage = dto.seasonTitleLogoImage,
            seasonNumberTitle = dto.seasonNumberTitle,
            seasonSynopsis = dto.seasonSynopsis,
            brandLogoList = dto.brandLogoList?.map { BrandTagType.findByType(it) }
                ?: emptyList(),
            seasonItemModel = dto.seasonList?.toDomain(),
            episodeTitle = dto.episodeTitle,
            episodeSynopsis = dto.episodeSynopsis,
            episodeNumber = dto.episodeNumber,
            episodeOrder = OrderType.findByType(dto.episodeOrder.orEmpty()),
            price = dto.price,
            releaseDate = dto.releaseDate,
            releaseWeekday = dto.releaseWeekday,
            releaseYear = dto.releaseYear,
            firstReleaseDate = dto.firstReleaseDate,
            firstReleaseYear = dto.firstReleaseYear,
            programReleaseWeekday = dto.programReleaseWeekDay,
            programStartTime = dto.programStartTime,
            programEndTime = dto.programEndTime,
            ratingEndTime = dto.ratingEndTime,
            openingSkipSection = SkipSectionModel(
                startTime = dto.previewStartTime,
                endTime = dto.previewEndTime,
            ),
            creditSkipSection = SkipSectionModel(
                startTime = dto.creditStartTime,
                endTime = dto.creditEndTime,
            ),
            liveChannel = dto.liveChannel,
            type = dto.type,
            zzim = dto.zzim,
            alarm = dto.alarm,
            downloadable = dto.downloadable,
            kmrbCode = dto.kmrbCode,
            nation = dto.nation,
            drms = dto.drms,
            isWaterMark = dto.isWaterMark,
            comment = dto.comment,
            autocomment = dto.autoComment,
            targetAge = dto.targetAge ?: 0,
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
            actorTagList = dto.actors?.list?.map { it.toDomain() }.orEmpty(),
            directorTagList = dto.directors?.list?.map { it.toDomain() }.orEmpty(),
            seasonActorTagList = dto.seasonActors?.list?.map { it.toDomain() }.orEmpty(),
            seasonDirectorTagList = dto.seasonDirectors?.list?.map { it.toDomain() }.orEmpty(),
            seasonWriterTagList = dto.seasonWriters?.list?.map { it.toDomain() }.orEmpty(),
            isClosed = dto.isClosed,
            isSubtitle = dto.isSubtitle,
            subtitleList = dto.subtitles?.map { it.toDomain() }.orEmpty(),
            audioList = dto.audios?.map { it.toDomain() }.orEmpty(),
            isAtmos = dto.isAtmos,
            tagList = dto.tags?.list?.map { it.toDomain() },
            playTime = dto.playTime,
            viewTime = dto.viewTime,
            viewRatio = dto.viewRatio,
            popularlist = dto.popularList,
            qualityListModel = dto.qualities?.toDomain(),
            nextContent = dto.otherContent?.toDomain(),
            prevContent = dto.prevContent?.toDomain(),
            posterImageModel = PosterImageModel(
                backgroundImage = dto.backgroundImage(),
                foregroundImage = dto.foregroundImage(),
            ),
            verticalPosterImageModel = PosterImageModel(
                foregroundImage = dto.seasonVerticalLogoYImage,
            ),
            contentTagList = dto.tagList,
            bandUrl = dto.bandUrl,
        )
    }
}
