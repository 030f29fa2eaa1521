/*
 * Overlay view shown during pre-roll ad playback: a control layer with play, pause, full-screen
 * and back buttons, progress time texts and a seek bar, a click-through button, skip areas and a
 * brand image overlay. Its view fields are filled by PreRollAdPlayView_ViewBinding, which also
 * routes clicks to onClicked and onButtonClick. Tapping the container toggles the controls;
 * showing them fades them in and posts a hide five seconds later on the view's Handler, and a new
 * show, a hide or a detach first clears that pending hide. setBrandAdInfo sizes and places the
 * brand image from percentages in the current video's brand models held by AdManager.
 */
package kr.co.garmelix.pooqV2.presentation.playback.advertisement;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.playback.advertisement.model.BrandAdModel;
import kr.co.garmelix.pooqV2.presentation.util.AnimationMgr;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.utils.Utils;

public class PreRollAdPlayView extends FrameLayout {

    /**
     * A non-empty value makes btnAdClick visible; null or empty hides it.
     */
    private String adInfoUrl = null;
    private String adInfoLogUrl = null;

    public interface AdPlayButtonClickListener {
    }

    public interface ControllerListener {
    }

    /**
     * Its width and height are the base that the brand ad percentages are applied to.
     */
    private View adView = null;

    // 전체 영상 재생시간
    private int endDuration = 0;
    // 듀얼 모드 여부
    private boolean dualMode = false;

    private Context context;
    /**
     * Carries the delayed auto-hide; removeCallbacksAndMessages(null) clears everything posted to
     * it, so any pending hide is cancelled.
     */
    private Handler handler;
    /**
     * Set when showController reveals the click/skip container that had been GONE.
     */
    private boolean clickSkipShown = false;

    /**
     * These fields are assigned by the binding class and set back to null by its unbind, so
     * methods that touch them must not run after unbind.
     */
    @BindView(R.id.layout_controller)           FrameLayout layoutController;

    @BindView(R.id.btn_center_pause)            FrameLayout btnPause;
    @BindView(R.id.btn_center_play)             FrameLayout btnPlay;

    @BindView(R.id.layout_btn_fullscreen_container) FrameLayout fullScreenButtonContainer;
    @BindView(R.id.btn_fullscreen_on)           FrameLayout btnFullScreenOn;

    @BindView(R.id.tv_progress_current_time)    TextView      tvProgressCurrentTime;
    @BindView(R.id.tv_progress_end_time)        TextView      tvProgressEndTime;

    @BindView(R.id.seekbar_progress)            SeekBar       seekBar;

    @BindView(R.id.layout_click_skip_container) FrameLayout layoutClickSkipContainer;
    @BindView(R.id.btn_ad_click)                ImageButton   btnAdClick;

    @BindView(R.id.layout_count_skip_info)      LinearLayout  layoutCountSkipInfo;
    @BindView(R.id.tv_ad_remain_count)          TextView      tvRemainCount;

    @BindView(R.id.layout_skip_container)       FrameLayout   layoutSkipContainer;
    @BindView(R.id.tv_ad_skip_remain_second)    TextView      tvSkipRemainSec;
    @BindView(R.id.layout_skip_ad)              LinearLayout  layoutSkipAd;

    @BindView(R.id.brand_ad_container)          FrameLayout   layoutBrandAdContainer;
    @BindView(R.id.iv_brand_ad)                 ImageView     ivBrandAd;

    /**
     * Passes a null context to FrameLayout and leaves context and handler null, which is why
     * clearPendingHide checks handler for null.
     */
    protected PreRollAdPlayView() {
        super(null);
    }

    public PreRollAdPlayView(Context context) {
        this(context, null);
    }

