package kr.co.garmelix.pooqV2.presentation.download.component.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One choice row inside DownloadOptionDialog. A warning row (such as deleting the file) is drawn
 * in red; the whole row takes the tap.
 */
@Composable
fun OptionItem(
    title: String,
    isWarning: Boolean = false,
    onClick: () -> Unit,
) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 12.dp),
        text = title,
        style = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
            color = if (isWarning) Color(0xFFFF3B30) else Color(0xFFFFFFFF),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
    )
}
