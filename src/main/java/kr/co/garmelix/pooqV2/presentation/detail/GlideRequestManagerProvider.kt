/*
 * Supplies a Glide RequestManager tied to the sheet fragment's lifecycle each time it is invoked.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

internal class GlideRequestManagerProvider(private val fragment: DetailVodBottomSheetFragment) : () -> RequestManager {
    override fun invoke(): RequestManager {
        return Glide.with(fragment)
    }
}
