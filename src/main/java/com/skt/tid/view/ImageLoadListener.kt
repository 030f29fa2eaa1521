/*
 * Glide listener that makes an ImageView visible only once its drawable has loaded. On failure,
 * the view keeps whatever visibility it had.
 */
package com.skt.tid.view

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class ImageLoadListener(
    private val imageView: ImageView
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide carry on with its usual failure handling.
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        // Returning false after showing the view lets Glide put the drawable into the target as
        // usual.
        imageView.visibility = View.VISIBLE
        return false
    }
}
