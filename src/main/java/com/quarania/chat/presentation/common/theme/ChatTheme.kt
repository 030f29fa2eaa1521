/*
 * Hands a ChatThemeSpec to a composable subtree, which reads it through LocalChatTheme.current.
 */
package com.quarania.chat.presentation.common.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reads outside any provider get a default ChatThemeSpec(). Changing the provided value recomposes
 * the whole subtree.
 */
val LocalChatTheme: ProvidableCompositionLocal<ChatThemeSpec> = staticCompositionLocalOf { ChatThemeSpec() }

@Composable
fun ChatTheme(
    theme: ChatThemeSpec,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalChatTheme provides theme,
    ) {
        content()
    }
}
