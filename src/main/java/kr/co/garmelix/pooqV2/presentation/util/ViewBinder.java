/*
 * Static helpers that push string, list and DTO values from the band data into Android views:
 * visibility, text, icons and remote images. The methods share no state, so they can be called in
 * any order, except that the four-argument bindTitle only acts on a view that is already visible.
 * Text helpers replace the str_dot symbol before showing text, and most helpers hide the view or
 * show a placeholder when the value is empty. Image helpers build a sized path with
 * WDSImagePathBuilder for the current domain type and hand it to ImageLoader or ImageLoadUtils,
 * which call back later through CustomViewTarget or Consumer. Many helpers catch and print or
 * swallow exceptions, so bad input leaves the view in a fallback state instead of crashing the
 * bind.
 */
package kr.co.garmelix.pooqV2.presentation.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase;
import com.quarania.wvuicomponent.util.ImageConvertOption;
import com.quarania.wvuicomponent.util.WDSImagePathBuilder;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.band.TitlelistDto;
import kr.co.garmelix.pooqV2.data.model.serializer.Brand;
import kr.co.garmelix.pooqV2.data.model.serializer.CTA;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.BigBannerPagerAdapter;
import kr.co.garmelix.pooqV2.utils.ImageLoadUtils;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.utils.Utils;

import org.json.JSONObject;

/**
 * Every member is static, and the abstract modifier stops the class from being instantiated.
 */
public abstract class ViewBinder {
    /**
     * Log tag used only by setBannerImage's debug log.
     */
    private static final String TAG = "n";

