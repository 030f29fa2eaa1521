/*
 * Renders the content tab filter as a lazy-list item. It reads the current order state from a
 * shared reference and forwards order changes to the given callback. After each layout it writes
 * the filter's measured height in dp into shared state.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.quarania.domain.model.FilterOrder

import kotlin.jvm.internal.Ref

internal class MetaItemContent(
    private val density: Density,
    private val tabRef: Ref.ObjectRef<MutableState<FilterOrder>>,
    private val onTab: (FilterOrder) -> Unit,
    private val heightState: MutableState<Dp>
) {

    /**
     * tabRef.element is read while composing, and Compose does not observe a plain Ref, so
     * swapping the element shows only after a recomposition.
     */
    @Composable
    fun invoke(scope: LazyItemScope) {
        ContentTabFilter(
            modifier = Modifier
                .onGloballyPositioned { layoutCoordinates ->
                    heightState.value = with(density) {
                        // Unlike HeightUpdater, every layout pass overwrites the state with the
                        // latest height, so it can grow as well as shrink.
                        layoutCoordinates.size.height.toDp()
                    }
                },
            currentOrderState = tabRef.element,
            onOrderChange = onTab
        )
    }
}
