/*
 * Renders the download list screen: a header and an edit bar sit above either a lazy list of
 * download rows or an empty-state message, with a progress indicator drawn over them while
 * uiState.isLoading is true. All data comes from the single DownloadContentsUiState passed in, and
 * the screen keeps no state of its own. Every gesture becomes a DownloadScreenAction through one
 * of the private dispatch helpers and is handed to onAction, so the caller decides what each
 * action does. Each row's view is chosen by its downloadUiType, and each row type wires only some
 * of the item callbacks.
 */
package kr.co.garmelix.pooqV2.presentation.download.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.download.DownloadScreenAction
import kr.co.garmelix.pooqV2.presentation.download.component.DownloadContentsHeader
import kr.co.garmelix.pooqV2.presentation.download.component.DownloadEditLayer
import kr.co.garmelix.pooqV2.presentation.download.component.common.DownloadCircleProgressIndicator
import kr.co.garmelix.pooqV2.presentation.download.component.common.DownloadItemDivider
import kr.co.garmelix.pooqV2.presentation.download.component.completed.DownloadCompletedItemView
import kr.co.garmelix.pooqV2.presentation.download.component.downloading.DownloadingItemView
import kr.co.garmelix.pooqV2.presentation.download.component.remote.DownloadRemoteItemView
import kr.co.garmelix.pooqV2.presentation.download.model.DatabaseType
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadContentsUiState
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiType
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadingState

/**
 * onAction defaults to a no-op, so a caller that passes none gets a screen whose taps do nothing.
 */
@Composable
fun DownloadContentsScreen(
    modifier: Modifier = Modifier,
    uiState: DownloadContentsUiState,
    onAction: (DownloadScreenAction) -> Unit = {},
) {
    // Box stacks its children, so the progress indicator added after the Column draws above the
    // content instead of pushing it down.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF1B1B1B)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The back control is hidden while uiState.isNetworkError is true; when shown, a tap
            // sends ClickBackButton.
            DownloadContentsHeader(
                title = LocalContext.current.resources.getString(R.string.download),
                showBack = !uiState.isNetworkError,
                onBackClick = {
                    dispatchDownloadAll(onAction)
                },
            )
            // Each edit-bar callback sends one fixed action: the edit toggle sends ClickEditMode,
            // and the three delete buttons send ClickDeleteSelectedContents,
            // ClickDeleteExpiredContents and ClickDeleteAllContents in that order. The counts and
            // the isAllSelected flag are read straight from uiState.
            DownloadEditLayer(
                tabType = uiState.tabType,
                isEditMode = uiState.isEditMode,
                deleteSelectedCount = uiState.selectedCount,
                deleteExpiredCount = uiState.selectedItemCount,
                deleteAllCount = uiState.totalCount,
                isAllSelected = uiState.itemList.isNotEmpty(),
                toggleEditMode = {
                    dispatchPauseAll(onAction)
                },
                onDeleteSelected = {
                    dispatchResumeAll(onAction)
                },
                onDeleteExpired = {
                    dispatchDeleteAll(onAction)
                },
                onDeleteAll = {
                    dispatchRetryAll(onAction)
                },
            )
            // An empty itemList shows the empty-state column in place of the list, so the lazy
            // list is only composed when there is at least one item.
            if (uiState.itemList.isNotEmpty()) {
                // The body's callbacks map to actions as follows: onItemId to ToggleItemEditState,
                // onShareItem to ToggleItemDownloadingState, onPlayItem to
                // ClickDownloadItemOptionIcon, onCancelItem to SwipeAndDeleteDownloadContent, and
                // onOpenItem to PlayDownloadedContent.
                DownloadContentsBody(
                    isEditMode = uiState.isEditMode,
                    uiState = uiState,
                    onItemId = { selectedId ->
                        dispatchSearch(onAction, selectedId)
                    },
                    onShareItem = { selectedItem ->
                        dispatchItemOpen(onAction, selectedItem)
                    },
                    onPlayItem = { selectedItem ->
                        dispatchItemRetry(onAction, selectedItem)
                    },
                    onCancelItem = { selectedItem ->
                        dispatchItemDelete(onAction, selectedItem)
                    },
                    onOpenItem = { selectedItem ->
                        dispatchItemPause(onAction, selectedItem)
                    },
                )
            } else {
                DownloadContentsEmptyBody()
            }
        }
        // Checked independently of itemList, so the indicator can cover either the list or the
        // empty state.
        if (uiState.isLoading) {
            DownloadCircleProgressIndicator()
        }
    }
}

