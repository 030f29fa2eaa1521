/*
 * Holds one cell record as Gson reads it from JSON, with each annotated property filled from the
 * key named in its SerializedName. A single shape covers several kinds of cell: content details,
 * top, bottom and brand tag lists, nested title and event lists, image info, banner colors and
 * icon, and game data with home and away teams plus team, pitcher and hitter rankings. Nested
 * values are parsed into their own DTO types, and every property has a default, so a cell may
 * carry only the keys that its kind needs.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.YNConvertAdapter

/**
 * Because every constructor parameter has a default, Kotlin also emits a parameterless JVM
 * constructor that applies those defaults, so a key missing from the JSON keeps its default. For
 * example, backgroundImage and textImage stay an empty string rather than null. The flag fields
 * are read through YNConvertAdapter instead of Gson's own boolean parsing. Expose only matters
 * when Gson is built with excludeFieldsWithoutExposeAnnotation. isShadow, isViewMore and viewType
 * have no SerializedName, so Gson's naming policy matches them by field name. As a data class,
 * equals compares all of these properties, nested lists included.
 */
data class CellModelDTO(
    @SerializedName("contentid")
    val contentId: String? = null,

    @SerializedName("alt")
    val alt: String? = null,

    @SerializedName("thumbnail")
    val thumbnail: String? = null,

    @SerializedName("background_image")
    val backgroundImage: String? = "",

    @SerializedName("text_image")
    val textImage: String? = "",

    @SerializedName("age")
    val age: String? = null,

    @SerializedName("age_tag")
    val ageTag: String? = null,

    @SerializedName("time")
    val time: String? = null,

    @SerializedName("actors")
    val actors: String? = null,

    @SerializedName("synopsis")
    val synopsis: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("commingSoonReleaseDate")
    val comingSoonReleaseDate: String? = null,

    @SerializedName("iszzim")
    @JsonAdapter(YNConvertAdapter::class)
    val isZzim: Boolean = false,

    @SerializedName("whitelisttype")
    val whiteListType: String? = null,

    @SerializedName("progress")
    val progress: String? = null,

    @SerializedName("rank")
    val rank: String? = null,

    @SerializedName("rank_thumbnail")
    val rankThumbnail: String? = null,

    @SerializedName("top_taglist")
    val topTagList: List<String>? = null,

    @SerializedName("bottom_taglist")
    val bottomTagList: List<String>? = null,

    @SerializedName("brand_taglist")
    val brandTagList: List<String>? = null,

    @SerializedName("title_list")
    val titleList: List<TitleModelDTO>? = null,

    @SerializedName("event_list")
    val eventList: List<EventModelDTO>? = null,

    @Expose
    @SerializedName("downloadable")
    @JsonAdapter(YNConvertAdapter::class)
    val downloadable: Boolean? = null,

    @Expose
    @SerializedName("holdbackcontent")
    @JsonAdapter(YNConvertAdapter::class)
    val holdBackContent: Boolean? = null,

    @SerializedName("date")
    val date: String? = null,

    @SerializedName("game_id")
    val gameId: String? = null,

    @SerializedName("game_date")
    val gameDate: String? = null,

    @SerializedName("game_time")
    val gameTime: String? = null,

    @SerializedName("game_status")
    val gameStatus: String? = null,

    @SerializedName("game_place")
    val gamePlace: String? = null,

    @SerializedName("svc_id")
    val svcId: String? = null,

    @SerializedName("inning")
    val inning: String? = null,

    @SerializedName("tb_gb")
    val tbGb: String? = null,

    @SerializedName("record_yn")
    @JsonAdapter(YNConvertAdapter::class)
    val recordYn: Boolean = false,

    @SerializedName("alarm_yn")
    @JsonAdapter(YNConvertAdapter::class)
    val alarmYn: Boolean = false,

    @SerializedName("alarm_on")
    @JsonAdapter(YNConvertAdapter::class)
    val alarmOn: Boolean = false,

    @Expose
    @SerializedName("isvr")
    val isVR: String? = null,

    @Expose
    @SerializedName("vrtype")
    val vrType: String? = null,

    @SerializedName("startcolor")
    val startColor: String? = null,

    @SerializedName("endcolor")
    val endColor: String? = null,

    @SerializedName("icon")
    val bannerIcon: String? = null,

    @SerializedName("icon_alt")
    val bannerText: String? = null,

    @SerializedName("content_type")
    val contentType: String? = null,

    @Expose
    val isShadow: Boolean? = false,

    val isViewMore: Boolean? = false,

    @Expose
    val viewType: Int? = 0,

    @SerializedName("image")
    val image: ImageInfoModelDTO? = null,

    @SerializedName("home_team")
    val home: BaseballTeamInfoModelDTO? = null,

    @SerializedName("away_team")
    val away: BaseballTeamInfoModelDTO? = null,

    @SerializedName("team_rank")
    val teamRank: List<BaseballTeamRankModelDTO>? = null,

    @SerializedName("pitcher_rank")
    val pitcherRank: BaseballPitcherRankModelDTO? = null,

    @SerializedName("hitter_rank")
    val hitterRank: BaseballHitterRankModelDTO? = null
)
