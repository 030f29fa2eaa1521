/*
 * Holds one content item's detail data, mostly as raw strings, and derives display values from
 * them. The derived vals in the class body are computed once at construction, so later writes to
 * the var fields do not update them. viewRatioToFloat and episodeImage are getters and are
 * recomputed on each read. The nested data classes carry neighbouring content and episodes, the
 * season list and image paths. The functions turn "Y" flags into booleans, a badge set and a
 * summary line.
 */
package com.quarania.domain.model.detail

import com.quarania.domain.model.FilterOrder
import com.quarania.domain.model.GenreType
import com.quarania.domain.model.MetaBadge
import com.quarania.domain.model.WatchStatus
import com.quarania.domain.utils.empty
import com.quarania.domain.utils.ignoreCaseEqual
import java.io.Serializable

/**
 * 컨텐츠 정보
 */
data class VodDetailModel(
        var actors: Tags = Tags(),
        var alarm: String = "",
        var audios: List<Audio> = emptyList(),
        var autoComment: String = "",
        var brandLogoList: List<String> = emptyList(),

        var channelId: String = "",
        var channelName: String = "",
        var comment: String = "",
        var contentId: String = "",
        var cpid: String = "",
        var creditEndTime: String = "",
        var creditStartTime: String = "",

        var directors: Tags = Tags(),
        var downloadable: String = "",
        var drms: String = "",

        var episodeNumber: String = "",
        var episodeOrder: String = "",
        var episodeSynopsis: String = "",
        var episodeTitle: String = "",

        var firstReleaseDate: String = "",
        var firstReleaseYear: String = "",
        var releaseYear: String = "",
        var genreText: String = "",
        var genreValue: String = "",

        var isatmos: String = "",
        var isClosed: String = "",
        var isMultiAudioTrack: String = "",
        var isSubTitle: String = "",
        var isWaterMark: String = "",

        private var kmrbCode: String = "",
        var liveChannel: String = "",
        var metav: String = "",

        var nation: String = "",

        var otherContent: OtherContent = OtherContent(),
        var otherEpisode: OtherEpisode = OtherEpisode(),

        var playTime: String = "",
        var playTimeLog: String = "",
        var popularList: String = "",
        var prevContent: OtherContent = OtherContent(),
        var prevEpisode: OtherEpisode = OtherEpisode(),
        var previewEndTime: String = "",
        var previewStartTime: String = "",
        var price: String = "",

        var programEndTime: String = "",
        var programId: String = "",
        var programImage: String = "",
        var programReleaseWeekDay: String = "",
        var programStartTime: String = "",
        var programTitle: String = "",

        var qualities: Qualities = Qualities(),

        var ratingEndTime: String = "",

        var seasonActors: Tags = Tags(),
        var seasonDirectors: Tags = Tags(),
        var seasonList: SeasonList = SeasonList(),
        var seasonWriters: Tags = Tags(),
        var seasonNumberTitle: String = "",
        var seasonPosterImage: String = "",
        var seasonSynopsis: String = "",
        private var seasonTargetAge: String = "",
        var seasonTitle: String = "",
        var seasonTitleLogoImage: String = "",
        var seasonHorizontalLogoYImage: String = "",
        var seasonHorizontalLogoNImage: String = "",
        var subtitles: List<Subtitle> = emptyList(),

        var tags: Tags = Tags(),
        private var targetAge: String = "",
        var trailerContentId: String = "",
        var type: String = "",

        var update: String = "",

        var viewRatio: String = "",
        var viewTime: String = "",

        var zzim: String = "",

        var gradeInfo: GradeInfo = GradeInfo(),
        var imageResource: ImageResource? = null,
        var isCC: String = "",
        var contentTagList: List<String>? = null

) {
    // A missing or non-numeric count becomes 0, even if seasonItemList has items.
    val seasonCount = seasonList.count.toIntOrNull() ?: 0
    val seasonTitleList = seasonList.seasonItemList.map { it.title }
    // Takes the first season whose id equals programId, or "" if none matches.
    val currentSeasonTitle = seasonList.seasonItemList.find { it.id == programId }?.title ?: ""
    // Keyed by tag text in list order. For a duplicate text, the later item replaces the value but
    // the key keeps its first position.
    val actorMap = LinkedHashMap<String, TagItem>().apply {
        actors.list.forEach { tagItem -> put(tagItem.text, tagItem) }
    }
    // If playTime does not parse, the result is 0; a missing viewTime counts as 0. For example,
    // 3000 - 1200 = 1800 gives 1800 / 60 = 30. Any remainder below 60, including a negative one,
    // gives 1, and a remainder above 60000 gives 999.
    val viewRemainTimeMinute = playTime.toIntOrNull()?.let {
        (it - (viewTime.toIntOrNull() ?: 0)).let { remainTime ->
            if (remainTime < 60) 1 else if (remainTime in 60..60000) remainTime / 60 else 999
        }
    } ?: 0

    // With episodeNumber "3" and an empty title this yields "3. 에피소드". Without a number, only the
    // title or the fallback is used.
    val episodeNumberTitle: String = if (episodeNumber.isEmpty()) {
        episodeTitle.ifEmpty { "에피소드" }
    } else {
        "$episodeNumber. ${episodeTitle.ifEmpty { "에피소드" }}"
    }

    // kmrbCode is private, so only whether it is non-empty is exposed.
    val isVideoOrBroadcast = kmrbCode.isNotEmpty()
    // -1 marks a missing or non-numeric age. The same applies to the season age below.
    val checkTargetAge = targetAge.toIntOrNull() ?: -1
    val checkSeasonTargetAge = seasonTargetAge.toIntOrNull() ?: -1
    // Branch order matters: any positive watch ratio shows the resume text first, whatever the
    // genre. isClosed only changes the text for the second genre group. The first genre group and
    // the else branch give the same text.
    val actionButtonText = when {
        viewRatioToFloat > 0f -> "이어보기"
        genreValue == GenreType.DRAMA.code || genreValue == GenreType.ABROAD_SERIES.code || genreValue == GenreType.ANIMATION.code -> "에피소드$episodeNumber 보기"
        (genreValue == GenreType.ENTERTAINMENT.code
                || genreValue == GenreType.INFO.code
                || genreValue == GenreType.SPORTS.code
                || genreValue == GenreType.KIDS.code
                || genreValue == GenreType.CREATOR.code
                || genreValue == GenreType.ADULT.code) -> if ("y".ignoreCaseEqual(isClosed)) "에피소드$episodeNumber 보기" else "최신 에피소드$episodeNumber 보기"

        else -> "에피소드$episodeNumber 보기"
    }

    // 에피소드 정렬 순서
    val episodeOrderType: FilterOrder = FilterOrder.findByText(episodeOrder)

    // LinkedHashSet keeps the order CC, Dolby Atmos, HDR10. HDR10 is added once even if several
    // media types match.
    fun getBadges(): Set<MetaBadge> {
        val badges = LinkedHashSet<MetaBadge>()
        if ("Y".ignoreCaseEqual(isCC)) badges.add(MetaBadge.CC)
        if ("Y".ignoreCaseEqual(isatmos)) badges.add(MetaBadge.DOLBY_ATMOS)
        qualities.mediaTypes.forEach { mediaType -> if ("HDR10".ignoreCaseEqual(mediaType)) badges.add(MetaBadge.HDR10) }
        return badges
    }

    // Joins only non-empty values in this order. For example, channelName "A", nation "" and
    // releaseYear "2020" give "A, 2020". If all three are empty, the result is "".
    fun getContentSummaryInfo(): String {
        return arrayListOf<String>().apply {
            ifExistsAdd(channelName)
            ifExistsAdd(nation)
            ifExistsAdd(releaseYear)
        }.joinToString(", ")
    }

    // Read from imageResource on each access. A null imageResource passes null on to empty().
    val episodeImage: String get() = imageResource?.episodeImage.empty()

    // 현재 시청 시간 비율 구하기
    val viewRatioToFloat: Float
        get() {
            // A missing or zero value on either side gives 0. Otherwise the ratio is not clamped:
            // 600 / 1200 = 0.5, and a viewTime above playTime gives more than 1.
            val playTimeValue = playTime.toFloatOrNull()
            val viewTimeValue = viewTime.toFloatOrNull()
            if (playTimeValue == null || viewTimeValue == null || playTimeValue == 0f || viewTimeValue == 0f) {
                return 0f
            }
            return viewTimeValue / playTimeValue
        }

    // 시청 이력 프로그레스 보여주기 여부
    fun isShowSeekBar(progress: Float, contentsStatus: String? = null): Boolean {
        // Either a positive progress or a status matching WatchStatus.CONTINUE's text is enough to
        // show the bar.
        return progress > 0 || WatchStatus.CONTINUE.text.ignoreCaseEqual(contentsStatus)
    }

    fun isDownloadable() = "Y".ignoreCaseEqual(downloadable)

    fun isFavor() = "Y".ignoreCaseEqual(zzim)

    // Skips null and empty values and returns the same list, so calls can be chained inside apply.
    private fun ArrayList<String>.ifExistsAdd(value: String?) = apply {
        value?.let {
            if (value.isNotEmpty()) add(value)
        }
    }

    // Used for both otherContent and prevContent.
    data class OtherContent(
            var contentId: String = "",
            var episodeNumber: String = "",
            var image: String = "",
            var releaseDate: String = "",
            var releaseWeekDay: String = "",
            var text: String = ""
    )

    // Used for both otherEpisode and prevEpisode. Unlike OtherContent, it has no text field.
    data class OtherEpisode(
            var contentId: String = "",
            var episodeNumber: String = "",
            var image: String = "",
            var releaseDate: String = "",
            var releaseWeekDay: String = ""
    )

    // count is kept as a string and parsed into seasonCount.
    data class SeasonList(
            var baseApi: String = "",
            var count: String = "",
            var seasonItemList: List<SeasonItem> = emptyList()
    )

    // id is matched against programId to find the current season's title.
    data class SeasonItem(
            var id: String = "",
            var title: String = ""
    )

    // The only nested type that implements Serializable. programImage is the only required,
    // non-null field.
    data class ImageResource(
            var programImage: String,
            var seasonPosterImage: String?,
            var seasonTitleLogoImage: String?,
            var seasonHorizontalLogoYImage: String?,
            var seasonHorizontalLogoNImage: String?,
            var seasonVerticalLogoYImage: String?,
            var programTitleLogoImage: String?,
            var episodeImage: String?,
            var blurImage: String? = null

    ) : Serializable
}
