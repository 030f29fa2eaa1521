/*
 * Subclass of Glide's RequestOptions whose option setters are overridden only to narrow their
 * return type to GlideOptions, so a chain of calls keeps the subclass type. Each override calls
 * the RequestOptions method and casts what it returns. The cast holds because those base methods
 * hand back either this object or a clone of it, and Object.clone keeps the runtime class.
 * GlideRequests wraps any plain RequestOptions into a GlideOptions before storing it, so the
 * options it keeps are also of this type.
 */
package kr.co.garmelix.pooqV2.utils.loader;

import android.content.res.Resources;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions whose inherited option methods return GlideOptions.
 */
@SuppressWarnings("unused")
public final class GlideOptions extends RequestOptions implements Cloneable {
    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Merges the argument's settings into this object; the argument may be any
        // BaseRequestOptions, because only the receiver's class decides whether the cast succeeds.
        return (GlideOptions) super.apply(options);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions autoClone() {
        // With auto-clone on, later setters work on copies; those copies are still GlideOptions,
        // so the casts in this class keep working.
        return (GlideOptions) super.autoClone();
    }

    @Override
    public GlideOptions clone() {
        // Object.clone keeps the runtime class, which is why this cast succeeds.
        return (GlideOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions decode(@NonNull Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions error(int i) {
        // The int is the id of a drawable resource shown when the load fails, not an error code.
        return (GlideOptions) super.error(i);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions optionalCircleCrop() {
        // The optional variants skip resource types Glide cannot transform instead of failing,
        // unlike the required transform calls.
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions override(int width, int height) {
        // Pixel width and height replace the target's own size; override(200, 100) decodes for a
        // 200 by 100 target.
        return (GlideOptions) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions placeholder(int value) {
        return (GlideOptions) super.placeholder(value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
        // The type parameter T ties the value to the Option, so a value of the wrong type fails to
        // compile.
        return (GlideOptions) super.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions signature(@NonNull com.bumptech.glide.load.Key value) {
        return (GlideOptions) super.signature(value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        // Scales the target size: with 0.5, a 200 by 100 target is loaded at 100 by 50. Glide
        // rejects values outside 0 to 1.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions skipMemoryCache(boolean flag) {
        return (GlideOptions) super.skipMemoryCache(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions transform(@NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> value) {
        return (GlideOptions) super.transform(value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }
}
