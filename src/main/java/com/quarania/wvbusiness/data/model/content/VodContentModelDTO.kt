/*
 * Holds one video-on-demand content record as Gson reads it from a JSON response, with each
 * property bound to its JSON key through @SerializedName. The adapters named in @JsonAdapter turn
 * raw values into typed Kotlin fields: YNConvertAdapter fills the Boolean flags,
 * LogTimeStampAdapter and LogDateStampAdapter fill Long time and date fields, the StringTo
 * deserializers fill numeric fields, and ContentTagDeserializer builds the ContentTag list. Nested
 * DTOs hold the grouped parts, such as cast and crew groups, audio and subtitle tracks, qualities,
 * season data, grade info, and the previous and next content or episode.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.data.model.search.SubTagGroupModelDTO
import com.quarania.wvbusiness.definition.ContentTag
import com.quarania.wvbusiness.extension.ContentTagDeserializer
import com.quarania.wvbusiness.extension.LogDateStampAdapter
import com.quarania.wvbusiness.extension.LogTimeStampAdapter
import com.quarania.wvbusiness.extension.StringToFloatDeserializer
import com.quarania.wvbusiness.extension.StringToIntegerDeserializer
import com.quarania.wvbusiness.extension.StringToLongDeserializer
import com.quarania.wvbusiness.extension.YNConvertAdapter

/**
 * Several parameters, such as actors, have no default, so Kotlin generates no no-argument
 * constructor. Unless the Gson instance registers an InstanceCreator, Gson then allocates the
 * object without running the constructor, so the default values written here, such as false, 0L
 * and 0f, do not take effect. A key missing from the JSON instead leaves its field at the JVM zero
 * value: false, 0, 0f or null. This holds even for tagList and isSubtitle, which are declared
 * non-null. The JSON keys "nextcontent" and "nextepisode" map to otherContent and otherEpisode,
 * not to next-named fields, so search by the JSON key when tracing them. Unlike the other flags,
 * ismultiaudiotrack has no adapter and stays a raw String. targetAge is the only adapter-converted
 * numeric field that is nullable. firstReleaseYear and releaseYear use the same date adapter as
 * the full release dates, so they are Long values too.
 */
