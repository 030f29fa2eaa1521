/*
 * Renders a weekly band made of an optional title row with a view-more action, a weekday tab bar
 * with an optional recommendation notice, and a horizontally scrolling row of portrait cells. Cell
 * width and horizontal padding are worked out once from the window size class and the available
 * width, then shared by the title, the tab bar and the lazy row so their edges line up. The caller
 * owns the selected weekday and the cell list. A tab click goes out through onClickWeeklyTab, and
 * the new cellModelList that comes back in is crossfaded. A skipTransition flag lets the first
 * list appear without animation.
 */
package com.quarania.wvuicomponent.view.common.cell.weekly

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.translator.getElementModel
import com.quarania.wvuicomponent.definition.fixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.getBandWidthByWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.isMobile
import com.quarania.wvuicomponent.util.isUpperExpanded

/**
 * All state except skipTransition comes from the parameters, so the selected weekday and the cells
 * only change when the caller recomposes this with new values.
 */
@Composable
fun WeeklyBandView(
    modifier: Modifier,
    isNeededToCalculateWithScreenWidth: Boolean,
    homeCatalogModel: HomeCatalogModel,
    currentWeekday: CatalogFilterItemModel,
    onMoveToDetail: (CellModel) -> Unit,
    onMoveToPlayer: (CellModel) -> Unit,
    onMoveToViewMore: (ElementModel) -> Unit,
    windowSizeClass: WDSWindowSizeClass,
    weekdays: List<CatalogFilterItemModel>,
    isRecommendBand: Boolean,
    cellModelList: List<CellModel>,
    onClickWeeklyTab: (CatalogFilterItemModel) -> Unit,
    userScrollEnabled: Boolean,
    domainType: DomainType,
) {
    // BoxWithConstraints supplies maxWidth, the width actually given to this band, which is used
    // when isNeededToCalculateWithScreenWidth is false.
    BoxWithConstraints(
        modifier = modifier
    ) {

        // The configuration's screenWidthDp is the whole screen width, used instead of maxWidth
        // when the flag is true.
        val configuration = LocalConfiguration.current

        val cellType = MultiSectionCellType.PORTRAIT_BAND_7
        // The same value pads the title, the tab area and the row's content, so all three start at
        // the same x position.
        val horizontalPadding = if (windowSizeClass.isMobile()) 12.dp else 16.dp
        // Only the second value of the returned pair is used, as each cell's width in dp. It is
        // passed to every WeeklyBand7Cell through Modifier.width.
        val bandWidth = getBandWidthByWindowSizeClass(
            cellType = cellType,
            windowSizeClass = windowSizeClass,
            maxWidth = if (isNeededToCalculateWithScreenWidth) configuration.screenWidthDp.toFloat() else maxWidth.value,
            divideValue = 8
        ).second

        // Only thumbnailImageSize.first?.first is read later, as imageRatio. If either level is
        // null, 0 is passed instead.
        val thumbnailImageSize = fixedThumbnailImageSizeInMobile(
            cellType = cellType,
            windowSizeClass = windowSizeClass
        )

        // This flag starts as true, so the first transitionSpec evaluation uses no animation.
        // Because it is held in remember, it stays false once it is cleared for as long as this
        // composable stays in the composition.
        var skipTransition by remember { mutableStateOf(true) }

        // LaunchedEffect(Unit) runs once, after the first composition. Clearing the flag here
        // means only later changes to cellModelList fade.
        LaunchedEffect(Unit) {
            if (skipTransition)
                skipTransition = false
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Both lookups go by key. The title row is drawn only when a "title" element exists,
            // and the view-more action is offered only when a "viewmore" element exists.
            val titleElementModel = homeCatalogModel.getElementModel("title")
            val viewMoreElementModel = homeCatalogModel.getElementModel("viewmore")

            titleElementModel?.let {
                WeeklyBandTitle(
                    modifier = Modifier
                        .padding(
                            horizontal = horizontalPadding,
                            vertical = 0.dp,
                        )
                        .fillMaxWidth()
                        .background(Color.Transparent),
                    titleText = it.property?.text.orEmpty(),
                    hasViewMore = viewMoreElementModel != null,
                    onClickViewMore = {
                        viewMoreElementModel?.let { elementModel ->
                            val newElementModel =
                                elementModel.appendQueryToClickLandingUrl("filter=${currentWeekday.value}")

                            // If appendQueryToClickLandingUrl returns null, the click does
                            // nothing.
                            newElementModel?.let { onMoveToViewMore(it) }
                        }

                    }
                )
            }

            // With an empty weekdays list, both the tab bar and the notice are skipped, along with
            // their padding.
            if (weekdays.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .padding(
                            start = horizontalPadding,
                            end = horizontalPadding,
                            top = if (windowSizeClass.isUpperExpanded()) 16.dp else 12.dp,
                            bottom = if (windowSizeClass.isUpperExpanded()) {
                                // The bottom padding shrinks to 8dp when the recommendation notice
                                // is shown below the tabs.
                                if (isRecommendBand) 8.dp else 16.dp
                            } else 12.dp
                        )
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    WeeklyTabBar(
                        modifier = Modifier.wrapContentWidth(),
                        currentWeekday = currentWeekday,
                        weekdays = weekdays,
                        onClickTab = onClickWeeklyTab
                    )

                    // The notice expands and fades in while isRecommendBand is true, and it
                    // shrinks and fades out when the flag turns false.
                    AnimatedVisibility(
                        visible = isRecommendBand,
                        enter = expandVertically() + fadeIn(),
                        exit = shrinkVertically() + fadeOut()
                    ) {
                        Text(
                            modifier = Modifier,
                            text = "* 추천 콘텐츠는 실시간으로 변경될 수 있습니다.",
                            style = QuaraniaTheme.typography.r2.semibold,
                            color = QuaraniaTheme.color.white60
                        )
                    }
                }
            }

            // A new transition starts whenever targetState differs from the previous list. The old
            // and new rows are composed together while the transition runs.
            AnimatedContent(
                targetState = cellModelList,
                label = "weeklyListAnimation",
                transitionSpec = {
                    if (skipTransition) {
                        // This branch covers the first composition, so the initial row shows at
                        // once.
                        EnterTransition.None togetherWith ExitTransition.None
                    } else {
                        // Both directions last 300 ms, so the outgoing and incoming rows crossfade
                        // over the same span.
                        fadeIn(animationSpec = tween(300)) togetherWith
                                fadeOut(animationSpec = tween(300))
                    }
                }
            ) { animatedContentCellModelList ->
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .bandHeight(
                            cellType = cellType,
                            windowSizeClass = windowSizeClass,
                        ),
                    contentPadding = PaddingValues(
                        horizontal = horizontalPadding
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                    userScrollEnabled = userScrollEnabled,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // No key is given, so items are tracked by position. contentType is the index,
                    // so each position is treated as its own type. The cell receives index + 1, so
                    // the first item gets 1.
                    itemsIndexed(
                        items = animatedContentCellModelList.distinctBy {
                            // Duplicates are removed by cellId, keeping the first one. A null id
                            // maps to "", so every cell without an id collapses into one. For
                            // example, ids [a, null, a, null] become [a, null].
                            it.cellId ?: ""
                        },
                        contentType = { index, _ -> index }
                    ) { index, it ->
                        WeeklyBand7Cell(
                            modifier = Modifier
                                .width(bandWidth.dp),
                            cellModel = it,
                            onMoveToPlayer = onMoveToPlayer,
                            onMoveToDetail = onMoveToDetail,
                            windowSizeClass = windowSizeClass,
                            index = index + 1,
                            imageRatio = thumbnailImageSize.first?.first ?: 0,
                            domainType = domainType
                        )
                    }
                }
            }
        }
    }
}
