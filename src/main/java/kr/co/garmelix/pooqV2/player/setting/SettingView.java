/*
 * Builds and animates the player's settings overlay, a FrameLayout holding three stacked panels: a
 * main menu of rows, a sub panel of options, and a social-share panel. Callers first add rows with
 * the init methods, then call show() (or showSubSettingView / showSubSocialSettingView). Tapping a
 * main row fills the sub or social panel and swaps it in. Picking an option stores it in a field
 * and sometimes PrefMgr, then reports it through SettingViewListener. Closing any panel plays a
 * hide animation whose end tears the whole overlay down. Orientation, dualMode and the listener's
 * device posture together choose between a right-side column and a full-width bottom sheet.
 */
package kr.co.garmelix.pooqV2.player.setting;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.remote.model.ResponseAudio;
import kr.co.garmelix.pooqV2.remote.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.remote.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.utils.CommonUtils;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;

/**
 * Every close ends in removeAllChildView, which empties all three panels, so the menu rows must be
 * rebuilt through the init methods before the overlay is shown again.
 */
public class SettingView extends FrameLayout {
    /**
     * Kept from the constructor and used for the inflater and for resource lookups in the init
     * methods, alongside getContext(), which returns the same context.
     */
    private Context context;

    /**
     * Callbacks through which the overlay reports choices and asks the host for device state.
     * Option handlers call most of these methods directly on the field, so a listener is expected
     * to be set before any option can be picked.
     */
    public interface SettingViewListener {
        void settingViewShow();
        void settingViewHide();
        void setQuality(VideoView.Quality quality);
        void setSpeed(VideoView.PlaySpeed speed);
        void setScaleType(VideoView.ScaleType scaleType);
        void setLockMode();
        void shareKakao();
        void shareFacebook();
        void shareTwitter();
        void copyLink();
        void doLogin();
        void setTextTrack(String subtitleLang);
        void setAudioTrack(String audioLang);
        /**
         * A returned value of 2 makes the sub and social panels use the full-width bottom layout
         * even in landscape. showMainSetting side-steps the side column for the same value.
         */
        int getDevicePosture();
    }

    /**
     * Last chosen quality. If a tapped label matches none of the known quality strings, this keeps
     * its previous value, starting at SD, and that value is what gets persisted and reported.
     */
    private VideoView.Quality quality = VideoView.Quality.SD;
    /**
     * Last chosen speed. An unmatched label leaves it at its previous value, starting at SPEED1.
     */
    private VideoView.PlaySpeed speed = VideoView.PlaySpeed.SPEED1;
    /**
     * Current scale type. initRatioSetting overwrites it from its argument each time the ratio row
     * is built.
     */
    private VideoView.ScaleType ratio = VideoView.ScaleType.ASPECT_FIT;

    /**
     * Also read by hideSettingView, which tears the overlay down only when a listener has been
     * set.
     */
    private SettingViewListener listener;

    /**
     * Root of the inflated layout. It is the only direct child added to this FrameLayout, and its
     * click handler closes whichever panel is open.
     */
    private View bottomView;

    /**
     * Each panel has an outer container, whose visibility, layout params, background and animation
     * are switched, and an inner layout that holds the rows or options added at run time.
     */
    @BindView(R.id.layout_setting_main_container)
    LinearLayout layoutSettingMainContainer;
    @BindView(R.id.layout_setting_main)
    LinearLayout layoutSettingMain;
    @BindView(R.id.layout_setting_sub_container)
    LinearLayout layoutSettingSubContainer;
    @BindView(R.id.layout_setting_sub)
    LinearLayout layoutSettingSub;
    @BindView(R.id.layout_setting_social_container)
    LinearLayout layoutSettingSocialContainer;
    @BindView(R.id.layout_setting_social)
    LinearLayout layoutSettingSocial;
    @BindView(R.id.tv_setting_sub_title)
    TextView tvSettingSubTitle;
    /**
     * Side spacers shown only in landscape with dualMode on. Every other case hides them.
     */
    @BindView(R.id.layout_margin_left)
    FrameLayout layoutMarginLeft;
    @BindView(R.id.layout_margin_right)
    FrameLayout layoutMarginRight;

    /**
     * When true, even landscape uses the full-width bottom-sheet layout and the rise/drop
     * animations instead of the right-side column.
     */
    private boolean dualMode = false;

    /**
     * All three constructors store the context before calling initView, because initView needs it
     * to get the inflater.
     */
    public SettingView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflates the overlay layout and binds its views. Binding must come after inflation, since
     * ButterKnife looks the ids up inside bottomView.
     */
    private void initView() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the layout's root layout_ attributes are not applied. addView then
        // gives the root this FrameLayout's default params.
        bottomView = inflater.inflate(R.layout.view_player_setting_bottom, null, false);
        addView(bottomView);

