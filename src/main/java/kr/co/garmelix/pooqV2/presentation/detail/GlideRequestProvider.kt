/*
 * Returns a Glide request manager tied to the fragment's lifecycle, created through Glide.with on
 * each call.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class GlideRequestProvider(
    private val fragment: DetailMovieBottomSheetFragment
) : () -> RequestManager {
    override fun invoke(): RequestManager = Glide.with(fragment)
}
