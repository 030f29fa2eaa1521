/*
 * Renders a chat card for mobile screens: a header row with a chat icon, a bold title and a beta
 * badge, then a full-width message input below it. The widget owns the draft text as local Compose
 * state and passes both the value and the change callback to ChatMessageInput, so typing flows up
 * through onMessageChange and back down as message. Two previews wrap the card in a fixed-width,
 * screen-colored box to check it at phone and tablet widths.
 */
package com.quarania.chat.presentation.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.chat.R
import com.quarania.chat.presentation.common.ChatMessageInput
import com.quarania.chat.presentation.common.theme.LocalChatTheme

@Composable
fun ChatWidget(
    modifier: Modifier = Modifier
) {
    val colors = LocalChatTheme.current.colors
    // The draft starts empty, and remember keeps it only across recompositions, so it resets
    // whenever the widget leaves composition.
    var messageInput by remember { mutableStateOf("") }

    // The caller's modifier is applied first. Clip comes before background so the fill follows the
    // 8dp rounded corners, and padding comes last so the 12dp inset sits inside the colored area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(colors.widgetBackground)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pushes the icon-and-title group to the start and the beta badge to the far
        // end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Color.Unspecified leaves the drawable's own colors untinted, and the null
                // description marks the icon as decorative.
                Icon(
                    painter = painterResource(R.drawable.ic_chat),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.Unspecified,
                )
                Text(
                    text = stringResource(R.string.chat_title),
                    color = colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                )
            }

            Icon(
                painter = painterResource(R.drawable.ic_beta_badge),
                contentDescription = null,
                modifier = Modifier.size(width = 31.dp, height = 16.dp),
                tint = Color.Unspecified,
            )
        }

        // This 12dp gap matches the card's inner padding, so the header and the input look evenly
        // spaced.
        Spacer(modifier = Modifier.height(12.dp))

        // Sending always reports success in this widget.
        ChatMessageInput(
            { true },
            messageInput = messageInput,
            onMessageInputChange = { messageInput = it },
            modifier = Modifier.fillMaxWidth(),
            false,
            36.dp,
        )
    }
}

@Preview(
    name = "ChatWidget",
    showBackground = true,
    backgroundColor = 0xFF101010,
)
@Composable
private fun ChatWidgetPreview() = ChatWidgetPreviewContainer(width = 351.dp)

@Preview(
    name = "ChatWidget - Tablet",
    device = "spec:id=reference_tablet,shape=Normal,width=1280,height=800,unit=dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF101010,
)
@Composable
private fun ChatWidgetTabletPreview() = ChatWidgetPreviewContainer(width = 640.dp)

/**
 * Previews set up no theme provider, so LocalChatTheme gives its default colors. The fixed width
 * stands in for the parent layout's constraints.
 */
@Composable
private fun ChatWidgetPreviewContainer(width: Dp) {
    val colors = LocalChatTheme.current.colors
    Box(
        modifier = Modifier
            .width(width)
            .background(colors.screenBackground),
        contentAlignment = Alignment.TopStart,
    ) { ChatWidget() }
}
