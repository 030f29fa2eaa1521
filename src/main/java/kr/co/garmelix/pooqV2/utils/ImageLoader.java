/*
 * Singleton wrapper over Glide, reached through GlideHelper, that loads URL and resource images
 * into views and targets. Every request carries an ObjectKey signature from
 * BitmapLoader.getImageCacheSignature, so a new signature value stops earlier cached results from
 * matching. Most URL loads first go through toHttpUrl, and most public methods return silently
 * when Utils.hasActiveNetwork is false. The Async variants and the private loaders run on the main
 * looper through a posted Runnable. One DiskCacheStrategy field applies to all requests.
 */
package kr.co.garmelix.pooqV2.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.signature.ObjectKey;

import kr.co.garmelix.pooqV2.presentation.util.ImageTransformation;
import kr.co.garmelix.pooqV2.presentation.util.RoundedCornersTransformation;
import kr.co.garmelix.pooqV2.utils.loader.GlideHelper;

public class ImageLoader {

	private static ImageLoader instance;
	/**
	 * RESOURCE stores only the decoded and transformed result on disk, not the original download.
	 */
	private DiskCacheStrategy diskCacheStrategy;

	public ImageLoader() {
		this.diskCacheStrategy = DiskCacheStrategy.RESOURCE;
	}

	private String toHttpUrl(String aOriUrl, boolean isHttp) {
		String aNewUrl = "";
		if (aOriUrl.contains("annex-sport-img")) {
			if (aOriUrl.startsWith("http")) {
				aNewUrl = aOriUrl.replace("https", "http");
			}
			else if (aOriUrl.startsWith("annex-sport-img")) {
				aNewUrl = "http://" + aOriUrl;
			}
			else {
				aNewUrl = isHttp ? "http://" + aOriUrl : "https://" + aOriUrl;
			}
		} else if (!aOriUrl.startsWith("http")) {
			aNewUrl = isHttp ? "http://" + aOriUrl : "https://" + aOriUrl;
		} else {
			aNewUrl = aOriUrl;
		}
		return aNewUrl;
	}

	/**
	 * Builds the instance on first use or after clearInstance.
	 */
	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * Blurs the bitmap passed to execute with Utils.blurBitmap, then sets the result into
	 * imageView with CENTER_CROP.
	 */
	private class BlurTask extends ThreadCallbackTask {
		private ImageView imageView;

