/*
 * Builds parts of the audio-mode playback screen: a settings overlay, a canvas box that draws a
 * drawable resource, and a checkable row for setting lists. The overlay reads the selected item
 * and the click-block flag from MutableState held by the caller, so it recomposes when either
 * value changes. It forwards every list, flag and callback unchanged to the settings panel. The
 * drawable box loads its drawable once for each resource and context, and the draw helper resizes
 * that drawable to the canvas on every draw pass.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import android.graphics.drawable.Drawable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import kotlin.math.roundToInt
import kr.co.garmelix.pooqV2.R

// 선택된 설정 항목이 있을 때 설정 패널을 그리고, 필요하면 그 위에 투명 클릭 차단막을 둔다.
@Composable
private fun AnimatedVisibilityScope.AudioModeSettingOverlayContent(
    selectedItemState: MutableState<AudioModeItem?>,
    isOverlayVisible: Boolean,
    uiEvent: AudioModeUiState,
    destinationLabel: String?,
    subtitleList: List<AudioModeSubItem>,
    slowList: List<AudioModeSubItem>,
    isSlowActive: Boolean,
    isRemoteControlled: Boolean,
    destinationDevices: List<DestinationDevice>,
    waveRemoteCapability: AudioModeRemoteCapability,
    callbacks: AudioModeCallbacks,
    onSelectedItemChange: (AudioModeItem?) -> Unit,
    onSubtitleSelected: (AudioModeSubItem) -> Unit,
    onSlowSelected: (AudioModeSubItem) -> Unit,
    onCloseSettings: () -> Unit,
    onFullAudioModeHardBack: () -> Unit,
    overlayInteractionSource: MutableInteractionSource,
    isClickBlockedState: MutableState<Boolean>,
) {
    // Reading the state value here makes this composable recompose when the selection changes. A
    // null selection renders nothing, so clearing it removes both the panel and the blocker.
    val selectedItem = selectedItemState.value
    if (selectedItem != null) {
        Box {
            // The panel fills the available height at a fixed 294dp width on the gray_700
            // background.
            AudioModeSettingPanel(
                isOverlayVisible = isOverlayVisible,
                item = selectedItem,
                uiEvent = uiEvent,
                destinationLabel = destinationLabel,
                subtitleList = subtitleList,
                slowList = slowList,
                isSlowActive = isSlowActive,
                isRemoteControlled = isRemoteControlled,
                destinationDevices = destinationDevices,
                waveRemoteCapability = waveRemoteCapability,
                callbacks = callbacks,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(294.dp)
                    .background(WDSColors.gray_700),
                onSelectedItemChange = onSelectedItemChange,
                onSubtitleSelected = onSubtitleSelected,
                onSlowSelected = onSlowSelected,
                onCloseSettings = onCloseSettings,
                onFullAudioModeHardBack = onFullAudioModeHardBack
            )
            // 설정 패널 위에 투명 클릭 차단막을 둬 아래로 클릭이 전달되지 않게 한다.
            if (isClickBlockedState.value) {
                // matchParentSize gives the blocker the size of the enclosing Box, which the panel
                // determines, so the blocker covers exactly the panel area. With no indication and
                // an empty onClick, a tap shows no visual feedback and does nothing.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clickable(
                            interactionSource = overlayInteractionSource,
                            indication = null,
                            onClick = {}
                        )
                )
            }
        }
    }
}

// 드로어블 리소스를 캔버스 크기에 맞춰 그린다.
@Composable
private fun DrawableResourceBox(
    resId: Int,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Keying remember on resId and context reloads the drawable only when one of them changes.
    // mutate() detaches this instance's constant state from other drawables loaded from the same
    // resource. A failed lookup leaves the value null.
    val drawable = remember(resId, context) {
        ContextCompat.getDrawable(context, resId)?.mutate()
    }
    // The draw lambda runs on every draw pass, so the bounds follow the current canvas size.
    Canvas(modifier = modifier) {
        drawDrawableToCanvas(drawable)
    }
}

private fun DrawScope.drawDrawableToCanvas(drawable: Drawable?) {
    // A null drawable, from a failed resource lookup, draws nothing.
    val targetDrawable = drawable ?: return
    // Bounds are the float canvas size rounded to whole pixels, for example 47.6 x 24.4 becomes 48
    // x 24. The drawable is stretched to fill the canvas without keeping its aspect ratio.
    targetDrawable.setBounds(
        0,
        0,
        size.width.roundToInt(),
        size.height.roundToInt()
    )
    // Drawable is an android.graphics API, so it draws onto the platform canvas behind the Compose
    // draw scope.
    targetDrawable.draw(drawContext.canvas.nativeCanvas)
}

// 설정 메뉴의 한 줄 선택 항목을 선택 상태와 함께 렌더링한다.
@Composable
fun AudioModeCheckItem(
    modifier: Modifier = Modifier,
    text: String,
    isSelected: Boolean,
    onItemClick: () -> Unit
) {
    // The whole 44dp row is the click target, including its 12dp side padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = 12.dp)
            .clickableWithNoEffect(onClick = onItemClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This fixed 24dp box reserves space for the check icon even when the item is not
        // selected. That keeps the text in line across selected and unselected rows.
        Box(
            modifier = Modifier.size(24.dp),
            contentAlignment = Alignment.Center
        ) {
            if (isSelected) {
                Image(
                    painter = painterResource(id = R.drawable.ico_player_check),
                    contentDescription = "subtitle_selected",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }

        Spacer(modifier = Modifier.width(12.dp))

        // Selected text is drawn in primary_200 and unselected text in gray_200. The test tag lets
        // UI tests find the label.
        Text(
            modifier = Modifier.testTag("subtitle_item"),
            text = text,
            style = TextStyle(
                color = if (isSelected) WDSColors.primary_200 else WDSColors.gray_200,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            )
        )
    }
}
