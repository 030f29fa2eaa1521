/*
 * Fetches and decodes an image from a URL on the calling thread and returns null on any failure.
 * It also hands out a cache signature string that is created once from the server clock and then
 * read back from preferences.
 */
package kr.co.garmelix.pooqV2.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.StrictMode

import java.io.InputStream
import java.net.URL

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.logger.TimeUtil

object BitmapLoader {

    @JvmStatic
    fun loadBitmap(strImageURL: String): Bitmap? {

        var imageUrl = strImageURL
        if (!imageUrl.startsWith("http")) {
            imageUrl = "https://$imageUrl"
        }
        // This permit-all policy lets the network read below run on the current thread, and it
        // stays set on that thread after this call returns.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        try {
            val content = URL(imageUrl).content as InputStream
            // use closes the stream; an exception while opening or decoding takes the catch path
            // and gives null.
            return content.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    @JvmStatic
    fun getImageCacheSignature(): String {
        val key = "ImageCacheSignature"
        var signatureValue = PrefMgr.getString(key, "")
        // An empty stored value counts as missing, so the first call stores the current server
        // time and later calls return that same string.
        if (signatureValue.isEmpty()) {
            signatureValue = TimeUtil.ServerClock.now()
            PrefMgr.put(key, signatureValue)
        }
        return signatureValue
    }
}