    public PreRollAdPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.handler = new Handler();
    }

    @OnClick(R.id.view_container)
    void onClicked() {
        toggleController();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancels a pending auto-hide so it cannot run against a detached view.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.btn_center_pause,
              R.id.btn_center_play,
              R.id.btn_fullscreen_on,
              R.id.btn_back,
              R.id.btn_ad_click,
              R.id.layout_skip_ad})
    public void onButtonClick(View v) {
        handleButton(v.getId());
    }

    // no listener is kept for these buttons, so each handled click ends in an exception
    private void handleButton(int viewId) {
        switch (viewId) {
            case R.id.btn_center_pause:
                throw new NullPointerException();
            case R.id.btn_center_play:
                throw new NullPointerException();
            case R.id.btn_fullscreen_on:
                btnFullScreenOn.setVisibility(GONE);
                throw new NullPointerException();
            case R.id.btn_back:
                if (btnFullScreenOn.getVisibility() != VISIBLE) {
                    btnFullScreenOn.setVisibility(VISIBLE);
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            case R.id.layout_skip_ad:
                throw new NullPointerException();
            case R.id.btn_ad_click:
                throw new NullPointerException();
        }
    }

    private void clearPendingHide() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * endDuration is in seconds: the end time text gets it times 1000 as milliseconds and the seek
     * bar max gets it unchanged, so seek bar steps are seconds; for 95 the text is
     * formatTime(95000) = "01:35" and the max is 95.
     */
    public void setEndDuration(int endDuration) {
        this.endDuration = endDuration;

        tvProgressEndTime.setText(formatTime(this.endDuration * 1000));
        seekBar.setMax(this.endDuration);
    }

    public void setProgressEndTime(String time){
         tvProgressEndTime.setText(time);
    }

    public void setProgressStartTime(String time){
        tvProgressCurrentTime.setText(time);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, rounding down to whole seconds, and
     * uses H:MM:SS only when hours is above 0; 3725000 ms is 3725 s, so 1 h, 2 min, 5 s gives
     * "1:02:05", while 95000 ms gives "01:35".
     */
    private String formatTime(long timeMs){
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        formatBuilder.setLength(0);

        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * The visibility of layoutController is the toggle state: anything but VISIBLE, including
     * INVISIBLE or GONE, counts as hidden.
     */
    private void toggleController() {
        if (layoutController.getVisibility() != VISIBLE) {
            showController();
        } else {
            hideController();
        }
    }

    /**
     * Cancels the pending hide first so the timer cannot fire again after an explicit hide; the
     * fade runs only while the controls are VISIBLE.
     */
    public void hideController() {
        clearPendingHide();
        if (layoutController.getVisibility() == VISIBLE) {
            AnimationMgr.getInstance().fadeOut(layoutController, 100);
        }
    }

    /**
     * Each call restarts the five second window: the earlier hide is cleared and a new one posted
     * for 5000 ms after this call, even when the controls were already visible, in which case no
     * fade runs.
     */
    public void showController() {
        if (layoutClickSkipContainer.getVisibility() == GONE) {
            layoutClickSkipContainer.setVisibility(VISIBLE);
            clickSkipShown = true;
        }

        //pause to prevent hideController() calling
        clearPendingHide();

        //animation
        if (layoutController.getVisibility() != VISIBLE) {
            AnimationMgr.getInstance().fadeIn(layoutController, 100);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideController();
            }
        }, 1000 * 5);
    }

    public void setOnAdPlayButtonClickListener(AdPlayButtonClickListener listener) {
    }

    public void setControllerListener(ControllerListener listener) {
    }


    /**
     * In dual mode the full-screen button always shows; otherwise it shows only in portrait,
     * judged by Utils.getOrientation at call time, so a later rotation does not change it until
     * this is called again.
     */
    public void setDualMode(boolean dualMode) {
        this.dualMode = dualMode;

        if (this.dualMode) {
            btnFullScreenOn.setVisibility(View.VISIBLE);
        } else {
            if (Utils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT){
                btnFullScreenOn.setVisibility(View.VISIBLE);
            }else {
                btnFullScreenOn.setVisibility(View.GONE);
            }

        }
    }

    public void setAdInfoUrl(String infoUrl) {
        this.adInfoUrl = infoUrl;

        if (adInfoUrl != null && adInfoUrl.length() > 0) {
            btnAdClick.setVisibility(VISIBLE);
        } else {
            btnAdClick.setVisibility(GONE);
        }
    }

    public void setAdInfoLogUrl(String infoLogUrl) {
        this.adInfoLogUrl = infoLogUrl;
    }

    /**
     * Uses the brand models of AdManager's current video; currentPosition is in milliseconds while
     * viewStart and viewEnd are seconds, so a model with 5 and 10 matches positions 5000 to 10000
     * inclusive.
     */
    private void setBrandAdInfo(long currentPosition) {

        ArrayList<BrandAdModel> brandAdModels = AdManager.getInstance().getBrandAdModels2();

        // A null or empty list leaves the container as it was.
        if (brandAdModels != null && brandAdModels.size() > 0) {
            boolean brandShown = false;
            for (BrandAdModel brandAdModel : brandAdModels) {
                if (currentPosition >= brandAdModel.getViewStart() * 1000 && currentPosition <= brandAdModel.getViewEnd() * 1000) {
                    int videoWidth  = adView.getWidth();
                    int videoHeight = adView.getHeight();

                    int finalMarginLeft         = -1;
                    int finalMarginRight        = -1;
                    int finalMarginTop          = -1;
                    int finalMarginBottom       = -1;

                    // Left wins over right and top over bottom, and -1 means unset; percentages
                    // scale the ad view size, so left 10 on a 1280 px wide view gives a 128 px
                    // left margin.
                    if (brandAdModel.getLeft() > -1) {
                        finalMarginLeft     = (int) (brandAdModel.getLeft() * videoWidth * 0.01);
                        finalMarginRight    = -1;
                    }else if (brandAdModel.getRight() > -1) {
                        finalMarginRight    = (int) (brandAdModel.getRight() * videoWidth * 0.01);
                        finalMarginLeft     = -1;
                    }

                    if (brandAdModel.getTop() > -1) {
                        finalMarginTop      = (int) (brandAdModel.getTop() * videoHeight * 0.01);
                        finalMarginBottom = -1;
                    }else if (brandAdModel.getBottom() > -1) {
                        finalMarginBottom   = (int) (brandAdModel.getBottom() * videoHeight * 0.01);
                        finalMarginTop = -1;
                    }

                    // A horizontal side replaces gravity and the vertical one is ORed in, so left
                    // plus top gives LEFT|TOP; when neither left nor right is set, the earlier
                    // gravity is kept and only the vertical flag is added.
                    FrameLayout.LayoutParams brandAdContainerParams = (FrameLayout.LayoutParams) layoutBrandAdContainer.getLayoutParams();
                    if (finalMarginLeft > -1) {
                        brandAdContainerParams.leftMargin   = finalMarginLeft;
                        brandAdContainerParams.gravity      = Gravity.LEFT;
                    } else if (finalMarginRight > -1) {
                        brandAdContainerParams.rightMargin   = finalMarginRight;
                        brandAdContainerParams.gravity      = Gravity.RIGHT;
                    }
                    if (finalMarginTop > -1) {
                        brandAdContainerParams.topMargin = finalMarginTop;
                        brandAdContainerParams.gravity |= Gravity.TOP;
                    } else if (finalMarginBottom > -1) {
                        brandAdContainerParams.bottomMargin = finalMarginBottom;
                        brandAdContainerParams.gravity |= Gravity.BOTTOM;
                    }

                    // Image size is a percentage of the ad view: width 25 on 1280 px gives 320 px,
                    // height 10 on 720 px gives 72 px.
                    int width   = (int) (videoWidth * brandAdModel.getWidth() * 0.01);
                    int height  = (int) (videoHeight * brandAdModel.getHeight() * 0.01);

                    FrameLayout.LayoutParams brandAdContainerInnerParams = (FrameLayout.LayoutParams) ivBrandAd.getLayoutParams();
                    brandAdContainerInnerParams.width    = width;
                    brandAdContainerInnerParams.height   = height;

                    ivBrandAd.setLayoutParams(brandAdContainerInnerParams);

                    // The image is loaded again for every matching model on every call.
                    ImageLoader.getInstance().loadImageSimple(context, brandAdModel.getImageUrl(), ivBrandAd);
                    ivBrandAd.invalidate();

                    layoutBrandAdContainer.setVisibility(VISIBLE);
                    brandShown = true;
                } else if (!brandShown) {
                    layoutBrandAdContainer.setVisibility(GONE);
                }
            }
        }

    }
}
