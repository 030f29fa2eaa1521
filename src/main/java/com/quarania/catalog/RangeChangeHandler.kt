/*
 * Stores a visible item range in Compose state as a (from, to) pair.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.setIntPair

internal class RangeChangeHandler(
    private val visibleRange: MutableState<Pair<Int, Int>>,
) : (Int, Int) -> Unit {

    override fun invoke(from: Int, to: Int) {
        setIntPair(visibleRange, Pair(from, to))
    }
}
