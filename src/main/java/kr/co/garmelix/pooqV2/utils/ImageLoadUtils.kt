/*
 * Rewrites image URLs for a requested filter and size, and loads them into image views or bitmap
 * callbacks through Glide. In convertImageUrlToDomain, links on recognised image hosts are rebuilt
 * onto the thumbnail base URL with the filter's option code; other links get a width, height and
 * quality suffix from buildResizedUrl. The loading methods build Glide requests keyed by
 * BitmapLoader.getImageCacheSignature(). resetImageCache stores a new ImageCacheSignature
 * preference and clears Glide's memory cache on the main thread.
 */
package kr.co.garmelix.pooqV2.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import android.graphics.Bitmap
import androidx.core.util.Consumer
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.quarania.domain.utils.ImageFilterOption
import java.net.URL
import java.util.regex.Pattern
import kotlin.math.ceil
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.logger.TimeUtil
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.util.UrlUtils
import kr.co.garmelix.pooqV2.presentation.util.getThumbnailBaseUrl
import kr.co.garmelix.pooqV2.presentation.util.joinPath
import kr.co.garmelix.pooqV2.utils.loader.BitmapConsumerTarget
import kr.co.garmelix.pooqV2.utils.loader.GlideHelper

object ImageLoadUtils {
    /**
     * A host counts when it begins with any of these names, in any letter case. A null host is
     * never an image host.
     */
    private fun isImageHost(host: String?): Boolean =
        if (host == null) {
            false
        } else {
            host.startsWith("img.streamsite.example", true) ||
                host.startsWith("qa-img.streamsite.example", true) ||
                host.startsWith("dev-img.streamsite.example", true) ||
                host.startsWith("image.streamsite.example", true) ||
                host.startsWith("qa-image.streamsite.example", true) ||
                host.startsWith("dev-image.streamsite.example", true) ||
                host.startsWith("image.cdn.streamsite.example", true) ||
                host.startsWith("qa-image.cdn.streamsite.example", true) ||
                host.startsWith("dev-image.cdn.streamsite.example", true) ||
                host.startsWith("img.videosite.example", true) ||
                host.startsWith("qa-img.videosite.example", true) ||
                host.startsWith("dev-img.videosite.example", true) ||
                host.startsWith("image.videosite.example", true) ||
                host.startsWith("qa-image.videosite.example", true) ||
                host.startsWith("dev-image.videosite.example", true) ||
                host.startsWith("image.cdn.videosite.example", true) ||
                host.startsWith("qa-image.cdn.videosite.example", true) ||
                host.startsWith("dev-image.cdn.videosite.example", true)
        }

    @JvmStatic
    fun resetImageCache(context: Context?) {
        // A null context returns before anything is stored, so the signature changes only when the
        // memory clear is also scheduled.
        val activeContext = context ?: return
        // The current server time is stored as the new value under the ImageCacheSignature key.
        PrefMgr.put("ImageCacheSignature", TimeUtil.ServerClock.now())
        // The clear goes through a Handler on the main looper because Glide's clearMemory must run
        // on the main thread.
        Handler(Looper.getMainLooper()) { message: Message -> onCacheClearMessage(activeContext, message) }.sendEmptyMessage(0)
    }

    private fun onCacheClearMessage(
        context: Context,
        message: Message,
    ): Boolean {
        GlideHelper.getGlide(context).clearMemory()
        // Returning false lets the Handler go on to its own handleMessage, which does nothing for
        // a plain Handler.
        return false
    }

    // Inserts "_w<width>_h<height>_q75" before the image file extension.
    private fun buildResizedUrl(
        url: String,
        width: Int,
        height: Int,
    ): String {
        // If either dimension is zero or negative, the URL is left untouched, so a suffix always
        // carries both dimensions.
        if (width <= 0 || height <= 0) return url
        return try {
            // Only extensions written all in lower case or all in upper case match, so a name
            // ending in .Jpg leaves the URL unchanged.
            val pattern =
                Pattern.compile(
                    "(.*/)*.+\\.(png|jpg|gif|bmp|jpeg|PNG|JPG|GIF|BMP)",
                )
            val matcher = pattern.matcher(url)
            var extension = ""
            // The loop keeps the extension from the last match it finds. The greedy pattern ends
            // at an extension, so a query after it stays outside the match.
            while (matcher.find()) {
                extension = ".${matcher.group(2)}"
            }
            if (extension.isEmpty()) return url
            val base = url.substring(0, url.indexOf(extension))
            var resized = "${base}_w$width"
            if (height > 0) {
                resized += "_h$height"
            }
            val tail = url.substring(url.indexOf(extension), url.length)
            "${"${resized}_q75"}$extension${tail.replace(extension, "")}"
        } catch (e: Exception) {
            // Any exception while matching or slicing falls back to the original URL.
            url
        }
    }

