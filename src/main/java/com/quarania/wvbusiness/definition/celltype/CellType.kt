package com.quarania.wvbusiness.definition.celltype

sealed interface CellType {
    companion object {
        /**
         * CellType is sealed, so this when must be exhaustive, and a new subtype fails to compile
         * until added here. Each branch reads the subtype's own type string.
         */
        fun CellType.getType(): String =
            when (this) {
                is MultiSectionCellType -> this.type
                is SearchCellType -> this.type
                is ContentCellType -> this.type
            }
    }
}
