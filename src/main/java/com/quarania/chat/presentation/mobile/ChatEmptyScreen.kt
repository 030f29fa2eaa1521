/*
 * Shown in place of the message list when the chat holds no messages yet: one centred line of text
 * in the theme's secondary text colour.
 */
package com.quarania.chat.presentation.mobile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.quarania.chat.R
import com.quarania.chat.presentation.common.theme.LocalChatTheme

@Composable
fun ChatEmptyScreen(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.chat_empty_message),
            color = LocalChatTheme.current.colors.textSecondary,
            fontSize = 14.sp,
        )
    }
}
