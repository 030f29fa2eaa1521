package com.quarania.wvbusiness.definition.celltype

sealed interface CellType {
    companion object {
        /**
         * CellType is sealed, so this when must be exhaustive, and a new subtype fails to compile
         * until added here.
         */
        fun CellType.getType(): String =
            when (this) {
                is MultiSectionCellType -> this.getType()
                is SearchCellType -> this.getType()
                is ContentCellType -> this.getType()
            }
    }
}
