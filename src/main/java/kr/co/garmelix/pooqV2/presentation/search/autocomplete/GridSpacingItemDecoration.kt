package kr.co.garmelix.pooqV2.presentation.search.autocomplete

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 그리드 형식의 리스트 뷰를 위한 데코레이션
 * @param horizontalSpace 수평 간격
 * @param verticalSpace 수직 간격
 */
internal class GridSpacingItemDecoration(private val horizontalSpace: Int, private val verticalSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each item takes half the gap on both sides, so neighbours add up to one full gap, e.g.
        // 16 gives 8 + 8.
        outRect.left = horizontalSpace / 2
        outRect.right = horizontalSpace / 2
        // Only the bottom gets vertical space; the top is left at 0.
        outRect.bottom = verticalSpace
    }
}
