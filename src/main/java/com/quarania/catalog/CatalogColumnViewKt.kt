/*
 * Renders a vertically scrolling catalog in which each row is a horizontally scrolling band of
 * cells, with data from a catalog view model and inline instant-play video driven by a second view
 * model. CatalogColumnView holds the screen-level state: which rows sit fully on screen, which
 * instant cell is focused, whether playback runs, the selection, and the last paged row and cell.
 * Rows report changes back through callbacks. CatalogCellRowView chooses real cells or
 * placeholders depending on whether band data has arrived, and CatalogCellRowViewByCellListData
 * works out the focused cell and draws the snapping LazyRow. A cell writes the pager position when
 * it gains focus; a row reads it once when it re-enters composition to restore its horizontal
 * scroll, then resets it.
 */
package com.quarania.catalog

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cellsize.calculateCellSize
import cellsize.cellCountOf
import cellsize.cellSpecOf
import com.quarania.wvbusiness.data.datasource.DataSourceResult
import com.quarania.wvbusiness.definition.celltype.CellType
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import extension.clickableWithoutRipple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import window.CellActionHandler
import java.util.concurrent.atomic.AtomicLong

/**
 * Screen-level composable. It keeps every piece of cross-row state here so that only one instant
 * cell can be focused at a time. Navigation happens only through the onMoveTo callbacks.
 */