/**
 * Each helper below forwards one fixed DownloadScreenAction to onAction and does nothing else; the
 * action built inside, not the helper's name, is what the caller receives.
 */
private fun dispatchDownloadAll(onAction: (DownloadScreenAction) -> Unit) {
    onAction(DownloadScreenAction.ClickBackButton)
}

private fun dispatchPauseAll(onAction: (DownloadScreenAction) -> Unit) {
    onAction(DownloadScreenAction.ClickEditMode)
}

private fun dispatchResumeAll(onAction: (DownloadScreenAction) -> Unit) {
    onAction(DownloadScreenAction.ClickDeleteSelectedContents)
}

private fun dispatchDeleteAll(onAction: (DownloadScreenAction) -> Unit) {
    onAction(DownloadScreenAction.ClickDeleteExpiredContents)
}

private fun dispatchRetryAll(onAction: (DownloadScreenAction) -> Unit) {
    onAction(DownloadScreenAction.ClickDeleteAllContents)
}

/**
 * Passes only the id, so the edit-state toggle identifies the item by id rather than by the whole
 * model.
 */
private fun dispatchSearch(onAction: (DownloadScreenAction) -> Unit, selectedId: String) {
    onAction(DownloadScreenAction.ToggleItemEditState(selectedId))
}

private fun dispatchItemOpen(onAction: (DownloadScreenAction) -> Unit, selectedItem: DownloadUiModel) {
    onAction(DownloadScreenAction.ToggleItemDownloadingState(selectedItem))
}

private fun dispatchItemRetry(onAction: (DownloadScreenAction) -> Unit, selectedItem: DownloadUiModel) {
    onAction(DownloadScreenAction.ClickDownloadItemOptionIcon(selectedItem))
}

private fun dispatchItemDelete(onAction: (DownloadScreenAction) -> Unit, selectedItem: DownloadUiModel) {
    onAction(DownloadScreenAction.SwipeAndDeleteDownloadContent(selectedItem))
}

private fun dispatchItemPause(onAction: (DownloadScreenAction) -> Unit, selectedItem: DownloadUiModel) {
    onAction(DownloadScreenAction.PlayDownloadedContent(selectedItem))
}


/**
 * Hosts the lazy list and hands its LazyListScope to buildDownloadItems, which adds the rows.
 * isEditMode is a separate parameter, and the call site above fills it from uiState.isEditMode.
 */
@Composable
private fun DownloadContentsBody(
    isEditMode: Boolean = false,
    uiState: DownloadContentsUiState,
    onItemId: (String) -> Unit,
    onShareItem: (DownloadUiModel) -> Unit,
    onPlayItem: (DownloadUiModel) -> Unit = {},
    onCancelItem: (DownloadUiModel) -> Unit = {},
    onOpenItem: (DownloadUiModel) -> Unit = {},
) {
    val context = LocalContext.current
    LazyColumn {
        buildDownloadItems(
            uiState = uiState,
            isEditMode = isEditMode,
            onOpenItem = onOpenItem,
            onPlayItem = onPlayItem,
            onItemId = onItemId,
            onCancelItem = onCancelItem,
            onShareItem = onShareItem,
            scope = this,
        )
    }
}

