package kr.co.garmelix.pooqV2.presentation.clip.viewmodel

import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.commerce.model.CommerceSection
import kr.co.garmelix.pooqV2.presentation.detail.model.SnsShareEventModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The clip detail screen state that ClipDetailViewModel publishes.
 */
data class ClipDetailState(
    val vodContent: VodContentModel? = null,
    val home: HomeModel? = null,
    val recommendCellTop: CellTopModel? = null,
    val domainType: DomainType = GetCurrentDomainTypeUseCase().execute(),
    val isPlayerSettingsOpened: Boolean = false,
    val isShareDialogOpened: Boolean = false,
    val isFullScreen: Boolean = false,
    val isLoading: Boolean = false,
    val isClipMetaEmpty: Boolean = false,
    val isRecommendListLoaded: Boolean = false,
    val isAutoNextPlayable: Boolean = PooqApplication.getInstance().isAutoNextPlayable(),
    val isAutoRecommendScrolling: Boolean = false,
    val commerceUiState: CommerceSection? = CommerceSection.IdleState,
    val isMetaExpanded: Boolean = false
)

/** The id of the clip shown, or "" before one is loaded. */
fun getContentId(state: ClipDetailState): String = state.vodContent?.contentId.orEmpty()

/** The id of the clip in the player, or null before one is loaded. */
fun getPlayingContentId(state: ClipDetailState): String? = getContentId(state).ifEmpty { null }

/** The id of the clip to share, or null before one is loaded. */
fun getShareContentId(state: ClipDetailState): String? = getContentId(state).ifEmpty { null }

/** Whether the next clip starts on its own, the setting ContentTapEvent turns on and off. */
fun ClipDetailState.isAutoplayEnabled(): Boolean = isAutoNextPlayable

/** The clip is in the user's likes (찜). */
val ClipDetailState.isLiked: Boolean get() = vodContent?.zzim == true

/** The channel row shows only for a clip with a channel name. */
val ClipDetailState.showChannelInfo: Boolean get() = channelName().isNotEmpty()

/** The program link shows only for a clip that belongs to a program. */
val ClipDetailState.showProgramLink: Boolean get() = programId().isNotEmpty()

/** Controls that change the screen (full screen) work once a clip is loaded. */
fun ClipDetailState.isInteractionEnabled(): Boolean = vodContent != null && !isLoading

/** An open overlay or share dialog keeps the player from leaving for another screen. */
fun ClipDetailState.isExternalInteractionBlocked(): Boolean = isPlayerSettingsOpened || isShareDialogOpened

fun ClipDetailState.metaTitle(): String = vodContent?.episodeTitle?.ifEmpty { null } ?: programTitle()

fun ClipDetailState.clipDescription(): String = vodContent?.episodeSynopsis.orEmpty()

fun ClipDetailState.hasMetaDescription(): Boolean = clipDescription().isNotBlank()

/** Like needs a loaded clip, and is off while a new one loads. */
fun ClipDetailState.isLikeEnabled(): Boolean = vodContent != null && !isLoading

fun ClipDetailState.isShareEnabled(): Boolean = getShareContentId(this) != null

fun ClipDetailState.channelName(): String = vodContent?.channelName.orEmpty()

/** The clip's channel is shown with the program image the clip carries. */
fun ClipDetailState.channelImageUrl(): String = vodContent?.posterImageModel?.foregroundImage.orEmpty()

fun ClipDetailState.programTitle(): String = vodContent?.programTitle.orEmpty()

fun ClipDetailState.programId(): String = vodContent?.programId.orEmpty()

/** The release day as 2024.01.31, or "" when the clip has none. */
fun ClipDetailState.releaseDate(): String {
    val date = vodContent?.releaseDate ?: 0L
    return if (date > 0L) SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(Date(date)) else ""
}

/** The play time in seconds as 3:05 or 1:02:03, or "" when it is 0. */
fun ClipDetailState.playTimeText(): String {
    val seconds = vodContent?.playTime ?: 0L
    if (seconds <= 0L) return ""
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return if (h > 0) String.format(Locale.KOREA, "%d:%02d:%02d", h, m, s) else String.format(Locale.KOREA, "%d:%02d", m, s)
}

/** The clip detail answer carries no view count, so there is nothing to show. */
fun ClipDetailState.viewCountText(): String = ""

/** The clip detail answer carries no like count, so the count is 0 and not shown. */
fun ClipDetailState.likeCount(): Int = 0

/** The clip's tags as "#tag1 #tag2". */
fun ClipDetailState.tagText(): String =
    vodContent?.tagList.orEmpty().mapNotNull { it?.title?.ifEmpty { null } }.joinToString(" ") { "#$it" }

/** The recommended clips below the meta, empty until the list is loaded. */
fun ClipDetailState.relatedClips(): List<CellModel> = recommendCellTop?.cellList.orEmpty()

/** The position of the playing clip in relatedClips, or -1 when it is not there. */
fun ClipDetailState.selectedClipIndex(): Int {
    val contentId = getPlayingContentId(this) ?: return -1
    return relatedClips().indexOfFirst { it.contentId == contentId }
}

/** The clip opened in the full player, or "" before one is loaded. */
fun ClipDetailState.externalContentId(): String = getContentId(this)

/** Clip ids are the content ids the player takes, less any blanks around them. */
fun String.toDomainContentId(): String = trim()

/** What a share of the clip sends: link, the event model the loggers take, and the image. */
data class ClipShareInfo(
    val linkUrl: String,
    val contentDetail: SnsShareEventModel,
    val thumbnailUrl: String
)

/** The clip's deep link, as the VOD detail share builds it, with its title and synopsis. */
fun ClipDetailState.toShareInfo(): ClipShareInfo {
    val contentId = getContentId(this)
    val contentDetail = SnsShareEventModel(contentId, programId(), metaTitle(), ContentType.VOD)
    contentDetail.shareTitle = metaTitle()
    contentDetail.shareMessage = clipDescription()
    contentDetail.shareImage = channelImageUrl()
    contentDetail.shareLink = "https://${domainType.urlPrefix}deep.quarania.com/content/$contentId"
    return ClipShareInfo(contentDetail.shareLink, contentDetail, contentDetail.shareImage)
}
