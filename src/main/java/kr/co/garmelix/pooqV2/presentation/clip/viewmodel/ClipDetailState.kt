package kr.co.garmelix.pooqV2.presentation.clip.viewmodel

import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.commerce.model.CommerceSection

/**
 * The clip detail screen state that ClipDetailViewModel publishes.
 */
data class ClipDetailState(
    val vodContent: VodContentModel? = null,
    val home: HomeModel? = null,
    val recommendCellTop: CellTopModel? = null,
    val domainType: DomainType? = GetCurrentDomainTypeUseCase().execute(),
    val isPlayerSettingsOpened: Boolean = false,
    val isShareDialogOpened: Boolean = false,
    val isFullScreen: Boolean = false,
    val isLoading: Boolean = false,
    val isClipMetaEmpty: Boolean = false,
    val isRecommendListLoaded: Boolean = false,
    val isAutoNextPlayable: Boolean = PooqApplication.getInstance().isAutoNextPlayable(),
    val isAutoRecommendScrolling: Boolean = false,
    val commerceUiState: CommerceSection? = CommerceSection.IdleState
)

/** The id of the clip shown, or "" before one is loaded. */
fun getContentId(state: ClipDetailState): String = state.vodContent?.contentId.orEmpty()

/** The id of the clip in the player, or null before one is loaded. */
fun getPlayingContentId(state: ClipDetailState): String? = getContentId(state).ifEmpty { null }

/** The id of the clip to share, or null before one is loaded. */
fun getShareContentId(state: ClipDetailState): String? = getContentId(state).ifEmpty { null }

/** Whether the next clip starts on its own, the setting ContentTapEvent turns on and off. */
fun ClipDetailState.isAutoplayEnabled(): Boolean = isAutoNextPlayable
