/*
 * Binds to the custom tabs service of the browser package that CustomTabsHelper picks, and builds
 * the intent that starts TidCustomTabActivity for an auth URL. Binding happens once, in init,
 * while holding the lock on connectionState. CustomTabsConnection later stores the client in that
 * state and releases its latch when the service connects or drops. init releases the latch itself
 * when binding fails. disconnect unbinds under the same lock and clears the client.
 */
package com.skt.tid.view.customtab

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import com.skt.tid.TidRedirectParcelable
import com.skt.tid.utils.Debug
import java.io.Serializable
import kotlin.Lazy

internal class CustomTabManager(private val context: Context) {
    internal val connectionState = ConnectionState(context)
    /**
     * Evaluated on first read in init, so the package scan runs once per manager; a null result
     * skips binding entirely.
     */
    private val browserPackage: Lazy<String?> = lazy {
        CustomTabsHelper.getCustomTabPackage(context)
    }
    private var isBound = false

    init {
        browserPackage.value?.let { browserPackageName ->
            synchronized(connectionState) {
                // A connection is created only when none exists yet.
                connectionState.connection ?: run {
                    connectionState.connection = CustomTabsConnection(connectionState)
                    val ctx = connectionState.contextRef.get()
                    // A context that has already been collected counts as a failed bind, just like
                    // bindCustomTabsService returning false.
                    isBound = ctx != null && CustomTabsClient.bindCustomTabsService(
                        ctx,
                        browserPackageName,
                        connectionState.connection!!
                    )
                    if (!isBound) {
                        Debug.d("Unable to bind custom tabs service")
                        // No connect callback will ever count the latch down, so it is released
                        // here and a wait on readyLatch returns instead of blocking.
                        connectionState.readyLatch.countDown()
                    }
                }
            }
        }
    }

    fun disconnect() {
        synchronized(connectionState) {
            // The connection reference itself is kept after unbinding; only the client is cleared.
            if (connectionState.connection != null) {
                connectionState.contextRef.get()?.let {
                    try {
                        // unbindService throws IllegalArgumentException for a connection that is
                        // not registered, which the RuntimeException catch absorbs and logs.
                        it.unbindService(connectionState.connection!!)
                    } catch (e: RuntimeException) {
                        Debug.d("CustomTabManager", e.message)
                    }
                }
                connectionState.clientRef.set(null)
                Debug.d("CustomTabsService is disconnected")
            }
        }
    }

    fun createAuthIntent(
        url: String,
        customTabsIntent: CustomTabsIntent,
        authorizationFallback: TidRedirectParcelable
    ): Intent {
        val authRequestUri = Uri.parse(url)
        // Throws NullPointerException when no supporting browser package was found.
        val browserPackageName = browserPackage.value!!
        val authIntent = customTabsIntent.intent
        authIntent.setPackage(browserPackageName)
        authIntent.data = authRequestUri
        Debug.d("Using " + authIntent.getPackage() + " as browser for auth")
        // TidCustomTabActivity reads INTENT_AUTH, INTENT_LOAD_URL and INTENT_CALLBACK back from
        // its extras in onCreate.
        val intent = Intent(context, TidCustomTabActivity::class.java)
        intent.putExtra("INTENT_AUTH", authIntent)
        intent.putExtra("INTENT_LOAD_URL", url)
        // The cast selects the Serializable overload of putExtra, which matches the
        // getSerializable reads in the activity.
        intent.putExtra("INTENT_CALLBACK", authorizationFallback as Serializable)
        return intent
    }
}
