/*
 * Supplies two avatar slot lambdas for previewing a chat message bubble: one fills its space with
 * an empty Spacer, the other with the logo_quarania_primary drawable.
 */
package com.quarania.chat.presentation.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.quarania.chat.R

internal val chatMessageBubblePreviewDisconnectedAvatarContent: @Composable (String) -> Unit = {
    Spacer(modifier = Modifier.fillMaxSize())
}

/**
 * The String argument is ignored, and a null contentDescription leaves the image without an
 * accessibility label.
 */
internal val chatMessageBubblePreviewConnectedAvatarContent: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(R.drawable.logo_quarania_primary),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
    )
}
