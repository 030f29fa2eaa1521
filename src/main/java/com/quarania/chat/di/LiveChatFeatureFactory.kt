/*
 * Builds the live chat view model by wiring a domain-specific data source, the talk ID and a
 * Glide-backed badge prefetcher into a LiveChatModule, and supplies the default theme.
 */
package com.quarania.chat.di

import android.content.Context
import com.quarania.chat.ChatDomainType
import com.quarania.chat.data.GlideBadgeImagePrefetcher
import com.quarania.chat.data.LiveChatModule
import com.quarania.chat.data.QuaraniaChatDataSource
import com.quarania.chat.presentation.common.theme.ChatThemeSpec
import com.quarania.chat.presentation.viewmodel.ChatViewModel
import com.quarania.chat.presentation.viewmodel.LiveChatViewModel

internal class LiveChatFeatureFactory : ChatFeatureFactory {

    /**
     * Every call builds a new module, so the returned view model gets its own data source and
     * prefetcher; context reaches only the prefetcher.
     */
    override fun createChatViewModel(talkId: String, domainType: ChatDomainType, context: Context): ChatViewModel {
        val module = LiveChatModule(
            dataSource = QuaraniaChatDataSource.create(domainType),
            talkId = talkId,
            badgeImagePrefetcher = GlideBadgeImagePrefetcher(context),
        )
        return LiveChatViewModel(module)
    }

    override fun createChatTheme(): ChatThemeSpec {
        // Default-constructed theme, so live chat applies no overrides to ChatThemeSpec.
        return ChatThemeSpec()
    }
}
