/*
 * Content of InAppPipGuideBottomSheet: a title with a close button, the guide message, a link to
 * the lab screen and a confirm button. Wide windows centre the content at a fixed width.
 */
package kr.co.garmelix.pooqV2.presentation.playback.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import kr.co.garmelix.pooqV2.R

/**
 * Holds no state and dismisses nothing itself; each callback runs only on a tap on its own
 * element, so closing the sheet is left to the caller.
 */
@Composable
internal fun PipGuideContent(
    windowSizeClass: WDSWindowSizeClass,
    onConfirmClick: () -> Unit,
    onCloseClick: () -> Unit,
    onOpenLabClick: () -> Unit
) {
    // Compact windows use the full sheet width; wider ones keep the guide at 400dp.
    val widthModifier = if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
        Modifier.fillMaxWidth()
    } else {
        Modifier.widthIn(max = 400.dp)
    }
    // The outer Box always fills the sheet and paints the dark background. TopCenter centres the
    // narrower column when the width is capped.
    Box(modifier = Modifier.fillMaxWidth().background(Color(0xFF1E1E1E)), contentAlignment = Alignment.TopCenter) {
        // Padding is applied after the width limit, so on wide windows the 400dp cap includes it:
        // text gets at most 400 - 20 - 20 = 360dp.
        Column(modifier = widthModifier.padding(start = 20.dp, end = 20.dp, top = 24.dp, bottom = 20.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) takes all row width left over, which pushes the close glyph to the
                // row's right end.
                Text(
                    text = stringResource(R.string.in_app_pip_guide_title),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f)
                )
                // clickable comes before padding, so the 4dp padding is part of the touch area
                // around the glyph.
                Text(
                    text = "✕",
                    color = Color.White,
                    fontSize = 18.sp,
                    modifier = Modifier.clickable(onClick = onCloseClick).padding(4.dp)
                )
            }
            // Uses a lighter grey than the white title so the message reads as secondary text.
            Text(
                text = stringResource(R.string.in_app_pip_guide_message),
                color = Color(0xFFBBBBBB),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                modifier = Modifier.padding(top = 12.dp)
            )
            // padding comes before clickable, so the 12dp gap above the link is not tappable; only
            // the text itself is.
            Text(
                text = stringResource(R.string.in_app_pip_guide_lab),
                color = Color.White,
                fontSize = 13.sp,
                textDecoration = TextDecoration.Underline,
                modifier = Modifier.padding(top = 12.dp).clickable(onClick = onOpenLabClick)
            )
            // clip precedes background and clickable, so both the blue fill and the press feedback
            // follow the 6dp rounded corners. The whole 48dp-high full-width bar is tappable.
            Box(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color(0xFF1F5EFF))
                    .clickable(onClick = onConfirmClick),
                contentAlignment = Alignment.Center
            ) {
                // Centred inside the button by the Box's contentAlignment.
                Text(
                    text = stringResource(R.string.in_app_pip_guide_confirm),
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
