/*
 * Receives the service callbacks for one ConnectionState. On connect it warms up the browser and
 * publishes the client. On disconnect it clears the client. Either way it counts the latch down so
 * waiters resume.
 */
package com.skt.tid.view.customtab

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import com.skt.tid.utils.Debug

internal class CustomTabsConnection(private val connectionState: ConnectionState) :
    CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(
        componentName: ComponentName,
        customTabsClient: CustomTabsClient
    ) {
        Debug.d("CustomTabsService is connected")
        customTabsClient.warmup(0)
        connectionState.clientRef.set(customTabsClient)
        connectionState.readyLatch.countDown()
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        Debug.d("CustomTabsService is disconnected")
        connectionState.clientRef.set(null)
        // Counting down a latch that is already at zero has no further effect, so a disconnect
        // after a connect changes only the client.
        connectionState.readyLatch.countDown()
    }
}