@Composable
fun CatalogColumnView(
	modifier: Modifier = Modifier,
	windowSizeClass: CellActionHandler,
	viewModelStoreOwner: ViewModelStoreOwner,
	handle: SavedStateHandle = SavedStateHandle(),
	lazyColumnListState: LazyListState,
	topPadding: Dp = 0.dp,
	middlePadding: Dp = 0.dp,
	bottomPadding: Dp = 0.dp,
	paymentViewWithBand: @Composable BoxScope.() -> Unit = {},
	isInitLoad: Boolean,
	isAdsInject: Boolean,
	onMoveToViewMore: (ElementModel) -> Unit,
	onMoveToDetail: (EventModel) -> Unit,
	onMoveToPlayer: (EventModel) -> Unit,
	onMoveToLink: (String) -> Unit = {},
	onMoveToLogin: () -> Unit = {},
	onMoveToNotice: () -> Unit = {},
	onMoveToSearch: () -> Unit = {},
	onMoveToSetting: () -> Unit = {},
	onMoveToEvent: () -> Unit = {},
	onMoveToPurchase: () -> Unit = {},
	onMoveToMyPage: () -> Unit = {},
	onMoveToSchedule: () -> Unit = {},
	onItemVisible: (Int) -> Unit = {},
) {
	// Both view models are scoped to the given owner and built by the same factory around handle.
	// Callers sharing an owner therefore get the same instances.
	val catalogViewModel: CatalogViewModel = viewModel(
		viewModelStoreOwner = viewModelStoreOwner,
		factory = ViewModelFactoryInCatalogFeature(handle),
	)
	val instantVideoViewModel: InstantVideoViewModel = viewModel(
		viewModelStoreOwner = viewModelStoreOwner,
		factory = ViewModelFactoryInCatalogFeature(handle),
	)

	// Each flow is collected with lifecycle awareness, so new emissions recompose the column only
	// while the lifecycle is at least started.
	val catalogList by catalogViewModel.catalogList.collectAsStateWithLifecycle()
	val bandModelMap by catalogViewModel.bandModelMap.collectAsStateWithLifecycle()
	val bandTextValue by catalogViewModel.bandTextValue.collectAsStateWithLifecycle()
	val noticeList by catalogViewModel.noticeList.collectAsStateWithLifecycle()
	val shouldClearSelection by catalogViewModel.shouldClearSelection.collectAsStateWithLifecycle()
	val instantPlayState by instantVideoViewModel.instantPlayState.collectAsStateWithLifecycle()

	// The instant flags form a small state machine. A row's onInstantFocus sets isInstantFocused
	// and focusedInstantCell. The focus effect below then prepares the cell and sets
	// isInstantPlaying. Any new instantPlayState emission resets both isInstantPlaying and
	// isInstantPaused.
	var isInstantFocused by remember { mutableStateOf(false) }
	var focusedInstantCell by remember { mutableStateOf<CellModel?>(null) }
	var isInstantPaused by remember { mutableStateOf(false) }
	var isInstantPlaying by remember { mutableStateOf(false) }
	var isCellSelected by remember { mutableStateOf(false) }
	// selectedRowIndex is -1 when no row holds a selection. It is written through
	// onScrollInProgress and cleared by clearSelection.
	var selectedRowIndex by remember { mutableIntStateOf(-1) }
	// Holds (row, cell) of the last focused cell in any band, with (-1, -1) meaning nothing to
	// restore. CatalogCellRowView consumes it when a row is composed again after scrolling back
	// into view.
	var pagerPosition by remember { mutableStateOf(Pair(-1, -1)) }
	val coroutineScope = rememberCoroutineScope()
	var instantJob: Job? = null
	var collectJob: Job? = null
	val mainContext = SupervisorJob() + Dispatchers.Main.immediate
	// Kept across recompositions by remember, unlike the two Job variables above.
	val lastClickTime = remember { AtomicLong(0L) }

	// Writes state only when something is actually selected, so calling it on every background
	// click or view-model request causes no extra recomposition.
	fun clearSelection() {
		if (selectedRowIndex != -1 || isCellSelected) {
			selectedRowIndex = -1
			isCellSelected = false
		}
	}

	// Keyed on Unit, so the catalog loads once when the composable first enters composition, and
	// only when the caller asks for an initial load.
	LaunchedEffect(Unit) {
		if (isInitLoad) {
			catalogViewModel.loadCatalog()
		}
	}

	// snapshotFlow emits the current instantPlayState at start and again on every later change.
	// Each emission, the first included, drops the paused and playing flags back to false.
	DisposableEffect(Unit) {
		collectJob?.cancel()
		collectJob = coroutineScope.launch(mainContext) {
			snapshotFlow { instantPlayState }.collect {
				isInstantPaused = false
				isInstantPlaying = false
			}
		}
		onDispose {
			collectJob?.cancel()
		}
	}

	// Re-runs whenever the focus flag flips. The onDispose block of the previous run executes
	// first, cancelling any pending prepare and clearing isInstantPlaying before the new branch
	// runs.
	DisposableEffect(isInstantFocused) {
		if (isInstantFocused) {
			instantJob?.cancel()
			// isInstantPlaying becomes true only after prepare returns. If focus is lost first,
			// the job is cancelled and the flag stays false.
			instantJob = coroutineScope.launch {
				focusedInstantCell?.let { instantVideoViewModel.prepare(it) }
				isInstantPlaying = true
			}
		} else {
			isInstantPlaying = false
			instantJob?.cancel()
		}
		onDispose {
			instantJob?.cancel()
			isInstantPlaying = false
		}
	}

	// The view model raises shouldClearSelection. onSelectionCleared acknowledges it, so the same
	// request is not handled twice.
	LaunchedEffect(shouldClearSelection) {
		if (shouldClearSelection) {
			clearSelection()
			catalogViewModel.onSelectionCleared()
		}
	}

	val configuration = LocalConfiguration.current
	// Screen height in pixels, measured from the device configuration rather than the LazyColumn
	// viewport, is the bottom limit used by visibleItems.
	val screenHeightPx = with(LocalDensity.current) { configuration.screenHeightDp.dp.roundToPx() }
	// indexes of the column items that do not reach below the screen height
	val visibleItems by remember {
		// Visible items come in index order, so items that reach past the screen form a tail.
		// Walking in reverse and removing the last element once per such item drops exactly that
		// tail. Example: with screenHeightPx 1200 and items at offsets 0, 300 and 900, each 600
		// tall, only the item at 900 ends past 1200 (at 1500) and is removed.
		derivedStateOf {
			val visibleItemsInfo = lazyColumnListState.layoutInfo.visibleItemsInfo
			val fullyVisibleItems = visibleItemsInfo.toMutableList()
			visibleItemsInfo.reversed().forEach { info ->
				if (info.offset + info.size > screenHeightPx) {
					fullyVisibleItems.removeLast()
				}
			}
			// Indices are LazyColumn indices, in which index 0 is the top spacer.
			fullyVisibleItems.map { VisibleItemIndex(it.index) }
		}
	}

	// Tapping empty column space clears any cell selection.
	LazyColumn(
		modifier = modifier.clickableWithoutRipple(onClick = { clearSelection() }),
		state = lazyColumnListState,
	) {
		item {
			Spacer(modifier = Modifier.height(topPadding))
		}

		// Catalog row index becomes LazyColumn index + 1 because of the leading spacer. That is
		// why isPagerView below checks containsIndex(index + 1).
		items(catalogList.size) { index ->
			val item = catalogList[index]

			// A row acts as a pager, and can focus an instant cell, only while it fits entirely
			// above the screen bottom and playback is not paused. hasPaymentView follows
			// isInstantPlaying, and isPagerScrollInProgress follows the cell-selection flag.
			CatalogCellRowView(
				modifier = Modifier.fillMaxWidth(),
				actionHandler = windowSizeClass,
				cellType = item.cellType,
				state = lazyColumnListState,
				rowIndex = index,
				hasTopSpace = index > 0,
				item = item,
				bandModels = bandModelMap[item.id],
				bandTextValue = bandTextValue,
				isAdsInject = isAdsInject,
				isPagerView = visibleItems.containsIndex(index + 1) && !isInstantPaused,
				hasPaymentView = isInstantPlaying,
				paymentViewWithBand = paymentViewWithBand,
				isPagerScrollInProgress = isCellSelected,
				pagerPosition = pagerPosition,
				onElementClick = onMoveToViewMore,
				onCellClick = { _, event -> onMoveToDetail(event) },
				onPlayVideo = { _, event -> onMoveToPlayer(event) },
				onVideoPreviewScrollWrong = { _, link -> onMoveToLink(link) },
				onVideoProgress = { _, event -> onMoveToDetail(event) },
				onInstantFocus = { focused, cell ->
					isInstantFocused = focused
					focusedInstantCell = cell
				},
				onScrollInProgress = { selected, position ->
					isCellSelected = selected
					selectedRowIndex = position
				},
				onPagerScroll = { row, position ->
					pagerPosition = Pair(row, position)
				},
			)
		}

		item {
			Spacer(modifier = Modifier.height(bottomPadding))
		}
	}
}

