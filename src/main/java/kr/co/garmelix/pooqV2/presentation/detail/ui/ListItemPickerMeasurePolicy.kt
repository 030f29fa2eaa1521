/*
 * Stacks children in one column from the top. The layout is as tall as all children together and
 * as wide as its second child. That width is also written in Dp into the shared indent state, so
 * holders of the same MutableState can read it after each measure pass.
 */
package kr.co.garmelix.pooqV2.presentation.detail.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

internal class ListItemPickerMeasurePolicy(
    private val indent: MutableState<Dp>
) : MeasurePolicy {

    // The layout width follows the width of the second measured item
    private fun MeasureScope.measureIndent(
        placeables: List<Placeable>
    ): Int {
        // This needs at least two children, since first() on the list left after dropping one
        // throws when it is empty. A 300 px child at density 2 becomes 150.dp, then 300 px again,
        // and toInt drops any fraction.
        indent.value = placeables.drop(1)
            .first()
            .width
            .toDp()

        return indent.value.toPx().toInt()
    }

    private fun measureHeight(
        placeables: List<Placeable>
    ): Int {
        var height = 0
        placeables.forEach {
            height += it.height
        }

        return height
    }

    private fun Placeable.PlacementScope.placeItemsVertically(
        placeables: List<Placeable>
    ) {
        // Each child starts where the one above ends, so with heights 40 and 60 the second sits at
        // y 40.
        var yPosition = 0

        placeables.forEach {
            it.placeRelative(x = 0, y = yPosition)
            yPosition += it.height
        }
    }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // don't restrict items' constraints
        val placeables = measurables.map { measurable ->
            measurable.measure(constraints = constraints)
        }

        return layout(
            width = measureIndent(placeables),
            height = measureHeight(placeables)
        ) {
            placeItemsVertically(placeables)
        }
    }
}