data class VodContentModelDTO (
    @SerializedName("actors")
    var actors: SubTagGroupModelDTO?,

    @SerializedName("alarm")
    @JsonAdapter(YNConvertAdapter::class)
    var alarm: Boolean = false,

    @SerializedName("audios")
    var audios: List<AudioModelDTO>?,

    @SerializedName("autocomment")
    var autoComment: String?,

    @SerializedName("brand_logolist")
    var brandLogoList: List<String>?,

    @SerializedName("channelid")
    var channelId: String?,

    @SerializedName("channelname")
    var channelName: String?,

    @SerializedName("comment")
    var comment: String?,

    @SerializedName("contentid")
    var contentId: String?,

    @SerializedName("cpid")
    var cpId: String?,

    @SerializedName("creditendtime")
    @JsonAdapter(LogTimeStampAdapter::class)
    var creditEndTime : Long = 0L,

    @SerializedName("creditstarttime")
    @JsonAdapter(LogTimeStampAdapter::class)
    var creditStartTime: Long = 0L,

    @SerializedName("directors")
    var directors: SubTagGroupModelDTO?,

    @SerializedName("downloadable")
    @JsonAdapter(YNConvertAdapter::class)
    var downloadable: Boolean = false,

    @SerializedName("drms")
    var drms: String?,

    @SerializedName("episodenumber")
    var episodeNumber: String?,

    @SerializedName("episodeorder")
    var episodeOrder: String?,

    @SerializedName("episodesynopsis")
    var episodeSynopsis: String?,

    @SerializedName("episodetitle")
    var episodeTitle: String?,

    @SerializedName("firstreleasedate")
    @JsonAdapter(LogDateStampAdapter::class)
    var firstReleaseDate: Long = 0L,

    @SerializedName("firstreleaseyear")
    @JsonAdapter(LogDateStampAdapter::class)
    var firstReleaseYear: Long = 0L,

    @SerializedName("genretext")
    var genreText: String?,

    @SerializedName("genrevalue")
    var genreValue: String?,

    @SerializedName("isatmos")
    @JsonAdapter(YNConvertAdapter::class)
    var isAtmos: Boolean = false,

    @SerializedName("isclosed")
    @JsonAdapter(YNConvertAdapter::class)
    var isClosed: Boolean = false,

    @SerializedName("ismultiaudiotrack")
    var isMultiAudioTrack: String?,

    @SerializedName("issubtitle")
    @JsonAdapter(YNConvertAdapter::class)
    var isSubtitle: Boolean,

    @SerializedName("iswatermark")
    @JsonAdapter(YNConvertAdapter::class)
    var isWaterMark: Boolean = false,

    @SerializedName("kmrbcode")
    var kmrbCode: String?,

    @SerializedName("livechannel")
    var liveChannel: String?,

    @SerializedName("_meta_v")
    var metav: String?,

    @SerializedName("nation")
    var nation: String?,

    @SerializedName("nextcontent")
    var otherContent: NearbyContentModelDTO?,

    @SerializedName("nextepisode")
    var otherEpisode: NearbyContentModelDTO?,

    @SerializedName("playtime")
    @JsonAdapter(StringToLongDeserializer::class)
    var playTime: Long = 0L,

    @SerializedName("_playtime_log")
    var playTimeLog: String?,

    @SerializedName("popularlist")
    @JsonAdapter(YNConvertAdapter::class)
    var popularList: Boolean = false,

    @SerializedName("prevcontent")
    var prevContent: NearbyContentModelDTO?,

    @SerializedName("prevepisode")
    var prevEpisode: NearbyContentModelDTO?,

    @SerializedName("previewendtime")
    @JsonAdapter(LogTimeStampAdapter::class)
    var previewEndTime : Long = 0L,

    @SerializedName("previewstarttime")
    @JsonAdapter(LogTimeStampAdapter::class)
    var previewStartTime : Long = 0L,

    @SerializedName("price")
    var price: String?,

    @SerializedName("programendtime")
    @JsonAdapter(LogTimeStampAdapter::class)
    var programEndTime: Long = 0L,

    @SerializedName("programid")
    var programId: String?,

    @SerializedName("programimage")
    var programImage: String?,

    @SerializedName("programreleaseweekday")
    var programReleaseWeekDay: String?,

    @SerializedName("programstarttime")
    @JsonAdapter(LogTimeStampAdapter::class)
    var programStartTime: Long = 0L,

    @SerializedName("programtitle")
    var programTitle: String?,

    @SerializedName("programsynopsis")
    var programSynopsis: String?,

    @SerializedName("qualities")
    var qualities: QualityListModelDTO?,

    @SerializedName("ratingendtime")
    @JsonAdapter(LogTimeStampAdapter::class)
    var ratingEndTime : Long = 0L,

    @SerializedName("releasedate")
    @JsonAdapter(LogDateStampAdapter::class)
    var releaseDate: Long = 0L,

    @SerializedName("releaseweekday")
    var releaseWeekday: String?,

    @SerializedName("releaseyear")
    @JsonAdapter(LogDateStampAdapter::class)
    var releaseYear : Long = 0L,

    @SerializedName("season_actors")
    var seasonActors: SubTagGroupModelDTO?,

    @SerializedName("season_directors")
    var seasonDirectors: SubTagGroupModelDTO?,

    @SerializedName("season_list")
    var seasonList: SeasonModelDTO?,

    @SerializedName("season_writers")
    var seasonWriters: SubTagGroupModelDTO?,

    @SerializedName("seasonnumbertitle")
    var seasonNumberTitle: String?,

    @SerializedName("seasonposterimage")
    var seasonPosterImage: String?,

    @SerializedName("seasonsynopsis")
    var seasonSynopsis: String?,

    @SerializedName("seasontitle")
    var seasonTitle: String?,

    @SerializedName("seasontitlelogoimage")
    var seasonTitleLogoImage: String?,

    @SerializedName("subtitles")
    var subtitles: List<SubtitleModelDTO>?,

    @SerializedName("tags")
    var tags: SubTagGroupModelDTO?,

    @SerializedName("targetage")
    @JsonAdapter(StringToIntegerDeserializer::class)
    var targetAge: Int?,

    @SerializedName("trailercontentid")
    var trailerContentId: String?,

    @SerializedName("type")
    var type: String?,

    @SerializedName("update")
    @JsonAdapter(YNConvertAdapter::class)
    var update: Boolean = false,

    @SerializedName("viewratio")
    @JsonAdapter(StringToFloatDeserializer::class)
    var viewRatio: Float = 0f,

    @SerializedName("viewtime")
    @JsonAdapter(StringToLongDeserializer::class)
    var viewTime: Long = 0L,

    @SerializedName("zzim")
    @JsonAdapter(YNConvertAdapter::class)
    var zzim: Boolean = false,

    @SerializedName("gradeinfo")
    var gradeInfo: GradeInfoModelDTO?,

    @SerializedName("season_horizontal_logoY_image")
    var seasonHorizontalLogoYImage: String?,

    @SerializedName("season_horizontal_logoN_image")
    var seasonHorizontalLogoNImage: String?,

    @SerializedName("season_vertical_logoY_image")
    var seasonVerticalLogoYImage: String?,

    @SerializedName("programtitlelogoimage")
    var programTitleLogoImage: String?,

    @SerializedName("episodeimage")
    var episodeImage: String?,

    @SerializedName("subjectgrade")
    var subjectGrade: String?,

    @SerializedName("sexgrade")
    var sexGrade: String?,

    @SerializedName("violencegrade")
    var violenceGrade: String?,

    @SerializedName("dialoguegrade")
    var dialogueGrade: String?,

    @SerializedName("horrorgrade")
    var horrorGrade: String?,

    @SerializedName("druggrade")
    var drugGrade: String?,

    @SerializedName("imitationgrade")
    var imitationGrade: String?,

    @SerializedName("tag_list")
    @JsonAdapter(ContentTagDeserializer::class)
    var tagList: List<ContentTag>,

    @SerializedName("band_url")
    var bandUrl: String? = null,
)