/**
 * Lays out one catalog row. It shows the band's cells once a successful result has arrived,
 * placeholders while bandModels is null, and nothing at all for a non-success result or an empty
 * cell list.
 */
@Composable
private fun CatalogCellRowView(
	modifier: Modifier = Modifier,
	actionHandler: CellActionHandler,
	cellType: CellType,
	state: LazyListState,
	rowIndex: Int,
	hasTopSpace: Boolean,
	item: HomeCatalogModel,
	bandModels: DataSourceResult<MultiBandModel>? = null,
	bandTextValue: Triple<String, String, Boolean> = Triple("", "", false),
	isAdsInject: Boolean,
	isPagerView: Boolean,
	hasPaymentView: Boolean = false,
	paymentViewWithBand: @Composable BoxScope.() -> Unit = {},
	isPagerScrollInProgress: Boolean,
	pagerPosition: Pair<Int, Int>,
	onElementClick: (ElementModel) -> Unit,
	onCellClick: (CellModel, EventModel) -> Unit,
	onPlayVideo: (CellModel, EventModel) -> Unit,
	onVideoPreviewScrollWrong: (CellModel, String) -> Unit,
	onVideoProgress: (CellModel, EventModel) -> Unit,
	onInstantFocus: (Boolean, CellModel?) -> Unit,
	onScrollInProgress: (Boolean, Int) -> Unit,
	onPagerScroll: (Int, Int) -> Unit,
) {
	// BoxWithConstraints supplies maxWidth, which calculateCellSize needs to size cells for the
	// current width.
	BoxWithConstraints(modifier = modifier) {
		val horizontalPadding = bandHorizontalPadding(actionHandler)
		// Returns the cell spacing used in the restore offset below and the band height shared by
		// real and placeholder cells.
		val (cellSpacing, bandHeight) = calculateCellSize(cellType, actionHandler, maxWidth, 8)

		Column(modifier = modifier) {
			// The derived state reads no snapshot state, only the pagerPosition captured at first
			// composition. It therefore tells whether this row was the last one paged when it
			// entered composition.
			val isCurrentRow by remember { derivedStateOf { pagerPosition.first == rowIndex } }

			// restores the row's last pager position when this row was the one scrolled
			val viewportState = rememberLazyListState(
				if (isCurrentRow && pagerPosition.second != 0) pagerPosition.second + 1 else 0,
				if (isCurrentRow && pagerPosition.second != 0) {
					-(horizontalPadding.value.toInt() + 8 + cellSpacing.toInt())
				} else {
					0
				},
			)

			// Once the position has been restored into viewportState, reset it to (-1, -1). Rows
			// composed later then do not restore a stale position.
			LaunchedEffect(Unit) {
				if (isCurrentRow) {
					onPagerScroll.invoke(-1, -1)
				}
			}

			val topSpace = bandTopSpacing(actionHandler)

			// A null bandModels means the band has not loaded yet, so the run branch draws
			// placeholders.
			bandModels?.let { bandResult ->
				var band by remember {
					// The band and cells are mirrored into remembered state, and the effects keyed
					// on the hash codes update them. A new result with a different hash replaces
					// the content without rebuilding the row.
					mutableStateOf(if (bandResult is DataSourceResult.Success) bandResult.data.band else null)
				}

				LaunchedEffect(bandResult.hashCode()) {
					band = if (bandResult is DataSourceResult.Success) bandResult.data.band else null
				}

				band?.let { currentBand ->
					val isInstantPlay = remember {
						cellType == CellType.INSTANT_PLAY_HOME_BAND_1 || cellType == CellType.INSTANT_PLAY_HOME_BAND_2
					}
					// A band whose cells are null is treated like an empty one, and the check
					// below then renders nothing for it.
					var cells by remember { mutableStateOf(currentBand.cells ?: emptyList()) }

					LaunchedEffect(currentBand.hashCode()) {
						cells = currentBand.cells ?: emptyList()
					}

					if (cells.isNotEmpty()) {
						if (hasTopSpace) {
							Spacer(modifier = Modifier.height(topSpace))
						}

						// Only instant-play band types receive the payment view and its visibility
						// flag. Every other band gets false and an empty slot.
						CatalogCellRowViewByCellListData(
							modifier = Modifier.fillMaxWidth(),
							actionHandler = actionHandler,
							rowState = state,
							viewportState = viewportState,
							rowIndex = rowIndex,
							bandHeight = bandHeight,
							item = item,
							cellType = cellType,
							cellList = cells,
							bandTextValue = bandTextValue,
							isAdsInject = isAdsInject,
							isPagerView = isPagerView,
							hasPaymentView = if (!isInstantPlay) false else hasPaymentView,
							isPagerScrollEnabled = isPagerScrollInProgress,
							paymentViewWithBand = if (!isInstantPlay) ({}) else paymentViewWithBand,
							onElementClick = onElementClick,
							onCellClick = onCellClick,
							onPlayVideo = onPlayVideo,
							onVideoPreviewScrollWrong = onVideoPreviewScrollWrong,
							onVideoProgress = onVideoProgress,
							onInstantFocus = onInstantFocus,
							onScrollInProgress = onScrollInProgress,
							onPagerScroll = onPagerScroll,
						)
					}
				}
			} ?: run {
				// Placeholder rows get the same top spacing as loaded rows, so the layout does not
				// jump when data arrives.
				if (hasTopSpace) {
					Spacer(modifier = Modifier.height(topSpace))
				}

				CatalogCellRowViewByDummyData(
					modifier = Modifier.fillMaxWidth(),
					actionHandler = actionHandler,
					state = viewportState,
					bandHeight = bandHeight,
					item = item,
					cellType = cellType,
				)
			}
		}
	}
}

