/*
 * Supplies an ad URI and the layout its viewer goes into.
 */
package com.quarania.wvadplayer.delegate

import android.view.ViewGroup
import com.quarania.wvadplayer.model.AdURI

interface AdAgentDelegate {
    val adUri: AdURI
    fun getViewerLayout(uri: AdURI): ViewGroup?
}
