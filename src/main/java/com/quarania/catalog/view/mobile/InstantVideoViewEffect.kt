/*
 * Sealed set of effects for invalidating, clearing or preloading ads, or handling an ad error at
 * an index.
 */
package com.quarania.catalog.view.mobile

import com.quarania.wvadplayer.model.AdURI

sealed class InstantVideoViewEffect {

    data object InvalidateAd : InstantVideoViewEffect()

    data class HandleAdError(val index: Int) : InstantVideoViewEffect()
    data object ClearAd : InstantVideoViewEffect()
    /**
     * Equal only when holding the same array object, since data class equality compares arrays by
     * reference.
     */
    data class PreloadOutstreamAd(val adUriArray: Array<AdURI>) : InstantVideoViewEffect()
}
