/*
 * Two Glide bitmap transformations for thumbnails: one hands back the input bitmap unchanged, the
 * other shrinks it by scale and blurs it. Glide compares transformations through equals and
 * hashCode and keys disk-cached results through updateDiskCacheKey, so each class derives all
 * three from one string.
 */
package com.quarania.wvuicomponent.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * 아무 변환도 하지 않는 기본값. ThumbnailImageView는 BlurTransformation일 때만 요청에 적용한다.
 */
class DefaultTransformation : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap = toTransform

    /**
     * Every instance writes the same ID, so all results of this transformation share one cache key
     * part.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is DefaultTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "com.quarania.wvuicomponent.util.DefaultTransformation"
    }
}

/**
 * 이미지를 1/scale 크기로 줄인 뒤 RSBlur로 흐리게 만든다. 캐시 키에 원본 이미지 주소가 들어간다.
 */
class BlurTransformation(
    private val context: Context,
    private val scale: Int = 1,
    private val radius: Int = 25,
    private val thumbnailImage: String? = null,
) : BitmapTransformation() {

    /**
     * Example: a 1000x600 source with scale 4 gets a 250x150 pool bitmap. The canvas is scaled by
     * 0.25, so the whole source fits into it.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // coerceAtLeast(1) keeps a tiny source, say 3 px wide with scale 4, from asking the pool
        // for a bitmap 0 px wide.
        val width = (toTransform.width / scale).coerceAtLeast(1)
        val height = (toTransform.height / scale).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(1f / scale, 1f / scale)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        // RenderScript의 블러 반경은 25까지만 받는다.
        return RSBlur.blur(context, bitmap, radius.coerceIn(1, 25))
    }

    /**
     * Radius, scale and the image address all enter the key, so blurs of different images or
     * strengths get different cache entries and compare unequal.
     */
    private val key get() = "$ID(radius=$radius, scale=$scale, image=$thumbnailImage)"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key.toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is BlurTransformation && other.key == key

    override fun hashCode(): Int = key.hashCode()

    private companion object {
        const val ID = "com.quarania.wvuicomponent.util.BlurTransformation"
    }
}
