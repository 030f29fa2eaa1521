/*
 * Pairs a font size and weight as plain Ints with data-class equality.
 */
package com.quarania.wvuicomponent.resource.font

data class FontModel(
    val size: Int,
    val weight: Int,
)
