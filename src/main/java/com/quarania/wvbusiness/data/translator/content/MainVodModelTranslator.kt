/*
 * Maps a main VOD DTO to its domain model by copying content id, thumbnail, series title, title
 * and play time unchanged, with no defaults or conversion.
 */
package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.MainVodModelDTO
import com.quarania.wvbusiness.domain.model.content.MainVodModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object MainVodModelTranslator : DataTranslator<MainVodModelDTO, MainVodModel> {

    override fun toDomain(dto: MainVodModelDTO): MainVodModel =
        MainVodModel(
            contentId = dto.contentId,
            thumbnail = dto.thumbnail,
            seriesTitle = dto.seriesTitle,
            title = dto.title,
            playTime = dto.playTime,
        )
}
