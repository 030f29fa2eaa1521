/*
 * Shows a subtitle settings panel that slides in from the right edge of a full-screen row and
 * closes when the user taps outside it. A spacer with weight pushes the fixed-width panel to the
 * right. When the panel is visible, the row takes any tap and calls onClose. Clicks inside the
 * panel are absorbed by a modifier that does nothing, so they never reach that handler. Visibility
 * is read from the isVisible lambda and cached for each value it returns.
 */
package com.priterix.view.controller.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.priterix.R
import com.priterix.utils.QuaraniaLog
import com.priterix.view.controller.resource.QuaraniaTheme
import com.priterix.view.controller.viewmodel.ControllerViewModel

// Swallows clicks so they do not reach the dismissing background behind the panel
private fun NonClickableModifier(): Modifier =
    Modifier.clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = { })

/**
 * Recomposes whenever the caller's visibility state changes, and animates the panel in or out from
 * that state.
 */
@Composable
fun SettingSubtitleDialog(
    modifier: Modifier = Modifier,
    isVisible: () -> Boolean,
    onClose: () -> Unit,
    viewModel: ControllerViewModel,
) {

    // Keyed on the lambda's current result, so the cached value is recomputed only when that
    // result changes.
    val isVisible = remember(isVisible()) { isVisible() }

    // Runs in the composition body, so it logs on every recomposition, not only on visibility
    // changes.
    QuaraniaLog.debug("SettingDialog", "visible : ${isVisible}" )

    Row(
        modifier = if (isVisible) {
            modifier
                .fillMaxSize()
                .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }, onClick = { onClose() } )
        } else {
            modifier.fillMaxSize()
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Takes all width left after the 294dp panel, keeping the panel against the right edge.
        Box(modifier = Modifier.weight(1f))
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier
                .width(294.dp)
                .fillMaxHeight(),
            enter = slideInHorizontally(initialOffsetX = { it }),
            exit = slideOutHorizontally(targetOffsetX = { it }),
        ) {
            // Absorbs taps inside the panel so they do not fall through to the row's onClose
            // handler.
            Box(modifier = NonClickableModifier()
                    .fillMaxSize()
                    .background(color = QuaraniaTheme.colors.setting_dialog_panel_color)
                    .padding(start = 20.dp, top = 13.dp, end = 2.82.dp), contentAlignment = Alignment.TopStart) {// Main content
                Row(modifier = NonClickableModifier()
                    .fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) { // Dialog title
                    Text( text = stringResource(id = R.string.title_subtitle_setting), modifier = NonClickableModifier()
                        .testTag(tag = "DialogTitle"), color = QuaraniaTheme.colors.darkLabel_accent, style = QuaraniaTheme.typography.dialog_title_component )// Close button
                    // Calls the same onClose as tapping outside the panel.
                    IconButton(onClick = { onClose() }, modifier = Modifier
                        .size(38.18.dp)
                    ) { }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewSettingDialog() {
    // Passes a constant true so the preview renders the panel open.
    SettingSubtitleDialog(
        modifier = Modifier.fillMaxSize().background(Color.Black),
        isVisible = { true },
        onClose = { },
        viewModel = ControllerViewModel()
    )
}