    /**
     * 숫자로 된 값이 지정된 값(limit)보다 크고 성인 제한 팝업을 보여야 하는 경우에만 View를 보여준다.
     */
    public static void setVisibilityIfCountOverLimit(View v, String value) {
        try {
            // The view is hidden first so that every failing path stays GONE, including a digit
            // string too long for int (such as "99999999999"), whose parseInt throws into the
            // catch.
            v.setVisibility(View.GONE);

            String limit = "20";

            // Only a plain non-negative digit string counts: "21" is shown when the pop-up check
            // passes, while "20", "-5" or "2a" keep the view hidden.
            if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value) &&
                    Integer.parseInt(value) > Integer.parseInt(limit)) {
                if (AdultRestrictManager.getInstance().shouldShowPopUp()) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 0~1 사이의 값을 ProgressBar에 반영
     */
    public static void bindProgress(ProgressBar progressBar, String value) {
        try {
            // The value is taken as a fraction of the bar's max: "0.5" with max 100 gives 50. A
            // null or non-numeric value throws, and the catch resets the bar to 0.
            float fraction = Float.parseFloat(value);
            progressBar.setProgress((int) (fraction * progressBar.getMax()));
        } catch (Exception e) {
            progressBar.setProgress(0);
        }
    }

    /**
     * 텍스트의 str_dot → str_dot_change 치환 및 unescape 처리
     */
    public static void setText(TextView textView, String value) {
        if (!TextUtils.isEmpty(value)) {
            String dotSymbol = textView.getContext().getResources().getString(R.string.str_dot);
            // The dot symbol is replaced before unescaping, so a symbol produced by unescaping is
            // not replaced.
            if (value.contains(dotSymbol)) {
                value = value.replace(dotSymbol, textView.getContext().getResources().getString(R.string.str_dot_change));
            }
            SpanTextUtils.setSpannedText(textView, Utils.unescapeAngleBrackets(value));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * TextView에 안전하게 텍스트 설정
     */
    public static void setTextSafely(TextView textView, String value) {
        // Any exception thrown by setText is swallowed, and the view then keeps its previous text.
        try {
            textView.setText(value);
        } catch (Exception ignored) {
        }
    }

    /**
     * TextView에 색상 값을 설정 (예: "#FF0000")
     */
    public static void setTextColor(TextView textView, String colorValue) {
        // A value without a leading "#", or one that Color.parseColor rejects, leaves the current
        // text color unchanged. Unlike setBackgroundColor, there is no reset first.
        if (colorValue != null && colorValue.startsWith("#")) {
            try {
                textView.setTextColor(Color.parseColor(colorValue));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * List<TitlelistDto>에서 index에 위치한 텍스트를 설정
     */
    public static void bindTitle(TextView textView, List<TitlelistDto> list, int index) {
        try {
            // A null list, a null element, an index outside the list or an empty text all end at
            // the GONE line below. An out-of-range index gets there through the catch. Unlike the
            // four-argument overload, no dot replacement or unescaping is done.
            if (list != null && list.get(index) != null && !TextUtils.isEmpty(list.get(index).getText())) {
                textView.setText(list.get(index).getText());
                textView.setVisibility(View.VISIBLE);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setVisibility(View.GONE);
    }

    /**
     * 랭킹 이미지 설정 (예: img_rank_1, img_rank_2 등)
     */
    public static void setRankImage(ImageView imageView, int no) {
        // A rank of 0 means no rank and hides the image.
        if (no == 0) {
            imageView.setVisibility(View.GONE);
            return;
        }
        try {
            imageView.setVisibility(View.VISIBLE);
            String packageName = imageView.getContext().getPackageName();
            String resName = "img_rank_" + no;
            // The drawable is looked up by name, so no=3 resolves img_rank_3. An unknown name
            // returns 0, and setImageResource(0) leaves the view with no image.
            int res = imageView.getContext().getResources().getIdentifier(resName, "drawable", packageName);
            imageView.setImageResource(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 조건 값 여부에 따라 View의 Visibility를 GONE/VISIBLE로 설정
     */
    public static void setVisible(View view, boolean value) {
        // GONE frees the view's layout space. The INVISIBLE variant below keeps it.
        view.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    /**
     * 조건 값 여부에 따라 View의 Visibility를 INVISIBLE/VISIBLE로 설정
     */
    public static void setVisibleOrInvisible(View view, boolean value) {
        view.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * VR 플래그 아이콘 설정
     */
    public static void bindVrBadge(ImageView flagIcon, String isVr, String vrType) {
        // isVr is matched case-insensitively ("Y" or "y"), but vrType must match a case label
        // exactly. ("y", "SBS_360") shows the 3D icon, ("y", "360_VR") shows the plain VR icon,
        // and any other type hides the flag.
        if (!TextUtils.isEmpty(isVr) && !TextUtils.isEmpty(vrType) && "y".equalsIgnoreCase(isVr)) {
            flagIcon.setVisibility(View.VISIBLE);
            switch (vrType) {
                case "SBS_180":
                case "SBS_360":
                case "UPDOWN_180":
                case "UPDOWN_360":
                    flagIcon.setImageResource(R.drawable.ic_flag_vr_3_d_s);
                    break;
                case "180_VR":
                case "360_VR":
                    flagIcon.setImageResource(R.drawable.ic_flag_vr_s);
                    break;
                default:
                    flagIcon.setVisibility(View.GONE);
                    break;
            }
        } else {
            flagIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 즐겨찾기 버튼의 contentDescription 설정
     */
    public static void setZzimDescription(ImageButton imageButton, String zzimYn) {
        // Accessibility importance is switched off while the description changes and switched back
        // on afterwards.
        imageButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // The match is case-sensitive: only "y" picks zzim_off, and any other value, including
        // null, picks zzim_on.
        String description = TextUtils.equals("y", zzimYn) ?
                imageButton.getContext().getString(R.string.zzim_off) :
                imageButton.getContext().getString(R.string.zzim_on);
        imageButton.setContentDescription(description);
        imageButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * 텍스트 str_dot → str_dot_change 치환 처리 (애플리케이션 Context 사용)
     */
    public static void setTextReplacingDotWithChange(TextView textView, String aString) {
        if (aString == null) {
            return;
        }
        // The application context is used instead of the view's context. A null string returns
        // before any change, so the view keeps its old text, while an empty string clears it. No
        // unescaping is done.
        Context context = PooqApplication.getInstance();
        String dotSymbol = context.getResources().getString(R.string.str_dot);
        if (aString.contains(dotSymbol)) {
            aString = aString.replace(dotSymbol, context.getResources().getString(R.string.str_dot_change));
        }
        textView.setText(aString);
    }

    /**
     * 좋아요 상태에 따른 아이콘 리소스 반환 (type은 사용하지 않음)
     */
    public static int getLikeIconRes(String zzimYn, String type) {
        // The type parameter plays no part in the result. Only an exact lowercase "y" gives the
        // "on" icon.
        if (TextUtils.equals("y", zzimYn)) {
            return R.drawable.ic_player_like_on;
        }
        return R.drawable.ic_player_like_off;
    }

    /**
     * 즐겨찾기 아이콘 설정
     */
    public static void setFavorIcon(ImageButton imageButton, String autoZzim) {
        // The match is case-sensitive: only "y" shows the "on" icon, and null or "Y" show "off".
        imageButton.setImageResource(TextUtils.equals("y", autoZzim) ?
                R.drawable.ic_detail_favor_on : R.drawable.ic_detail_favor_off);
    }

    /**
     * 즐겨찾기 아이콘 설정 (CelllistDto 기반)
     */
    public static void setZzimIcon(ImageButton imgZzim, CelllistDto item) {
        // A null item leaves the button untouched. Because getLikeIconRes ignores the type, the
        // normal path and the catch path both pick the icon from getIsZzim alone.
        if (item != null) {
            try {
                // A null instant-play event, or a zzim body without contenttype, throws before the
                // icon is set. In that case the catch sets the icon without a type.
                String type = item.getOnInstantPlayEvent().getContentType();
                if (item.getOnZzimEvent() != null && item.getOnZzimEvent().getBodyJson() != null) {
                    // The event body is turned into a string and re-parsed as JSON. getString
                    // throws when "contenttype" is absent, which leads into the catch.
                    JSONObject bodyJson = new JSONObject(String.valueOf(item.getOnZzimEvent().getBodyJson()));
                    type = bodyJson.getString("contenttype");
                }
                imgZzim.setImageResource(getLikeIconRes(item.getIsZzim(), type));

            } catch (Exception e) {
                e.printStackTrace();
                imgZzim.setImageResource(getLikeIconRes(item.getIsZzim(), null));
            }
        }
    }

    /**
     * 블러 이미지 로드 (이미지 URL, 크기 기반)
     */
    public static void loadBlurImage(ImageView imageView, String imageUrl, int rawSizeWidth, int rawSizeHeight) {
        // The placeholder follows the orientation: taller than wide is portrait, wider than tall
        // is landscape. A square size keeps 0, so an empty URL then clears the image.
        int placeholderResId = 0;
        if (rawSizeWidth < rawSizeHeight) {
            placeholderResId = R.drawable.thumbnail_placeholder_portrait;
        } else if (rawSizeWidth > rawSizeHeight) {
            placeholderResId = R.drawable.thumbnail_placeholder_landscape;
        }

        DebugLogger.INSTANCE.logDebug("TEST-1", "loadBlurImage / sizeWidth : " + rawSizeWidth);
        DebugLogger.INSTANCE.logDebug("TEST-1", "loadBlurImage / sizeHeight : " + rawSizeHeight);

        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(placeholderResId);
            return;
        }

        if (AppFlags.isTablet) {
            // On tablets the requested width grows by 20% before conversion to pixels, truncated
            // to an int: 100 dp becomes 120, and 101 dp becomes 121.
            rawSizeWidth = (int) (rawSizeWidth * 1.2);
        }

        // The blur suffix is given the width in pixels, not dp. The height is used only for the
        // placeholder choice and the logs.
        String adjustedUrl = Utils.addBlurSuffix(
                imageUrl,
                Utils.dpToPx(imageView.getContext(), rawSizeWidth)
        );
        adjustedUrl = UrlUtils.ensureHttps(adjustedUrl);

        ImageLoadUtils.loadImageWithSize(imageView.getContext(), adjustedUrl, imageView, 0, placeholderResId, true);
    }

    /**
     * 원형 이미지 로딩
     */
    public static void loadCircleImage(ImageView img, String imageUrl, int rawSizeWidth, int rawSizeHeight) {
        DebugLogger.INSTANCE.logDebug("TEST-1", "loadCircleImage / sizeWidth : " + rawSizeWidth);
        DebugLogger.INSTANCE.logDebug("TEST-1", "loadCircleImage / sizeHeight : " + rawSizeHeight);

        // An empty URL shows the circle placeholder directly. Otherwise the same placeholder is
        // passed to the loader while the image loads.
        if (TextUtils.isEmpty(imageUrl)) {
            img.setImageResource(R.drawable.thumbnail_placeholder_circle);
            return;
        }

        // Only the width, converted from dp to pixels, goes into the path. The height is only
        // logged.
        String imgPath = new WDSImagePathBuilder()
                .domainType(new GetCurrentDomainTypeUseCase().execute())
                .imageUrl(imageUrl)
                .width(ImageLoadUtils.dpToPx(rawSizeWidth))
                .buildImagePath(true);
        ImageLoader.getInstance().loadImageWithSize(img.getContext(), imgPath, img, R.drawable.thumbnail_placeholder_circle, 0);
        DebugLogger.INSTANCE.logDebug("ImageUrl : ", imgPath);
    }

    /**
     * TextView에 compoundDrawable로 아이콘 설정
     */
    public static void setIcon(TextView view, String ctUrl) {
        if (TextUtils.isEmpty(ctUrl)) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            // The icon is a fixed 18 dp square. The same pixel size is used both for the requested
            // image and for the drawable bounds.
            int width = Utils.dpToPx(view.getContext(), 18);
            int height = Utils.dpToPx(view.getContext(), 18);
            String imgPath = new WDSImagePathBuilder()
                    .domainType(new GetCurrentDomainTypeUseCase().execute())
                    .imageUrl(ctUrl)
                    .width(width)
                    .height(height)
                    .convertOption(ImageConvertOption.RESIZE)
                    .buildImagePath(false);
            ImageLoader.getInstance().loadIntoTextViewAsync(view, imgPath, new CustomViewTarget<TextView, Bitmap>(view) {
                public void applyBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                    BitmapDrawable iconDrawable = new BitmapDrawable(resource);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                    // must be set before attaching the icon, or nothing visible is drawn.
                    iconDrawable.setBounds(0, 0, width, height);
                    this.view.setCompoundDrawables(iconDrawable, null, null, null);
                }

                @Override
                protected void onResourceCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    applyBitmap(resource, transition);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // A failed load removes any left icon instead of keeping a stale one.
                    this.view.setCompoundDrawables(null, null, null, null);
                }
            });
        }
    }

    /**
     * URL과 width만 기반으로 이미지 로딩
     */
    public static void loadImage(ImageView img, String url, int rawSizeWidth, int rawSizeHeight) {
        // A null URL or a missing context returns without touching the view, while an empty string
        // below clears the image with resource 0. This keeps the two cases apart.
        if (url == null || img.getContext() == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            img.setImageResource(0);
            return;
        }

        // Only the dp width, converted to pixels, shapes the path. rawSizeHeight is not used.
        String imgPath = new WDSImagePathBuilder()
                .domainType(new GetCurrentDomainTypeUseCase().execute())
                .imageUrl(url)
                .width(ImageLoadUtils.dpToPx(rawSizeWidth))
                .buildImagePath(true);
        ImageLoadUtils.loadImageWithCache(img.getContext(), imgPath, img, true);
    }

    /**
     * 크기 지정 없이 URL 이미지 로딩 (팀 로고, 썸네일)
     */
    public static void setImage(ImageView img, String url) {
        // Passes 0 for both sizes, so the path is built with a width of 0 and, like loadImage, a
        // null URL leaves the view unchanged.
        loadImage(img, url, 0, 0);
    }

    /**
     * 배너 이미지 및 텍스트 합성 로딩
     */
    public static void setBannerImage(ImageView img, BigBannerPagerAdapter.BannerResource bannerResource, int rawSizeWidth, int rawSizeHeight) {
        DebugLogger.INSTANCE.logDebug(TAG, "bannerResource : " + bannerResource);
        if (bannerResource == null) return;

        // Unlike loadBlurImage, a square size uses the landscape placeholder here.
        int placeholderResId = rawSizeWidth < rawSizeHeight ? R.drawable.thumbnail_placeholder_portrait : R.drawable.thumbnail_placeholder_landscape;

        // The placeholder is shown only when both URLs are empty. If just one is present, loading
        // still goes ahead.
        if (TextUtils.isEmpty(bannerResource.getTextUrl()) && TextUtils.isEmpty(bannerResource.getPosterUrl())) {
            img.setImageResource(placeholderResId);
            return;
        }

        int intViewWidthInPx = ImageLoadUtils.dpToPx(rawSizeWidth);
        int intViewHeightInPx = ImageLoadUtils.dpToPx(rawSizeHeight);
        // Both sizes must convert to positive pixel counts, because Bitmap.createBitmap rejects a
        // zero width or height. The poster and the text are composed into this one bitmap.
        Bitmap bitmap = Bitmap.createBitmap(intViewWidthInPx, intViewHeightInPx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        // One builder makes both paths. posterUrl must be built before imageUrl is replaced with
        // the text URL, because the builder is reused.
        WDSImagePathBuilder imagePath = new WDSImagePathBuilder()
                .domainType(new GetCurrentDomainTypeUseCase().execute())
                .width(intViewWidthInPx);
        String posterUrl = imagePath.imageUrl(bannerResource.getPosterUrl()).buildImagePath(true);
        String textUrl = imagePath.imageUrl(bannerResource.getTextUrl()).buildImagePath(true);

        // 포스터를 먼저 그린 뒤 그 위에 텍스트 이미지를 겹쳐 그린다
        ImageLoadUtils.loadBitmap(img.getContext(), posterUrl, placeholderResId, 0, (Consumer<Bitmap>) bitmapPoster -> {
            canvas.drawBitmap(bitmapPoster, 0, 0, paint);
            // The bitmap is set right after the poster is drawn, so the poster shows while the
            // text is loading. It is set again once the text is drawn.
            img.setImageBitmap(bitmap);
            ImageLoadUtils.loadBitmap(img.getContext(), textUrl, placeholderResId, 0, (Consumer<Bitmap>) bitmapText -> {
                canvas.drawBitmap(bitmapText, 0, 0, paint);
                img.setImageBitmap(bitmap);
            });
        });
    }

    /**
     * 원형 placeholder로 이미지 load
     */
    public static void loadCircleImageFromUrl(ImageView imgProfile, String url) {
        // No empty check is made here, so the URL goes straight to the loader with the circle
        // placeholder.
        url = UrlUtils.ensureHttps(url);
        ImageLoadUtils.loadImageWithSize(imgProfile.getContext(), url, imgProfile, 0, R.drawable.thumbnail_placeholder_circle, true);
    }

    /**
     * 프로필 이미지를 load
     * url 이 없을 경우 default 이미지를 load
     */
    public static void loadDefaultProfile(ImageView imgProfile, String url) {
        if (TextUtils.isEmpty(url)) {
            imgProfile.setImageResource(R.drawable.icon_quarania_default_profile_60_60);
        } else {
            // The default profile image serves both as the image for a missing URL and as the
            // placeholder during the load.
            ImageLoader.getInstance().loadImageWithSize(imgProfile.getContext(), url, imgProfile, R.drawable.icon_quarania_default_profile_60_60, 0);
        }
    }

    /**
     * 배경색을 hex 코드로 설정
     */
    public static void setBackgroundColor(View view, String hexColor) {
        // The background is reset to transparent first, so a missing or rejected value such as
        // "#GGG" never keeps an earlier color. "#FF0000" ends up red.
        view.setBackgroundColor(Color.TRANSPARENT);
        if (!TextUtils.isEmpty(hexColor) && hexColor.startsWith("#")) {
            try {
                view.setBackgroundColor(Color.parseColor(hexColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * URL 이미지를 View 배경으로 설정 (실패 시 투명 배경)
     */
    public static void setBackgroundImage(View view, String imageUrl) {
        // An empty URL, like a failed load, leaves a transparent background.
        if (TextUtils.isEmpty(imageUrl)) {
            view.setBackgroundColor(Color.TRANSPARENT);
        } else {
            ImageLoader.getInstance().loadIntoViewAsync(
                    view,
                    imageUrl,
                    new CustomViewTarget<View, Bitmap>(view) {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            this.view.setBackgroundColor(Color.TRANSPARENT);
                        }

                        @Override
                        protected void onResourceCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            applyBitmap(resource, transition);
                        }

                        public void applyBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The loaded bitmap becomes the whole background drawable, replacing
                            // any color set before.
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            view.setBackground(drawable);
                        }
                    });
        }
    }

    /**
     * 첫 번째 브랜드에 맞는 태그 아이콘 설정
     */
    public static void bindBrandTags(ImageView imageIcon, List<Brand> listBrand) {
        try {
            if (listBrand != null && !listBrand.isEmpty()) {
                // Only the first brand in the list decides the tag. ORIGINAL, EXCLUSIVE and
                // FIRSTRUN share one icon.
                Brand brand = listBrand.get(0);
                int brandResId = 0;
                switch (brand) {
                    case ORIGINAL:
                    case EXCLUSIVE:
                    case FIRSTRUN:
                        brandResId = R.drawable.ic_tag_brand_original;
                        break;
                    case HBO:
                        brandResId = R.drawable.ic_tag_brand_hbo;
                        break;
                    case HBOMAX:
                        brandResId = R.drawable.ic_tag_brand_hbomax;
                        break;
                    case BBC:
                        brandResId = R.drawable.ic_tag_brand_bbc;
                        break;
                }
                // A brand without a case keeps brandResId at 0, and the icon is hidden.
                if (brandResId > 0) {
                    imageIcon.setVisibility(View.VISIBLE);
                    imageIcon.setImageResource(brandResId);
                } else {
                    imageIcon.setVisibility(View.GONE);
                }
            } else {
                imageIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Exceptions are printed and the icon keeps its current visibility.
            e.printStackTrace();
        }
    }

    /**
     * "tag_" + tag 이름의 문자열 리소스로 태그 텍스트 설정
     */
    public static void setTagText(TextView textView, String tag) {
        try {
            if (TextUtils.isEmpty(tag)) {
                textView.setVisibility(View.GONE);
                return;
            }

            String packageName = textView.getContext().getPackageName();
            // The string resource is looked up by name: tag "quickvod" resolves tag_quickvod.
            String resName = "tag_" + tag;
            int res = textView.getContext().getResources().getIdentifier(resName, "string", packageName);
            textView.setVisibility(View.VISIBLE);
            textView.setText(res);

            // Only the quickvod tag gets a special color. Other tags keep the color the view
            // already has, which in bindTagList is that of the freshly inflated cell.
            if (res == R.string.tag_quickvod) {
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.quickvod));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 태그 목록으로 태그 셀들을 추가 (빈 태그를 만나면 중단)
     */
    public static void bindTagList(LinearLayout linearLayout, List<String> tagList) {
        try {
            // Old cells are removed first so that binding again does not add to the previous tags,
            // and an empty or null list leaves the layout empty.
            linearLayout.removeAllViews();

            if (tagList == null || tagList.isEmpty()) {
                return;
            }

            for (String tag : tagList) {
                // An empty entry ends the loop instead of being skipped: ["a", "", "b"] shows only
                // "a".
                if (TextUtils.isEmpty(tag)) {
                    break;
                }

                LayoutInflater inflater = (LayoutInflater) linearLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The cell is inflated without a parent, so it has no layout params of its own.
                // They are set explicitly below, with a 2 dp bottom margin between stacked cells.
                TextView msgTagView = (TextView) inflater.inflate(R.layout.item_tag_cell, null, false);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = Utils.dpToPx(linearLayout.getContext(), 2);
                msgTagView.setLayoutParams(lp);
                setTagText(msgTagView, tag);
                linearLayout.addView(msgTagView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * index 위치의 제목 텍스트를 설정하고 검색어가 있으면 하이라이트
     */
    public static void bindTitle(TextView textView, List<TitlelistDto> subTitleList, int index, String searchWord) {

        try {
            // A view that is not visible is left completely unchanged, so the caller must set
            // visibility before binding.
            if (textView.getVisibility() != View.VISIBLE)
                return;

            // A null list, an out-of-range index or a null element throws here, and the catch
            // clears the text.
            TitlelistDto subTitle = subTitleList.get(index);
            String aString = subTitle.getText();
            if (!TextUtils.isEmpty(aString)) {

                String strDot = textView.getContext().getResources().getString(R.string.str_dot);
                if (aString.contains(strDot)) {
                    aString = aString.replace(strDot, textView.getContext().getResources().getString(R.string.str_dot_change));
                }
                aString = Utils.unescapeAngleBrackets(aString);

                SpanTextUtils.setSpannedText(textView, aString);
                if(searchWord != null && !TextUtils.isEmpty(searchWord)) {
                    // The highlight is applied after the spanned text, using the same processed
                    // string, so searchWord is matched against the text after replacement and
                    // unescaping.
                    SpanTextUtils.setHighlightText(textView, aString, searchWord);
                }
            } else {
                textView.setText("");  //값이 없을경우 처리
            }

            // An empty maxline means one line, and "2" allows two. A non-numeric value throws, and
            // the catch then clears text that was already set.
            int maxline = (TextUtils.isEmpty(subTitle.getMaxline())) ? 1 : Integer.parseInt(subTitle.getMaxline());

            textView.setMaxLines(maxline);
        } catch (Exception e) {
            textView.setText("");
        }
    }

    /**
     * Sizes the view's height as a fraction of its constraint area: 0.5 gives half. It does
     * nothing unless the parent is a ConstraintLayout.
     */
    public static void setHeightPercent(View view, float percent) {
        if (!(view.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) return;

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // A height of 0 means match-constraint, which the percent height needs in order to take
        // effect. setLayoutParams then asks for a new layout.
        params.height = 0;
        params.matchConstraintPercentHeight = percent;
        view.setLayoutParams(params);
    }

    /**
     * Shows an icon only for INFO and PLAY. A null view does nothing, and a null CTA or any other
     * constant hides the view.
     */
    public static void bindCta(ImageView img, CTA ctaType) {
        if (null == img) {
            return;
        }

        if (null == ctaType) {
            img.setVisibility(View.GONE);
            return;
        }

        int iconResId = 0;
        switch (ctaType) {
            case INFO:
                iconResId = R.drawable.ic_info_warning_gray;
                break;
            case PLAY:
                iconResId = R.drawable.ic_cta_autoplay;
                break;
        }

        if (iconResId > 0) {
            img.setVisibility(View.VISIBLE);
            img.setImageResource(iconResId);
        } else {
            img.setVisibility(View.GONE);
        }
    }

    /**
     * Passing a null typeface with a style uses the default family in bold or normal, and the
     * color switches between the two surface colors.
     */
    public static void setTextStyle(TextView view, boolean isSelected) {
        if (isSelected) {
            view.setTypeface(null, Typeface.BOLD);
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.dp_surface_1));
        } else {
            view.setTypeface(null, Typeface.NORMAL);
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.dp_surface_2));
        }
    }

    /**
     * Picks the closed or open icon from the flag alone.
     */
    public static void setCloseOpenIcon(ImageView img, boolean isClosed) {
        if (isClosed) {
            img.setImageResource(R.drawable.ic_closd_w);
        } else {
            img.setImageResource(R.drawable.ic_open_w);
        }
    }

    /**
     * Shows the view only when the entry at index is exactly "highlight". The index must lie
     * within the list, as nothing here catches an out-of-range access.
     */
    public static void setHighlightVisibility(View view, List<String> pdTagList, int index) {
        view.setVisibility(pdTagList != null && TextUtils.equals(pdTagList.get(index), "highlight") ? View.VISIBLE : View.GONE);
    }

    /**
     * Only "adult" gets img_age_21. Any other value, including null, gets img_age_19.
     */
    public static void setAgeIcon(ImageView view, String age) {
        if (TextUtils.equals(age, "adult")) {
            view.setImageResource(R.drawable.img_age_21);
        } else {
            view.setImageResource(R.drawable.img_age_19);
        }
    }

    /**
     * An empty ageCut hides the icon. "19" shows the small tag, and "adult" shows the large one.
     */
    public static void bindAgeTag(ImageView imageIcon, String ageCut) {

        if (TextUtils.isEmpty(ageCut)) {
            imageIcon.setVisibility(View.GONE);
            return;
        } else {
            imageIcon.setVisibility(View.VISIBLE);
        }
        try {
            // Any other non-empty value, such as "15", leaves the icon visible with whatever image
            // it already had.
            switch (ageCut) {
                case "19":
                    imageIcon.setImageResource(R.drawable.tag_19_s);
                    break;
                case "adult":
                    imageIcon.setImageResource(R.drawable.tag_19_l);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 19세/성인 등급 콘텐츠이고 성인 인증 전이면 썸네일 프레임 위에 성인 이미지를 덮는다
     */
    public static void bindAge(View frame, String age) {
        // Only the ages bindAgeTag marks ("19", "adult") are covered; the cover goes once the
        // user's adult verification is valid.
        boolean noYouth = (TextUtils.equals(age, "19") || TextUtils.equals(age, "adult"))
                && !AdultRestrictManager.getInstance().isAdultVerified();
        // A null foreground removes any earlier cover, so binding the frame again for unrestricted
        // content clears the adult image.
        frame.setForeground(noYouth ? ContextCompat.getDrawable(frame.getContext(), R.drawable.img_age_21) : null);
    }
}
