/*
 * Measures every child with the incoming constraints and sizes the layout to the widest and
 * tallest child, stacking all children at the top-left corner.
 */
package com.zalnoria.android.bottomsheetdialog.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal object BottomSheetDialogLayoutMeasurePolicy : MeasurePolicy {
  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints,
  ): MeasureResult {
    val placeables = measurables.map { measurable ->
      measurable.measure(constraints)
    }
    // Width and height can come from different children: 100x50 and 80x120 give 100x120; with no
    // children the minimum constraints are used.
    val width = placeables
      .maxByOrNull { it.width }
      ?.width ?: constraints.minWidth
    val height = placeables
      .maxByOrNull { it.height }
      ?.height ?: constraints.minHeight
    return layout(width, height) {
      placeables.forEach { placeable ->
        placeable.placeRelative(x = 0, y = 0)
      }
    }
  }
}
