/*
 * Supplies a Glide request manager tied to the given fragment's lifecycle, calling Glide.with
 * again on each invoke.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

internal class GlideRequestManagerProvider2(
    private val fragment: DetailVodBottomSheetFragment
) : Function0<RequestManager> {

    override fun invoke(): RequestManager = Glide.with(fragment)
}
