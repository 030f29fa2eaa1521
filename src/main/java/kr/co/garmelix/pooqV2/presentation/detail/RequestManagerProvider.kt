/*
 * Returns a Glide RequestManager bound to the fragment, so its image loads follow that fragment's
 * lifecycle.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

internal class RequestManagerProvider(private val fragment: DetailMovieBottomSheetFragment) {
    operator fun invoke(): RequestManager {
        return Glide.with(fragment)
    }
}
