/*
 * Renders pages of the short-form vertical feed and supplies the small callbacks and helpers
 * around them. For each pager page, verticalPagerItem reads the shared UI state and maps it,
 * together with view-model methods, onto shortFormPage. ShortFormDetailPoster turns a content
 * model's best available image into a sized, cropped URL through rememberCellImageUrl. A single
 * selectedItem MutableState is shared: a page's title click sets it, and the share helpers reset
 * it to null after handing data on.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.domain.model.SnsShareType
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import kr.co.garmelix.pooqV2.R
import kotlin.math.abs

@Composable
private fun rememberCellImageUrl(imageUrl: String?, widthDp: Dp): String? {
    val density = LocalDensity.current
    // Only imageUrl and widthDp are keys, so the domain type is read only when the block runs and
    // the result is reused across recompositions.
    return remember(imageUrl, widthDp) {
        imageUrl
            ?.takeIf { it.isNotBlank() }
            ?.let { url ->
                WDSImagePathBuilder()
                    .width(with(density) { widthDp.roundToPx() })
                    .imageUrl(url)
                    .domainType(GetCurrentDomainTypeUseCase().execute())
                    .convertOption(ImageConvertOption.CROP)
                    .buildImagePath(true)
            }
    }
}

private fun noOpPlayerTap() = Unit

private fun noOpMoreClick() = Unit

/**
 * Composes nothing when pageIndex is past the end of the current item list, which can happen while
 * the list shrinks or is still loading.
 */
@Composable
private fun verticalPagerItem(
    pagerState: PagerState,
    currentPage: Int,
    centerPage: Int,
    model: ShortFormViewModel,
    onPlayerTap: () -> Unit,
    onMoreClick: () -> Unit,
    onItemAction: (ShortFormItem) -> Unit,
    onItemLongPress: (ShortFormItem) -> Unit,
    uiState: State<ShortFormUiState>,
    selectedItem: MutableState<ShortFormItem?>,
    pagerScope: PagerScope,
    pageIndex: Int
) {
    val state = uiState.value
    val item = state.items.getOrNull(pageIndex) ?: return
    val settledPage = pagerState.settledPage
    // The error and view callbacks capture pageIndex, so the view model attributes player errors
    // and views to this page rather than to whichever page is current.
    shortFormPage(
        pageIndex = pageIndex,
        item = item,
        contentModel = state.toContentModel(item),
        isSettled = settledPage == pageIndex,
        isCurrent = currentPage == pageIndex,
        isNearCenter = if (state.useSettledPage) {
            settledPage == pageIndex
        } else {
            abs(pageIndex - centerPage) <= 1
        },
        dialogInfo = state.dialogInfo(pageIndex),
        positionInList = state.positionOf(pageIndex),
        isPaused = state.isPaused,
        errorPage = state.errorPage,
        pageCount = state.pageCount,
        isAudioOn = state.isAudioOn,
        useSettledPage = state.useSettledPage,
        isMuted = state.isMuted,
        onTogglePause = model::togglePause,
        playerController = model.playerController,
        onPlayerError = { model.setError(pageIndex, it) },
        onPlayerRequest = { model.onItemViewed(pageIndex) },
        onPlayerClick = onPlayerTap,
        onMoreClick = onMoreClick,
        onTitleClick = { selectedItem.value = item },
        onDetailClick = { onItemAction(item) },
        onPauseFromPlayer = model::pause,
        onActionClick = onItemLongPress
    )
}

/**
 * Resets the selection that a page's title click sets.
 */
private fun clearSelectedItem(selectedItem: MutableState<ShortFormItem?>) {
    selectedItem.value = null
}

/**
 * The share callback runs before the selection is cleared, so everything it needs must already be
 * in shareData.
 */
private fun shareAndClearSelection(
    onShare: (SnsShareType, ShortFormShareData) -> Unit,
    shareData: ShortFormShareData,
    selectedItem: MutableState<ShortFormItem?>,
    type: SnsShareType
) {
    onShare(type, shareData)
    selectedItem.value = null
}

// Passes the node's window bounds on only while the first flag is set and the second is not.
private fun reportBoundsInWindow(
    isEnabled: Boolean,
    isReported: Boolean,
    onBounds: (android.graphics.Rect) -> Unit,
    coordinates: LayoutCoordinates
) {
    // This function never sets the reported flag itself. The caller must flip it after the first
    // report, or bounds are sent on every layout pass. Float bounds are truncated by toInt, so a
    // left edge of 10.7 becomes 10.
    if (isEnabled && !isReported) {
        val rect = coordinates.boundsInWindow()
        onBounds(
            android.graphics.Rect(
                rect.left.toInt(),
                rect.top.toInt(),
                rect.right.toInt(),
                rect.bottom.toInt()
            )
        )
    }
}

/**
 * Same order as shareAndClearSelection: the callback first, then the selection is cleared.
 */
private fun handleShareDataAndClearSelection(
    onShareData: (ShortFormShareData) -> Unit,
    shareData: ShortFormShareData,
    selectedItem: MutableState<ShortFormItem?>
) {
    onShareData(shareData)
    selectedItem.value = null
}

private fun setFlagOnFirstEvent(flag: MutableState<Boolean>) {
    flag.value = true
}

private fun noOpShare(type: SnsShareType, shareData: ShortFormShareData) = Unit

/**
 * Shows the poster at posterSize with rounded corners and a black backdrop. A click triggers
 * onClick without a ripple. It uses Glide when a URL resolves and the default vertical thumbnail
 * otherwise.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ShortFormDetailPoster(
    model: VodContentModel?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Prefers the season square image, then the vertical poster, then the regular poster.
    val imagePath = model?.let { content ->
        content.seasonSquareImage?.takeIf { it.isNotBlank() }
            ?: content.verticalPosterImageModel?.foregroundImage?.takeIf { it.isNotBlank() }
            ?: content.posterImageModel?.foregroundImage?.takeIf { it.isNotBlank() }
    }
    // A null model or no non-blank image yields a null path, which selects the default drawable
    // below.
    val imageUrl = rememberCellImageUrl(imagePath, posterSize)
    Box(
        modifier = modifier
            .size(posterSize)
            .clip(RoundedCornerShape(gapSmall))
            .background(Color.Black)
            .clickableWithNoEffect(onClick = onClick)
    ) {
        if (imageUrl != null) {
            GlideImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(R.drawable.thumbnail_default_image_vertical),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // Drawn after the image so the white border sits on top of it and follows the same rounded
        // shape.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(1.dp, Color.White, RoundedCornerShape(gapSmall))
        )
    }
}

/**
 * Setting true again is harmless, because the flag only ever moves to true here.
 */
private fun setFlagOnSecondEvent(flag: MutableState<Boolean>) {
    flag.value = true
}

private fun noOpShareData(shareData: ShortFormShareData) = Unit

/**
 * Writes the two values as separate state writes, current first and then progress.
 */
private fun updateLongStates(
    currentState: MutableLongState,
    progressState: MutableLongState,
    current: Long,
    progress: Long
) {
    currentState.longValue = current
    progressState.longValue = progress
}

private fun noOpItemAction(item: ShortFormItem) = Unit