/**
 * Draws a loaded band: an optional title with a view-more action, then a snapping LazyRow of
 * cells. It also tracks the fully visible cell that instant play should focus.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CatalogCellRowViewByCellListData(
	modifier: Modifier = Modifier,
	actionHandler: CellActionHandler,
	rowState: LazyListState,
	viewportState: LazyListState,
	rowIndex: Int,
	bandHeight: Float,
	item: HomeCatalogModel,
	cellType: CellType,
	cellList: List<CellModel>,
	bandTextValue: Triple<String, String, Boolean> = Triple("", "", false),
	isAdsInject: Boolean,
	isPagerView: Boolean,
	hasPaymentView: Boolean = false,
	isPagerScrollEnabled: Boolean,
	paymentViewWithBand: @Composable BoxScope.() -> Unit = {},
	onElementClick: (ElementModel) -> Unit,
	onCellClick: (CellModel, EventModel) -> Unit,
	onPlayVideo: (CellModel, EventModel) -> Unit,
	onVideoPreviewScrollWrong: (CellModel, String) -> Unit,
	onVideoProgress: (CellModel, EventModel) -> Unit,
	onInstantFocus: (Boolean, CellModel?) -> Unit,
	onScrollInProgress: (Boolean, Int) -> Unit,
	onPagerScroll: (Int, Int) -> Unit,
) {
	// Selection shared by all cells in this row. A cell's onSelect sets both values, and every
	// cell reads them to know whether it is the selected one.
	var selectedCellModel by remember { mutableStateOf<CellModel?>(null) }
	var selectedVideoCellIndex by remember { mutableIntStateOf(-1) }

	val horizontalPadding = bandHorizontalPadding(actionHandler)
	val cellSpec = cellSpecOf(cellType, actionHandler)
	val isInstantPlay = remember {
		cellType == CellType.INSTANT_PLAY_HOME_BAND_1 || cellType == CellType.INSTANT_PLAY_HOME_BAND_2
	}
	// rowState is the outer column's state, while viewportState scrolls this row horizontally. A
	// cell sees scrolling in progress when either is moving.
	val isRowScrollInProgress by remember { derivedStateOf { rowState.isScrollInProgress } }
	val isViewportScrollInProgress by remember { derivedStateOf { viewportState.isScrollInProgress } }

	Column {
		// Looked up again whenever item changes, refreshing the title and the view-more element.
		val title = remember(item) { CatalogElementHelper.findElement(item, "title") }
		val viewMore = remember(item) { CatalogElementHelper.findElement(item, "viewmore") }

		if (title != null) {
			CatalogBandTitle(
				Modifier
					.padding(start = horizontalPadding, end = horizontalPadding, bottom = 8.dp)
					.fillMaxWidth()
					.background(Color.Transparent),
				title,
				viewMore,
				onClick = {
					viewMore?.let { onElementClick.invoke(it) }
				},
			)
		}

		// Without an execute element that has data and a fetch URL, the row shows only its title
		// and no cells.
		val execute = remember(item) { CatalogElementHelper.findExecute(item, "container", "display", "fetch") }

		execute?.data?.let { executeData ->
			val fetchUrl = remember(executeData) { executeData.url }

			if (fetchUrl != null) {
				// index of the first cell fully inside the viewport, -1 when none or not an instant play band
				val focusedIndex by remember {
					derivedStateOf {
						var index = -1
						if (isInstantPlay) {
							val layoutInfo = viewportState.layoutInfo
							val visibleItemsInfo = layoutInfo.visibleItemsInfo
							if (visibleItemsInfo.isNotEmpty()) {
								val fullyVisibleItems = visibleItemsInfo.toMutableList()
								val lastItem = fullyVisibleItems.lastOrNull()
								// The end bound is computed as viewportEndOffset plus
								// viewportStartOffset. An item counts as clipped when it ends
								// beyond that sum.
								val viewportEnd = layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset
								if (lastItem != null && lastItem.offset + lastItem.size > viewportEnd) {
									fullyVisibleItems.removeLast()
								}
								val firstItem = fullyVisibleItems.firstOrNull()
								// Dropping the last item first and then the first can empty a
								// single partly shown item's list, leaving index at -1. Example:
								// viewport 0..1080 with items 2, 3 and 4 at offsets -200, 308 and
								// 816, each 500 wide. Item 4 ends at 1316 and item 2 starts before
								// 0, so index becomes 3.
								if (firstItem != null && firstItem.offset < layoutInfo.viewportStartOffset) {
									fullyVisibleItems.removeFirst()
								}
								fullyVisibleItems.asSequence().map { it.index }.firstOrNull()?.let {
									index = it
								}
							}
						}
						index
					}
				}

				// Relaunched when the row's full-screen visibility or its horizontal scrolling
				// changes, for example when a fling settles. focusedIndex is read once per launch.
				// Non-instant bands never report focus.
				LaunchedEffect(isPagerView, isViewportScrollInProgress) {
					if (isInstantPlay) {
						if (isPagerView && !isViewportScrollInProgress) {
							try {
								// With focusedIndex -1, or beyond cellList, the lookup throws and
								// the catch reports loss of focus instead.
								val cell = cellList[focusedIndex]
								onInstantFocus.invoke(true, cell)
							} catch (e: Exception) {
								onInstantFocus.invoke(false, null)
							}
						} else {
							onInstantFocus.invoke(false, null)
						}
					}
				}

				// The snap position lambda returns horizontalPadding in pixels for every item,
				// whatever its arguments, and the provider is rebuilt only if the row state object
				// changes.
				val snapLayoutInfoProvider = remember(viewportState) {
					SnapLayoutInfoProvider(viewportState) { _, _, _ ->
						horizontalPadding.toPx().toInt()
					}
				}
				// Each fling ends with an item snapped to that padding offset rather than at an
				// arbitrary scroll position.
				val flingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)

				LazyRow(
					modifier = modifier,
					state = viewportState,
					horizontalArrangement = Arrangement.spacedBy(8.dp),
					flingBehavior = flingBehavior,
					userScrollEnabled = true,
				) {
					// Cells are addressed by position only. onFocusedNow records (rowIndex,
					// cellIndex) as the column's pagerPosition, which CatalogCellRowView uses to
					// restore this scroll on recomposition.
					items(cellList.size) { cellIndex ->
						CellRowItemWithPagerView(
							actionHandler = actionHandler,
							cellType = cellType,
							cellSpec = cellSpec,
							cellModel = cellList[cellIndex],
							cellIndex = cellIndex,
							rowIndex = rowIndex,
							bandHeight = bandHeight,
							bandPadding = horizontalPadding,
							bandTextValue = bandTextValue,
							fetchUrl = fetchUrl,
							isInstantPlay = isInstantPlay,
							isFocused = focusedIndex == cellIndex,
							isScrollInProgress = isRowScrollInProgress || isViewportScrollInProgress,
							isAdsInject = isAdsInject,
							hasPaymentView = hasPaymentView,
							isPagerScrollEnabled = isPagerScrollEnabled,
							paymentViewWithBand = paymentViewWithBand,
							viewportState = viewportState,
							selectedCellModel = selectedCellModel,
							selectedVideoCellIndex = selectedVideoCellIndex,
							onSelect = { index, cell ->
								selectedVideoCellIndex = index
								selectedCellModel = cell
							},
							onCellClick = onCellClick,
							onPlayVideo = onPlayVideo,
							onVideoPreviewScrollWrong = onVideoPreviewScrollWrong,
							onVideoProgress = onVideoProgress,
							onScrollInProgress = onScrollInProgress,
							onFocusedNow = {
								onPagerScroll.invoke(rowIndex, cellIndex)
							},
						)
					}
				}
			}
		}
	}
}

/**
 * Placeholder row drawn while band data is missing. It uses the same title, spacing and band
 * height as a loaded row, but its scrolling is disabled.
 */
