package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.CellModelDTO
import com.quarania.wvbusiness.definition.AgeTagType
import com.quarania.wvbusiness.definition.BaseballGameStatus
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object CellTranslator : DataTranslator<CellModelDTO, CellModel> {
    /**
     * Null tag lists, titles, events, image and teamRank become empty lists, and null downloadable
     * and holdBackContent become false, so these fields are never null in the model. Home, away
     * and pitcherRank stay null when missing. The id and type derivations read the DTO's raw
     * eventList, so a null list reaches getEventByType as null, before any default applies.
     */
    override fun toDomain(dto: CellModelDTO): CellModel {
        // ageTag and gameStatus are looked up with an
        // empty string when null.
        return CellModel(
            contentId = dto.toContentId(),
            contentType = dto.toContentType(),
            productType = dto.toProductType(),
            alt = dto.alt,
            thumbnail = dto.thumbnail,
            backgroundImage = dto.backgroundImage,
            textImage = dto.textImage,
            age = dto.age,
            ageTag = AgeTagType.findByType(dto.ageTag ?: ""),
            time = dto.time,
            actors = dto.actors,
            synopsis = dto.synopsis,
            description = dto.description,
            comingSoonReleaseDate = dto.comingSoonReleaseDate,
            isZzim = dto.isZzim,
            whiteListType = dto.whiteListType,
            progress = dto.progress,
            rank = dto.rank,
            rankThumbnail = dto.rankThumbnail,
            topTagList = dto.topTagList ?: listOf(),
            bottomTagList = dto.bottomTagList ?: listOf(),
            brandTagList = dto.brandTagList ?: listOf(),
            titleList = dto.titleList?.map { it.toDomain() } ?: listOf(),
            eventList = dto.eventList?.map { it.toDomain() } ?: listOf(),
            downloadable = dto.downloadable ?: false,
            holdBackContent = dto.holdBackContent ?: false,
            date = dto.date,
            gameId = dto.gameId,
            gameDate = dto.gameDate,
            gameTime = dto.gameTime,
            gameStatus = BaseballGameStatus.findByType(dto.gameStatus ?: ""),
            gamePlace = dto.gamePlace,
            svcId = dto.svcId,
            inning = dto.inning,
            tbGb = dto.tbGb,
            recordYn = dto.recordYn,
            alarmYn = dto.alarmYn,
            alarmOn = dto.alarmOn,
            isVR = dto.isVR,
            vrType = dto.vrType,
            startColor = dto.startColor,
            endColor = dto.endColor,
            bannerIcon = dto.bannerIcon,
            bannerText = dto.bannerText,
            image = dto.image?.toDomain() ?: listOf(),
            home = dto.home?.toDomain(),
            away = dto.away?.toDomain(),
            teamRank = dto.teamRank?.map { it.toDomain() } ?: listOf(),
            pitcherRank = dto.pitcherRank?.toDomain()
        )
    }
}
