/*
 * Default scheme and host used when a Builder is created.
 */
@file:JvmName("AdURIKt")

package com.quarania.wvadplayer.model

internal const val DEFAULT_SCHEME = "https"
internal const val DEFAULT_HOST = "adserver.example"
