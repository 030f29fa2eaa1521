/*
 * Hands Glide load results to a caller callback: a failed load runs the supplied onFailure lambda,
 * and a successful load does nothing extra.
 */
package com.quarania.wvuicomponent.view.common

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class LogoImageLoadListener(private val onFailure: () -> Unit) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        onFailure()
        // Returning false leaves the failure unhandled here, so Glide still goes on to its
        // target's own failure handling.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide deliver the drawable to the target as usual.
        return false
    }
}
