/*
 * Turns a resource into one for a requested output width and height, and, as an f, also feeds a
 * cache digest.
 */
package com.bumptech.glide.load;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends f {
    Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
