/*
 * Draws the header of the live screen in Compose: a 56dp bar holding a fixed title, an optional
 * genre chip and an optional list/grid toggle. The public LiveMainTopBar passes every argument
 * unchanged, in the same order, to the private drawLiveMainTopBar, which builds the layout. The
 * caller controls everything through its arguments. State flows out only through three callbacks:
 * one for opening the navigation panel, one for switching view mode, and one for reporting the
 * bar's measured height in pixels.
 */
package kr.co.garmelix.pooqV2.presentation.live

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors

import kr.co.garmelix.pooqV2.R

@Composable
fun LiveMainTopBar(
    topPaddingDp: Float,
    horizontalPadding: Dp,
    contentAlpha: Float,
    title: String,
    isLogin: Boolean,
    isGnbExpandEnable: Boolean,
    isGenreFilterExposure: Boolean,
    isGridMode: Boolean,
    onOpenGnb: () -> Unit,
    onChangeLiveMode: (String) -> Unit,
    onAppBarHeightChanged: (Int) -> Unit
) {
    // Arguments are positional, so the order here must match drawLiveMainTopBar's parameter list
    // exactly.
    drawLiveMainTopBar(
        topPaddingDp, horizontalPadding, contentAlpha, title, isLogin, isGnbExpandEnable, isGenreFilterExposure, isGridMode, onOpenGnb, onChangeLiveMode, onAppBarHeightChanged
    )
}

@Composable
private fun drawLiveMainTopBar(
    topPaddingDp: Float,
    horizontalPadding: Dp,
    contentAlpha: Float,
    title: String,
    isLogin: Boolean,
    isGnbExpandEnable: Boolean,
    isGenreFilterExposure: Boolean,
    isGridMode: Boolean,
    onOpenGnb: () -> Unit,
    onChangeLiveMode: (String) -> Unit,
    onAppBarHeightChanged: (Int) -> Unit
) {
    // Animates toward contentAlpha so a jump in the caller's value fades in smoothly. The animated
    // value is read only for logged-in users.
    val animateTopBarColor by animateFloatAsState(
        targetValue = contentAlpha,
        label = "liveMainTopBarAlpha"
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { layoutCoordinates ->
                onAppBarHeightChanged(layoutCoordinates.size.height)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .background(if (isLogin) WDSColors.gray_800.copy(alpha = animateTopBarColor) else WDSColors.gray_800)
                .padding(
                    start = horizontalPadding,
                    top = topPaddingDp.dp,
                    end = horizontalPadding,
                    bottom = 0.dp,
                )
                .fillMaxWidth()
                .height(56.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 왼쪽 영역 (가중치 1)
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label always comes from R.string.str_live. The title parameter is used only
                // inside the genre chip.
                Text(
                    text = stringResource(R.string.str_live),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 28.sp,
                    )
                )
                // When this flag is false, neither the spacer nor the chip is composed, so the
                // label stands alone.
                if (isGenreFilterExposure) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(
                        modifier = Modifier
                            .clickableWithNoEffect {
                                // Tapping the chip calls onOpenGnb even when isGnbExpandEnable or
                                // isLogin is false. Those flags only change the chip's colour.
                                onOpenGnb()
                            }
                            .background(
                                color = if (isLogin && isGnbExpandEnable) WDSColors.wh_trans_10 else WDSColors.gray_700,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 8.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Inside the chip, the title and arrow sit side by side, centred
                        // vertically.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f, fill = false) lets a long title shrink and end in an
                            // ellipsis on one line, which keeps the arrow on screen. A short title
                            // keeps its natural width and is not stretched.
                            Text(
                                text = title,
                                modifier = Modifier.weight(1f, fill = false),
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(400),
                                    lineHeight = 20.sp,
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                            // The empty contentDescription means accessibility services get no
                            // label for the arrow.
                            Image(
                                painter = painterResource(R.drawable.ico_arrow_down_white_ver2),
                                contentDescription = "",
                                modifier = Modifier.size(12.dp)
                            )
                        }
                    }
                }
            }

            // The toggle appears only for logged-in users when GNB expansion is disabled. The left
            // row's weight pushes it to the far end of the bar.
            if (!isGnbExpandEnable && isLogin) {
                Image(
                    painter = painterResource(if (isGridMode) R.drawable.ico_list_grid else R.drawable.ico_list_column),
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp)
                        .clickableWithNoEffect {
                            // Passes "grid" when isGridMode is true and "timeline" when it is
                            // false. The caller reacts to the string, and the icon follows the
                            // isGridMode value it passes back in.
                            onChangeLiveMode(if (isGridMode) "grid" else "timeline")
                        }
                )
            }
        }
    }
}
