package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.quarania.domain.model.LandingTabType

import kotlin.jvm.internal.Ref

/**
 * Tab filter item. It overwrites heightState with its measured height on every layout pass.
 */
internal class MetaItemContent(
    private val density: Density,
    private val tabRef: Ref.ObjectRef<MutableState<LandingTabType>>,
    private val onTab: (LandingTabType) -> Unit,
    private val heightState: MutableState<Dp>
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // tabRef.element is read during composition, so a replaced element takes effect at the
        // next recomposition.
        contentTabFilter(
            modifier = Modifier
                .onGloballyPositioned { layoutCoordinates ->
                    heightState.value = with(density) {
                        // Pixels to dp through the captured density.
                        layoutCoordinates.size.height.toDp()
                    }
                },
            tabState = tabRef.element,
            onTab = onTab
        )
    }
}