        ButterKnife.bind(this, bottomView);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)layoutSettingMainContainer.getLayoutParams() ;
        layoutSettingMainContainer.setLayoutParams(lp);

        // Taps that reach the root view act as a back press: the open panel is closed with its
        // animation, which then hides the whole overlay.
        bottomView.setOnClickListener(v -> {
            onBackClick(v);
        });
    }

    /**
     * Needed before showing the overlay. showMainSetting asks it for the device posture in
     * landscape, and the option handlers call it without checking for null.
     */
    public void setSettingViewListener(SettingViewListener listener) {

        this.listener = listener;
    }

    /**
     * Entry point for the main menu. It sets the side spacers for the current orientation and
     * dualMode, makes the overlay visible, then lays out and animates the main panel.
     */
    public void show() {
        if(CommonUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && dualMode) {
            layoutMarginLeft.setVisibility(View.VISIBLE);
            layoutMarginRight.setVisibility(View.VISIBLE);
        } else {
            layoutMarginLeft.setVisibility(View.GONE);
            layoutMarginRight.setVisibility(View.GONE);
        }
        setVisibility(View.VISIBLE);
        showMainSetting();
    }

    /**
     * Hides the other two panels and picks a layout for the main container. The right-side column
     * of player_sidelist_width is used only in landscape when dualMode is off and the posture is
     * not 2. Every other case uses a full-width, wrap-content bottom sheet over a dimmed backdrop.
     */
    public void showMainSetting() {

        layoutSettingSubContainer.setVisibility(GONE);
        layoutSettingSocialContainer.setVisibility(GONE);

        // The posture is read only when the orientation is landscape, because && short-circuits,
        // so portrait never calls into the listener here.
        if (CommonUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && listener.getDevicePosture() != 2 && !dualMode) {
            setBackgroundColor(getResources().getColor(R.color.transparent));
            layoutSettingMainContainer.setBackgroundColor(getResources().getColor(R.color.black_a80));

            // getDimension returns a float in pixels. Casting it to int truncates the fraction, so
            // 288.75 becomes 288.
            int width = (int) getResources().getDimension(R.dimen.player_sidelist_width);

            LinearLayout.LayoutParams lp;
            lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.BOTTOM|Gravity.END;
            layoutSettingMainContainer.setLayoutParams(lp);
            layoutSettingMainContainer.invalidate();

        } else {
            // In the bottom-sheet case the dimming moves to the whole overlay, and the panel
            // itself gets the solid dp_background colour.
            setBackgroundColor(getResources().getColor(R.color.black_a80));
            layoutSettingMainContainer.setBackgroundColor(getResources().getColor(R.color.dp_background));

            LinearLayout.LayoutParams lp;
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM|Gravity.END;
            lp.weight = 0.3f;
            layoutSettingMainContainer.setLayoutParams(lp);
            layoutSettingMainContainer.invalidate();

        }

        // New LayoutParams were set just above, so the panel animates in at its final size and
        // position.
        showWithAnimation(layoutSettingMainContainer);
    }

    /**
     * Swaps the main panel for the sub panel. It chooses a side column or a bottom sheet by the
     * same orientation, dualMode and posture checks that showWithAnimation uses, so each layout
     * gets the matching slide or rise animation.
     */
    public void showSubSetting() {

        // Setting the main container to GONE means a later close of the sub panel closes the whole
        // overlay rather than returning to the main menu.
        layoutSettingMainContainer.setVisibility(GONE);

        if (CommonUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && !dualMode) {
            // In landscape without dualMode, posture 2 still gets the full-width bottom sheet, as
            // the main panel does.
            if (listener != null && listener.getDevicePosture() == 2) {
                //플렉스모드에서 위아래
                setBackgroundColor(getResources().getColor(R.color.black_a80));
                layoutSettingSubContainer.setBackgroundColor(getResources().getColor(R.color.dp_background));

                LinearLayout.LayoutParams lp;
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.BOTTOM|Gravity.END;
                lp.weight = 0.3f;
                layoutSettingSubContainer.setLayoutParams(lp);
                layoutSettingSubContainer.invalidate();
            } else {
                // Side-column case: the overlay stays transparent so the video shows beside the
                // panel, and only the column is dimmed.
                setBackgroundColor(getResources().getColor(R.color.transparent));
                layoutSettingSubContainer.setBackgroundColor(getResources().getColor(R.color.black_a80));

                int width = (int) getResources().getDimension(R.dimen.player_sidelist_width);

                LinearLayout.LayoutParams lp;
                lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.BOTTOM|Gravity.END;
                layoutSettingSubContainer.setLayoutParams(lp);
                layoutSettingSubContainer.invalidate();
            }
        } else {

            // Portrait, or landscape in dualMode, always uses the full-width bottom sheet.
            setBackgroundColor(getResources().getColor(R.color.black_a80));
            layoutSettingSubContainer.setBackgroundColor(getResources().getColor(R.color.dp_background));

            LinearLayout.LayoutParams lp;
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM|Gravity.END;
            lp.weight = 0.3f;
            layoutSettingSubContainer.setLayoutParams(lp);
            layoutSettingSubContainer.invalidate();
        }

        showWithAnimation(layoutSettingSubContainer);
    }

    /**
     * Same layout rules as showSubSetting, applied to the social-share container. It is reached
     * from the share row or from showSubSocialSettingView.
     */
    public void showSocialSetting() {

        layoutSettingMainContainer.setVisibility(GONE);

        if (CommonUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && !dualMode) {
            if (listener != null && listener.getDevicePosture() == 2) {
                //플렉스모드에서 위아래
                setBackgroundColor(getResources().getColor(R.color.black_a80));
                layoutSettingSocialContainer.setBackgroundColor(getResources().getColor(R.color.dp_background));

                LinearLayout.LayoutParams lp;
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.BOTTOM|Gravity.END;
                lp.weight = 0.3f;
                layoutSettingSocialContainer.setLayoutParams(lp);
                layoutSettingSocialContainer.invalidate();
            } else {
                setBackgroundColor(getResources().getColor(R.color.transparent));
                layoutSettingSocialContainer.setBackgroundColor(getResources().getColor(R.color.black_a80));

                int width = (int) getResources().getDimension(R.dimen.player_sidelist_width);

                LinearLayout.LayoutParams lp;
                lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.BOTTOM|Gravity.END;
                layoutSettingSocialContainer.setLayoutParams(lp);
                layoutSettingSocialContainer.invalidate();
            }
        } else {

            setBackgroundColor(getResources().getColor(R.color.black_a80));
            layoutSettingSocialContainer.setBackgroundColor(getResources().getColor(R.color.dp_background));

            LinearLayout.LayoutParams lp;
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM|Gravity.END;
            lp.weight = 0.3f;
            layoutSettingSocialContainer.setLayoutParams(lp);
            layoutSettingSocialContainer.invalidate();
        }

        showWithAnimation(layoutSettingSocialContainer);
    }

    /**
     * Read on every layout, spacer and animation decision, so it should be set before the next
     * show call. Changing it while a panel is open has no effect until a panel is shown again.
     */
    public void setDualMode(boolean enabled) {
        dualMode = enabled;
    }

    /**
     * Empties all three panels and hides them along with the spacers. After this the overlay has
     * no rows until the init methods run again.
     */
    public void removeAllChildView() {
        layoutSettingMain.removeAllViews();
        layoutSettingSub.removeAllViews();
        layoutSettingSocial.removeAllViews();

        layoutSettingSubContainer.setVisibility(View.GONE);
        layoutSettingSocialContainer.setVisibility(View.GONE);
        layoutSettingMainContainer.setVisibility(View.GONE);

        layoutMarginLeft.setVisibility(GONE);
        layoutMarginRight.setVisibility(GONE);
    }

    /**
     * Opens the overlay straight on the sub panel, skipping the main menu. It suits content
     * already placed in layoutSettingSub, such as by initQualitySettingOnly.
     */
    public void showSubSettingView() {
        if(CommonUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && dualMode) {
            layoutMarginLeft.setVisibility(View.VISIBLE);
            layoutMarginRight.setVisibility(View.VISIBLE);
        } else {
            layoutMarginLeft.setVisibility(View.GONE);
            layoutMarginRight.setVisibility(View.GONE);
        }
        setVisibility(View.VISIBLE);
        showSubSetting();
    }

    /**
     * Opens the overlay straight on the social panel, for example after initShareSettingOnly has
     * added the share buttons.
     */
    public void showSubSocialSettingView() {
        if(CommonUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && dualMode) {
            layoutMarginLeft.setVisibility(View.VISIBLE);
            layoutMarginRight.setVisibility(View.VISIBLE);
        } else {
            layoutMarginLeft.setVisibility(View.GONE);
            layoutMarginRight.setVisibility(View.GONE);
        }
        setVisibility(View.VISIBLE);
        showSocialSetting();
    }

    /**
     * Landscape without dualMode slides in from the right, except posture 2, which rises from the
     * bottom. All other cases rise from the bottom.
     */
    private void showWithAnimation(View view) {

        Animation animation = null;

        if (CommonUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && !dualMode) {
            if (listener != null && listener.getDevicePosture() == 2) {
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.riseup);
            } else {
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right);
            }
        } else {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.riseup);
        }
        // Visibility is set after the animation starts, so the view appears at once and the
        // animation plays from its first frame.
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors showWithAnimation's choice of direction. Its end callback hides the whole overlay,
     * not just this panel.
     */
    private void hideWithAnimation(View view) {
        Animation animation = null;

        if(CommonUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && !dualMode) {
            if (listener != null && listener.getDevicePosture() == 2) {
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.dropdown);
            } else {
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);
            }
        } else {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.dropdown);
        }
        // onAnimationEnd calls hideSettingView, which clears every panel and sets the overlay
        // GONE.
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                hideSettingView();
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        view.startAnimation(animation);
        // The panel is marked INVISIBLE right away, so a second back tap during the animation
        // finds no VISIBLE panel and does not start another hide.
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Tears the overlay down without animation. It does so only when a listener is set, and
     * notifies the listener before clearing the panels.
     */
    private void hideSettingView() {
        if (listener != null) {
            listener.settingViewHide();
            removeAllChildView();
          setVisibility(View.GONE);
        }
    }

    /**
     * Checks main, then sub, then social, and closes the first one that is VISIBLE. If none is
     * visible, nothing happens.
     */
    private void onBackClick(View v) {
        if (layoutSettingMainContainer.getVisibility() == View.VISIBLE) {
            hideWithAnimation(layoutSettingMainContainer);
        } else if (layoutSettingSubContainer.getVisibility() == View.VISIBLE) {
            hideWithAnimation(layoutSettingSubContainer);
        } else if (layoutSettingSocialContainer.getVisibility() == View.VISIBLE) {
            hideWithAnimation(layoutSettingSocialContainer);
        }
    }

    /**
     * Closing any panel closes the entire overlay once the animation ends.
     */
    @OnClick
    void onCloseMainClick() {
        hideWithAnimation(layoutSettingMainContainer);
    }

    @OnClick
    void onCloseSubClick() {
        hideWithAnimation(layoutSettingSubContainer);
    }

    @OnClick
    void onCloseSocialClick() {
        hideWithAnimation(layoutSettingSocialContainer);
    }

    /**
     * Adds the quality row to the main menu. Stream ids map to labels: 1080p to FHD, 720p to HD,
     * and so on. Tapping the row fills the sub panel with those labels and shows it. A null or
     * empty list adds no row. For example, ids [1080p, 720p with marks F, 2160p] with current 720p
     * give the menu [FHD label, HD label + " (free tag)"] and the selected label HD.
     */
    public void initQualitySetting(List<ResponseStreamingVideo.List> mVideoList, String mCurrentQualityId, String qualityPresetId) {
        if (mVideoList == null || mVideoList.size() < 1) {
            return;
        }

        String menuTitle = getContext().getString(R.string.player_setting_title_quality);

        final ArrayList<String> menuItems = new ArrayList<>();

        final Resources resources = context.getResources();

        String selectedDesc = "";

        // Ids not listed below keep an empty label and still get a menu entry.
        for (ResponseStreamingVideo.List item : mVideoList) {
            String desc = "";
            if (item.getId().equalsIgnoreCase("2160p")) {
                desc = resources.getString(R.string.quality_uhd);
            } else if (item.getId().equalsIgnoreCase("1080p")) {
                desc = resources.getString(R.string.quality_fhd);
            } else if (item.getId().equalsIgnoreCase("720p")) {
                desc = resources.getString(R.string.quality_hd);
            } else if (item.getId().equalsIgnoreCase("480p")) {
                desc = resources.getString(R.string.quality_sd);
            } else if (item.getId().equalsIgnoreCase("360p")) {
                desc = resources.getString(R.string.player_setting_quality_mobile);
            } else if (item.getId().equalsIgnoreCase("100p")) {
                desc = resources.getString(R.string.player_setting_audio_mode);
            }

            // The selected label is captured before the free tag is appended, so it holds the bare
            // label.
            if (item.getId().equalsIgnoreCase(mCurrentQualityId)) {
                selectedDesc = desc;
            }

            // Only a marks value of F, in any case, adds the free tag. A null marks value is
            // skipped.
            if (item.getMarks() != null && item.getMarks().equalsIgnoreCase("F")) {
                desc = desc + " (" + resources.getString(R.string.tag_free) + ")";
            }

            // 2160p is kept out of the menu but can still set selectedDesc above.
            if (!item.getId().equalsIgnoreCase("2160p")) {
                menuItems.add(desc);
            }
        }

        // The row's click passes back its item list and preferred label, which rebuild the sub
        // panel each time it is opened.
        PlayerSettingMainItemView selectQuality = new PlayerSettingMainItemView(getContext(), R.drawable.ic_player_more_quality, menuTitle, menuItems, selectedDesc, new PlayerSettingMainItemView.ItemClickListener() {
            @Override
            public void onItemClicked(ArrayList<String> menuList, String currentPrefer) {

                layoutSettingSub.removeAllViews();

                tvSettingSubTitle.setText(getResources().getString(R.string.settings_player_quality));

                // The free tag is stripped from each label so it compares equal to the bare
                // preferred label, and the sub item shows the label without the tag.
                for (String value : menuList) {
                    if (value.contains(" (" + resources.getString(R.string.tag_free) + ")")) {
                        value = value.replace(" (" + resources.getString(R.string.tag_free) + ")", "");
                    }

                    // The match ignores case, and only the option whose text equals the preferred
                    // label is highlighted.
                    boolean selected = value.equalsIgnoreCase(currentPrefer);
                    PlayerSettingSubItemView subItemView = new PlayerSettingSubItemView(getContext(), value, selected, data -> {
                        String quality = data.replace(" (" + resources.getString(R.string.tag_free) + ")", "");
                        // Turns the tapped label back into a Quality by comparing it with the same
                        // string resources used to build it.
                        if (quality.equalsIgnoreCase(resources.getString(R.string.quality_uhd))) {
                            SettingView.this.quality = VideoView.Quality.UHD;
                        } else if (quality.equalsIgnoreCase(resources.getString(R.string.quality_fhd))) {
                            SettingView.this.quality = VideoView.Quality.FHD;
                        } else if (quality.equalsIgnoreCase(resources.getString(R.string.quality_hd))) {
                            SettingView.this.quality = VideoView.Quality.HD;
                        } else if (quality.equalsIgnoreCase(resources.getString(R.string.quality_sd))) {
                            SettingView.this.quality = VideoView.Quality.SD;
                        } else if (quality.equalsIgnoreCase(resources.getString(R.string.player_setting_quality_mobile))) {
                            SettingView.this.quality = VideoView.Quality.MOBILE;
                        } else if (quality.equalsIgnoreCase(resources.getString(R.string.player_setting_audio_mode))) {
                            SettingView.this.quality = VideoView.Quality.AUDIO;
                        }

                        // Stored under video_quality as the enum's toString, for example HD.
                        PrefMgr.INSTANCE.put("video_quality", SettingView.this.quality.toString());

                        // The listener is used without a null check, so one must be set before an
                        // option is tapped.
                        SettingView.this.listener.setQuality(SettingView.this.quality);

                        // Closes the sub panel and, when its animation ends, the whole overlay.
                        onCloseSubClick();

                    });

                    layoutSettingSub.addView(subItemView);
                }

                showSubSetting();
            }
        });

        layoutSettingMain.addView(selectQuality);

    }

    /**
     * Fills the sub panel with quality options directly, with no main row and no free tag, then
     * shows it. Only ids from 1080p down to 100p get labels, and every item in the list gets an
     * entry. The overlay's own visibility is not changed here.
     */
    public void initQualitySettingOnly(List<ResponseStreamingVideo.List> mVideoList, String mCurrentQualityId) {
        if (mVideoList == null || mVideoList.size() < 1) {
            return;
        }

        final ArrayList<String> menuItems = new ArrayList<>();

        final Resources resources = context.getResources();

        String selectedDesc = "";

        // Each entry produces exactly one option, so the options appear in list order.
        for (ResponseStreamingVideo.List item : mVideoList) {
            String desc = "";

            if (item.getId().equalsIgnoreCase("1080p")) {
                desc = resources.getString(R.string.quality_fhd);
            } else if (item.getId().equalsIgnoreCase("720p")) {
                desc = resources.getString(R.string.quality_hd);
            } else if (item.getId().equalsIgnoreCase("480p")) {
                desc = resources.getString(R.string.quality_sd);
            } else if (item.getId().equalsIgnoreCase("360p")) {
                desc = resources.getString(R.string.player_setting_quality_mobile);
            } else if (item.getId().equalsIgnoreCase("100p")) {
                desc = resources.getString(R.string.player_setting_audio_mode);
            }

            if (item.getId().equalsIgnoreCase(mCurrentQualityId)) {
                selectedDesc = desc;
            }

            menuItems.add(desc);
        }

        // Cleared first so repeated calls do not stack options.
        layoutSettingSub.removeAllViews();

        tvSettingSubTitle.setText(getResources().getString(R.string.settings_player_quality));

        for (String value : menuItems) {
            boolean selected = value.equalsIgnoreCase(selectedDesc);
            PlayerSettingSubItemView subItemView = new PlayerSettingSubItemView(getContext(), value, selected, data -> {
                String quality = data;
                if (quality.equalsIgnoreCase(resources.getString(R.string.quality_uhd))) {
                    SettingView.this.quality = VideoView.Quality.UHD;
                } else if (quality.equalsIgnoreCase(resources.getString(R.string.quality_fhd))) {
                    SettingView.this.quality = VideoView.Quality.FHD;
                } else if (quality.equalsIgnoreCase(resources.getString(R.string.quality_hd))) {
                    SettingView.this.quality = VideoView.Quality.HD;
                } else if (quality.equalsIgnoreCase(resources.getString(R.string.quality_sd))) {
                    SettingView.this.quality = VideoView.Quality.SD;
                } else if (quality.equalsIgnoreCase(resources.getString(R.string.player_setting_quality_mobile))) {
                    SettingView.this.quality = VideoView.Quality.MOBILE;
                } else if (quality.equalsIgnoreCase(resources.getString(R.string.player_setting_audio_mode))) {
                    SettingView.this.quality = VideoView.Quality.AUDIO;
                }

                PrefMgr.INSTANCE.put("video_quality", SettingView.this.quality.toString());

                SettingView.this.listener.setQuality(SettingView.this.quality);

                onCloseSubClick();

            });

            layoutSettingSub.addView(subItemView);
        }

        tvSettingSubTitle.setText(getResources().getString(R.string.settings_player_quality));
        // showSubSetting lays out and animates the sub panel but does not make the overlay itself
        // visible.
        showSubSetting();
    }

    /**
     * Adds the speed row. A speedValue of -1 means no row is added.
     */
    public void initSpeedSetting(float speedValue) {
        if (speedValue == -1) {
            return;
        }

        String menuTitle = context.getResources().getString(R.string.player_setting_title_speed);
        final ArrayList<String> menuItems = new ArrayList<>();

        final Resources resources = context.getResources();

        menuItems.add(resources.getString(R.string.player_setting_speed_05));
        menuItems.add(resources.getString(R.string.player_setting_speed_1));
        menuItems.add(resources.getString(R.string.player_setting_speed_125));
        menuItems.add(resources.getString(R.string.player_setting_speed_15));
        menuItems.add(resources.getString(R.string.player_setting_speed_175));
        menuItems.add(resources.getString(R.string.player_setting_speed_2));

        // The preferred label is built from the float, so 1.5f gives "X 1.5" and 1.0f gives "X
        // 1.0". An option is highlighted only when its resource text equals this string, ignoring
        // case.
        String currentPrefer = "X " + Float.toString(speedValue);

        // The six speed labels are fixed, in order from 0.5x to 2x.
        PlayerSettingMainItemView selectSpeed = new PlayerSettingMainItemView(getContext(), R.drawable.ic_player_more_speed, menuTitle, menuItems, currentPrefer, new PlayerSettingMainItemView.ItemClickListener() {
            @Override
            public void onItemClicked(ArrayList<String> menuList, String currentPrefer) {
                layoutSettingSub.removeAllViews();
                layoutSettingMainContainer.setVisibility(GONE);

                tvSettingSubTitle.setText(getResources().getString(R.string.settings_player_speed));

                for (String value : menuList) {
                    // Each option is highlighted when it equals the preferred label that the row
                    // hands back.
                    PlayerSettingSubItemView subItemView = new PlayerSettingSubItemView(getContext(), value, value.equalsIgnoreCase(currentPrefer), data -> {
                        if (data.equalsIgnoreCase(resources.getString(R.string.player_setting_speed_05))) {
                            SettingView.this.speed = VideoView.PlaySpeed.SPEED05;
                        } else if (data.equalsIgnoreCase(resources.getString(R.string.player_setting_speed_1))) {
                            SettingView.this.speed = VideoView.PlaySpeed.SPEED1;
                        } else if (data.equalsIgnoreCase(resources.getString(R.string.player_setting_speed_125))) {
                            SettingView.this.speed = VideoView.PlaySpeed.SPEED125;
                        } else if (data.equalsIgnoreCase(resources.getString(R.string.player_setting_speed_15))) {
                            SettingView.this.speed = VideoView.PlaySpeed.SPEED15;
                        } else if (data.equalsIgnoreCase(resources.getString(R.string.player_setting_speed_175))) {
                            SettingView.this.speed = VideoView.PlaySpeed.SPEED175;
                        } else if (data.equalsIgnoreCase(resources.getString(R.string.player_setting_speed_2))) {
                            SettingView.this.speed = VideoView.PlaySpeed.SPEED2;
                        }

                        // Unlike quality and ratio, the chosen speed is not written to PrefMgr. It
                        // is kept only in the field and reported to the listener.
                        SettingView.this.listener.setSpeed(SettingView.this.speed);

                        onCloseSubClick();
                    });
                    layoutSettingSub.addView(subItemView);
                }

                showSubSetting();
            }
        });
        layoutSettingMain.addView(selectSpeed);
    }

    /**
     * Adds a share row only when contentPost is true. The row has no options of its own.
     */
    public void initShareSetting(boolean contentPost) {
        if (!contentPost) {
            return;
        }

        PlayerSettingMainItemView shareInfo = new PlayerSettingMainItemView(getContext(), R.drawable.ic_player_more_share, context.getResources().getString(R.string.player_setting_title_share), null, null, (menu, curPrefer) -> {

            // A missing credential defaults to "none", so both an absent value and a stored
            // "none", in any case, count as logged out and trigger doLogin instead of the share
            // panel.
            if (PrefMgr.INSTANCE.getString("credential", "none").equalsIgnoreCase("none")) {
                listener.doLogin();
            } else {
                // Each button closes the social panel first and then forwards the action to the
                // listener.
                PlayerSettingSocialItem socialShare = new PlayerSettingSocialItem(getContext(), new PlayerSettingSocialItem.SocialActionListener() {
                    @Override
                    public void copyLink() {
                        onCloseSocialClick();
                        listener.copyLink();
                    }

                    @Override
                    public void shareFacebook() {
                        onCloseSocialClick();
                        listener.shareFacebook();
                    }

                    @Override
                    public void shareKakao() {
                        onCloseSocialClick();
                        listener.shareKakao();
                    }

                    @Override
                    public void shareTwitter() {
                        onCloseSocialClick();
                        listener.shareTwitter();
                    }
                });
                // A new social item is added on each tap. The panel is cleared only by
                // removeAllChildView.
                layoutSettingSocial.addView(socialShare);
                showSocialSetting();
            }
        });
        layoutSettingMain.addView(shareInfo);
    }

    /**
     * Only fills the social panel. Showing it is left to the caller, for example through
     * showSubSocialSettingView.
     */
    public void initShareSettingOnly() {

        PlayerSettingSocialItem socialShare = new PlayerSettingSocialItem(getContext(), new PlayerSettingSocialItem.SocialActionListener() {
            @Override
            public void copyLink() {
                onCloseSocialClick();
                listener.copyLink();
            }

            @Override
            public void shareFacebook() {
                onCloseSocialClick();
                listener.shareFacebook();
            }

            @Override
            public void shareKakao() {
                onCloseSocialClick();
                listener.shareKakao();
            }

            @Override
            public void shareTwitter() {
                onCloseSocialClick();
                listener.shareTwitter();
            }
        });
        layoutSettingSocial.addView(socialShare);

    }

    /**
     * Adds a subtitle row listing only the selectable entries. The preferred label is the
     * description of the last selectable entry marked selected, or empty if there is none. The row
     * is added even when no entry is selectable.
     */
    public void initTextTrackSetting(ArrayList<ResponseSubtitle> subtitleList) {
        String menuTitle = getContext().getString(R.string.player_setting_player_subtitle);

        final ArrayList<String> menuItems = new ArrayList<>();

        String currentPrefer = "";

        for (ResponseSubtitle item : subtitleList) {
            if (item.isSelectable()) {
                menuItems.add(item.getDesc());
                if (item.isSelected()) {
                    currentPrefer = item.getDesc();
                }
            }
        }

        // The full subtitle list is captured by the row's click, so a tapped label can be mapped
        // back to its language.
        PlayerSettingMainItemView selectTextTrack = new PlayerSettingMainItemView(getContext(), R.drawable.ic_player_more_quality, menuTitle, menuItems, currentPrefer, (menuList, value) -> showSubtitleSubSetting(subtitleList, menuList, value));

        layoutSettingMain.addView(selectTextTrack);
    }

    /**
     * Rebuilds the sub panel from the given labels, highlights the one equal to value ignoring
     * case, and shows it.
     */
    private void showSubtitleSubSetting(ArrayList<ResponseSubtitle> playList, ArrayList<String> checkList, String value) {
        layoutSettingSub.removeAllViews();

        tvSettingSubTitle.setText(getResources().getString(R.string.settings_player_subtitle));

        for (String data : checkList) {
            boolean selected = data.equalsIgnoreCase(value);
            PlayerSettingSubItemView subItemView = new PlayerSettingSubItemView(getContext(), data, selected, v -> onSubtitleSelected(playList, v));
            layoutSettingSub.addView(subItemView);
        }

        showSubSetting();
    }

    /**
     * Finds the first entry whose description equals the tapped label and reports its language. If
     * none matches, nothing is reported, but the panel still closes.
     */
    private void onSubtitleSelected(ArrayList<ResponseSubtitle> playList, String data) {
        for (ResponseSubtitle p : playList) {
            // This match is case-sensitive, unlike the equalsIgnoreCase used for highlighting.
            // When several entries share a description, the first one wins.
            if (data.equals(p.getDesc())) {
                listener.setTextTrack(p.getSubtitleLang());
                break;
            }
        }
        onCloseSubClick();
    }

    /**
     * Same flow as the subtitle row, applied to audio tracks.
     */
    public void initAudioTrackSetting(ArrayList<ResponseAudio> audioList) {
        String menuTitle = getContext().getString(R.string.player_setting_player_audio);

        final ArrayList<String> menuItems = new ArrayList<>();

        String currentPrefer = "";

        for (ResponseAudio a : audioList) {
            if (a.isSelectable()) {
                menuItems.add(a.getDesc());
                if (a.isSelected()) {
                    currentPrefer = a.getDesc();
                }
            }
        }

        // The audio row is added only when some selectable track is marked selected, so a list
        // with no selected track produces no row.
        if (!TextUtils.isEmpty(currentPrefer)) {
            PlayerSettingMainItemView selectAudioTrack = new PlayerSettingMainItemView(getContext(), R.drawable.ic_player_more_quality, menuTitle, menuItems, currentPrefer, (menuList, value) -> showAudioSubSetting(audioList, menuList, value));

            layoutSettingMain.addView(selectAudioTrack);
        }
    }

    private void showAudioSubSetting(ArrayList<ResponseAudio> audioList, ArrayList<String> checkList, String value) {
        layoutSettingSub.removeAllViews();

        tvSettingSubTitle.setText(getResources().getString(R.string.settings_player_audio));

        for (String data : checkList) {
            boolean selected = data.equalsIgnoreCase(value);
            PlayerSettingSubItemView subItemView = new PlayerSettingSubItemView(getContext(), data, selected, v -> onAudioTrackSelected(audioList, v));
            layoutSettingSub.addView(subItemView);
        }

        showSubSetting();
    }

    /**
     * Reports the language of the first track whose description equals the tapped label. The panel
     * closes whether or not a match is found.
     */
    private void onAudioTrackSelected(ArrayList<ResponseAudio> audioList, String data) {
        for (ResponseAudio a : audioList) {
            if (data.equals(a.getDesc())) {
                listener.setAudioTrack(a.getAudioLang());
                break;
            }
        }
        onCloseSubClick();
    }

    /**
     * Removes the overlay at once without animation, through hideSettingView, which acts only when
     * a listener is set.
     */
    public void setOrientation() {
        hideSettingView();
    }

    /**
     * Adds a lock row with no options when showLockSetting is true.
     */
    public void initLockScreenSetting(boolean showLockSetting) {
        if (!showLockSetting) {
            return;
        }

        String menuTitle = context.getResources().getString(R.string.player_setting_title_lock);

        final ArrayList<String> menuItems = null;

        String currentPrefer = null;

        // A tap starts the main panel's close animation first and then asks the listener to enter
        // lock mode.
        PlayerSettingMainItemView lockScreen = new PlayerSettingMainItemView(getContext(), R.drawable.ic_player_more_lock, menuTitle, menuItems, currentPrefer, (menuList, curPrefer) -> {
            onCloseMainClick();
            listener.setLockMode();
        });

        layoutSettingMain.addView(lockScreen);
    }

    /**
     * Adds the aspect-ratio row. The incoming string is matched, ignoring case, against the
     * ScaleType names, which also sets the ratio field. The origin label pairs with ASPECT_FIT and
     * the fit-fullscreen label with ASPECT_FILL.
     */
    public void initRatioSetting(String ratio) {

        String menuTitle = context.getResources().getString(R.string.player_setting_title_ratio);

        final ArrayList<String> menuItems = new ArrayList<>();

        final Resources resources = context.getResources();

        menuItems.add(resources.getString(R.string.player_setting_ratio_origin));
        menuItems.add(resources.getString(R.string.player_setting_ratio_fit));
        menuItems.add(resources.getString(R.string.player_setting_ratio_fit_fullscreen));

        String currentPrefer = "";

        // Any string other than the ASPECT_FIT or ASPECT_FILL names, including an unknown one,
        // falls through to the fit label and SCREEN_FILL.
        if (ratio.equalsIgnoreCase(VideoView.ScaleType.ASPECT_FIT.toString())) {
            currentPrefer = resources.getString(R.string.player_setting_ratio_origin);
            this.ratio = VideoView.ScaleType.ASPECT_FIT;
        } else if (ratio.equalsIgnoreCase(VideoView.ScaleType.ASPECT_FILL.toString())) {
            currentPrefer = resources.getString(R.string.player_setting_ratio_fit_fullscreen);
            this.ratio = VideoView.ScaleType.ASPECT_FILL;
        } else {
            currentPrefer = resources.getString(R.string.player_setting_ratio_fit);
            this.ratio = VideoView.ScaleType.SCREEN_FILL;
        }

        PlayerSettingMainItemView selectRatio = new PlayerSettingMainItemView(getContext(), R.drawable.ic_player_more_ratio, menuTitle, menuItems, currentPrefer, new PlayerSettingMainItemView.ItemClickListener() {
            @Override
            public void onItemClicked(ArrayList<String> menuList, String currentPrefer) {
                layoutSettingSub.removeAllViews();
                layoutSettingMainContainer.setVisibility(View.GONE);
                tvSettingSubTitle.setText(getResources().getString(R.string.settings_player_ratio));
                for (String rate : menuList) {
                    PlayerSettingSubItemView subItemView = new PlayerSettingSubItemView(getContext(), rate, rate.equalsIgnoreCase(currentPrefer), v -> {
                        if (v.equalsIgnoreCase(resources.getString(R.string.player_setting_ratio_origin))) {
                            SettingView.this.ratio = VideoView.ScaleType.ASPECT_FIT;
                        } else if (v.equalsIgnoreCase(resources.getString(R.string.player_setting_ratio_fit_fullscreen))) {
                            SettingView.this.ratio = VideoView.ScaleType.ASPECT_FILL;
                        } else if (v.equalsIgnoreCase(resources.getString(R.string.player_setting_ratio_fit))) {
                            SettingView.this.ratio = VideoView.ScaleType.SCREEN_FILL;
                        }
                        // Stored under video_scale_type as the enum name before the listener is
                        // told, so the preference matches the reported value.
                        PrefMgr.INSTANCE.put("video_scale_type", SettingView.this.ratio.toString());
                        SettingView.this.listener.setScaleType(SettingView.this.ratio);
                        onCloseSubClick();
                    });
                    layoutSettingSub.addView(subItemView);
                }
                showSubSetting();
            }
        });
        layoutSettingMain.addView(selectRatio);
    }
}
