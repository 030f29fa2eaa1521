/*
 * Draws the control overlay for a pre-roll ad. It shows play and pause buttons, elapsed and total
 * time, a disabled progress bar that serves only as an indicator, a skip countdown that turns into
 * a skip button, an ad-info button, and brand images placed by percentage over the ad. Each
 * constructor inflates the controller layout, binds its child views into the annotated fields,
 * then sets initial visibility and configures the seek bar. The player pushes state in through
 * setEndDuration and setSkipDuration, then calls setCurrentPosition on each progress tick; taps go
 * back out through ControllerListener and AdPlayButtonListener. A tap fades the controls in, and a
 * Handler hides them after five seconds.
 */
package kr.co.garmelix.pooqV2.player.advertisement;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.player.advertisement.model.BrandAdModel;
import kr.co.garmelix.pooqV2.utils.AnimationHelper;
import kr.co.garmelix.pooqV2.utils.Utils;

public class PreRollAdPlayView extends FrameLayout {
    private Context context;
    private View controllerView;
    /**
     * Holds the pending auto-hide task. showControllerLayout replaces it and removeHideCallbacks
     * clears it to null, so at most one hide is queued at a time.
     */
    private Handler hideHandler;

    private AdPlayButtonListener adPlayButtonListener;

    // 더블 플레이어 여부
    private boolean dualMode = false;
    /**
     * Set by setSkipDuration to whether a non-negative skip time was given; updateViewVisibility
     * reads it to decide whether the skip button shows.
     */
    private boolean skipEnabled = false;
    /**
     * Tracks whether layoutClickSkipContainer has been made visible. setSkipDuration and
     * showControllerLayout set it true, and nothing in this class sets it back to false.
     */
    private boolean clickSkipVisible = false;

    /**
     * Seconds into the ad after which skipping is allowed; -1 means no skip, and
     * setCurrentPosition then hides the skip container on every tick.
     */
    private int skipDuration = -1;

    // 전체 광고 길이
    private int endDuration = -1;

    /**
     * Both URLs are handed to onInfoClicked when btnAdClick is tapped; a non-empty adInfoUrl is
     * what makes that button visible.
     */
    private String adInfoUrl;
    private String adInfoLogUrl;

    private ControllerListener controllerListener;

    /**
     * Returned by ButterKnife.bind; calling unbind on it nulls the bound view fields and detaches
     * their click listeners.
     */
    private Unbinder unbinder;

    @BindView
    FrameLayout layoutController;

    @BindView
    FrameLayout btnPause, btnPlay;

    @BindView
    FrameLayout fullScreenButtonContainer, btnFullScreenOn;

    @BindView
    TextView tvProgressCurrentTime, tvProgressEndTime;

    @BindView
    SeekBar seekBar;

    @BindView
    FrameLayout layoutClickSkipContainer;

    @BindView
    ImageButton btnAdClick;

    @BindView
    LinearLayout layoutCountSkipInfo;

    @BindView
    TextView tvRemainCount;

    @BindView
    FrameLayout layoutSkipContainer;

    @BindView
    TextView tvSkipRemainSec;

    @BindView
    LinearLayout layoutSkipAd;

    @BindView
    FrameLayout layoutBrandAdContainer;

    @BindView
    ImageView ivBrandAd;


    /**
     * Every constructor stores the context first, because inflateControllerView uses it to get the
     * inflater and setupSeekBar uses it to convert dp to pixels.
     */
    public PreRollAdPlayView(Context context) {
        super(context);
        this.context = context;
        inflateControllerView();
        setupSeekBar();
    }

