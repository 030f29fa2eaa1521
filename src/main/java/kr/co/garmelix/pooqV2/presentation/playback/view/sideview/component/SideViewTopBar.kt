/*
 * Draws the header row of a playback side view: a title that takes all width left over by a
 * fixed-size close icon, which calls back to the caller when tapped. The caller owns any close
 * behaviour, and the default callback does nothing.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.priterix.view.controller.resource.QuaraniaTheme
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import kr.co.garmelix.pooqV2.R

@Composable
fun SideViewTopBar(
    modifier: Modifier = Modifier,
    title: String,
    textAlign: TextAlign = TextAlign.Center,
    onClose: (() -> Unit) = {}
) {
    // There is no bottom padding, so content placed below starts right under the row;
    // contentAlignment only matters if the Row ends up narrower than the Box.
    Box(modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 0.dp), contentAlignment = Alignment.CenterStart) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // weight(1f) gives the title all width not taken by the 24dp icon and the 4dp gap, so
            // textAlign applies within that share and a long title wraps instead of pushing the
            // icon out.
            Text(
                modifier = Modifier.weight(1f),
                text = title,
                color = QuaraniaTheme.colors.darkLabel_accent,
                style = QuaraniaTheme.typography.title_component,
                textAlign = textAlign,
            )
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .clickableWithNoEffect {
                        // Tapping shows no ripple or press feedback.
                        onClose.invoke()
                    },
                painter = painterResource(id = R.drawable.ico_close),
                contentDescription = "close",
                tint = Color.White
            )
        }
    }
}
