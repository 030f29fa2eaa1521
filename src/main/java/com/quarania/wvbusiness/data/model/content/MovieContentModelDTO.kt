/*
 * Holds one movie's details as Gson reads them from a JSON payload, with each property bound to
 * its JSON key by @SerializedName and the Kotlin names camel-cased from those keys. Fields that
 * need more than Gson's default mapping go through a per-field @JsonAdapter: yes/no style flags
 * become Booleans through YNConvertAdapter, time and date keys become Long values through
 * LogTimeStampAdapter and LogDateStampAdapter, the numeric properties go through the StringToLong,
 * StringToFloat and StringToInteger deserializers, and tag_list goes through
 * ContentTagDeserializer. Nested objects are other DTOs. SubTagGroupModelDTO is reused for actors,
 * directors, genre, moviegroup and tags, and audio, subtitle, quality, count and grade data each
 * have their own DTO type. State is shared only by reference: every property is a mutable var, so
 * any holder of an instance can change the fields after parsing.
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
 * Being a data class, equals, hashCode, toString, copy and componentN cover all of the constructor
 * properties, including the seven per-topic grade strings from subjectgrade to imitationgrade that
 * sit beside the gradeInfo object. The default values of false, 0 and 0f take effect when this
 * class is built from Kotlin code and those arguments are left out. releaseDate and tagList are
 * the only non-nullable properties with no default, so such a call must always pass them.
 * isMultiAudioTrack stays a raw String, unlike the other is-prefixed flags, which YNConvertAdapter
 * turns into Booleans. targetAge is a nullable Int, so a missing age stays null rather than
 * becoming 0.
 */
data class MovieContentModelDTO(

    @SerializedName("actors")
    var actors: SubTagGroupModelDTO?,

    @JsonAdapter(YNConvertAdapter::class)
    @SerializedName("alarm")
    var alarm: Boolean = false,

    @SerializedName("audios")
    var audios: List<AudioModelDTO>?,

    @SerializedName("autocomment")
    var autoComment: String?,

    @SerializedName("brand_logolist")
    var brandLogoList: List<String>?  ,

    @SerializedName("channelid")
    var channelId: String?,

    @SerializedName("comment")
    var comment: String?,

    @SerializedName("countinfo")
    var countInfo: SubContentSummaryModelDTO?,

    @SerializedName("country")
    var country: String?,

    @SerializedName("cpid")
    var cpId: String?,

    @SerializedName("cpname")
    var cpName: String?,

    @JsonAdapter(LogTimeStampAdapter::class)
    @SerializedName("creditendtime")
    var creditEndTime: Long = 0,

    @JsonAdapter(LogTimeStampAdapter::class)
    @SerializedName("creditstarttime")
    var creditStartTime: Long = 0,

    @SerializedName("deliverationinfo")
    var deliverationInfo: String?,

    @SerializedName("directors")
    var directors: SubTagGroupModelDTO?,

    @JsonAdapter(YNConvertAdapter::class)
    @SerializedName("downloadable")
    var downloadable: Boolean = false,

    @SerializedName("drms")
    var drms: String?,

    @SerializedName("genre")
    var genre: SubTagGroupModelDTO?,

    @SerializedName("gradeinfo")
    var gradeInfo: GradeInfoModelDTO?,

    @SerializedName("grouptitle")
    var groupTitle: String?,

    @SerializedName("image")
    var image: String?,

    @JsonAdapter(YNConvertAdapter::class)
    @SerializedName("isatmos")
    var isAtmos: Boolean = false,

    @SerializedName("ismultiaudiotrack")
    var isMultiAudioTrack: String?,

    @JsonAdapter(YNConvertAdapter::class)
    @SerializedName("issubtitle")
    var isSubtitle: Boolean = false,

    @JsonAdapter(YNConvertAdapter::class)
    @SerializedName("iswatermark")
    var isWaterMark: Boolean = false,

    @SerializedName("kmrbcode")
    var kmrbCode: String?,

    @SerializedName("moviegroup")
    var movieGroup: SubTagGroupModelDTO?,

    @SerializedName("moviegroup_horizontal_logoN_image")
    var movieGroupHorizontalLogoNImage: String?,

    @SerializedName("moviegroup_horizontal_logoY_image")
    var movieGroupHorizontalLogoYImage: String?,

    @SerializedName("moviegroup_vertical_logoY_image")
    var movieGroupVerticalLogoYImage: String?,

    @SerializedName("moviegroupid")
    var movieGroupId: String?,

    @SerializedName("moviegrouptitlelogoimage")
    var moviegrouptitlelogoimage: String?,

    @SerializedName("movieid")
    var movieId: String?,

    @SerializedName("moviemarks")
    var movieMarks: List<String>?,

    @SerializedName("movieseriesid")
    var movieSeriesId: String?,

    @SerializedName("movietrailerid")
    var movieTrailerId: String?,

    @SerializedName("originalmovieid")
    var originalMovieId: String?,

    @JsonAdapter(LogDateStampAdapter::class)
    @SerializedName("originalreleasedate")
    var originalReleaseDate: Long = 0,

    @SerializedName("originalreleaseyear")
    var originalReleaseYear: String?,

    @SerializedName("origintitle")
    var originTitle: String?,

    @JsonAdapter(StringToLongDeserializer::class)
    @SerializedName("playtime")
    var playTime: Long = 0,

    @JsonAdapter(LogTimeStampAdapter::class)
    @SerializedName("previewendtime")
    var previewEndTime: Long = 0,

    @JsonAdapter(LogTimeStampAdapter::class)
    @SerializedName("previewstarttime")
    var previewStartTime: Long = 0,

    @SerializedName("price")
    var price: String?,

    @SerializedName("qualities")
    var qualities: QualityListModelDTO?,

    @JsonAdapter(StringToFloatDeserializer::class)
    @SerializedName("rating")
    var rating: Float = 0f,

    @JsonAdapter(LogTimeStampAdapter::class)
    @SerializedName("ratingendtime")
    var ratingEndTime: Long = 0,

    @JsonAdapter(LogDateStampAdapter::class)
    @SerializedName("releasedate")
    var releaseDate: Long,

    @SerializedName("subtitles")
    var subtitles: List<SubtitleModelDTO>?,

    @SerializedName("synopsis")
    var synopsis: String?,

    @SerializedName("tags")
    var tags: SubTagGroupModelDTO?,

    @JsonAdapter(StringToIntegerDeserializer::class)
    @SerializedName("targetage")
    var targetAge: Int?,

    @SerializedName("title")
    var title: String?,

    @JsonAdapter(StringToFloatDeserializer::class)
    @SerializedName("viewratio")
    var viewRatio: Float = 0f,

    @JsonAdapter(StringToLongDeserializer::class)
    @SerializedName("viewtime")
    var viewTime: Long = 0,

    @JsonAdapter(YNConvertAdapter::class)
    @SerializedName("zzim")
    var zzim: Boolean = false,



    @SerializedName("subjectgrade")
    var subjectGrade : String?,
    @SerializedName("sexgrade")
    var sexGrade : String?,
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

    @JsonAdapter(ContentTagDeserializer::class)
    @SerializedName("tag_list")
    var tagList : List<ContentTag>

)
