package com.quarania.home.view.category

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.quarania.wvbusiness.definition.celltype.CellType

/**
 * Starts as NOT_DEFINED rather than null, so the state stays non-nullable.
 */
internal object CellTypeStateFactory : () -> MutableState<CellType> {
    override fun invoke(): MutableState<CellType> {
        return mutableStateOf(CellType.NOT_DEFINED)
    }
}
