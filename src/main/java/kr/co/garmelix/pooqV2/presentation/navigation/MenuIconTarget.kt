/*
 * Glide target that sets a loaded bitmap as a menu item's icon; clearing the load leaves the
 * current icon as it is.
 */
package kr.co.garmelix.pooqV2.presentation.navigation

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MenuIconTarget(
    private val menuItem: MenuItem
) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // MenuItem takes a Drawable, so the bitmap is wrapped.
        menuItem.icon = BitmapDrawable(resource)
    }
}
