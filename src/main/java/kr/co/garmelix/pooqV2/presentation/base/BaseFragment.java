/*
 * Base fragment offering shared screen helpers: a toolbar title bar, link sharing through several
 * channels, toasts and clipboard copy. onCreate caches the application object, which the copy-link
 * share path uses as its context. onViewCreated refreshes the global tablet flag, and onClick
 * turns left title button clicks into a back press. onDestroy releases the ButterKnife binding and
 * kakaoManager.
 */
package kr.co.garmelix.pooqV2.presentation.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase;
import com.quarania.wvuicomponent.util.ImageConvertOption;
import com.quarania.wvuicomponent.util.WDSImagePathBuilder;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.facebook.FacebookMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.kakao.KakaoManager;
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.kakao.KakaoShareData;
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.twitter.TwitterMgr;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.Utils;

public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Null until onCreate assigns it; the cast there requires the running application to be a
     * PooqApplication.
     */
    public PooqApplication application;
    protected Unbinder unbinder;
    public boolean initialized = false;
    /**
     * Cleared on every onResume, before the parent's onResume runs.
     */
    public boolean refreshing = false;
    /**
     * These four fields hold the values from the latest share call, and each call overwrites them.
     */
    String shareTitle = "";
    String shareContent = "";
    String shareImageUrl = "";
    String shareLinkUrl = "";

    // kakaotalk
    protected final KakaoManager kakaoManager = new KakaoManager();

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }


    public void setupTitleBar(String title, @DrawableRes int left, @DrawableRes int right, @DrawableRes int right2) {

        // Any failure here, such as a null getView() before the view exists or a layout without
        // titleTxt, is printed and leaves the remaining buttons unconfigured.
        try {
            Toolbar toolbar = getView().findViewById(R.id.toolbar);
            if (toolbar != null) {
                View title_bar = toolbar.findViewById(R.id.titlebar);
                if (title_bar != null) {
                    TextView titleTXT = title_bar.findViewById(R.id.titleTxt);
                    titleTXT.setText(title);
                    titleTXT.setVisibility(View.VISIBLE);

                    ImageButton titleBtn = title_bar.findViewById(R.id.titleLeftBtn0);
                    // A resource id of 0 hides the button. For example, setupTitleBar(title,
                    // backIcon, 0, 0) shows the title and the left button and hides both right
                    // buttons.
                    if (left != 0) {
                        titleBtn.setImageResource(left);
                        titleBtn.setVisibility(View.VISIBLE);
                        // Only the left button gets a listener here; the right buttons are shown,
                        // but this method does not wire their clicks.
                        titleBtn.setOnClickListener(this);
                    } else {
                        titleBtn.setVisibility(View.GONE);
                    }
                    titleBtn = title_bar.findViewById(R.id.titleRightBtn0);
                    if (right != 0) {
                        titleBtn.setImageResource(right);
                        titleBtn.setVisibility(View.VISIBLE);
                    } else {
                        titleBtn.setVisibility(View.GONE);
                    }

                    titleBtn = title_bar.findViewById(R.id.titleRightBtn1);
                    if (right2 != 0) {
                        titleBtn.setImageResource(right2);
                        titleBtn.setVisibility(View.VISIBLE);
                    } else {
                        titleBtn.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void share(String mode, String title, String content, String imageUrl, int width, int height, String linkUrl) {

        Logger.debug("shareDialog == " + title + " , " + imageUrl + " , " + linkUrl);
        // The app name string in square brackets is put in front, so a title T becomes "[<app
        // name>] T".
        shareTitle = "[" + getString(R.string.app_name) + "] " + title;
        shareContent = content;
        shareLinkUrl = linkUrl;

        String wrappedImageurl = new WDSImagePathBuilder()
                .domainType(new GetCurrentDomainTypeUseCase().execute())
                .imageUrl(imageUrl)
                .width(width)
                .height(height)
                .convertOption(ImageConvertOption.RESIZE)
                .buildImagePath(false);
        StringBuffer sb = new StringBuffer();
        if (!wrappedImageurl.startsWith("http")) {
            sb.append("http://");
        }
        sb.append(wrappedImageurl);
        shareImageUrl = sb.toString();

        // Modes match case-insensitively; an unknown mode still updates the share fields but sends
        // nothing.
        if ("kakao".equalsIgnoreCase(mode)) {

            if (kakaoManager.isNotSupport()) {
                kakaoManager.openLowOSNotSupportAlertDialog(getContext(), getContext().getString(R.string.kakao_share_os_version_not_support));
            } else {
                KakaoShareData kakaoShareData = new KakaoShareData.Builder()
                        .setShareTitle(shareTitle)
                        .setShareContent(shareContent)
                        .setShareUrl(shareLinkUrl)
                        .setImgUrl(shareImageUrl)
                        .setImgWidth(width)
                        .setImgHeight(height)
                        .build();

                kakaoManager.shareLink(getContext(), kakaoShareData);
            }
        } else if ("facebook".equalsIgnoreCase(mode)) {
            FacebookMgr.shareLink(getContext(), shareTitle, shareContent, shareImageUrl, shareLinkUrl);
        } else if ("twitter".equalsIgnoreCase(mode)) {
            new TwitterMgr().shareLink(getContext(), shareTitle, shareContent, shareImageUrl, shareLinkUrl);
        } else if ("copylink".equalsIgnoreCase(mode)) {
            // Uses the cached application as context, so onCreate must have run first.
            copyToClipboard(application, shareLinkUrl);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // The null check covers clicks that arrive after the fragment has been detached from its
        // activity.
        if (v.getId() == R.id.titleLeftBtn0 && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null during onCreate, because the fragment is already attached by
        // then.
        application = (PooqApplication) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bindButterKnife sets unbinder; nulling it after unbind keeps a later call from unbinding
        // twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        kakaoManager.destroy();
    }

    @Override
    public void onResume() {
        setRefreshing(false);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (getContext() != null) {
            // AppFlags.isTablet is a static global that BaseBindingActivity reads to decide
            // whether to lock portrait, so the most recent fragment view to be created determines
            // it.
            AppFlags.isTablet = Utils.isTabletScreen(getContext());
        }
        super.onViewCreated(view, savedInstanceState);
    }

    protected View bindButterKnife(View view) {
        // Binds the annotated fields of the runtime subclass to views under view; returning the
        // view lets onCreateView return it directly.
        unbinder = ButterKnife.bind(BaseFragment.this, view);
        return view;
    }

    /**
     * 클립보드에 링크 복사
     */
    public void copyToClipboard(Context context, String text) {
        // context must be non-null; after the copy, a toast with toast_copy_link_url confirms it.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, context.getString(R.string.toast_copy_link_url), Toast.LENGTH_SHORT).show();
    }
}
