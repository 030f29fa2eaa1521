/*
 * Shows an empty-content notice: a fixed 50dp icon, a 12dp gap, then the caller's message in 16sp
 * gray text. The pieces stack from the top and are centered horizontally within whatever bounds
 * the caller's modifier gives.
 */
package com.quarania.home.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.resource.color.WDSColors

/**
 * The modifier applies only to the outer Column. Icon size, gap and text style are fixed, so
 * callers can place or size the block but cannot restyle its parts.
 */
@Composable
fun EmptyContentsView(
    modifier: Modifier = Modifier,
    message: String,
) {
    /*
    컨텐츠가 비어있는 상태를 알려주는 컴포넌트
     */
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content description is a fixed string rather than the message, so accessibility
        // services announce the same label on every screen.
        Image(
            modifier = Modifier
                .size(50.dp),
            painter = painterResource(id = R.drawable.ico_empty),
            contentDescription = "image_icon_empty"
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The message is shown as given. An empty string still renders the icon and the gap.
        Text(text = message, style = TextStyle(color = WDSColors.gray_200, fontSize = 16.sp))
    }
}
