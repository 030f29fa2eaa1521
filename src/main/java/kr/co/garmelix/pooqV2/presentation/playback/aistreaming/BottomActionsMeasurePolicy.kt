/*
 * Lays out the bottom actions in a single row. Each child is measured with unbounded width, and
 * the spacing between children comes from the leftover width, clamped to 32dp. The group is then
 * centered horizontally, and each child is centered vertically within the tallest child's height.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/** 하단 액션들을 최대 32dp 간격으로 가로 중앙에 배치하는 레이아웃 정책. */
private object BottomActionsMeasurePolicy : MeasurePolicy {
    private fun placeItems(
        constraints: Constraints,
        totalWidth: Int,
        gap: Int,
        gapCount: Int,
        placeables: List<Placeable>,
        maxHeight: Int,
        scope: Placeable.PlacementScope,
    ) {
        with(scope) {
            // The start offset splits the unused width evenly on both sides. For example, with
            // maxWidth 1000, three 100-wide items and a gap of 64, the start is (1000-300-128)/2 =
            // 286, so the items sit at 286, 450 and 614.
            var x = (constraints.maxWidth - totalWidth - gapCount * gap) / 2
            for (p in placeables) {
                // 모든 아이템 세로 중앙 정렬 (CenterVertically)
                val y = (maxHeight - p.height) / 2
                p.placeRelative(x, y)
                x += p.width + gap
            }
        }
    }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val placeables = measurables.map {
            // 가로 공간은 자유롭게 주되, 세로 공간은 부모의 최대 높이를 넘지 않도록 제한하여
            // CenterVertically 정렬이 작동할 기준 높이를 만듭니다.
            it.measure(Constraints(maxHeight = constraints.maxHeight))
        }
        val widestPlaceableSum = placeables.sumOf { it.width }
        val gapCount = (placeables.size - 1).coerceAtLeast(0)
        // The leftover width is divided among the gaps and never goes below zero. With one child
        // the divisor is 1, but gapCount 0 still keeps that child centered.
        val gap =
            ((constraints.maxWidth - widestPlaceableSum) / gapCount.coerceAtLeast(1))
                .coerceIn(0, 32.dp.roundToPx())
        
        // 아이템 높이 중 최대값을 계산하여 Row의 높이를 결정합니다.
        val height = placeables.maxOfOrNull { it.height } ?: 0
        
        return layout(constraints.maxWidth, height) {
            placeItems(constraints, widestPlaceableSum, gap, gapCount, placeables, height, this)
        }
    }
}