@Composable
private fun CatalogCellRowViewByDummyData(
	modifier: Modifier = Modifier,
	actionHandler: CellActionHandler,
	state: LazyListState,
	bandHeight: Float,
	item: HomeCatalogModel,
	cellType: CellType,
) {
	val horizontalPadding = bandHorizontalPadding(actionHandler)
	// One more placeholder than cellCountOf reports. For example, a count of 3 yields four
	// placeholders, and items 0 and 3 carry the start and end padding.
	val dummyCount = cellCountOf(cellType, actionHandler) + 1
	// Remembered without a key, so the title stays the one found for the first item shown.
	val title = remember { CatalogElementHelper.findElement(item, "title") }

	if (title != null) {
		CatalogBandTitle(
			Modifier
				.padding(start = horizontalPadding, end = horizontalPadding, bottom = 8.dp)
				.fillMaxWidth()
				.background(Color.Transparent),
			title,
		)
	}

	LazyRow(
		modifier = modifier,
		state = state,
		horizontalArrangement = Arrangement.spacedBy(8.dp),
		userScrollEnabled = false,
	) {
		items(dummyCount) { cellIndex ->
			DummyCellView(
				modifier = Modifier.padding(
					start = if (cellIndex == 0) horizontalPadding else 0.dp,
					end = if (cellIndex == dummyCount - 1) horizontalPadding else 0.dp,
				),
				actionHandler = actionHandler,
				cellType = cellType,
				bandHeight = bandHeight,
			)
		}
	}
}

/**
 * Linear scan that matches on the wrapped value. An empty list always gives false.
 */
private fun List<VisibleItemIndex>.containsIndex(index: Int): Boolean = any { it.value == index }
