/*
 * Converts catalog domain models into the DTO shapes the presentation layer consumes: event, cell,
 * element-action, image and baseball ranking data. The shared pattern is to replace nulls with
 * empty strings, empty lists or freshly constructed DTOs, and to turn booleans into "y"/"n" flags.
 * toCellListDto is the hub: it delegates events to toEventListDto and images, team info and
 * rankings to the private helpers below. toActionEventDto builds an event from an element's action
 * and execute entries rather than from an EventModel.
 */
package kr.co.garmelix.pooqV2.presentation.navigation

import com.google.gson.Gson
import com.quarania.catalog.getActionModel
import com.quarania.catalog.getExecuteModelInActionModel
import com.quarania.wvbusiness.domain.model.common.BaseballHitterRankModel
import com.quarania.wvbusiness.domain.model.common.BaseballPersonalRankModel
import com.quarania.wvbusiness.domain.model.common.BaseballPitcherRankModel
import com.quarania.wvbusiness.domain.model.common.BaseballTeamInfoModel
import com.quarania.wvbusiness.domain.model.common.BaseballTeamRankModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.common.ImageInfoModel
import com.quarania.wvbusiness.domain.model.common.ImageType
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import kr.co.garmelix.pooqV2.data.model.band.BigBannerImageDto
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.data.model.band.HitterRankDto
import kr.co.garmelix.pooqV2.data.model.band.ImageDto
import kr.co.garmelix.pooqV2.data.model.band.PersonalRankDto
import kr.co.garmelix.pooqV2.data.model.band.PitcherRankDto
import kr.co.garmelix.pooqV2.data.model.band.TeamInfoDto
import kr.co.garmelix.pooqV2.data.model.band.TeamRankDto
import kr.co.garmelix.pooqV2.data.model.band.TitlelistDto
import kr.co.garmelix.pooqV2.data.model.serializer.Brand
import kr.co.garmelix.pooqV2.remote.model.EventListDto
import org.json.JSONObject

/**
 * Copies an EventModel field by field, so a missing position becomes -1 and missing strings become
 * "". bodyList, bodyJson and bodyJsonObject are the only fields that can stay null.
 */
fun EventModel.toEventListDto(): EventListDto {
    val model = this
    return EventListDto(
        model.position ?: -1,
        model.type ?: "",
        model.note ?: "",
        url = model.url ?: "",
        method = model.method ?: "",
        bodyJsonObject = model.bodyJsonObject?.let { JSONObject(Gson().toJson(it)) },
        title = model.title ?: "",
        contentId = model.contentId ?: "",
        contentType = model.contentType ?: "",
        bodyList = model.bodyList,
        bodyJson = model.bodyJson,
        addCommonParams = if (model.addCommonParams) "y" else "n",
        addCredential = if (model.addCredential) "y" else "n",
        addTimestamp = model.addTimestamp ?: "",
        toast_text = model.toastText ?: "",
        adult = model.adult ?: "",
        logTime = model.logTime ?: "",
        cta = model.cta?.type ?: ""
    )
}

/**
 * Every String field with no value becomes "" (gameStatus becomes "NONE") and every nested DTO
 * field receives an empty instance, so readers of the DTO see few nulls.
 */
fun CellModel.toCellListDto(): CelllistDto {
    val model = this
    return CelllistDto().apply {
        alt = model.alt ?: ""
        thumbnail = model.thumbnail ?: ""
        backgroundImage = model.backgroundImage ?: ""
        textImage = model.textImage ?: ""
        age = model.age ?: ""
        ageTag = model.ageTag.type ?: ""
        time = model.time ?: ""
        actors = model.actors ?: ""
        synopsis = model.synopsis ?: ""
        description = model.description ?: ""
        comingSoonReleaseDate = model.comingSoonReleaseDate ?: ""
        isZzim = if (model.isZzim) "y" else "n"
        whiteListType = model.whiteListType ?: ""
        progress = model.progress ?: ""
        rank = model.rank ?: ""
        // Falls back to the channel image when no rank thumbnail is set. If both are null, the
        // null is assigned.
        rankThumbnail = model.rankThumbnail ?: model.channel
        topTaglist = model.topTagList ?: emptyList()
        bottomTaglist = model.bottomTagList ?: emptyList()
        // Each raw brand tag is resolved through Brand.findByValue, keeping the list order.
        brandTagList = model.brandTagList?.map { tag -> Brand.findByValue(tag) } ?: emptyList()
        titlelist = model.titleList?.map { titleModel ->
            TitlelistDto().apply {
                icon = titleModel.icon
                maxline = titleModel.maxLine
                text = titleModel.text
            }
        } ?: emptyList()
        // Each event goes through the same conversion used for standalone EventModels.
        eventList = model.eventList?.map { it.toEventListDto() } ?: emptyList()
        image = toImageDto(model.image)
        downloadable = if (model.downloadable) "y" else "n"
        holdbackcontent = if (model.holdBackContent) "y" else "n"
        date = model.date ?: ""
        gameId = model.gameId ?: ""
        gameDate = model.gameDate ?: ""
        // The enum constant's name is stored as text, and a missing status becomes the literal
        // "NONE" rather than "".
        gameStatus = model.gameStatus?.name ?: "NONE"
        gamePlace = model.gamePlace ?: ""
        svcId = model.svcId ?: ""
        inning = model.inning ?: ""
        tb_gb = model.tbGb ?: ""
        recordYn = if (model.recordYn) "y"  else "n"
        alarmYn = if (model.alarmYn) "y" else "n"
        alarmOn = if (model.alarmOn) "y" else "n"
        // An absent team is replaced by a default TeamInfoDto instead of null.
        home = model.home?.let { toTeamInfoDto(it) } ?: TeamInfoDto()
        away = model.away?.let { toTeamInfoDto(it) } ?: TeamInfoDto()
        teamRank = model.teamRank?.map { toTeamRankDto(it) } ?: listOf()
        pitcherRank = model.pitcherRank?.let { toPitcherRankDto(it) } ?: PitcherRankDto()
        hitterRank = model.hitterRank?.let { toHitterRankDto(it) } ?: HitterRankDto()
        bannerIcon = model.bannerIcon ?: ""
        bannerText = model.bannerText ?: ""
        imageMain = model.main ?: ""
        imageChannel = model.channel ?: ""
        // Applied through a setter call, unlike the property assignments above.
        setIsComingSoon(model.isComingSoon)
    }
}

