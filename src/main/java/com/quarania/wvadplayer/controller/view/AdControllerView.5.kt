package com.quarania.wvadplayer.controller.view

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.wvadplayer.R
import com.quarania.wvadplayer.viewModel.AdPlayerViewModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.view.common.IconSidebarButton

@Composable
private fun BoxScope.MobileTopContainer(
    model: AdPlayerViewModel = viewModel(),
    mediaController: AdMediaController,
    showAdInfo: Boolean,
) {
    val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current

    val controllerShowing by model.controllerShowing.collectAsStateWithLifecycle()
    // A value of 0 selects the compact paddings and shows only the notice text. Any other value
    // shows the title with the notice on a second line.
    val fullScreenButtonVisibility by mediaController.fullScreenModeSupported.collectAsStateWithLifecycle()
    // Starts at zero, so until the ad-info button is first measured the title bar's end padding is
    // only 18 dp. It keeps its last measured value after the button is hidden.
    var adInfoButtonSize by remember { mutableStateOf(DpSize.Zero) }
    val density = LocalDensity.current

    // On enter, the bar fades in over 200 ms while it slides down over 300 ms from one full height
    // above. Exit mirrors this.
    AnimatedVisibility(
        visible = controllerShowing,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = if (fullScreenButtonVisibility == 0) 12.dp else 20.dp,
                top = if (fullScreenButtonVisibility == 0) 2.dp else 10.dp,
                end = 18.dp + adInfoButtonSize.width
            ) //광고정보 버튼 영역을 피해서, TitleBar 영역의 폭을 제한한다.
            .align(Alignment.TopStart),
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = 200,
                easing = EaseOut
            )
        ) +
                slideInVertically(
                    animationSpec = tween(
                        durationMillis = 300,
                        easing = EaseOut,
                    ),
                    initialOffsetY = { -it },
                ),
        exit = fadeOut(
            animationSpec = tween(
                durationMillis = 200,
                easing = EaseOut
            )
        ) +
                slideOutVertically(
                    animationSpec = tween(
                        durationMillis = 300,
                        easing = EaseOut,
                    ),
                    targetOffsetY = { -it },
                ),
    ) {
        // When there is no dispatcher owner, the back action does nothing.
        val topBackAction: () -> Unit = remember(dispatcherOwner) {
            {
                dispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                ,
            contentAlignment = Alignment.TopStart
        ) {
            // The whole row is the back target, not just the arrow icon.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithNoEffect(
                        onClick = topBackAction,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ico_ad_player_arrow_back),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                )
                Spacer(modifier = Modifier.height(1.dp).width(4.dp))
                Text(
                    text = if (fullScreenButtonVisibility == 0) "광고 후 재생됩니다" else mediaController.title(),
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 24.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

            }
            if (fullScreenButtonVisibility != 0)
                // A start of 29 dp sits just past the icon and spacer (24 + 4 = 28 dp), so the
                // notice lines up under the title. A top of 30 dp clears the 24 sp title line at
                // default font scale.
                Text(
                    text = "광고 후 재생됩니다",
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 29.dp, top=30.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 18.sp,
                )
        }
    }

    // This button is outside AnimatedVisibility, so it stays on screen whether or not the
    // controller is showing.
    if (showAdInfo) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = if (fullScreenButtonVisibility == 0) 12.dp else 20.dp,
                    end = if (fullScreenButtonVisibility == 0) 12.dp else 20.dp,
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Because onSizeChanged comes after padding in this chain, the reported width is the
            // inner content only, without the 12 or 16 dp horizontal padding on each side.
            IconSidebarButton(
                modifier = Modifier
                    .wrapContentSize()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(8.dp),
                    )
                    .padding(
                        vertical = if (fullScreenButtonVisibility == 0) 8.dp else 10.dp,
                        horizontal = if (fullScreenButtonVisibility == 0) 12.dp else 16.dp,
                    )
                    .align(Alignment.TopEnd)
                    .onSizeChanged(
                        onSizeChanged = remember(density) {
                            { size ->
                                adInfoButtonSize = with(density) {
                                    // Converts the measured pixel size to dp so it can feed the
                                    // title bar's end padding. The lambda is remembered per
                                    // density, so a density change rebuilds it.
                                    size.toSize().toDpSize()
                                }
                            }
                        }
                    ),
                selected = false,
                text = "광고 정보 더보기",
                iconSize = 12.dp,
                iconTextSpacing = 2.dp,
                icon = PainterStateList(painterResource(id = R.drawable.ico_link_bl)),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                textColor = ColorStateList(Color.Black, null),
                textAlign = TextAlign.Center,
                onClick = remember(mediaController) {
                    {
                        // Passes null as the argument to showAdInfoWithPause.
                        mediaController.showAdInfoWithPause(null)
                    }
                },
            )
        }
    }

}
