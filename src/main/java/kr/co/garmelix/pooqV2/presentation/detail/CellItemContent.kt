/*
 * Renders one row of the related-movie list: a movie cell whose layout callbacks feed a height
 * measurer writing into pairState, with images from a fragment-bound provider. The cell reads
 * items, but the trailing-spacer decision reads relatedState's cell list.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.quarania.domain.model.cellitem.CellItemListModel
import com.quarania.domain.model.cellitem.CellItemModel
import com.quarania.wvbusiness.definition.ContentType

import kr.co.garmelix.pooqV2.presentation.detail.subview.TabContentsRelated

/**
 * Item content of the related movie list: the movie cell, followed by a spacer
 * for every item except the last one.
 */
class CellItemContent(
    private val items: List<CellItemModel>,
    private val density: Density,
    private val fragment: DetailMovieBottomSheetFragment,
    private val onSelect: (ContentType, String?) -> Unit,
    private val pairState: MutableState<Dp>,
    private val relatedState: State<CellItemListModel>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException when index falls outside items.
        val item = items[index]

        // Keyed on density, so recompositions reuse one measurer until density changes.
        val heightCb = remember(density) { SheetHeightMeasurer(density, pairState) }

        // The measurer runs each time this cell's global layout position changes.
        val baseModifier = Modifier
            .padding(start = 12.dp, end = 12.dp)
            .onGloballyPositioned(heightCb)

        val imageCb = remember(fragment) { GlideRequestProvider(fragment) }

        TabContentsRelated(
            baseModifier,
            ContentType.MOVIE,
            item,
            imageCb,
            onSelect
        )

        // Reading relatedState.value here recomposes the row when the list changes; with five
        // cells, lastIndex is 4, so indices 0 to 3 get a spacer.
        val isLastItem =
            index < relatedState.value.cellTopListModel.cellList.lastIndex
        if (isLastItem) {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
