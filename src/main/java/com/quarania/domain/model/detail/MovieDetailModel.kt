/*
 * Holds one movie's detail data as mutable, mostly string fields with empty defaults, and derives
 * display values from them. The derived properties are computed once, at construction, from the
 * constructor values, so assigning their source fields later leaves them unchanged. The methods,
 * in contrast, read the current fields on every call. Flags such as isCC, isatmos, downloadable
 * and zzim count as set only when they equal "Y", ignoring case.
 */
package com.quarania.domain.model.detail

import com.quarania.domain.model.MetaBadge
import java.io.Serializable

data class MovieDetailModel(
    var actors: Tags = Tags(),
    var alarm: String = "",
    var audios: List<Audio> = listOf(),
    var autoComment: String = "",
    var brandLogoList: List<String> = listOf(),
    var channelId: String = "",
    var comment: String = "",
    var movieSeriesCountInfo: MovieSeriesCountInfo = MovieSeriesCountInfo(),
    var country: String = "",
    var cpId: String = "",
    var cpName: String = "",
    var creditEndTime: String = "",
    var creditStartTime: String = "",
    var deliveryInfo: String = "",
    var directors: Tags = Tags(),
    var downloadable: String = "",
    var drms: String = "",
    var event: Event = Event(),
    var genre: Tags = Tags(),
    var gradeInfo: GradeInfo = GradeInfo(),
    var groupTitle: String = "",
    var image: String = "",
    var isatmos: String = "",
    var isMultiAudioTrack: String = "",
    var isSubTitle: String = "",
    var isWaterMark: String = "",
    private var kmrbCode: String = "",
    var movieGroup: Tags = Tags(),
    var movieGroupHorizontalLogoNImage: String = "",
    var movieGroupHorizontalLogoYImage: String = "",
    var movieGroupVerticalLogoYImage: String = "",
    var movieGroupId: String = "",
    var movieGroupTitleLogoImage: String = "",
    var movieId: String = "",
    var movieMarks: List<String> = listOf(),
    var movieSeriesId: String = "",
    var movieTrailerId: String = "",
    var originalMovieId: String = "",
    var originalReleaseDate: String = "",
    var originalReleaseYear: String = "",
    var originTitle: String = "",
    var playTime: String = "",
    var previewEndTime: String = "",
    var previewStartTime: String = "",
    var price: String = "",
    var qualities: Qualities = Qualities(),
    var rating: String = "",
    var ratingEndTime: String = "",
    var releaseDate: String = "",
    var subtitles: List<Subtitle> = emptyList(),
    var synopsis: String = "",
    var tags: Tags = Tags(),
    private var targetAge: String = "",
    var title: String = "",
    var viewRatio : String = "",
    var viewTime : String = "",
    var zzim: String = "",

    var imageResource: ImageResource? = null,
    var isCC: String = "",
    var contentTagList: List<String>? = null
) {
    // 남은 시청시간(분) (재생시간 - 시청시간).
    val viewRemainTimeMinute: Int = playTime.toIntOrNull()?.let { _playTime ->
        val diff = _playTime - (viewTime.toIntOrNull() ?: 0)

        // Example: playTime "7200" and viewTime "1800" give diff 5400, which shows as 90. Any diff
        // under 60, including a negative one when viewTime exceeds playTime, shows as 1. A diff
        // above 60000 shows as 999, and an unparsable playTime yields 0.
        if (diff < 60)
            1
        else if (diff in 60..60000)
            diff / 60
        else 999
    } ?: 0

    data class Event(
        var count: String = "",
        var list: List<Any> = listOf()
    )

    data class ImageResource(
        var image: String,
        var movieGroupTitleLogoImage: String,
        var movieGroupHorizontalLogoYImage: String,
        var movieGroupHorizontalLogoNImage: String,
        var movieGroupVerticalLogoYImage: String,
        var blurImage: String? = null
    ) : Serializable

    // Builds a fresh set on each call; it is empty when neither flag is "Y".
    fun getBadges(): Set<MetaBadge> {
        val badges: MutableSet<MetaBadge> = mutableSetOf()

        if("Y".equals(this.isCC, ignoreCase = true)) badges.add(MetaBadge.CC)
        if("Y".equals(this.isatmos, ignoreCase = true)) badges.add(MetaBadge.DOLBY_ATMOS)

        return badges
    }

    // --------------------------------------
    // Custom Methods
    // --------------------------------------

    // 재생시간을 분 단위 문자열로.
    fun getPlayTimeMMToString(): String {
        // Example: "150" gives "2분" through integer division. Values of 60 or less, and unparsable
        // text, give "1분".
        val minutes = playTime.toIntOrNull()?.let { _playTime ->
            when {
                _playTime > 60 -> "${_playTime / 60}분"
                else -> "1분"
            }
        }
        return minutes ?: "1분"
    }

    fun getContentSummaryInfo(): String = "$country, ${originalReleaseYear}년"
    fun isDownloadable() : Boolean = "Y".equals(this.downloadable, ignoreCase = true)
    fun isFavor() : Boolean = "Y".equals(this.zzim, ignoreCase = true)

    fun isShowSeekBar(progress: Float, isQuaraniaOn: Boolean = false): Boolean {
        // A progress of zero or less hides the seek bar regardless of isQuaraniaOn.
        return progress > 0f && !isQuaraniaOn
    }

    // True for any non-empty kmrbCode, whatever its content.
    val isVideoOrBroadcast: Boolean = this.kmrbCode.isNotEmpty()

    // -1 marks a targetAge that is empty or not numeric.
    val checkTargetAge: Int = this.targetAge.toIntOrNull() ?: -1

    // An empty or non-numeric typeM counts as zero, so this is false.
    val hasOriginalMovie: Boolean = (this.movieSeriesCountInfo.typeM.toIntOrNull() ?: 0) != 0

    // Takes the text of the first movieGroup tag whose value equals movieId, or an empty string
    // when none matches.
    val landingButtonText : String = movieGroup.list.firstOrNull {
        it.value == movieId
    }?.text ?: ""

    // This must stay declared after hasOriginalMovie. Initializers run in declaration order, so
    // moving it above would make it read the default false.
    val actionButtonText : String =
        if(hasOriginalMovie){
            if(this.getViewRatioToFloat().toFloat() > 0) "이어보기" else "처음부터 보기"
        } else {
            "공개예정"
        }

    // Example: viewTime 1800 of playTime 7200 gives 0.25. The ratio is not clamped, so a viewTime
    // past playTime gives a value above 1. A missing, non-numeric or zero value on either side
    // gives 0.
    fun getViewRatioToFloat():Float{
        val playTime = playTime.toFloatOrNull()
        val viewTime = viewTime.toFloatOrNull()
        if(playTime == null || viewTime == null || playTime == 0.0f || viewTime == 0.0f) return 0.0f

        return viewTime.toFloat() / playTime.toFloat()

    }

    // Returns the first genre tag's text, or an empty string when the genre list is empty.
    fun getTitleGenre() = if(genre.list.isNotEmpty()) genre.list[0].text else ""
}
