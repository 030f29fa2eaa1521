/*
 * Glide target that takes a loaded Drawable, pulls out its Bitmap and passes it to the given
 * Consumer, then logs that a result arrived.
 */
package kr.co.garmelix.pooqV2.utils.loader

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.util.Consumer
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kr.co.garmelix.pooqV2.utils.DebugLogger

class BitmapConsumerTarget constructor(private val mConsumer: Consumer<Bitmap>) :
    SimpleTarget<Drawable>() {
    private val tag = BitmapConsumerTarget::class.java.simpleName

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The cast requires the loaded resource to be a BitmapDrawable; any other Drawable type
        // throws ClassCastException here.
        val bitmap = (resource as BitmapDrawable).bitmap
        mConsumer.accept(bitmap!!)
        DebugLogger.logDebug(tag, "onResourceReady")
    }
}
