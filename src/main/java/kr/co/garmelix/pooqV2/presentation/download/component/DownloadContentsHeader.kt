/*
 * Draws a full-width header with a title centered across the whole width and, when showBack is
 * true, a 24dp back icon pinned to the start edge that calls onBackClick when tapped. Both
 * children sit in one Box rather than a Row, so the title keeps the same centered position whether
 * or not the icon is shown, and a long title can run under the icon.
 */
package kr.co.garmelix.pooqV2.presentation.download.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.wvuicomponent.extension.clickableWithNoEffect

import kr.co.garmelix.pooqV2.R

@Composable
fun DownloadContentsHeader(
    title: String,
    modifier: Modifier = Modifier,
    showBack: Boolean = true,
    onBackClick: () -> Unit = {}
) {

    // The caller's modifier comes first in the chain, so the fixed 12dp horizontal and 16dp
    // vertical padding is applied inside whatever size or background the caller sets.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 16.dp)
    ) {
        // When showBack is false the icon is not composed at all, so this header never calls
        // onBackClick.
        if (showBack) {
            Image(
                painter = painterResource(R.drawable.ic_gnb_back_w),
                contentDescription = "뒤로 가기",
                modifier = Modifier
                    .size(24.dp)
                    .clickableWithNoEffect { onBackClick() }
                    .align(Alignment.CenterStart)
            )
        }

        // The title is aligned to the Box center rather than placed after the icon, so it is
        // centered on the full width, and TextAlign.Center also centers any wrapped lines.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = title,
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            ),
        )
    }
}
