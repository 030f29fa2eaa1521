/*
 * Glide transformation that rescales a bitmap to the requested width and derives the height from
 * the original aspect ratio. Every instance is equal to every other and they share one cache key
 * built from the class name, so Glide caches their results as one transformation.
 */
package kr.co.garmelix.pooqV2.presentation.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 변환: 비율을 지키며 대상 너비에 맞춘다.
 */
public class ImageTransformation extends BitmapTransformation {

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (outWidth <= 0 || toTransform.getWidth() == outWidth) return toTransform;
        // The height scales by outWidth / width, rounded and at least 1: a 400×300 bitmap at width
        // 200 becomes 200×150.
        int height = Math.max(1, Math.round(toTransform.getHeight() * (outWidth / (float) toTransform.getWidth())));
        return Bitmap.createScaledBitmap(toTransform, outWidth, height, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformation;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getClass().getName().getBytes(StandardCharsets.UTF_8));
    }
}
