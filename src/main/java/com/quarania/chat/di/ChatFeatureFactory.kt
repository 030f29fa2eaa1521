/*
 * Contract for building a chat screen's view model together with its visual theme, so that each
 * chat feature supplies both through one type.
 */
package com.quarania.chat.di

import android.content.Context
import com.quarania.chat.ChatDomainType
import com.quarania.chat.presentation.common.theme.ChatThemeSpec
import com.quarania.chat.presentation.viewmodel.ChatViewModel

internal interface ChatFeatureFactory {
    fun createChatViewModel(
        talkId: String,
        domainType: ChatDomainType,
        context: Context
    ): ChatViewModel

    fun createChatTheme(): ChatThemeSpec
}