/**
 * Builds a click event from an element's action and execute entries, both looked up by actionType,
 * with executeType also used for the execute lookup. Fields not set here keep the EventListDto
 * constructor defaults.
 */
fun ElementModel.toActionEventDto(actionType: String, executeType: String): EventListDto {
    val model = this
    val actionModel = model.getActionModel(actionType)
    val executeModel = model.getExecuteModelInActionModel(actionType, executeType)
    // Common params and timestamp are always requested as "y", whatever the element holds.
    return EventListDto(
        type = model.type?.let { type -> type.toEventName() } ?: "",
        url = executeModel?.data?.url ?: "",
        title = model.property?.text ?: "",
        bodyList = executeModel?.data?.body,
        addCommonParams = "y",
        addTimestamp = "y",
        toast_text = if (actionModel?.preExecute?.type.equals("toast")) actionModel?.preExecute?.value ?: "" else "",
        adult = if (actionModel?.preExecute?.type.equals("check_adult")) "y" else "n"
    )
}

/**
 * Collects images into one ImageDto slot per orientation. If the list holds two PORTRAIT entries,
 * the second overwrites the first. Types other than the three handled are dropped, and an empty
 * list returns an ImageDto with only its default slots.
 */
private fun toImageDto(list: List<ImageInfoModel>) : ImageDto {
   var imageDto = ImageDto()
    list.forEach {
        when(it.type) {
            ImageType.PORTRAIT -> {
                imageDto.portrait = BigBannerImageDto().apply {
                    background = it.background
                    text = it.text
                }
            }
            ImageType.LANDSCAPE -> {
                imageDto.landscape = BigBannerImageDto().apply {
                    background = it.background
                    text = it.text
                }
            }
            ImageType.LANDSCAPE_LARGE -> {
                imageDto.largeLandscape = BigBannerImageDto().apply {
                    background = it.background
                    text = it.text
                }
            }
            else -> {}
        }
    }
    return imageDto

}

/**
 * Maps an element type to an event name: "viewmore" gives "on-viewmore", and every other value,
 * including an empty string, gives "".
 */
fun String.toEventName(): String {
    return when (this) {
        "viewmore" -> {
            "on-viewmore"
        }
        else -> ""
    }
}

/**
 * Copies one team standings row, with nulls turned into "".
 */
private fun toTeamRankDto(model: BaseballTeamRankModel) : TeamRankDto {
    return TeamRankDto().apply {
        rank = model.rank ?: ""
        image = model.image ?: ""
        name = model.name ?: ""
        game = model.game ?: ""
        win = model.win ?: ""
        lose = model.lose ?: ""
        draw = model.draw ?: ""
        gap = model.gap ?: ""
        wra = model.wra ?: ""
    }
}

/**
 * Shared by the pitcher and hitter conversions for each ranked player entry.
 */
private fun toPersonalRankDto(model: BaseballPersonalRankModel) : PersonalRankDto {
    return PersonalRankDto().apply {
        rank = model.rank ?: ""
        image = model.image ?: ""
        team = model.team ?: ""
        name = model.name ?: ""
        value = model.value ?: ""
    }
}

/**
 * A missing ranking list becomes emptyList(), so a PitcherRankDto always carries non-null lists.
 */
private fun toPitcherRankDto(model: BaseballPitcherRankModel): PitcherRankDto {
    return PitcherRankDto().apply {
        totalWinCounter = model.totalWinCounter?.map { toPersonalRankDto(it) } ?: emptyList()
        earnedRunAverage = model.earnedRunAverage?.map { toPersonalRankDto(it) } ?: emptyList()
        strikeOut = model.strikeOut?.map { toPersonalRankDto(it) } ?: emptyList()
    }
}

/**
 * Each category maps its entries through toPersonalRankDto. No emptyList() fallback is applied
 * here.
 */
private fun toHitterRankDto(model: BaseballHitterRankModel): HitterRankDto {
    return HitterRankDto().apply {
        battingAverage = model.battingAverage?.map { toPersonalRankDto(it) }
        homeRun = model.homeRun?.map { toPersonalRankDto(it) }
        runBattedIn = model.runBattedIn?.map { toPersonalRankDto(it) }
    }
}

/**
 * Copies the team fields used for a game's home and away sides, turning nulls into "".
 */
private fun toTeamInfoDto(model: BaseballTeamInfoModel): TeamInfoDto {
    return TeamInfoDto().apply {
        teamCode = model.teamCode ?: ""
        teamName = model.teamName ?: ""
        teamPitcher = model.teamPitcher ?: ""
        teamScore = model.teamScore ?: ""
        teamImage = model.teamImage ?: ""
    }
}
