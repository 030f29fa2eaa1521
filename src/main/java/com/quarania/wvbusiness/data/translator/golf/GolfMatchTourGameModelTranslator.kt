package com.quarania.wvbusiness.data.translator.golf

import com.quarania.wvbusiness.data.model.golf.GolfMatchTourGameModelDTO
import com.quarania.wvbusiness.domain.model.golf.GolfMatchTourGameModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object GolfMatchTourGameModelTranslator :
    DataTranslator<GolfMatchTourGameModelDTO, GolfMatchTourGameModel> {

    override fun toDomain(dto: GolfMatchTourGameModelDTO): GolfMatchTourGameModel {
        // Every field except cta is copied unchanged. cta is the only nested part; it goes through
        // its own conversion and stays null when absent.
        return GolfMatchTourGameModel(
            club = dto.club,
            endDate = dto.endDate,
            gameCode = dto.gameCode,
            gameDetailUrl = dto.gameDetailUrl,
            gameStatus = dto.gameStatus,
            gameTitle = dto.gameTitle,
            prize = dto.prize,
            totalRound = dto.totalRound,
            round = dto.round,
            roundStatus = dto.roundStatus,
            startDate = dto.startDate,
            winYear = dto.winYear,
            winnerName = dto.winnerName,
            alarmStatus = dto.alarmStatus,
            cta = dto.cta?.toDomain(),
            isCanceled = dto.isCanceled
        )
    }
}
