/*
 * Bundles the chat screen's palette and icons. Every part has a default, so ChatThemeSpec() is the
 * plain live chat look and a feature can override single parts with copy().
 */
package com.quarania.chat.presentation.common.theme

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import com.quarania.chat.R
import com.quarania.chat.presentation.common.layoutspec.ChatScreenLayoutSpec

@Immutable
data class ChatThemeSpec(
    val colors: ChatColorScheme = ChatColorScheme(),
    val icons: ChatIconScheme = ChatIconScheme(),
    val layout: ChatScreenLayoutSpec = ChatScreenLayoutSpec(),
)

@Immutable
data class ChatIconScheme(
    @DrawableRes val quaraniaLogo: Int = R.drawable.logo_quarania_primary,
)
