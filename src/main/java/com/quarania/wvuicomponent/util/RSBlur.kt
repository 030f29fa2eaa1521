/*
 * Blurs a bitmap in place with the RenderScript intrinsic blur. The bitmap is copied into an input
 * allocation and blurred into an output allocation of the same type. The result is then copied
 * back over the original bitmap, which is returned. The finally block releases the RenderScript
 * objects even when a step throws.
 */
package com.quarania.wvuicomponent.util

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

internal object RSBlur {
    fun blur(context: Context?, bitmap: Bitmap, radius: Int): Bitmap {
        var rs: RenderScript? = null
        var input: Allocation? = null
        var output: Allocation? = null
        var script: ScriptIntrinsicBlur? = null
        try {
            rs = RenderScript.create(context)
            rs.messageHandler = RenderScript.RSMessageHandler()

            input = Allocation.createFromBitmap(
                rs,
                bitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )
            output = Allocation.createTyped(rs, input.type)
            // U8_4 is a four-channel, 8-bit element, matching a 32-bit ARGB bitmap layout.
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setInput(input)
            script.setRadius(radius.toFloat())
            script.forEach(output)
            // This writes the result into the caller's bitmap, so the returned object is the same
            // instance that was passed in, not a new one.
            output.copyTo(bitmap)

            return bitmap
        } finally {
            // 실패한 경우에도 생성된 리소스는 해제한다.
            if (rs != null) {
                RenderScript.releaseAllContexts()
            }
            input?.destroy()
            output?.destroy()
            script?.destroy()
        }
    }
}