		public BlurTask(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Object doInBackground(Object bitmap) {
			return blur((Bitmap) bitmap);
		}

		@Override
		protected void onPostExecute(Object result) {
			showBitmap((Bitmap) result);
		}

		protected Bitmap blur(Bitmap bitmap) {
			return Utils.blurBitmap(bitmap, .3f, 15);
		}

		protected void showBitmap(Bitmap bitmap) {
			imageView.setImageBitmap(bitmap);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}

	/**
	 * 주어진 뷰에 이미지를 비동기로 로드합니다.
	 */
	private void loadIntoView(View view, String imageUrl, CustomViewTarget target) {
		// The load is skipped when Utils.isContextAlive reports false for the view's context.
		if (Utils.isContextAlive(view.getContext())) {
			// With skipMemoryCache, each load is served from disk or network instead of the memory
			// cache.
			BaseRequestOptions<?> requestOptions = new RequestOptions()
					.skipMemoryCache(true)
					.diskCacheStrategy(diskCacheStrategy)
					.dontAnimate();

			GlideHelper.getGlideRequests(view.getContext())
					.asBitmap()
					.load(toHttpUrl(imageUrl, false))
					.signature(new ObjectKey(BitmapLoader.getImageCacheSignature()))
					.apply(requestOptions)
					.into(target);
		}
	}

	/**
	 * ImageView에 로딩 중 표시 이미지를 포함한 이미지를 로드합니다.
	 */
	private void loadWithPlaceholder(Context context, String imageUrl, int placeholderResId, ImageView imageView) {
		// The same resource is used while loading and on failure.
		BaseRequestOptions<?> requestOptions = new RequestOptions()
				.skipMemoryCache(true)
				.diskCacheStrategy(diskCacheStrategy)
				.error(placeholderResId)
				.placeholder(placeholderResId)
				.dontAnimate();

		GlideHelper.getGlideRequests(context)
				.load(toHttpUrl(imageUrl, false))
				.signature(new ObjectKey(BitmapLoader.getImageCacheSignature()))
				.apply(requestOptions)
				.into(imageView);
	}

	/**
	 * TextView에 커스텀 타겟을 적용하여 이미지를 로드합니다.
	 */
	private void loadIntoTextView(TextView textView, String imageUrl, CustomViewTarget target) {
		if (Utils.isContextAlive(textView.getContext())) {
			BaseRequestOptions<?> requestOptions = new RequestOptions()
					.skipMemoryCache(true)
					.diskCacheStrategy(diskCacheStrategy)
					.dontAnimate();

			GlideHelper.getGlideRequests(textView.getContext())
					.asBitmap()
					.load(toHttpUrl(imageUrl, false))
					.signature(new ObjectKey(BitmapLoader.getImageCacheSignature()))
					.apply(requestOptions)
					.into(target);
		}
	}

	// Public methods

	/**
	 * 뷰에 이미지를 로드합니다. (메인 스레드에서 실행)
	 */
	public void loadIntoViewAsync(View view, String imageUrl, CustomViewTarget target) {
		// The load runs later on the main thread, after this method has returned, whatever thread
		// called it.
		new Handler(Looper.getMainLooper()).post(() -> loadIntoView(view, imageUrl, target));
	}

	/**
	 * TextView에 이미지를 로드합니다. (메인 스레드에서 실행)
	 */
	public void loadIntoTextViewAsync(TextView textView, String imageUrl, CustomViewTarget target) {
		new Handler(Looper.getMainLooper()).post(() -> loadIntoTextView(textView, imageUrl, target));
	}

	/**
	 * ImageView에 placeholder와 변환을 적용하여 이미지를 로드합니다.
	 */
	public void loadImageWithSize(Context context, String imageUrl, ImageView target, int height, int width) {
		// Returns with no feedback when there is no network, the URL is empty or the target is
		// null.
		if (!Utils.hasActiveNetwork(context) || TextUtils.isEmpty(imageUrl) || target == null) {
			return;
		}
		
		imageUrl = toHttpUrl(imageUrl, false);

		BaseRequestOptions<?> requestOptions = new RequestOptions()
				.diskCacheStrategy(diskCacheStrategy)
				.error(height)
				.transform(new ImageTransformation())
				.dontAnimate();

		GlideHelper.getGlideRequests(context)
				.load(imageUrl)
				.signature(new ObjectKey(BitmapLoader.getImageCacheSignature()))
				.apply(requestOptions)
				.into(target);
	}

	/**
	 * ImageView에 기본 옵션으로 이미지를 로드합니다.
	 */
	public void loadImageSimple(Context context, String imageUrl, ImageView view) {
		loadImageWithOptions(context, imageUrl, view, 0, 0);
	}

    /**
     * ImageView에 이미지를 로드합니다. placeholder와 전환 애니메이션을 포함할 수 있습니다.
     */
    public void loadImageWithOptions(Context context, String imageUrl, ImageView view, final int placeholderResId, int errorResId) {
        if (!Utils.hasActiveNetwork(context) || view == null) {
            return;
        }

        // An empty URL shows the placeholder directly. With 0, as passed by loadImageSimple,
        // setImageResource leaves the view with no drawable.
        if (TextUtils.isEmpty(imageUrl)) {
            view.setImageResource(placeholderResId);
            return;
        }

        BaseRequestOptions<?> options = new RequestOptions()
                .diskCacheStrategy(diskCacheStrategy)
                .placeholder(placeholderResId)
                .dontAnimate();

        if (placeholderResId > 0) {
            options = options.placeholder(placeholderResId);
        }

        // An error drawable is set only for a positive resource ID.
        if (errorResId > 0) {
            options = options.error(errorResId);
        }

        imageUrl = toHttpUrl(imageUrl, false);

        GlideHelper.getGlideRequests(context)
                .load(imageUrl)
                .signature(new ObjectKey(BitmapLoader.getImageCacheSignature()))
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
    }

    /**
     * Handler를 사용하여 placeholder와 함께 이미지를 비동기로 로드합니다.
     */
    public void loadImageWithPlaceholderAsync(Context context, String imageUrl, ImageView view, int placeholderResId) {
        // These checks run on the caller's thread before the load is posted.
        if (!Utils.hasActiveNetwork(context) || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        new Handler(Looper.getMainLooper()).post(() -> loadWithPlaceholder(context, imageUrl, placeholderResId, view));
    }

    /**
     * 커스텀 타겟으로 이미지를 로드합니다. (알림 이미지 등에 사용)
     */
    public void loadImageIntoTarget(Context context, String imageUrl, Target<Bitmap> target) {
        // Unlike the Async variants, this does not post to the main looper, so callers such as
        // loadArtwork do that before calling.
        if (!Utils.hasActiveNetwork(context) || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        GlideHelper.getGlideRequests(context)
                .asBitmap()
                .load(toHttpUrl(imageUrl, false))
                .signature(new ObjectKey(BitmapLoader.getImageCacheSignature()))
                .into(target);
    }

    /**
     * 앱 리소스(R.drawable.xxx)를 로드합니다.
     */
    public void loadImageResource(Context context, int resourceId, ImageView view, int dpi) {
        BaseRequestOptions<?> requestOptions = new RequestOptions()
                .diskCacheStrategy(diskCacheStrategy)
                .transform(new RoundedCornersTransformation(context, dpi, 0))
                .dontAnimate();

        GlideHelper.getGlideRequests(context)
                .load(resourceId)
                .signature(new ObjectKey(BitmapLoader.getImageCacheSignature()))
                .apply(requestOptions)
                .into(view);
    }

    /**
     * URL 이미지를 변환을 적용하여 로드합니다.
     */
    public void loadImageWithCallback(Context context, String imageUrl, ImageView view, int dpi, int large, RoundedCornersTransformation.CornerType cornerType) {
        if (!Utils.hasActiveNetwork(context) || TextUtils.isEmpty(imageUrl) || view == null) {
            return;
        }

        imageUrl = toHttpUrl(imageUrl, false);

        BaseRequestOptions<?> requestOptions = new RequestOptions()
                .diskCacheStrategy(diskCacheStrategy)
                .transform(new RoundedCornersTransformation(context, dpi, 0))
                .dontAnimate();

        GlideHelper.getGlideRequests(context)
                .load(imageUrl)
                .signature(new ObjectKey(BitmapLoader.getImageCacheSignature()))
                .apply(requestOptions)
                .into(view);
    }

    /**
     * Blur 처리된 이미지를 로드합니다.
     */
    public void loadBlurredImage(Context context, String imageUrl, final ImageView imageView) {
        if (!Utils.hasActiveNetwork(context)) {
            return;
        }

        // Each call creates its own task, which is executed once when the bitmap is ready.
        BlurTask blurTask = new BlurTask(imageView);

        // HTTPS로 변환
        if (!imageUrl.startsWith("http") && !imageUrl.startsWith("https://")) {
            imageUrl = "https://" + imageUrl;
        }

        GlideHelper.getGlideRequests(context)
                .asBitmap()
                .load(imageUrl)
                .signature(new ObjectKey(BitmapLoader.getImageCacheSignature()))
                .into(new SimpleTarget<Bitmap>() {
                    public void applyBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        blurTask.execute(bitmap);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        applyBitmap(resource, transition);
                    }
                });
    }

	/**
	 * 싱글턴 인스턴스를 해제합니다.
	 */
	public void clearInstance() {
		// The next getInstance creates a new loader.
		instance = null;
	}
}