    @JvmStatic
    fun convertImageUrl(
        url: String,
        filter: ImageFilterOption,
    ): String = convertImageUrlToDomain(url, filter)

    /**
     * A malformed URL makes the URL constructor throw MalformedURLException, which this method
     * does not catch.
     */
    fun convertImageUrlToDomain(
        url: String,
        filter: ImageFilterOption,
        defaultDomainUrl: String = getThumbnailBaseUrl(),
    ): String {
        val parsedUrl = URL(UrlUtils.ensureHttps(url))
        return if (isImageHost(parsedUrl.host)) {
            val queryPrefix = "?"
            val query = parsedUrl.query
            // The query, if there is one, is carried over after the rebuilt path. An empty query
            // adds no bare question mark.
            val querySuffix = if (query.isNullOrEmpty()) "" else queryPrefix + parsedUrl.query
            defaultDomainUrl.joinPath(
                filter.getOptionCodeToString(),
                parsedUrl.path,
            ) + querySuffix
        } else {
            // Hosts outside the list keep their own address and only get the size suffix from the
            // filter's pixel dimensions.
            buildResizedUrl(
                UrlUtils.ensureHttps(url),
                filter.getWidthPx(),
                filter.getHeightPx(),
            )
        }
    }

    /**
     * The screen density is rounded up to a whole number before multiplying. For example, density
     * 2.625 becomes 3, so 10 dp gives 30 px. Zero or negative input returns 0.
     */
    @JvmStatic
    fun dpToPx(value: Int): Int =
        if (value <= 0) {
            0
        } else {
            (
                value *
                    ceil(
                        PooqApplication.getInstance().resources.displayMetrics.density.toDouble(),
                    ).toFloat()
            ).toInt()
        }

    @JvmStatic
    fun tripleValue(value: Int): Int = value * 3

    private fun loadImageInto(
        context: Context,
        url: String,
        imageView: ImageView,
        requestOptions: RequestOptions,
    ) {
        // Loads for an AppCompatActivity that is finishing are dropped. Any other context is
        // passed on to Glide.
        if (context is AppCompatActivity && context.isFinishing) return
        // The signature is part of each request's cache key, so when its value changes, earlier
        // cached images no longer match.
        GlideHelper
            .getGlideRequests(context)
            .load(url)
            .signature(
                ObjectKey(BitmapLoader.getImageCacheSignature()),
            ).apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    @JvmStatic
    fun loadImage(
        context: Context?,
        convertedUrl: String,
        view: ImageView,
    ) {
        loadImageWithCache(context, convertedUrl, view)
    }

    private fun negateFlag(flag: Boolean): Boolean = !flag

    @JvmStatic
    fun loadImageWithCache(
        context: Context?,
        convertedUrl: String,
        view: ImageView,
        flag: Boolean = true,
    ) {
        // A null context ends the call without loading anything.
        val activeContext = context ?: return
        val requestOptions = RequestOptions().dontAnimate()
        // When flag is true, Glide's default caching applies. When it is false, both the disk
        // cache and the memory cache are bypassed for this request.
        if (negateFlag(flag)) {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
        }
        loadImageInto(activeContext, convertedUrl, view, requestOptions)
    }

    @JvmStatic
    fun loadImageWithSize(
        context: Context?,
        convertedUrl: String,
        view: ImageView,
        placeholderResId: Int,
        errorResId: Int,
        flag: Boolean,
    ) {
        val activeContext = context ?: return
        val requestOptions = RequestOptions().dontAnimate()
        if (negateFlag(flag)) {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
        }
        // A resource id of zero or below means no placeholder or error image is set.
        if (placeholderResId > 0) {
            requestOptions.placeholder(placeholderResId)
        }
        if (errorResId > 0) {
            requestOptions.error(errorResId)
        }
        loadImageInto(activeContext, convertedUrl, view, requestOptions)
    }

    @JvmStatic
    fun loadBitmap(
        context: Context?,
        convertedUrl: String,
        errorResId: Int,
        placeholderResId: Int,
        consumer: Consumer<Bitmap>,
    ) {
        val activeContext = context ?: return
        // Bitmaps skip the memory cache but keep the decoded resource in the disk cache. The
        // result reaches the consumer through BitmapConsumerTarget.
        val requestOptions =
            RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .error(errorResId)
                .placeholder(placeholderResId)
        GlideHelper
            .getGlideRequests(activeContext)
            .load(convertedUrl)
            .signature(
                ObjectKey(BitmapLoader.getImageCacheSignature()),
            ).apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(BitmapConsumerTarget(consumer))
    }
}