/**
 * Adds one lazy item per entry of uiState.getItemsForSelectAll(), in that order, each holding its
 * row view and, unless it is the last row, a divider.
 */
private fun buildDownloadItems(
    uiState: DownloadContentsUiState,
    isEditMode: Boolean,
    onOpenItem: (DownloadUiModel) -> Unit,
    onPlayItem: (DownloadUiModel) -> Unit,
    onItemId: (String) -> Unit,
    onCancelItem: (DownloadUiModel) -> Unit,
    onShareItem: (DownloadUiModel) -> Unit,
    scope: LazyListScope,
) {
    // key(item.id) ties the composition state inside a row to the item's id, so a different item
    // arriving at the same position starts with fresh state.
    scope.itemsIndexed(uiState.getItemsForSelectAll()) { index, item ->
        key(item.id) {
            when (item.downloadUiType) {
                // Completed rows: a tap sends PlayDownloadedContent, the option icon sends
                // ClickDownloadItemOptionIcon, selection toggles edit state by id, and the action
                // button sends SwipeAndDeleteDownloadContent.
                DownloadUiType.COMPLETED -> {
                    DownloadCompletedItemView(
                        downloadUiModel = item,
                        isSelectMode = isEditMode,
                        onClick = {
                            onOpenItem(item)
                        },
                        onOptionClick = {
                            onPlayItem(item)
                        },
                        onSelect = {
                            onItemId(item.id)
                        },
                        onActionClick = {
                            onCancelItem(item)
                        },
                    )
                }

                // The scan below covers the whole list, including rows of other types, and runs
                // again for every downloading row. indexOfLast returns -1 when nothing matches,
                // and then no row shows the button. Example: if V2 rows 0 and 1 are neither
                // FAILURE nor COMPLETED and row 2 is FAILURE, lastItemIndex is 1, so only row 1
                // gets showButton = true.
                DownloadUiType.DOWNLOADING -> {
                    // Position of the last V2 item that is still in progress
                    val lastItemIndex = uiState.getItemsForSelectAll().indexOfLast { downloadItem ->
                        downloadItem.downloadingState != DownloadingState.FAILURE &&
                                downloadItem.downloadingState != DownloadingState.COMPLETED &&
                                downloadItem.dataSourceType == DatabaseType.V2
                    }
                    val isLastComponent = lastItemIndex == index
                    // The download button sends ToggleItemDownloadingState, and a swipe sends
                    // SwipeAndDeleteDownloadContent.
                    DownloadingItemView(
                        downloadUiModel = item,
                        showButton = isLastComponent,
                        isEditMode = isEditMode,
                        onSelect = {
                            onItemId(item.id)
                        },
                        onDownloadClick = {
                            onShareItem(item)
                        },
                        onSwipeAction = {
                            onCancelItem(item)
                        },
                    )
                }

                // Remote rows receive only a selection callback, so the only action they can send
                // from here is ToggleItemEditState.
                DownloadUiType.REMOTE -> {
                    DownloadRemoteItemView(
                        downloadUiModel = item,
                        isSelectable = isEditMode,
                        onSelect = {
                            onItemId(item.id)
                        },
                    )
                }
            }

            // The divider is skipped only for the row whose index equals itemList.lastIndex; with
            // three entries in itemList, rows 0 and 1 get a divider and row 2 does not.
            if (index != uiState.itemList.lastIndex) {
                DownloadItemDivider()
            }
        }
    }
}

/**
 * Centres an image and a message with 60 dp of vertical padding and 15 dp between them. The
 * image's content description is a literal string, while the message text comes from a string
 * resource.
 */
@Composable
private fun DownloadContentsEmptyBody(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                vertical = 60.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.img_empty),
            contentDescription = "다운로드 내역이 없어요.",
        )
        Text(
            text = stringResource(R.string.download_no_storage),
            style = TextStyle(
                color = Color(0xFFA5A5A5),
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 20.sp
            ),
        )
    }
}
