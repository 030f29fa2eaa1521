/*
 * Calls onResult(false, -1) when the flag state is set; otherwise does nothing.
 */
package com.quarania.catalog

import androidx.compose.runtime.State

internal suspend fun CatalogCellFlagEffect(onResult: (Boolean, Int) -> Unit, flagState: State<Boolean>) {
    if (flagState.value) {
        onResult(false, -1)
    }
}
