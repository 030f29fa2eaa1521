/*
 * Calls onSelect(-1, -1) when the flag state is set.
 */
package com.quarania.catalog

import androidx.compose.runtime.State

internal suspend fun CatalogCellRowEffect(onSelect: (Int, Int) -> Unit, flagState: State<Boolean>) {
    if (flagState.value) {
        onSelect(-1, -1)
    }
}
