package com.quarania.catalog

import androidx.compose.foundation.lazy.LazyListItemInfo

/**
 * [LazyListItemInfo] 에서 아이템 인덱스를 꺼내는 selector.
 */
internal object ItemIndexSelector : (LazyListItemInfo) -> Int {
    /**
     * Yields the item's position in the list, not its key.
     */
    override fun invoke(item: LazyListItemInfo): Int = item.index
}
