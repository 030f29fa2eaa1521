/*
 * Supplies a fresh Compose state for a cell type, starting at MultiSectionCellType.NOT_DEFINED
 * until a real type is assigned.
 */
package com.quarania.home.view.category

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.quarania.wvbusiness.definition.celltype.CellType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType

internal object CellTypeStateFactory : () -> MutableState<CellType> {
    override fun invoke(): MutableState<CellType> {
        return mutableStateOf(MultiSectionCellType.NOT_DEFINED)
    }
}
