/*
 * Draws the sticky tab header of the detail list and keeps two shared Dp states in step with it.
 * Each time the header is laid out, its measured pixel height is converted to dp with the given
 * density and written into headerHeight. Selecting a tab first resets headerState to zero, then
 * stores the new selected tab.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.quarania.domain.model.LandingTabType
import kr.co.garmelix.pooqV2.R

internal class StickyHeaderContent(
    private val density: Density,
    private val tabs: ArrayList<LandingTabType>,
    private val onContentsClick: () -> Unit,
    private val selectedTabState: MutableState<LandingTabType?>,
    private val headerHeight: MutableState<androidx.compose.ui.unit.Dp>,
    private val headerState: MutableState<androidx.compose.ui.unit.Dp>,
) {
    @Composable
    fun LazyItemScope.drawStickyHeader() {
        val mainModifier = Modifier

        // Remembered per density so the same lambda is passed to onGloballyPositioned until
        // density changes; for example, 150 px at density 3 is stored as 50dp.
        val currentOnHeaderGloballyPositioned = remember(density) {
            { coords: LayoutCoordinates ->
                DetailMovieBottomSheetFragment.setOffsetValue(
                    headerHeight,
                    with(density) { coords.size.height.toDp() }
                )
            }
        }

        val modifier = mainModifier
            .onGloballyPositioned(currentOnHeaderGloballyPositioned)
            .background(color = colorResource(R.color.surface_2))

        val currentOnTabClick = remember(selectedTabState) {
            { tabType: LandingTabType ->
                DetailMovieBottomSheetFragment.setHeight(headerState, 0.dp)
                DetailMovieBottomSheetFragment.setSelectedTab(selectedTabState, tabType)
            }
        }

        ContentsTabLayout(
            modifier = modifier,
            tabs = tabs,
            scrollAction = onContentsClick,
            onTabSelected = currentOnTabClick
        )
    }
}