    public PreRollAdPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateControllerView();
        setupSeekBar();
    }

    public PreRollAdPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateControllerView();
        setupSeekBar();
    }

    /**
     * Binding uses controllerView as the lookup root, so the fields resolve before addView
     * attaches the tree. updateViewVisibility must run after the bind because it reads bound
     * fields.
     */
    private void inflateControllerView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        controllerView = inflater.inflate(R.layout.view_ad_player_controller_mobile, null, false);

        unbinder = ButterKnife.bind(this, controllerView);

        addView(controllerView);

        updateViewVisibility();
    }

    /**
     * Makes the seek bar a read-only indicator: it is disabled, its thumb is removed on KitKat and
     * later, and 10 dp of side padding is converted to pixels. The null check skips all of this if
     * the seek bar was not bound.
     */
    private void setupSeekBar() {
        if (seekBar != null) {
            seekBar.setVisibility(VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                seekBar.setThumb(null);

            seekBar.setEnabled(false);
            seekBar.setPadding(Utils.dpToPx(context, 10f), 0, Utils.dpToPx(context, 10f), 0);
        }
    }


    public void setControllerListener(ControllerListener listener) {
        this.controllerListener = listener;
    }

    public void setAdInfoUrl(String url) {
        this.adInfoUrl = url;
        if (adInfoUrl != null && adInfoUrl.length() > 0)
            btnAdClick.setVisibility(VISIBLE);
        else
            btnAdClick.setVisibility(GONE);
    }
    public void setAdInfoLogUrl(String url) { this.adInfoLogUrl = url; }

    public void setOnAdPlayButtonClickListener(AdPlayButtonListener listener) {
        this.adPlayButtonListener = listener;
    }

    /**
     * Position and duration are in milliseconds. The seek bar counts whole seconds, matching the
     * max that setEndDuration sets, and the end-time text is rewritten from duration on every
     * tick.
     */
    public void setCurrentPosition(int position, int duration) {
        setProgressStartTime(formatTime(position));
        setProgressEndTime(formatTime(duration));

        // Integer division truncates, so 7999 ms gives progress 7.
        seekBar.setProgress(position / 1000);
        tvProgressCurrentTime.setText(formatTime(position));

        if (skipDuration > -1) {
            // With skipDuration 5, position 2400 gives remainSec 5 - 2 = 3 and the countdown text
            // shows; position 7400 gives 5 - 7 = -2, so the countdown hides and the skip button
            // appears.
            int remainSec = skipDuration - (position / 1000);
            if (remainSec > 0) {
                String skipText = String.format(context.getResources().getString(R.string.ad_skip_after_second), Integer.toString(remainSec));
                tvSkipRemainSec.setText(skipText);
                tvSkipRemainSec.setVisibility(VISIBLE);
                layoutSkipAd.setVisibility(GONE);
            } else {
                tvSkipRemainSec.setVisibility(GONE);
                layoutSkipAd.setVisibility(VISIBLE);
            }

        } else {
            layoutSkipContainer.setVisibility(GONE);
        }

        // Brand overlays are re-evaluated on every tick using the current whole second.
        setBrandAdInfo(position / 1000);
    }

    /**
     * Takes whole seconds, unlike setCurrentPosition. The value is multiplied by 1000 for
     * formatTime and used directly as the seek bar max; for example, 30 gives "00:30" and a max of
     * 30.
     */
    public void setEndDuration(int endSecond) {
        this.endDuration = endSecond;
        tvProgressEndTime.setText(formatTime(endSecond*1000));
        seekBar.setMax(endDuration);
    }

    /**
     * Each state shows the button for the opposite action: playing shows pause, and setPauseState
     * shows play.
     */
    public void setPlayState() {
        btnPause.setVisibility(VISIBLE);
        btnPlay.setVisibility(GONE);
    }

    public void setPauseState() {
        btnPause.setVisibility(GONE);
        btnPlay.setVisibility(VISIBLE);
    }

    public void setProgressStartTime(String time) {
        tvProgressCurrentTime.setText(time);
    }

    public void setProgressEndTime(String time) {
        tvProgressEndTime.setText(time);
    }

    /**
     * Called per ad with the ad count, this ad's position and its skip time in seconds, negative
     * for no skip. adCount 3 with adPosition 1 passes 3 and 3 to the ad_playing_count format;
     * adPosition 3 passes 1 and 3. The count/skip info row is hidden only for a single ad with no
     * skip.
     */
    public void setSkipDuration(int adCount, int adPosition, int skipDuration) {
        this.skipDuration = skipDuration;

        // The countdown starts at the full skip time so the text is correct before the first tick
        // arrives.
        String skipText = String.format(context.getResources().getString(R.string.ad_skip_after_second), Integer.toString(skipDuration));
        tvSkipRemainSec.setText(skipText);

        if (adCount > 1) {
            String remainText = String.format(context.getResources().getString(R.string.ad_playing_count), Integer.toString(adCount-adPosition+1), Integer.toString(adCount));
            tvRemainCount.setText(remainText);

            tvRemainCount.setVisibility(VISIBLE);
        } else {

            tvRemainCount.setVisibility(GONE);

            if (this.skipDuration < 0) {
                layoutCountSkipInfo.setVisibility(GONE);
            }
        }

        if (this.skipDuration > -1) {
            layoutSkipContainer.setVisibility(VISIBLE);
            skipEnabled = true;
        } else {
            layoutSkipContainer.setVisibility(GONE);
            skipEnabled = false;
        }

        // The click/skip area is shown for every ad, whatever its skip settings.
        clickSkipVisible = true;

        layoutClickSkipContainer.setVisibility(VISIBLE);

        // The skip button starts hidden; setCurrentPosition reveals it once the countdown reaches
        // zero.
        layoutSkipAd.setVisibility(GONE);
    }

    /**
     * Cancels any pending hide before queuing a new one, so repeated taps restart the five-second
     * timer instead of stacking hides. The fade-in runs only when the layout is not already
     * visible; otherwise this call just resets the timer.
     */
    public void showControllerLayout() {
        if (layoutClickSkipContainer.getVisibility() == GONE) {
            layoutClickSkipContainer.setVisibility(VISIBLE);

            clickSkipVisible = true;
        }

        removeHideCallbacks();

        if (this.layoutController.getVisibility() != VISIBLE)
            AnimationHelper.getInstance().fadeInAnimation(this.layoutController, 100);

        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the UI thread.
        hideHandler = new Handler();
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideControllerLayout();
            }
        }, 5000);
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    public void hide() {
        this.setVisibility(View.INVISIBLE);
    }

    /**
     * In dual mode the fullscreen-on button is always shown; otherwise it shows only in portrait
     * orientation.
     */
    public void setDualMode(boolean isDual) {
        this.dualMode = isDual;

        if (dualMode) {
            btnFullScreenOn.setVisibility(VISIBLE);
        } else {
            if (Utils.getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT)
                btnFullScreenOn.setVisibility(VISIBLE);
            else
                btnFullScreenOn.setVisibility(GONE);
        }
    }

    /**
     * Runs once from inflateControllerView while dualMode, clickSkipVisible and skipEnabled still
     * hold false. It therefore sets the fullscreen button by orientation alone and hides both skip
     * views. On a large screen the whole fullscreen container is hidden.
     */
    private void updateViewVisibility() {
        if (dualMode)
            btnFullScreenOn.setVisibility(VISIBLE);
        else {
            if (Utils.getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT)
                btnFullScreenOn.setVisibility(VISIBLE);
            else
                btnFullScreenOn.setVisibility(GONE);
        }

        if (Utils.isLargeScreen(getContext())) {
            fullScreenButtonContainer.setVisibility(GONE);
        }

        layoutClickSkipContainer.setVisibility(clickSkipVisible ? View.VISIBLE : View.GONE);
        layoutSkipAd.setVisibility(skipEnabled ? View.VISIBLE : View.GONE);

    }

    public void enableFullScreenButton() {
        fullScreenButtonContainer.setVisibility(VISIBLE);
    }

    public void disableFullScreenButton() {
        fullScreenButtonContainer.setVisibility(GONE);
    }

    /**
     * Passing null removes every callback and message on this handler, which here is just the
     * pending hide. With no handler stored, the call does nothing.
     */
    private void removeHideCallbacks() {
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }
    }

    /**
     * Handles taps on view_container by toggling the controller overlay.
     */
    @OnClick
    void onClicked() {
        toggleControllerLayout();
    }

    /**
     * Dispatches by view id. setControllerListener must be called before the play, pause, back or
     * fullscreen buttons can be tapped, and setOnAdPlayButtonClickListener before the info or skip
     * buttons.
     */
    @OnClick
    public void onButtonClick(View view) {

        switch(view.getId()) {
            case R.id.btn_center_pause:
                controllerListener.pause();
                break;

            case R.id.btn_center_play:
                controllerListener.play();
                break;

            // A hidden fullscreen-on button is taken to mean fullscreen is on. Back first re-shows
            // it and fires fullscreenOff, and only when the button is already visible does it fire
            // back.
            case R.id.btn_back:
                if (btnFullScreenOn.getVisibility() != View.VISIBLE) {
                    btnFullScreenOn.setVisibility(View.VISIBLE);
                    controllerListener.fullscreenOff();
                } else
                    controllerListener.back();
                break;

            case R.id.btn_fullscreen_on:
                // Hiding the button records the fullscreen state that btn_back checks.
                btnFullScreenOn.setVisibility(View.GONE);
                controllerListener.fullscreenOn();
                break;

            case R.id.btn_ad_click:
                adPlayButtonListener.onInfoClicked(adInfoUrl, adInfoLogUrl);
                break;

            case R.id.layout_skip_ad:
                adPlayButtonListener.onSkipClicked();
                break;

            default:
                break;
        }
    }


    /**
     * Takes milliseconds, drops any fraction of a second, and uses the hour form only when there
     * is at least one hour. For example, 75000 gives "01:15", and 3725000 gives 1 h, 62 % 60 = 2
     * min and 5 s, so "1:02:05".
     */
    private String formatTime(int mProgressTime) {
        int totalSeconds = mProgressTime / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;

        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);

        if (hours > 0)
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        else
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    private void toggleControllerLayout() {
        if (layoutController.getVisibility() != VISIBLE) {
            showControllerLayout();
        } else {
            hideControllerLayout();
        }
    }

    /**
     * Also cancels the pending auto-hide, so a manual hide and the timer do not both fade the
     * layout.
     */
    public void hideControllerLayout() {
        removeHideCallbacks();

        if (layoutController.getVisibility() == VISIBLE)
            AnimationHelper.getInstance().fadeOutAnimation(layoutController, 100);
    }

    /**
     * currentTime is in whole seconds and is compared inclusively against each model's view
     * window. Offsets and sizes are percentages of controllerView's current size: left 10 on a
     * 1080 px width gives a 108 px margin. On each axis left wins over right and top over bottom,
     * and -1 means unset.
     */
    private void setBrandAdInfo(int currentTime) {
        // The list comes from the AdManager singleton; a null or empty list leaves the container's
        // visibility as it was.
        ArrayList<BrandAdModel> brandAdList = AdManager.getInstance().getPreRollBrandAds();
        if (brandAdList != null && brandAdList.size() > 0) {
            boolean brandShown = false;
            for (BrandAdModel model : brandAdList) {
                // Only models whose window matches currentTime are positioned and shown. Other
                // models hide the container only while no matching model has shown it.
                if (currentTime >= model.getViewStart() && currentTime <= model.getViewEnd()) {
                    int marginLeft = -1;
                    int marginTop = -1;
                    int marginRight = -1;
                    int marginBottom = -1;

                    // 좌표 및 크기 계산
                    int totalWidth = controllerView.getWidth();
                    int totalHeight = controllerView.getHeight();

                    if (model.getLeft() > -1) {
                        double pos = totalWidth * model.getLeft();
                        marginLeft = (int) (pos * 0.01);
                    }
                    else if (model.getRight() > -1) {
                        double pos = totalWidth * model.getRight();
                        marginRight = (int) (pos * 0.01);
                    }

                    if (model.getTop() > -1) {
                        double pos = totalHeight * model.getTop();
                        marginTop = (int) (pos * 0.01);
                    } else if (model.getBottom() > -1) {
                        double pos = totalHeight * model.getBottom();
                        marginBottom = (int) (pos * 0.01);
                    }

                    // Horizontal gravity is assigned and vertical gravity is OR-ed in, so left
                    // plus top gives LEFT|TOP. If neither left nor right is set, the earlier
                    // gravity is kept and the vertical flag is added to it.
                    FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams)layoutBrandAdContainer.getLayoutParams();
                    if (marginLeft > -1) {
                        containerLayoutParams.leftMargin = marginLeft;
                        containerLayoutParams.gravity = Gravity.LEFT;
                    }
                    else if (marginRight > -1) {
                        containerLayoutParams.rightMargin = marginRight;
                        containerLayoutParams.gravity = Gravity.RIGHT;
                    }

                    if (marginTop > -1) {
                        containerLayoutParams.topMargin = marginTop;
                        containerLayoutParams.gravity |= Gravity.TOP;
                    } else if (marginBottom > -1) {
                        containerLayoutParams.bottomMargin = marginBottom;
                        containerLayoutParams.gravity |= Gravity.BOTTOM;
                    }

                    // Size uses the same container dimensions; width 25 on 1080 px gives a 270 px
                    // image. Before layout, getWidth and getHeight return 0, so the image gets
                    // zero size.
                    double adWidth = (totalWidth * model.getWidth());
                    double adHeight = (totalHeight * model.getHeight());

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivBrandAd.getLayoutParams();
                    layoutParams.width = (int) (adWidth * 0.01);
                    layoutParams.height = (int) (adHeight * 0.01);
                    ivBrandAd.setLayoutParams(layoutParams);

                    ImageLoader.getInstance().displayImage(context, model.getImageUrl(), ivBrandAd);

                    ivBrandAd.invalidate();

                    layoutBrandAdContainer.setVisibility(VISIBLE);
                    brandShown = true;
                } else if (!brandShown) {
                    layoutBrandAdContainer.setVisibility(GONE);
                }
            }
        }
    }

    public void setOrientation() {

    }



    /**
     * Receives the info tap together with the stored ad URLs, and the skip tap.
     */
    public interface AdPlayButtonListener {
        void onInfoClicked(String url, String logUrl);
        void onSkipClicked();
    }

    /**
     * Receives the playback and screen-mode commands forwarded from the controller buttons.
     */
    public interface ControllerListener {
        void play();
        void pause();
        void fullscreenOn();
        void fullscreenOff();
        void back();
    }

}
