/*
 * Adapts one fixed ad URI and container layout to AdAgentDelegate, so the player receives that
 * same layout whatever URI it asks about.
 */
package com.quarania.catalog.view.mobile

import android.widget.FrameLayout
import com.quarania.wvadplayer.delegate.AdAgentDelegate
import com.quarania.wvadplayer.model.AdURI

class AdAgentDelegateImpl(
    private val adUriValue: AdURI,
    private val containerLayout: FrameLayout
) : AdAgentDelegate {

    override val adUri: AdURI
        get() = adUriValue

    override fun getViewerLayout(uri: AdURI): FrameLayout {
        return containerLayout
    }
}
