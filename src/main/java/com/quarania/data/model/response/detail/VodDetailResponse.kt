/*
 * Maps the JSON body of a VOD detail reply onto Kotlin classes through Gson, with one root class
 * for the content, episode, season, program and playback fields and nested classes for the
 * sub-objects. Gson reads each JSON key named in @SerializedName into its property, so Kotlin
 * names can differ from wire names. Every property is a nullable var, so a key missing from the
 * JSON stays null and callers must null-check. Numbers, times and flags arrive as String, and any
 * parsing is left to the caller.
 */
package com.quarania.data.model.response.detail

import com.google.gson.annotations.SerializedName

/**
 * Root object of the reply. As a data class, its equals, hashCode and copy cover every constructor
 * property, and since these are var, changing one after using the object as a HashMap key changes
 * its hash. The JSON key nextcontent lands in otherContent and nextepisode in otherEpisode, while
 * prevcontent and prevepisode land in prevContent and prevEpisode with the same types.
 * TagsResponse is shared by actors, directors, tags and the three season cast and crew keys.
 */
data class VodDetailResponse(
    @SerializedName("actors") var actors: TagsResponse?,  // 배우 리스트
    @SerializedName("alarm") var alarm: String?,
    @SerializedName("audios") var audios: List<AudioResponse>?, // 오디오 정보 리스트
    @SerializedName("autocomment") var autoComment: String?,

    @SerializedName("brand_logolist") var brandLogoList: List<String>?, // 방송사 / 플랫폼 이미지 주소 리스트

    @SerializedName("channelid") var channelId: String?,
    @SerializedName("channelname") var channelName: String?,
    @SerializedName("comment") var comment: String?,
    @SerializedName("contentid") var contentId: String?,
    @SerializedName("cpid") var cpid: String?,
    @SerializedName("creditendtime") var creditEndTime: String?,
    @SerializedName("creditstarttime") var creditStartTime: String?,
    @SerializedName("directors") var directors: TagsResponse?,    // 감독 리스트
    @SerializedName("downloadable") var downloadable: String?,
    @SerializedName("drms") var drms: String?,
    @SerializedName("episodenumber") var episodeNumber: String?,
    @SerializedName("episodeorder") var episodeOrder: String?,
    @SerializedName("episodesynopsis") var episodeSynopsis: String?,
    @SerializedName("episodetitle") var episodeTitle: String?,
    @SerializedName("firstreleasedate") var firstReleaseDate: String?,

    @SerializedName("firstreleaseyear") var firstReleaseYear: String?,
    @SerializedName("releaseyear") var releaseYear: String?,
    @SerializedName("genretext") var genreText: String?,
    @SerializedName("genrevalue") var genreValue: String?,
    @SerializedName("isatmos") var isatmos: String?,
    @SerializedName("isclosed") var isClosed: String?,
    @SerializedName("ismultiaudiotrack") var isMultiAudioTrack: String?,
    @SerializedName("issubtitle") var isSubTitle: String?,
    @SerializedName("iswatermark") var isWaterMark: String?,
    @SerializedName("kmrbcode") var kmrbCode: String?,
    @SerializedName("livechannel") var liveChannel: String?,
    @SerializedName("_meta_v") var metav: String?,
    @SerializedName("nation") var nation: String?,
    @SerializedName("nextcontent") var otherContent: OtherContentResponse?,
    @SerializedName("nextepisode") var otherEpisode: OtherEpisodeResponse?,
    @SerializedName("playtime") var playTime: String?,
    @SerializedName("_playtime_log") var playTimeLog: String?,
    @SerializedName("popularlist") var popularList: String?,
    @SerializedName("prevcontent") var prevContent: OtherContentResponse?,
    @SerializedName("prevepisode") var prevEpisode: OtherEpisodeResponse?,
    @SerializedName("previewendtime") var previewEndTime: String?,
    @SerializedName("previewstarttime") var previewStartTime: String?,
    @SerializedName("price") var price: String?,
    @SerializedName("programendtime") var programEndTime: String?,
    @SerializedName("programid") var programId: String?,
    @SerializedName("programimage") var programImage: String?,
    @SerializedName("programreleaseweekday") var programReleaseWeekDay: String?,
    @SerializedName("programstarttime") var programStartTime: String?,
    @SerializedName("programtitle") var programTitle: String?,
    @SerializedName("qualities") var qualities: QualitiesResponse?,
    @SerializedName("ratingendtime") var ratingEndTime: String?,
    @SerializedName("season_actors") var seasonActors: TagsResponse?,
    @SerializedName("season_directors") var seasonDirectors: TagsResponse?,
    @SerializedName("season_list") var seasonList: SeasonListResponse?,
    @SerializedName("season_writers") var seasonWriters: TagsResponse?,

    @SerializedName("seasonnumbertitle") var seasonNumberTitle: String?,
    @SerializedName("seasonposterimage") var seasonPosterImage: String?,
    @SerializedName("seasonsynopsis") var seasonSynopsis: String?,
    @SerializedName("seasontitle") var seasonTitle: String?,
    @SerializedName("seasontitlelogoimage") var seasonTitleLogoImage: String?,
    @SerializedName("subtitles") var subtitles: List<SubtitleResponse>?,
    @SerializedName("tags") var tags: TagsResponse?,
    @SerializedName("targetage") var targetAge: String?,
    @SerializedName("trailercontentid") var trailerContentId: String?,
    @SerializedName("type") var type: String?,
    @SerializedName("update") var update: String?,
    @SerializedName("viewratio") var viewRatio: String?,
    @SerializedName("viewtime") var viewTime: String?,
    @SerializedName("zzim") var zzim: String?,

    @SerializedName("gradeinfo") var gradeInfo: GradeInfoResponse?,
    @SerializedName("seasontargetage") var seasonTargetAge: String?,
    @SerializedName("season_horizontal_logoY_image") var seasonHorizontalLogoYImage: String?,
    @SerializedName("season_horizontal_logoN_image") var seasonHorizontalLogoNImage: String?,
    @SerializedName("season_vertical_logoY_image") var seasonVerticalLogoYImage: String?,
    @SerializedName("programtitlelogoimage") var programTitleLogoImage: String?,
    @SerializedName("episodeimage") var episodeImage: String?,
    @SerializedName("isCC") var isCC: String?,
    @SerializedName("tag_list") var contentTagList: List<String>?,
){

    // Wrapper for season_list. Its count is text, so "2".toInt() gives 2, and a non-numeric value
    // makes toInt throw NumberFormatException. The entries themselves are in
    // seasonItemResponseList.
    data class SeasonListResponse (
        @SerializedName("base_api") var baseApi: String?,
        @SerializedName("count") var count: String?,
        @SerializedName("season_item_list") var seasonItemResponseList: List<SeasonItemResponse>?,
    )

    // One subtitle track from the subtitles array. Its keys are camel case, unlike most keys of
    // the root object, so the annotation strings must keep that casing.
    data class SubtitleResponse (
        @SerializedName("desc") var desc: String?,
        @SerializedName("mediaType") var mediaType: String?,
        @SerializedName("subtitleLang") var subtitleLang: String?
    )

    // One season entry inside season_list, with only an id and a title. Either one is null when
    // its key is absent.
    data class SeasonItemResponse (
        @SerializedName("id") var id: String?,
        @SerializedName("title") var title: String?,
    )

    // Block for the qualities key. Here list holds per-quality objects, mediaTypes holds plain
    // strings, and count, ishevc and pageCount stay as raw text.
    data class QualitiesResponse (
        @SerializedName("count") var count: String?,
        @SerializedName("ishevc") var ishevc: String?,
        @SerializedName("list") var list: List<QualityResponse>?,
        @SerializedName("mediatypes") var mediaTypes: List<String>?,
        @SerializedName("pagecount") var pageCount: String?
    )

    // One entry of qualities.list. Its fileSize is text, so size arithmetic needs a parse such as
    // toLong first.
    data class QualityResponse (
        @SerializedName("filesize") var fileSize: String?,
        @SerializedName("id") var id: String?,
        @SerializedName("marks") var marks: String?,
        @SerializedName("name") var name: String?
    )

    // Link used for both nextepisode and prevepisode. Each field is a string or null.
    data class OtherEpisodeResponse (
        @SerializedName("contentid") var contentId: String?,
        @SerializedName("episodenumber") var episodeNumber: String?,
        @SerializedName("image") var image: String?,
        @SerializedName("releasedate") var releaseDate: String?,
        @SerializedName("releaseweekday") var releaseWeekDay: String?,
    )

    // Link used for nextcontent and prevcontent. It has the same keys as OtherEpisodeResponse plus
    // text, but it is a separate class, so one cannot be passed where the other is expected.
    data class OtherContentResponse (
        @SerializedName("contentid") var contentId: String?,
        @SerializedName("episodenumber") var episodeNumber: String?,
        @SerializedName("image") var image: String?,
        @SerializedName("releasedate") var releaseDate: String?,
        @SerializedName("releaseweekday") var releaseWeekDay: String?,
        @SerializedName("text") var text: String?,
    )

    // One audio track from the audios array. Because trackNumber is text, sorting without a parse
    // puts "10" before "2".
    data class AudioResponse (
        @SerializedName("audioLang") var audioLang: String?,
        @SerializedName("desc") var desc: String?,
        @SerializedName("isMotherLang") var isMotherLang: String?,
        @SerializedName("mediaType") var mediaType: String?,
        @SerializedName("trackNumber") var trackNumber: String?,
    )

    // Tag container reused for the cast, crew and tag keys. Its count comes as text next to list
    // and is not compared with the list's size here.
    data class TagsResponse (
        @SerializedName("count") var count: String?,
        @SerializedName("list") var list: List<TagItemResponse>?,
    )

    // Rating detail under gradeinfo, one string per category key. This code gives the values no
    // meaning.
    data class GradeInfoResponse(
        @SerializedName("subject") var subject: String?,
        @SerializedName("sex") var sex: String?,
        @SerializedName("violence") var violence: String?,
        @SerializedName("dialogue") var dialogue: String?,
        @SerializedName("horror") var horror: String?,
        @SerializedName("drug") var drug: String?,
        @SerializedName("imitation") var imitation: String?,
    )

    // One entry in a TagsResponse list. Ordering by sort as text gives "10" before "9" unless it
    // is parsed to a number first.
    data class TagItemResponse (
        @SerializedName("taggroup") var tagGroup: String?,
        @SerializedName("text") var text: String?,
        @SerializedName("value") var value: String?,
        @SerializedName("sort") var sort: String?,
    )
}
