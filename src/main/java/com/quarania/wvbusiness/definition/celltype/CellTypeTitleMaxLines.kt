/*
 * Wraps an integer list; data-class equality compares the list contents.
 */
package com.quarania.wvbusiness.definition.celltype

data class CellTypeTitleMaxLines(val value: List<Int>)
