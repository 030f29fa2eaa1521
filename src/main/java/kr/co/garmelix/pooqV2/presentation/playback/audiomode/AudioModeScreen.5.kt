/*
 * AudioModeEpisodeHeader draws the top of the audio-mode episode panel in one of three layouts,
 * chosen by its flags. The close-only layout shows a single close icon. The title layout shows the
 * title with a close icon, then a row with the season selector and the order selector. The default
 * layout shows a small grab bar, then the title, an optional season selector and the order
 * selector. All user actions leave through the callbacks: onToggle, onOrderChange and onClose.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.component.ClipIconButton
import kr.co.garmelix.pooqV2.presentation.clip.logger.ClickLogger

@Composable
private fun AudioModeEpisodeHeader(
    showTitle: Boolean,
    title: String,
    isCloseOnly: Boolean,
    seasons: List<ClipContentMediaContentEpisodeInfo>,
    orderTitle: String,
    onToggle: (Boolean) -> Unit,
    onOrderChange: (String) -> Unit,
    onClose: () -> Unit
) {
    // isCloseOnly is checked before showTitle, so when both are true only the close icon is drawn.
    if (isCloseOnly) {
        // 닫기 전용 헤더
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 12.dp)
                .clickableWithNoEffect { },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In this layout the close icon reports onToggle(false) rather than onClose; only the
            // title layout calls onClose.
            ClipIconButton(
                modifier = Modifier.size(24.dp),
                painter = PainterStateList(painterResource(R.drawable.ico_close)),
                logger = ClickLogger { onToggle(false) },
            )
        }
    } else if (showTitle) {
        // 제목 헤더
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 12.dp, vertical = 0.dp)
                .clickableWithNoEffect { },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the title take all width the icon leaves and pushes the icon to the
            // end edge; a long title is cut to one line with an ellipsis.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 24.sp,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            ClipIconButton(
                modifier = Modifier.size(24.dp),
                painter = PainterStateList(painterResource(R.drawable.ico_close)),
                logger = ClickLogger { onClose() },
            )
        }
        // This second Row is not wrapped in a container, so it is emitted straight into the
        // caller's layout, and the caller's parent decides how it sits next to the first Row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithNoEffect { }
                .padding(horizontal = 12.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike the default layout, this selector is drawn even when seasons is empty.
            // Tapping it calls onToggle(true).
            AudioModeEpisodeSeasonSelector(
                seasons = seasons,
                onClick = { onToggle(true) },
                modifier = Modifier.weight(1f),
            )
            // The fixed 20 dp gap keeps the order selector apart from the season selector, which
            // stretches to fill the rest of the row.
            Spacer(Modifier.width(20.dp))
            EpisodeOrderSelector(orderTitle, onOrderChange)
        }
    } else {
        // 기본 헤더 (시즌/에피소드 선택)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp)
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The corner radius of 100 dp is far more than half the 4 dp height, so the 40 dp bar
            // is drawn with fully rounded ends.
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(4.dp)
                    .background(WDSColors.gray_500, RoundedCornerShape(100.dp))
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithNoEffect { }
                .padding(horizontal = 12.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This inner Row takes the width that remains after the 20 dp spacer and the order
            // selector, so the order selector always stays at the end edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 24.sp,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // With an empty season list, both the 12 dp spacer and the selector are left out,
                // and the title stands alone.
                if (seasons.isNotEmpty()) {
                    Spacer(Modifier.width(12.dp))
                    // Here weight(1f) measures inside the inner Row, so the selector fills the
                    // width the title leaves unused.
                    AudioModeEpisodeSeasonSelector(
                        seasons = seasons,
                        onClick = { onToggle(true) },
                        modifier = Modifier.weight(1f)
                    )
                }
            }
            Spacer(Modifier.width(20.dp))
            // orderTitle is shown as given, and onOrderChange is passed straight through; any
            // choice made in the selector reaches the caller unchanged.
            EpisodeOrderSelector(orderTitle, onOrderChange)
        }
    }
}
