/*
 * Holds what one custom tabs service binding shares: a weak reference to the context, the
 * connected client (null until connected or after a disconnect), a one-shot latch released once
 * binding settles, and the connection object.
 */
package com.skt.tid.view.customtab

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

internal class ConnectionState(context: Context) {
    // Trick to avoid context leaks
    val contextRef = WeakReference(context)
    val clientRef = AtomicReference<CustomTabsClient?>()
    val readyLatch = CountDownLatch(1)
    var connection: CustomTabsConnection? = null
}
