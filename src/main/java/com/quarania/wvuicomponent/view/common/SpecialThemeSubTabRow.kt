/*
 * Renders a horizontally scrolling row of pill-shaped sub-tabs and keeps the selected one near the
 * middle of the row. SpecialThemeSubTabRow marks the tab whose code equals selectedSubTabCode as
 * selected and draws each entry with SpecialThemeSubTabItem. Taps go to onClickSubTab, but the row
 * never changes its own selection, so the caller must pass the new code back in. A LaunchedEffect
 * shares the LazyRow's list state and scrolls it when the selected code or the available width
 * changes. Each tab's label comes from getSpecialThemeTabTitle.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors

/**
 * Shows a single unselected tab in the IDE preview.
 */
@Preview
@Composable
private fun Preview_SpecialThemeSubTabItem() {
    SpecialThemeSubTabItem(
        isSelected = false,
        text = "전체",
        onClick = {}
    )
}

/**
 * Draws one pill. A selected tab gets a thicker, brighter border, a filled background and white
 * text, while an unselected one gets a thin dim border and a faint fill. The 100.dp corner radius
 * is larger than half the 36.dp minimum height, so the ends are fully rounded.
 */
@Composable
private fun SpecialThemeSubTabItem(
    isSelected: Boolean,
    text: String,
    onClick: () -> Unit
) {
    val borderColor = if (isSelected) WDSColors.wh_trans_60 else WDSColors.wh_trans_20
    val backgroundColor = if (isSelected) WDSColors.wh_trans_20 else WDSExColors.color_0dffffff
    val fontColor = if (isSelected) Color.White else WDSColors.wh_trans_60
    val borderWidth = if (isSelected) 1.dp else 0.7.dp
    Box(
        modifier = Modifier
            .border(
                width = borderWidth,
                color = borderColor,
                shape = RoundedCornerShape(100.dp)
            )
            .wrapContentWidth()
            .heightIn(min = 36.dp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(100.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickableWithNoEffect(
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = fontColor,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        )
    }
}

/**
 * Lays out the sub-tab row. The modifier goes to the LazyRow, while the surrounding box always
 * fills the width so that its maxWidth can be read and used as an effect key.
 */
@Composable
fun SpecialThemeSubTabRow(
    modifier: Modifier = Modifier,
    selectedSubTabCode: String,
    subTabList: List<CategorySubModel>,
    onClickSubTab: (CategorySubModel) -> Unit
) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val density = LocalDensity.current
        val listState = rememberLazyListState()
        val horizontalPadding = 12.dp
        val containerWidth = maxWidth
        // Keyed on the selected code and the container width, so it reruns on a selection change
        // or a resize but not when only subTabList changes. A code that matches no tab leaves the
        // scroll position untouched.
        LaunchedEffect(key1 = selectedSubTabCode, key2 = containerWidth) {
            val selectedIndex = subTabList.indexOfFirst { it.code == selectedSubTabCode }
            if (selectedIndex == -1) return@LaunchedEffect
            // Viewport size is taken before any scrolling happens
            val layoutInfo = listState.layoutInfo
            val visibleItem = layoutInfo.visibleItemsInfo.firstOrNull { it.index == selectedIndex }
            if (visibleItem != null) {
                // The offset centers the tab: half the viewport minus half the tab minus the start
                // padding in pixels. For example, a 360 px viewport, an 80 px tab and 12.dp at
                // density 3 (36 px) give 180 − 40 − 36 = 104, which is then passed negated.
                val selectedTabScrollX = visibleItem.size / 2
                val centerX = layoutInfo.viewportSize.width / 2 - selectedTabScrollX - with(density) { horizontalPadding.roundToPx() }
                listState.animateScrollToItem(selectedIndex, -centerX)
            } else {
                // A tab outside the viewport has no measured size yet. It is first jumped to
                // without animation, then measured and centered the same way. If it is still not
                // visible after the jump, nothing more happens.
                listState.scrollToItem(selectedIndex)
                val visibleItem = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == selectedIndex }
                visibleItem?.let {
                    val selectedTabScrollX = it.size / 2
                    val centerX = layoutInfo.viewportSize.width / 2 - selectedTabScrollX - with(density) { horizontalPadding.roundToPx() }
                    listState.animateScrollToItem(selectedIndex, -centerX)
                }
            }
        }

        LazyRow(
            modifier = modifier,
            state = listState,
            contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Items carry no lazy key, so each slot is tied to its position in subTabList.
            items(subTabList.size) { index ->
                val item = subTabList[index]
                val isSelected = selectedSubTabCode == item.code
                // isSelected(recomposeKey) code 로 키를 관리해주어 변경시 recompose 되도록 한다.
                key(isSelected, item.code) {
                    // A missing title shows as an empty label. A tap reports the whole model
                    // rather than just its code.
                    SpecialThemeSubTabItem(isSelected = isSelected, text = item.getSpecialThemeTabTitle() ?: "", onClick = { onClickSubTab(item) })
                }
            }
        }
    }
}

/**
 * Returns the text of the first element typed "category". It returns null when elementList is
 * null, when no element matches, or when that element's property or text is null.
 */
private fun CategorySubModel.getSpecialThemeTabTitle(): String? {
    return elementList?.firstOrNull { it.type == "category" }?.property?.text
}
