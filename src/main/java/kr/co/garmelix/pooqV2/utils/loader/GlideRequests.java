/*
 * Subclass of Glide's RequestManager that hands out GlideRequest builders instead of plain
 * RequestBuilders and stores its default options as GlideOptions. Every typed builder is created
 * in as(). RequestManager's asBitmap, asDrawable and load shortcuts go through it, so casting
 * their results to GlideRequest holds. GlideHelper.getGlideRequests casts the manager that Glide
 * returns to this type.
 */
package kr.co.garmelix.pooqV2.utils.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestManager that hands out GlideRequest builders and keeps its options as GlideOptions.
 */
@SuppressWarnings("unused")
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options that are not GlideOptions yet are copied into a new GlideOptions first.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Applying the options onto a new GlideOptions copies every setting, so the stored
            // object is a GlideOptions and not the caller's RequestOptions instance.
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

    @Override
    public @NonNull
    <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public @NonNull
    GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public @NonNull
    GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    public @NonNull
    GlideRequest<Drawable> loadResourceId(@Nullable Integer resourceId) {
        // Not an override; it forwards to RequestManager.load(Integer), which treats the number as
        // a resource id and builds a Drawable request.
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    public @NonNull
    GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @Override
    public @NonNull
    GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }
}
