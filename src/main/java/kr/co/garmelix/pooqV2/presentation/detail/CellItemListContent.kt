/*
 * Renders one movie cell of a lazy list. The item at the given index goes to TabContentsSeries
 * with side padding, a remembered height listener and a Glide request supplier. A 24 dp gap
 * follows unless the cell is the final one. Every cell reports into the same heightState, so that
 * state ends up holding the smallest cell height measured.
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

import kr.co.garmelix.pooqV2.presentation.detail.subview.TabContentsSeries

internal class CellItemListContent(
    private val list: List<Any?>,
    private val density: Density,
    private val fragment: DetailMovieBottomSheetFragment,
    private val onItemClick: (ContentType, String) -> Unit,
    private val heightState: MutableState<Dp>,
    private val seriesState: State<CellItemListModel>,
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // The index must be within list, and the item there must be a CellItemModel, or the cast
        // throws.
        val cellItemListModel = list[index] as CellItemModel

        // The listener is remembered per density, so recompositions reuse one bound updateHeight
        // instead of building a new listener each pass.
        val onPositioned = remember(density) { HeightMeasureListener(density, heightState)::updateHeight }
        val itemModifier = Modifier
            .padding(start = 12.dp, end = 12.dp)
            .onGloballyPositioned(onPositioned)

        // The supplier is kept per fragment, so image loads stay tied to that fragment's
        // lifecycle.
        val glideProvider = remember(fragment) { RequestManagerProvider(fragment)::invoke }

        TabContentsSeries(
            itemModifier,
            ContentType.MOVIE,
            cellItemListModel,
            glideProvider,
            onItemClick
        )

        // No spacer after the last cell.
        if (index < seriesState.value.cellTopListModel.cellList.lastIndex) {
            // Reading seriesState.value here makes this cell recompose when the series model
            // changes.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
