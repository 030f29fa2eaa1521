/*
 * Maps each chat feature to its factory; the exhaustive when has one branch, Live.
 */
package com.quarania.chat.di

import com.quarania.chat.ChatFeature

internal fun ChatFeature.createChatFeatureFactory(): ChatFeatureFactory {
    return when (this) {
        ChatFeature.Live -> {
            LiveChatFeatureFactory()
        }
    }
}
