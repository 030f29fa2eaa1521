/*
 * One selectable row of the audio-mode setting lists: a check mark slot and the label, drawn in the
 * primary colour while selected. The whole row takes the click.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import kr.co.garmelix.pooqV2.R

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
