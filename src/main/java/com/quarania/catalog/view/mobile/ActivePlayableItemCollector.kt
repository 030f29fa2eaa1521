/*
 * Decides which visible catalog row should auto-play by collecting LazyList layout snapshots and
 * writing the chosen item index into a produceState scope. Each snapshot is filtered to rows whose
 * model allows playback under the wifi and mobile flags, then to rows more than half visible past
 * the external top offset. The topmost survivor wins, and null is published when none qualifies.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.ProduceStateScope

import com.quarania.catalog.getContainerUiTypeToMultiSectionCellType
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel

import kotlinx.coroutines.flow.FlowCollector

internal class ActivePlayableItemCollector(
    private val produceStateScope: ProduceStateScope<Int?>,
    private val items: List<HomeCatalogModel>,
    private val canAutoPlayOnWifi: Boolean,
    private val isMobile: Boolean,
    private val lazyListState: LazyListState,
    private val externalTopComponentOffsetY: Int
) :
    FlowCollector<LazyListLayoutInfo> {
    override suspend fun emit(value: LazyListLayoutInfo) {
        val candidates = value.visibleItemsInfo.filter { item ->
            val model = items.getOrNull(item.index) ?: return@filter false

            val container = model.getContainerUiTypeToMultiSectionCellType()
            // Outstream bands qualify unconditionally, rank bands need canAutoPlayOnWifi, and home
            // bands also need isMobile.
            val isAvailable = when {
                container.isOutstreamBand() -> true
                container.isInstantPlayRankBand() -> canAutoPlayOnWifi
                container.isInstantPlayHomeBand() -> isMobile && canAutoPlayOnWifi
                else -> false
            }

            item.size > 0 && isAvailable
        }

        if (candidates.isEmpty()) {
            produceStateScope.value = null
            return
        }

        val halfVisible = candidates.filter { lazyListState.isItemMoreThanHalfVisible(it.index, externalTopComponentOffsetY) }
        if (halfVisible.isEmpty()) {
            produceStateScope.value = null
            return
        }

        // The smallest offset is the topmost row, e.g. offsets 40 and 300 select the item at 40.
        val target = halfVisible.minByOrNull { it.offset }
        produceStateScope.value = target?.index
    }
}
