package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.quarania.domain.model.LandingTabType

import kr.co.garmelix.pooqV2.R

/**
 * Sticky tab bar item. On every layout pass it writes its own measured height into valueState, and
 * it switches the selected tab when a tab changes.
 */
internal class StickyHeaderContent(
    private val density: Density,
    private val tabs: List<LandingTabType>,
    private val onTabLayoutClick: () -> Unit,
    private val tabState: MutableState<LandingTabType>,
    private val valueState: MutableState<Dp>,
    private val heightState: MutableState<Dp>
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // heightState is zeroed before the tab is set, so an updater that treats 0.dp as unset
        // takes the next height as new, not the smaller of old and new.
        contentsTabLayout(
            modifier = Modifier
                .background(colorResource(id = R.color.surface_2))
                .onGloballyPositioned { layoutCoordinates ->
                    valueState.value = with(density) {
                        // Converts pixels to dp. For example, 144 px at density 3.0 gives 48.dp.
                        layoutCoordinates.size.height.toDp()
                    }
                },
            tabs = tabs,
            onTabLayoutClick = onTabLayoutClick,
            onTabChanged = { tabType ->
                // 탭이 바뀌면 측정된 높이를 초기화한다.
                heightState.value = 0.dp
                tabState.value = tabType
            }
        )
    }
}
