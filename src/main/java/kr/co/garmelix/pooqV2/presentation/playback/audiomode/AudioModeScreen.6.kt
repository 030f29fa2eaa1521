/*
 * Draws a dark translucent bar with a left-aligned, localized "previewing" label that sits over
 * the player during an audio-mode preview.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.resource.color.WDSColors
import kr.co.garmelix.pooqV2.R

// Label shown over the player while audio mode is being previewed.
@Composable
private fun AudioModePreview(modifier: Modifier = Modifier, state: AudioModeUiState) {
    // The background is chained after the caller's modifier, so it fills whatever size and
    // position the caller sets; CenterStart keeps the label vertically centered at the left edge.
    Box(
        modifier = modifier.background(WDSColors.bk_trans_80),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The 6dp vertical padding around the 18sp line height makes the bar about 30dp tall at
        // default font scale, unless the caller sets a larger size.
        Text(
            text = stringResource(R.string.audiomode_previewing),
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp),
            style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 12.sp, fontWeight = FontWeight(400), lineHeight = 18.sp),
        )
    }
}
