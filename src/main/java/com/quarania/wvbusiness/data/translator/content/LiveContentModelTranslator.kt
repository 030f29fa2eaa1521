package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.LiveContentModelDTO
import com.quarania.wvbusiness.domain.model.content.LiveContentModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object LiveContentModelTranslator : DataTranslator<LiveContentModelDTO, LiveContentModel> {

    /**
     * isHevc reads the qualities object and falls back to false when it is absent. totalCount
     * parses the EPG list's count string: "12" gives 12, while a missing list, a missing count,
     * text such as "12a" or a number beyond Int range all give 0. livePrograms and
     * channelSwitchList stay null when their source lists are null.
     */
    override fun toDomain(dto: LiveContentModelDTO): LiveContentModel =
        LiveContentModel(
            cpid = dto.cpid,
            channelId = dto.channelId,
            channelName = dto.channelName,
            programId = dto.programId,
            title = dto.title,
            image = dto.image,
            channelImage = dto.channelImage,
            circleImage = dto.circleImage,
            type = dto.type,
            price = dto.price,
            genreText = dto.genreText,
            genreValue = dto.genreValue,
            startTime = dto.startTime,
            endTime = dto.endTime,
            playRatio = dto.playRatio,
            timeMachine = dto.timeMachine,
            license = dto.license,
            targetAge = dto.targetAge,
            homeShopping = dto.homeShopping,
            isPreOrder = dto.isPreOrder,
            zzim = dto.zzim,
            isHevc = dto.qualities?.isHevc ?: false,
            qualityListModel = dto.qualities?.toDomain(),
            epgCount = dto.liveEpgsChannelList?.count?.toIntOrNull() ?: 0,
            liveEpgs = dto.liveEpgsChannelList?.list?.map { it.toDomain() },
            talkFlag = dto.talkFlag,
            talkId = dto.talkId,
            multiViewFlag = dto.multiViewFlag,
            leaderboardFlag = dto.leaderboardFlag,
            leaderboardUrl = dto.leaderboardUrl,
            bandUrl = dto.bandUrl,
            scheduleFlag = dto.scheduleFlag,
            channelSwitchFlag = dto.channelSwitchFlag,
            aiStreamingFlag = dto.aiStreamingFlag,
            channelSwitchList = dto.channelSwitchList?.map { it.toDomain() },
        )

}
