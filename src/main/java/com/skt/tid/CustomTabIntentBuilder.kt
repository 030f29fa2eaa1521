/*
 * Prepares a Custom Tabs intent for a URL and stores it in tidAuthLib.mAuthIntent, where other
 * code can read it later. When an authorization service exists, it waits briefly for the browser
 * connection, opens a session if a client is available, pre-warms the URL, and builds the intent
 * around that session. Otherwise null is stored.
 */
package com.skt.tid

import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import com.skt.tid.utils.Debug
import com.skt.tid.utils.Utils
import java.util.concurrent.TimeUnit

suspend fun buildCustomTabIntent(
    tidAuthLib: TidAuthLib,
    url: String
): TidRedirectParcelable {
    val authorizationService = tidAuthLib.mAuthorizationService
    val customTabsIntent = if (authorizationService != null) {
        val uri = arrayOf(Uri.parse(url))
        val mCustomTabsServiceConnection = authorizationService.connectionState
        try {
            // wait browser service connected.
            val result = mCustomTabsServiceConnection.readyLatch.await(1, TimeUnit.SECONDS)
            Debug.d("waiting result:$result")
        } catch (e: InterruptedException) {
            Debug.d("Interrupted while waiting for browser connection")
            // Quietly cancel.
            mCustomTabsServiceConnection.readyLatch.countDown()
        }

        val customTabsClient: CustomTabsClient? = mCustomTabsServiceConnection.clientRef.get()
        // With no client the session stays null, and the builder still produces a plain intent.
        val mCustomTabsSession: CustomTabsSession? = customTabsClient?.let {
            val session = it.newSession(null)
            if (session == null) {
                Debug.d("Failed to create custom tabs session through custom tabs client")
            } else {
                // optional optimization step
                val bundle =
                    Utils.toCustomTabUriBundle(
                        uri,
                        1
                    )
                session.mayLaunchUrl(uri[0], null, bundle)
            }
            session
        }

        val customTabsIntentBuilder = CustomTabsIntent.Builder(mCustomTabsSession)

        customTabsIntentBuilder.build()
    } else {
        null
    }
    tidAuthLib.mAuthIntent.set(customTabsIntent)
    // The returned parcelable is built fresh here; the intent itself travels through mAuthIntent.
    return TidRedirectParcelable()
}
