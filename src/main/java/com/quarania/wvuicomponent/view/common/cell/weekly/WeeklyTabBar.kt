/*
 * Draws a horizontally scrolling row of weekday tabs and a separate one-line info notice with an
 * icon. WeeklyTabBar turns each weekday model into a private WeeklyTab, working out its selected
 * and today flags, and sends taps to the caller through a shared 300 ms click throttle. The bar
 * keeps no selection state of its own, so the caller must pass a new currentWeekday for the
 * highlight to move. WeeklyTab draws the pill background, the text style and an optional today
 * dot.
 */
package com.quarania.wvuicomponent.view.common.cell.weekly

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors

import java.util.concurrent.atomic.AtomicLong

@Composable
fun WeeklyRecommendInfoText(modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_info_warning_gray),
            contentDescription = "",
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(id = R.string.weekly_band_recommend_contents),
            style = TextStyle(
                color = WDSColors.gray_200,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                lineHeight = 18.sp
            )
        )
    }
}

@Composable
fun WeeklyTabBar(
    modifier: Modifier,
    currentWeekday: CatalogFilterItemModel,
    weekdays: List<CatalogFilterItemModel>,
    onClickWeeklyTab: (CatalogFilterItemModel) -> Unit
) {

    // Remembered so the last accepted click time survives recomposition, and shared by every tab,
    // so the 300 ms window covers taps across different tabs, not per tab. It starts at 0, so the
    // first tap always passes the check.
    val lastClickTime = remember { AtomicLong(0L) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Lets the tabs overflow the available width and scroll sideways, with an 8 dp gap between
        // tabs.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.Top
        ) {
            weekdays.forEach { weekday ->
                WeeklyTab(
                    modifier = Modifier
                        .widthIn(min = 38.dp)
                        .heightIn(min = 37.dp),
                    isSelected = !currentWeekday.value.isNullOrEmpty() && weekday.isSameDay(currentWeekday),
                    isToday = weekday.isToday(),
                    title = weekday.title ?: "",
                    onClick = {
                        if (currentWeekday != weekday && lastClickTime.isClickable()) {
                            onClickWeeklyTab(weekday)
                        }
                    },
                )
            }
        }
    }
}

@Composable
private fun WeeklyTab(
    modifier: Modifier,
    isSelected: Boolean,
    isToday: Boolean,
    title: String,
    onClick: () -> Unit
) {
    // The selected tab gets a white pill and the others a faint translucent one, both with 8 dp
    // corners; the click modifier covers the whole box with no ripple.
    Box(
        modifier = modifier
            .background(
                shape = RoundedCornerShape(8.dp),
                color = if (isSelected) {
                    Color.White
                } else {
                    WDSColors.wh_trans_5
                }
            )
            .clickableWithNoEffect { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        // The padding sets the tab's natural size around the title, and the min width and height
        // from WeeklyTabBar keep short titles at least 38 by 37 dp.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            text = title,
            style = if (isSelected) {
                TextStyle(
                    color = WDSColors.gray_900,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            } else {
                TextStyle(
                    color = WDSColors.wh_trans_40,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            }
        )

        // A 4 dp dot in the top-end corner marks today; it is fully opaque on the selected tab and
        // at 70% alpha otherwise.
        if (isToday) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 8.dp)
                    .size(4.dp)
                    .background(
                        WDSColors.primary_200.copy(alpha = if (isSelected) 1.0f else 0.7f),
                        shape = CircleShape
                    )
            )
        }
    }
}

// Allows a click only if more than 300 ms have passed since the last accepted one.
private fun AtomicLong.isClickable(): Boolean {
    val currentTimeMillis = System.currentTimeMillis()
    // The difference must be strictly greater than 300. For example, with a stored 1000, a tap at
    // 1250 gives 250 and is rejected without changing the stamp, so a rejected tap does not extend
    // the window. A tap at 1301 gives 301, is accepted and stores 1301. A gap of exactly 300 is
    // rejected.
    return if (currentTimeMillis - this.get() > 300L) {
        this.set(currentTimeMillis)
        true
    } else {
        false
    }
}
