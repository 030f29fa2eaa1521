/*
 * Hosts Compose content inside an Android ComposeView, either embedded in the current composition
 * or returned as a View.
 */
package com.quarania.wvuicomponent.view.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView

@Composable
public fun ComposeViewToSupportAndroidActivity(context: Context, content: @Composable () -> Unit){
    // The factory creates the ComposeView from the passed context, not from the factory's own
    // context parameter.
    AndroidView(factory = {
        ComposeView(context).apply {
            setContent {
                content()
            }
        }
    })
}

public fun getComposeViewToSupportAndroidFragment(context: Context, content: @Composable () -> Unit): ComposeView{
    return ComposeView(context).apply {
        setContent {
            // The content is nested twice, in a ComposeView inside AndroidView inside the returned
            // ComposeView.
            AndroidView(factory = { ComposeView(context).apply {
                setContent { content() }
            } })
        }
    }
}
