/*
 * Shows a full-screen vertical pager of short-form items driven by the view model's UI state, with
 * a share dialog layered on top. The collected state supplies the items, the starting page and
 * whether swiping is locked. The pager reports its settled page and its current page back to the
 * view model through two effects. Each page is drawn by verticalPagerItem, which gets the same
 * state holder and a shared selected-item slot, and a non-null item from that slot opens the share
 * dialog.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import android.graphics.Rect
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarania.domain.model.SnsShareType
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.detail.ShareDialogWithDim
import kr.co.garmelix.pooqV2.presentation.detail.ShareItem

@Composable
fun ShortFormScreen(
    viewModel: ShortFormViewModel,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = ::doNothing,
    onDismiss: () -> Unit = ::doNothingAlt,
    onShareResult: (SnsShareType, ShortFormShareData) -> Unit = ::ignoreShareResult,
    onShareItem: (ShortFormShareData) -> Unit = ::ignoreShareItem,
    onShortFormItem: (ShortFormItem) -> Unit = ::ignoreShortFormItem,
    onRectChange: (Rect) -> Unit = ::ignoreRect,
) {
    // The State object is kept, not just its value, so each page receives the holder rather than a
    // snapshot.
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    // initialPage is only used when the pager state is first created, so later changes to
    // uiState.initialPage do not move the pager.
    val pagerState = rememberPagerState(
        initialPage = uiState.initialPage,
    ) {
        // The count is read from the current items each time, so the pager grows or shrinks with
        // the list.
        uiState.items.size
    }
    // Shared between the pages and the dialog below; null means no dialog is shown.
    val selectedItemState = remember { mutableStateOf<ShortFormItem?>(null) }
    val isPageDragged by pagerState.interactionSource.collectIsDraggedAsState()
    // While the user drags, the settled/current page is used; otherwise the page being scrolled to.
    val activePage = if (isPageDragged) pagerState.settledPage else pagerState.targetPage
    // For example, while dragging from page 3 past halfway toward page 4, currentPage becomes 4
    // but activePage stays 3 until scrolling stops; after release both follow targetPage.
    val currentPage = if (isPageDragged) pagerState.currentPage else pagerState.targetPage

    // Runs only when a new page settles, so intermediate pages passed during a scroll are not
    // sent.
    LaunchedEffect(pagerState.settledPage) {
        viewModel.setInitialPage(pagerState.settledPage)
    }

    // Also keyed on items.size, so onPageChanged is sent again for the same page whenever the list
    // length changes.
    LaunchedEffect(currentPage, uiState.items.size) {
        viewModel.onPageChanged(currentPage)
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // With no items, neither the pager nor the dialog is composed, leaving only the black
        // background.
        if (uiState.items.isNotEmpty()) {
            // atMost(1) stops a fling from skipping past the next page. beyondBoundsPageCount 1
            // composes one neighbour on each side ahead of time. Swipes are disabled while
            // isPagerLocked is true.
            VerticalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                beyondBoundsPageCount = 1,
                flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    pagerSnapDistance = PagerSnapDistance.atMost(1),
                ),
                userScrollEnabled = !uiState.isPagerLocked,
            ) { page ->
                    verticalPagerItem(
                        pagerState = pagerState,
                        activePage = activePage,
                        currentPage = currentPage,
                        viewModel = viewModel,
                        onBack = onBack,
                        onDismiss = onDismiss,
                        onShortFormItem = onShortFormItem,
                        onRectChange = onRectChange,
                        uiState = uiStateHolder,
                        selectedItemState = selectedItemState,
                        scope = this,
                        page = page,
                    )
                }

            // The share input is rebuilt on each recomposition from the current uiState and the
            // selected item.
            getCurrentItem(selectedItemState)
                ?.let { item ->
                    val buildShareInput = ShortFormShareHelper.create(ShortFormItemUtils.buildShareInput(uiState, item))
                    // isShowDialog is always true because the surrounding let already decides
                    // visibility; cancel, share result and the Instagram action each receive
                    // selectedItemState.
                    ShareDialogWithDim(
                        isShowDialog = true,
                        onShareCancel = { clearSelectedItem(selectedItemState) },
                        onShareResult = { type ->
                            shareAndClear(onShareResult, buildShareInput, selectedItemState, type)
                        },
                        shareList = listOf(
                            ShareItem(
                                actionImage = R.drawable.ico_share_instagram,
                                actionText = R.string.str_instagram,
                                text = stringResource(R.string.str_instagram),
                                onShareInstagram = { invokeAndClear(onShareItem, buildShareInput, selectedItemState) },
                            ),
                        ),
                    )
                }
        }
    }
}
