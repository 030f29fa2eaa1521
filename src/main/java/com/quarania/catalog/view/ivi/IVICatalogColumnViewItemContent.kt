/*
 * Renders one entry of a home catalog list as a row of cells inside a lazy list and starts that
 * entry's band fetch. The item copies the list entry at its index into local state and keeps it in
 * step as the list changes. It then finds the entry's container fetch URL and looks up the
 * response for that URL in a shared map. It launches a fetch coroutine that restarts whenever that
 * response changes. Detail and player clicks pass through one time throttle, stored in an
 * AtomicLong, before they are logged and forwarded.
 */
package com.quarania.catalog.view.ivi

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.getContainerUiTypeToMultiSectionCellType
import com.quarania.catalog.getElementModel
import com.quarania.catalog.getExecuteModelInActionModel
import com.quarania.catalog.isAbleToClickInThrottleTimeMillis
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.launch

/**
 * Holds the shared list and response-map states, the callbacks and the click-time counter, so that
 * each lazy item only has to call invoke with its index.
 */
internal class IVICatalogColumnViewItemContent(
    private val homeCatalogModelListState: State<List<HomeCatalogModel>>,
    private val multiBandModelDataResponseMapState: State<HashMap<String, DataResponse<MultiBandModel>>>,
    private val catalogViewModel: CatalogViewModel,
    private val windowSizeClass: WDSWindowSizeClass,
    private val fontFamily: FontFamily,
    private val currentDomainType: DomainType?,
    private val onViewMore: (
        bandId: String,
        type: MultiSectionCellType,
        headerTitle: String,
        subTitle: String?,
        isTop10: Boolean,
    ) -> Unit,
    private val lastClickedBandTimeMillis: AtomicLong,
    private val onMoveDetail: (EventModel?) -> Unit,
    private val onMovePlayer: (EventModel?) -> Unit,
) {
    /**
     * Composes the catalog entry at evalIndex, and composes nothing when that entry has no
     * container fetch URL.
     */
    @Suppress("LongMethod", "LongParameterList")
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        evalIndex: Int,
    ) {
        // The value is remembered without a key, so it is read only on first composition, and
        // indexing throws if evalIndex is past the list's end at that point.
        val homeCatalogModelState = remember {
            mutableStateOf(
                homeCatalogModelListState.value[evalIndex],
            )
        }
        // A null id becomes an empty string so that it can serve as the key below.
        val idState = remember { mutableStateOf(homeCatalogModelState.value.id ?: "") }
        // Keeps this item in sync with the list entry at its index whenever the list changes.
        LaunchedEffect(
            key1 = homeCatalogModelListState.value.hashCode(),
        ) {
            // getOrNull leaves the previous entry in place when the list has shrunk below
            // evalIndex.
            homeCatalogModelListState.value.getOrNull(evalIndex)?.let { homeCatalogModel ->
                homeCatalogModelState.value = homeCatalogModel
                idState.value = homeCatalogModel.id ?: ""
            }
        }
        // When the id at this index changes, all state remembered inside this block is dropped,
        // including the response and the fetch job, so a new entry never reuses the old entry's
        // data.
        key(idState.value) {
            // If the entry has no "container" element, or that element has no "display"/"fetch"
            // execute model, the chain yields null and nothing below is composed, including the
            // top spacer.
            val executeModel = homeCatalogModelState.value.getElementModel("container")?.getExecuteModelInActionModel(
                "display",
                "fetch",
            )
            // Inside run, this refers to the execute model's data, and only a non-null url
            // continues.
            executeModel?.data?.run {
                url?.let { containerFetchUrl ->
                    val multiBandResponse =
                        remember {
                            // Starts as null when no response has been stored for this URL yet.
                            mutableStateOf(
                                multiBandModelDataResponseMapState.value[containerFetchUrl],
                            )
                        }
                    // Keyed on the map's hash, so the effect reruns whenever the map's contents
                    // change and then re-reads this URL's entry.
                    LaunchedEffect(
                        key1 = multiBandModelDataResponseMapState.value.hashCode(),
                    ) {
                        multiBandResponse.value = multiBandModelDataResponseMapState.value[containerFetchUrl]
                    }

                    val coroutineScope = rememberCoroutineScope()
                    // Keyed on the response object. For example, at first the key is null and a
                    // fetch launches; once the map gains an entry for this URL, the key changes,
                    // the old job is cancelled and fetchCatalogListForDataModel is called again.
                    DisposableEffect(
                        key1 = multiBandResponse.value,
                    ) {
                        val job = coroutineScope.launch {
                            fetchCatalogListForDataModel(
                                executeDataModel = this@run,
                                catalogViewModel = catalogViewModel,
                                executeModelToFetch = executeModel,
                                homeCatalogModel = homeCatalogModelState,
                            )
                        }
                        // Also runs when the item leaves composition, for example when it scrolls
                        // out of the lazy list, so no fetch keeps running for an item that is off
                        // screen.
                        onDispose {
                            job.cancel()
                        }
                    }
                    val containerMultiSectionCellType =
                        homeCatalogModelState.value.getContainerUiTypeToMultiSectionCellType()
                    // Only the first item in the list gets a 36dp gap above it.
                    if (evalIndex == 0) Spacer(
                        modifier = Modifier.height(
                            36.dp,
                        ),
                    )
                    // A null domain type falls back to RELEASE. The click lambdas are remembered
                    // against the counter, the view model and the callback, so they are rebuilt
                    // only when one of those changes.
                    IVICatalogCellRowView(
                        modifier = Modifier.fillMaxWidth(),
                        windowSizeClass = windowSizeClass,
                        fontFamily = fontFamily,
                        homeCatalogModel = homeCatalogModelState.value,
                        response = multiBandResponse.value,
                        multiSectionCellType = containerMultiSectionCellType,
                        domainType = currentDomainType ?: DomainType.RELEASE,
                        onViewMore = onViewMore,
                        onMoveDetail = remember(
                            key1 = lastClickedBandTimeMillis,
                            key2 = catalogViewModel,
                            key3 = onMoveDetail,
                        ) {
                            { cellModel, eventModel ->
                                if (lastClickedBandTimeMillis.get()
                                        .isAbleToClickInThrottleTimeMillis(
                                            onSetCurrentTimeMillis = {
                                                lastClickedBandTimeMillis.set(it)
                                            },
                                        )
                                ) {
                                    // The click is logged only when the throttle check passes, and
                                    // always before navigation. The check's callback writes into
                                    // the AtomicLong that every item built from this instance
                                    // shares.
                                    catalogViewModel.sendOnClickUIEventLog(cellModel = cellModel)
                                    onMoveDetail(eventModel)
                                }
                            }
                        },
                        onMovePlayer = remember(
                            key1 = lastClickedBandTimeMillis,
                            key2 = catalogViewModel,
                            key3 = onMovePlayer,
                        ) {
                            { cellModel, eventModel ->
                                if (lastClickedBandTimeMillis.get()
                                        .isAbleToClickInThrottleTimeMillis(
                                            onSetCurrentTimeMillis = {
                                                lastClickedBandTimeMillis.set(it)
                                            },
                                        )
                                ) {
                                    catalogViewModel.sendOnClickUIEventLog(cellModel = cellModel)
                                    onMovePlayer(eventModel)
                                }
                            }
                        },
                    )
                }
            }
        }
    }
}
