/*
 * Builds and runs the player's settings overlay, which has three panels inflated once into this
 * frame: a main list of setting rows, a sub list of options for the chosen row, and a share panel.
 * Callers fill the main list with the add*Item methods and the share panel with addSocialItem,
 * then open the overlay with showDual, showSubOverlay or showSocialOverlay; addQualityOptions
 * fills and opens the quality options directly. Picking a row fills the sub list and swaps the
 * main container for the sub container. Picking an option maps its label back to a value, reports
 * it through PlayerCallback and closes the panel with an animation whose end runs hide, which
 * notifies the callback, empties every list and hides the view, so the lists must be refilled
 * before the next opening. Orientation, dual mode and the posture the callback reports decide
 * whether a panel is a right-hand side list or a bottom sheet.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.setting;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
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

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priterix.utils.PlaybackSpeed;
import com.priterix.utils.Resolution;
import com.priterix.utils.ScaleType;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.model.ResponseAudio;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.data.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.utils.PermissionHelper;
import kr.co.garmelix.pooqV2.utils.Utils;

public class SettingView extends FrameLayout {
    private final long animDuration = 200;

    /**
     * Bound from the inflated bottom layout in initView, not from this frame. The *Container views
     * are the panels that are shown and animated; layoutSettingMain, layoutSettingSub and
     * layoutSettingSocial are the lists that rows are added to and cleared from.
     */
    @BindView(R.id.layout_setting_main_container)
    LinearLayout layoutSettingMainContainer;
    @BindView(R.id.layout_setting_sub_container)
    LinearLayout layoutSettingSubContainer;
    @BindView(R.id.layout_setting_social_container)
    LinearLayout layoutSettingSocialContainer;
    @BindView(R.id.layout_close)
    FrameLayout layoutClose;
    /**
     * Side margins shown only in landscape dual mode, by showDual and showSubOverlay; resetViews
     * and showSocialOverlay collapse them.
     */
    @BindView(R.id.comp_setting_left_margin)
    FrameLayout layoutMarginLeft;
    @BindView(R.id.comp_setting_right_margin)
    FrameLayout layoutMarginRight;
    @BindView(R.id.layout_setting_main)
    LinearLayout layoutSettingMain;
    @BindView(R.id.layout_setting_sub)
    LinearLayout layoutSettingSub;
    @BindView(R.id.layout_setting_social)
    LinearLayout layoutSettingSocial;
    /**
     * Heading of the sub list, rewritten by each method that fills the sub list.
     */
    @BindView(R.id.text_setting_sub_title)
    TextView tvSettingSubTitle;

    /**
     * Root of the inflated layout; its own click listener treats taps outside the panels as
     * background taps.
     */
    private View bottomView;

    /**
     * Receives every chosen value and the hide notice. It must be set before any panel is shown,
     * because showMainMenu asks it for the posture without a null check; while it is null, hide
     * does nothing at all.
     */
    private PlayerCallback listener;

    private Context context;

    /**
     * Last applied values. An option label that matches none of the known labels leaves the
     * previous value in place, and that value is still sent to the listener.
     */
    private Resolution quality = Resolution.SD;
    private PlaybackSpeed speed = PlaybackSpeed.SPEED1;
    private ScaleType scaleType = ScaleType.ASPECT_FIT;

    /**
     * Set by setDualMode and read at each show and hide, so a change takes effect on the next
     * panel opened, not on one already on screen.
     */
    private boolean dualMode = false;

    /**
     * Contract with the host player: getDevicePosture is only ever compared with 2 here, the set*
     * methods receive the user's choices, settingViewHide is called from hide, and the share
     * methods are forwarded from the share panel.
     */
    public interface PlayerCallback {
        int getDevicePosture();
        void setQuality(Resolution quality);
        void setScaleType(ScaleType scaleType);
        void setSpeed(PlaybackSpeed speed);
        void setAudioTrack(String audioTrack);
        void setTextTrack(String textTrack);

        void settingViewShow();
        void settingViewHide();

        void copyLink();
        void shareKakao();
        void shareFacebook();
        void shareTwitter();
    }

    /**
     * Inflates and binds the panels at once, so every bound field is usable as soon as the
     * constructor returns; no listener is set yet.
     */
    public SettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bottomView = li.inflate(R.layout.view_player_setting_bottom, null, false);

        ButterKnife.bind(this, bottomView);
        addView(bottomView);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutSettingMainContainer.getLayoutParams();
        layoutSettingMainContainer.setLayoutParams(params);

        bottomView.setOnClickListener(this::onBackgroundClick);
    }

    /**
     * Picks the exit animation to mirror showWithAnimation: slide out to the right only for a side
     * panel (landscape, not dual, posture other than 2), otherwise drop down. Example: landscape
     * with dualMode false and posture 2 gives the dropdown. The view is made invisible right after
     * the animation starts, so onBackgroundClick no longer finds it visible; the full teardown
     * waits for onAnimationEnd.
     */
    private void hideWithAnimation(View view) {
        Animation anim;
        // device posture 2: half-opened foldable
        if(Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && !dualMode) {
            // With no listener set, this falls through to the side-panel slide.
            if(listener != null && listener.getDevicePosture() == 2) {
                anim = AnimationUtils.loadAnimation(getContext(), R.anim.dropdown);
            } else {
                anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);
            }

        } else {
            anim = AnimationUtils.loadAnimation(getContext(), R.anim.dropdown);
        }
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Teardown runs only after the exit animation ends; hide clears the lists and
                // hides the whole overlay.
                hide();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(anim);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Entrance counterpart of hideWithAnimation with the same three-way choice: slide in from the
     * right for the side panel, rise up for the bottom sheet.
     */
    private void showWithAnimation(View view) {
        Animation anim;

        if(Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && !dualMode) {
            if(listener != null && listener.getDevicePosture() == 2) {
                anim = AnimationUtils.loadAnimation(getContext(), R.anim.riseup);
            } else {
                anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right);
            }
        } else {
            anim = AnimationUtils.loadAnimation(getContext(), R.anim.riseup);
        }
        view.startAnimation(anim);

        view.setVisibility(View.VISIBLE);
    }

    /**
     * Empties all three lists and hides every container and both margins, leaving the overlay
     * without content; the add* methods must run again before it is shown.
     */
    public void resetViews() {
        layoutSettingMain.removeAllViews();
        layoutSettingSub.removeAllViews();
        layoutSettingSocial.removeAllViews();

        layoutSettingSubContainer.setVisibility(GONE);
        layoutSettingSocialContainer.setVisibility(GONE);
        layoutSettingMainContainer.setVisibility(GONE);
        layoutMarginLeft.setVisibility(GONE);
        layoutMarginRight.setVisibility(GONE);
    }

    /**
     * Closes at once with no animation. The whole body is skipped when no listener is set, so the
     * overlay then stays visible and keeps its rows.
     */
    private void hide() {
        if(listener != null) {
            listener.settingViewHide();
            resetViews();
            setVisibility(GONE);
        }
    }

    /**
     * Opens the overlay on the main list. The margins frame the panel only in landscape dual mode;
     * in every other case they collapse.
     */
    public void showDual() {
        if(Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && dualMode) {
            layoutMarginLeft.setVisibility(VISIBLE);
            layoutMarginRight.setVisibility(VISIBLE);
        } else {
            layoutMarginLeft.setVisibility(GONE);
            layoutMarginRight.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
        showMainMenu();
    }

    /**
     * Closes immediately through hide, without the exit animation.
     */
    public void dismiss() {
        hide();
    }

    /**
     * Shows the main container as a side panel or a bottom sheet. Side panel (landscape, posture
     * not 2, not dual): fixed width player_sidelist_width, full height, transparent root and
     * translucent container. Bottom sheet otherwise: full width, height wrapping the rows, weight
     * 0.3, dimmed root and dp_background container. The layout params are replaced on every call,
     * so a rotation or dual-mode change between openings is picked up. Needs the listener set
     * first.
     */
    public void showMainMenu() {
        layoutSettingSubContainer.setVisibility(GONE);
        layoutSettingSocialContainer.setVisibility(GONE);
        if(Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && listener.getDevicePosture() != 2 && !dualMode) {
            setBackgroundColor(getResources().getColor(R.color.transparent));
            layoutSettingMainContainer.setBackgroundColor(getResources().getColor(R.color.black_a80));

            // getDimension returns pixels as a float and the cast truncates, e.g. 360.75 becomes
            // 360.
            int width = (int) getResources().getDimension(R.dimen.player_sidelist_width);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.BOTTOM | GravityCompat.END;
            layoutSettingMainContainer.setLayoutParams(params);
            layoutSettingMainContainer.invalidate();
        } else {
            setBackgroundColor(getResources().getColor(R.color.black_a80));
            layoutSettingMainContainer.setBackgroundColor(getResources().getColor(R.color.dp_background));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | GravityCompat.END;
            params.weight = 0.3f;
            layoutSettingMainContainer.setLayoutParams(params);
            layoutSettingMainContainer.invalidate();
        }
        showWithAnimation(layoutSettingMainContainer);
    }

    /**
     * Applies the same two layouts as showMainMenu to the sub container, after hiding the main
     * container so only one panel is on screen. Unlike showMainMenu it checks the listener for
     * null; with no listener, a landscape non-dual screen gets the side panel.
     */
    public void showSubMenu() {
        layoutSettingMainContainer.setVisibility(GONE);
        // Posture 2 on a landscape non-dual screen gets the bottom sheet, matching the riseup
        // animation that showWithAnimation picks for the same case.
        if(Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && !dualMode) {
            if(listener != null && listener.getDevicePosture() == 2) {
                setBackgroundColor(getResources().getColor(R.color.black_a80));
                layoutSettingSubContainer.setBackgroundColor(getResources().getColor(R.color.dp_background));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM | GravityCompat.END;
                params.weight = 0.3f;
                layoutSettingSubContainer.setLayoutParams(params);
                layoutSettingSubContainer.invalidate();
            } else {
                setBackgroundColor(getResources().getColor(R.color.transparent));
                layoutSettingSubContainer.setBackgroundColor(getResources().getColor(R.color.black_a80));

                int width = (int) getResources().getDimension(R.dimen.player_sidelist_width);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.BOTTOM | GravityCompat.END;
                layoutSettingSubContainer.setLayoutParams(params);
                layoutSettingSubContainer.invalidate();
            }
        } else {
            setBackgroundColor(getResources().getColor(R.color.black_a80));
            layoutSettingSubContainer.setBackgroundColor(getResources().getColor(R.color.dp_background));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | GravityCompat.END;
            params.weight = 0.3f;
            layoutSettingSubContainer.setLayoutParams(params);
            layoutSettingSubContainer.invalidate();
        }
        showWithAnimation(layoutSettingSubContainer);
    }

    /**
     * Opens the overlay straight onto the sub list, for callers that filled it beforehand; the
     * margins follow the same rule as in showDual.
     */
    public void showSubOverlay() {
        if(Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && dualMode) {
            layoutMarginLeft.setVisibility(VISIBLE);
            layoutMarginRight.setVisibility(VISIBLE);
        } else {
            layoutMarginLeft.setVisibility(GONE);
            layoutMarginRight.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
        showSubMenu();
    }

    /**
     * Opens the share panel with no margins, whatever the orientation or mode.
     */
    public void showSocialOverlay() {
        layoutMarginLeft.setVisibility(GONE);
        layoutMarginRight.setVisibility(GONE);
        setVisibility(VISIBLE);
        showSocialMenu();
    }

    /**
     * Swaps the main panel for the share panel with no animation or layout change, unlike the
     * other two panels.
     */
    public void showSocialMenu() {
        layoutSettingMainContainer.setVisibility(GONE);
        layoutSettingSocialContainer.setVisibility(VISIBLE);
    }

    /**
     * Close buttons of the three panels, bound by ButterKnife in initView. Each plays the exit
     * animation, and its end runs hide, so closing any panel closes the whole overlay.
     */
    @OnClick(R.id.btn_setting_main_close)
    void onCloseMainClick() {
        hideWithAnimation(layoutSettingMainContainer);
    }

    @OnClick(R.id.btn_setting_social_close)
    void onCloseSocialClick() {
        hideWithAnimation(layoutSettingSocialContainer);
    }

    @OnClick(R.id.btn_setting_sub_close)
    void onCloseSubClick() {
        hideWithAnimation(layoutSettingSubContainer);
    }

    /**
     * Same as dismiss: an immediate close through hide.
     */
    public void dismiss2() {
        hide();
    }

    /**
     * Closes whichever of the main or sub panel is visible, checking the main one first. A
     * background tap leaves the share panel open; it closes through its own button or the share
     * item's close action.
     */
    private void onBackgroundClick(View v) {
        if(layoutSettingMainContainer.getVisibility() == VISIBLE) {
            hideWithAnimation(layoutSettingMainContainer);
        } else if(layoutSettingSubContainer.getVisibility() == VISIBLE) {
            hideWithAnimation(layoutSettingSubContainer);
        } else if(layoutSettingSocialContainer.getVisibility() == VISIBLE) {
        }
    }

    public void setDualMode(boolean isDualMode) {
        dualMode = isDualMode;
    }

    /**
     * Must be called before the overlay is shown and before any option is applied, since several
     * paths call the listener without a null check.
     */
    public void setSettingViewListener(PlayerCallback listener) {
        this.listener = listener;
    }

    /**
     * Adds the speed row; a currentSpeed of exactly -1 adds nothing. The current label is "X "
     * plus Float.toString, e.g. 1.25f gives "X 1.25" and 1f gives "X 1.0". An option shows as
     * checked only when its label equals this text, ignoring case.
     */
    public void addSpeedItem(float currentSpeed) {
        if(currentSpeed == -1) {
            return;
        }

        String itemTitle = context.getResources().getString(R.string.player_setting_title_speed);
        ArrayList<String> items = new ArrayList();
        Resources resources = context.getResources();
        items.add(resources.getString(R.string.player_setting_speed_05));
        items.add(resources.getString(R.string.player_setting_speed_1));
        items.add(resources.getString(R.string.player_setting_speed_125));
        items.add(resources.getString(R.string.player_setting_speed_15));
        items.add(resources.getString(R.string.player_setting_speed_175));
        items.add(resources.getString(R.string.player_setting_speed_2));

        String currentItem = "X " + Float.toString(currentSpeed);

        PlayerSettingMainItemView itemView = new PlayerSettingMainItemView(getContext(), R.drawable.ic_player_more_speed, itemTitle, items, currentItem, new PlayerSettingMainItemView.ItemSelectListener() {
                @Override
                public void onItemSelected(ArrayList<String> items, String currentItem) {
                    // Rebuilds the sub list from scratch on each selection so options left from an
                    // earlier row don't remain.
                    layoutSettingSub.removeAllViews();
                    layoutSettingMainContainer.setVisibility(View.GONE);

                    tvSettingSubTitle.setText(getResources().getString(R.string.settings_player_speed));
                    for(String subItem : items) {
                        // this::applySpeed binds to the anonymous listener's own method below, not
                        // to a member of SettingView.
                        PlayerSettingSubItemView subItemView = new PlayerSettingSubItemView(getContext(), subItem, subItem.equalsIgnoreCase(currentItem), this::applySpeed);
                        layoutSettingSub.addView(subItemView);
                    }

                    showSubMenu();
                }

                // Maps the chosen label back to a PlaybackSpeed by comparing it with the same six
                // resources, ignoring case, sends it to the listener and closes the sub panel.
                // Unlike ratio and quality, speed is not stored in preferences.
                private void applySpeed(String type) {
                    Resources resources = context.getResources();
                    if(type.equalsIgnoreCase(resources.getString(R.string.player_setting_speed_05))) {
                        speed = PlaybackSpeed.SPEED05;
                    } else if(type.equalsIgnoreCase(resources.getString(R.string.player_setting_speed_1))) {
                        speed = PlaybackSpeed.SPEED1;
                    } else if(type.equalsIgnoreCase(resources.getString(R.string.player_setting_speed_125))) {
                        speed = PlaybackSpeed.SPEED125;
                    } else if(type.equalsIgnoreCase(resources.getString(R.string.player_setting_speed_15))) {
                        speed = PlaybackSpeed.SPEED15;
                    } else if(type.equalsIgnoreCase(resources.getString(R.string.player_setting_speed_175))) {
                        speed = PlaybackSpeed.SPEED175;
                    } else if(type.equalsIgnoreCase(resources.getString(R.string.player_setting_speed_2))) {
                        speed = PlaybackSpeed.SPEED2;
                    }

                    listener.setSpeed(speed);
                    onCloseSubClick();
                }
        });
        layoutSettingMain.addView(itemView);
    }

    /**
     * Adds the aspect-ratio row and syncs scaleType with current, which must not be null and is
     * compared with the ScaleType names, ignoring case. ASPECT_FIT maps to the origin label and
     * ASPECT_FILL to the fullscreen label; any other string, SCREEN_FILL included, maps to the fit
     * label with SCREEN_FILL.
     */
    public void addRatioItem(String current) {
        String itemTitle = context.getResources().getString(R.string.player_setting_title_ratio);
        ArrayList<String> items = new ArrayList();
        Resources resources = context.getResources();
        items.add(resources.getString(R.string.player_setting_ratio_origin));
        items.add(resources.getString(R.string.player_setting_ratio_fit));
        items.add(resources.getString(R.string.player_setting_ratio_fit_fullscreen));

        String currentItem;
        if (current.equalsIgnoreCase(ScaleType.ASPECT_FIT.toString())) {
            currentItem = resources.getString(R.string.player_setting_ratio_origin);
            scaleType = ScaleType.ASPECT_FIT;
        } else if (current.equalsIgnoreCase(ScaleType.ASPECT_FILL.toString())) {
            currentItem = resources.getString(R.string.player_setting_ratio_fit_fullscreen);
            scaleType = ScaleType.ASPECT_FILL;
        } else {
            currentItem = resources.getString(R.string.player_setting_ratio_fit);
            scaleType = ScaleType.SCREEN_FILL;
        }

        PlayerSettingMainItemView itemView = new PlayerSettingMainItemView(getContext(), R.drawable.ic_player_more_ratio, itemTitle, items, currentItem, new PlayerSettingMainItemView.ItemSelectListener() {
            @Override
            public void onItemSelected(ArrayList<String> items, String currentItem) {
                layoutSettingSub.removeAllViews();
                layoutSettingMainContainer.setVisibility(View.GONE);

                tvSettingSubTitle.setText(getResources().getString(R.string.settings_player_ratio));
                for(String subItem : items) {
                    PlayerSettingSubItemView subItemView = new PlayerSettingSubItemView(getContext(), subItem, subItem.equalsIgnoreCase(currentItem), this::applyRatio);
                    layoutSettingSub.addView(subItemView);
                }

                showSubMenu();
            }

            // Stores the chosen scale type under video_scale_type in the same toString form that
            // addRatioItem compares current against, then tells the listener and closes the sub
            // panel.
            private void applyRatio(String type) {
                Resources resources = context.getResources();
                if (type.equalsIgnoreCase(resources.getString(R.string.player_setting_ratio_origin))) {
                    scaleType = ScaleType.ASPECT_FIT;
                } else if (type.equalsIgnoreCase(resources.getString(R.string.player_setting_ratio_fit_fullscreen))) {
                    scaleType = ScaleType.ASPECT_FILL;
                } else if (type.equalsIgnoreCase(resources.getString(R.string.player_setting_ratio_fit))) {
                    scaleType = ScaleType.SCREEN_FILL;
                }

                PrefMgr.INSTANCE.put("video_scale_type", scaleType.toString());
                listener.setScaleType(scaleType);
                onCloseSubClick();
            }
        });
        layoutSettingMain.addView(itemView);
    }

    /**
     * Fills the sub list with quality options and opens it directly, without adding a row to the
     * main list. Ids 1080p, 720p, 480p, 360p and 100p map to labels, and any other id gets an
     * empty label. The option whose id equals currentQuality, ignoring case, is checked. Choices
     * go to the class-level applyQuality. Null or empty qualities does nothing.
     */
    public void addQualityOptions(List<ResponseStreamingVideo.List> qualities, String currentQuality) {
        if(qualities == null || qualities.size() < 1) {
            return;
        }

        ArrayList<String> items = new ArrayList();
        Resources resources = context.getResources();
        // Stays empty when no id matches currentQuality, which leaves every option unchecked.
        String currentItem = "";
        for(ResponseStreamingVideo.List q : qualities) {
            String tempItem = "";
            if (q.getId().equalsIgnoreCase("1080p")) {
                tempItem = resources.getString(R.string.quality_fhd);
            } else if (q.getId().equalsIgnoreCase("720p")) {
                tempItem = resources.getString(R.string.quality_hd);
            } else if (q.getId().equalsIgnoreCase("480p")) {
                tempItem = resources.getString(R.string.quality_sd);
            } else if (q.getId().equalsIgnoreCase("360p")) {
                tempItem = resources.getString(R.string.player_setting_quality_mobile);
            } else if (q.getId().equalsIgnoreCase("100p")) {
                tempItem = resources.getString(R.string.player_setting_audio_mode);
            }

            if (q.getId().equalsIgnoreCase(currentQuality)) {
                currentItem = tempItem;
            }

            items.add(tempItem);
        }

        layoutSettingSub.removeAllViews();

        tvSettingSubTitle.setText(getResources().getString(R.string.settings_player_quality));
        for(String subItem : items) {
            PlayerSettingSubItemView subItemView = new PlayerSettingSubItemView(getContext(), subItem, subItem.equalsIgnoreCase(currentItem),this::applyQuality);
            layoutSettingSub.addView(subItemView);
        }

        tvSettingSubTitle.setText(getResources().getString(R.string.settings_player_quality));
        showSubMenu();
    }

    /**
     * Adds the quality row. Each id from 2160p down to 100p maps to a label, and ids marked "F"
     * get the free tag appended, e.g. 720p marked F is listed as the hd label followed by a space
     * and the tag in parentheses. 2160p is mapped but left out of the list, so when it is current
     * no option appears checked.
     */
    public void addQualityItem(List<ResponseStreamingVideo.List> qualities, String currentQuality, String currentAuthority) {
        if(qualities == null || qualities.size() < 1) {
            return;
        }

        String itemTitle = getContext().getString(R.string.player_setting_title_quality);
        ArrayList<String> items = new ArrayList();
        Resources resources = context.getResources();
        String currentItem = "";
        for(ResponseStreamingVideo.List q : qualities) {
            String tempItem = "";

            if (q.getId().equalsIgnoreCase("2160p")) {
                tempItem = resources.getString(R.string.quality_uhd);
            } else if (q.getId().equalsIgnoreCase("1080p")) {
                tempItem = resources.getString(R.string.quality_fhd);
            } else if (q.getId().equalsIgnoreCase("720p")) {
                tempItem = resources.getString(R.string.quality_hd);
            } else if (q.getId().equalsIgnoreCase("480p")) {
                tempItem = resources.getString(R.string.quality_sd);
            } else if (q.getId().equalsIgnoreCase("360p")) {
                tempItem = resources.getString(R.string.player_setting_quality_mobile);
            } else if (q.getId().equalsIgnoreCase("100p")) {
                tempItem = resources.getString(R.string.player_setting_audio_mode);
            }

            // Compared before the tag is appended, so currentItem always holds a bare label.
            if (q.getId().equalsIgnoreCase(currentQuality)) {
                currentItem = tempItem;
            }

            if (q.getMarks() != null && q.getMarks().equalsIgnoreCase("F")) {
                tempItem += (" (" + resources.getString(R.string.tag_free) + ")");
            }

            // UHD is not offered in the selection list
            if (!q.getId().equalsIgnoreCase("2160p")) {
                items.add(tempItem);
            }
        }

        PlayerSettingMainItemView itemView = new PlayerSettingMainItemView(getContext(), R.drawable.ic_player_more_quality, itemTitle, items, currentItem, new PlayerSettingMainItemView.ItemSelectListener() {
            @Override
            public void onItemSelected(ArrayList<String> items, String currentItem) {
                layoutSettingSub.removeAllViews();

                tvSettingSubTitle.setText(getResources().getString(R.string.settings_player_quality));
                for(String subItem : items) {
                    // The tag is stripped for display and for the checked test, so an option that
                    // carries a tag still matches the bare currentItem.
                    String text = subItem.replace(" (" + resources.getString(R.string.tag_free) + ")", "");
                    PlayerSettingSubItemView subItemView = new PlayerSettingSubItemView(getContext(), text, text.equalsIgnoreCase(currentItem),this::applyQuality);
                    layoutSettingSub.addView(subItemView);
                }

                showSubMenu();
            }

            // Strips the free tag again, maps the label to a Resolution, stores its name under
            // video_quality, tells the listener and closes the sub panel. The Android 13 check
            // below runs only after the choice is applied; it warns and does not undo it.
            private void applyQuality(String type) {
                type = type.replace(" (" + resources.getString(R.string.tag_free) + ")", "");

                Resources resources = getContext().getResources();
                if (type.equalsIgnoreCase(resources.getString(R.string.quality_uhd))) {
                    quality = Resolution.UHD;
                } else if (type.equalsIgnoreCase(resources.getString(R.string.quality_fhd))) {
                    quality = Resolution.FHD;
                } else if (type.equalsIgnoreCase(resources.getString(R.string.quality_hd))) {
                    quality = Resolution.HD;
                } else if (type.equalsIgnoreCase(resources.getString(R.string.quality_sd))) {
                    quality = Resolution.SD;
                } else if (type.equalsIgnoreCase(resources.getString(R.string.player_setting_quality_mobile))) {
                    quality = Resolution.MOBILE;
                } else if (type.equalsIgnoreCase(resources.getString(R.string.player_setting_audio_mode))) {
                    quality = Resolution.AUDIO;
                }

                PrefMgr.INSTANCE.put("video_quality", quality.toString());

                listener.setQuality(quality);
                onCloseSubClick();

                // audio mode needs the notification permission on Android 13+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (quality == Resolution.AUDIO) {
                        // 300 is passed to PermissionHelper as given; when the check fails the
                        // toast is shown and AUDIO stays applied.
                        if (!PermissionHelper.Companion.hasPermission(PooqApplication.getInstance(), 300)) {
                            Utils.showToast(PooqApplication.getInstance(), context.getString(R.string.error_service_notification_audiomode));
                        }
                    }
                }
            }
        });
        layoutSettingMain.addView(itemView);
    }

    /**
     * Used by addQualityOptions, whose labels never carry the free tag, so there is no stripping
     * and no permission warning here. Otherwise it matches labels, stores video_quality and
     * notifies the listener like the row's own applyQuality.
     */
    private void applyQuality(String type) {
        Resources resources = context.getResources();
        if (type.equalsIgnoreCase(resources.getString(R.string.quality_uhd))) {
            quality = Resolution.UHD;
        } else if (type.equalsIgnoreCase(resources.getString(R.string.quality_fhd))) {
            quality = Resolution.FHD;
        } else if (type.equalsIgnoreCase(resources.getString(R.string.quality_hd))) {
            quality = Resolution.HD;
        } else if (type.equalsIgnoreCase(resources.getString(R.string.quality_sd))) {
            quality = Resolution.SD;
        } else if (type.equalsIgnoreCase(resources.getString(R.string.player_setting_quality_mobile))) {
            quality = Resolution.MOBILE;
        } else if (type.equalsIgnoreCase(resources.getString(R.string.player_setting_audio_mode))) {
            quality = Resolution.AUDIO;
        }

        PrefMgr.INSTANCE.put("video_quality", quality.toString());

        listener.setQuality(quality);
        onCloseSubClick();
    }

    /**
     * Adds the audio row from the selectable tracks, keyed by their desc text, and the selected
     * one becomes current. If no selectable track is selected, no row is added. The whole
     * audioInput list, selectable or not, is kept for the later desc lookup.
     */
    public void addAudioItem(ArrayList<ResponseAudio> audioInput) {
        String itemTitle = getContext().getString(R.string.player_setting_player_audio);
        ArrayList<String> items = new ArrayList<>();
        String currentItem = "";
        for (ResponseAudio a : audioInput) {
            if (a.isSelectable()) {
                items.add(a.getDesc());

                if (a.isSelected()) {
                    currentItem = a.getDesc();
                }
            }
        }

        if (TextUtils.isEmpty(currentItem)) {
            return;
        }

        PlayerSettingMainItemView itemView = new PlayerSettingMainItemView(getContext(), R.drawable.ic_player_more_quality, itemTitle, items, currentItem, new PlayerSettingMainItemView.ItemSelectListener() {
            @Override
            public void onItemSelected(ArrayList<String> items, String currentItem) {
                showAudioTracks(audioInput, items, currentItem);
            }
        });
        layoutSettingMain.addView(itemView);
    }

    /**
     * Works like addAudioItem, except that the row is added even when no selectable track is
     * selected; currentItem then stays empty and no option is checked.
     */
    public void addSubtitleItem(ArrayList<ResponseSubtitle> subtitleInput) {
        String itemTitle = getContext().getString(R.string.player_setting_player_subtitle);
        ArrayList<String> items = new ArrayList<>();
        String currentItem = "";
        for (ResponseSubtitle s : subtitleInput) {
            if (s.isSelectable()) {
                items.add(s.getDesc());

                if (s.isSelected()) {
                    currentItem = s.getDesc();
                }
            }
        }

        PlayerSettingMainItemView itemView = new PlayerSettingMainItemView(getContext(), R.drawable.ic_player_more_quality, itemTitle, items, currentItem, new PlayerSettingMainItemView.ItemSelectListener() {
            @Override
            public void onItemSelected(ArrayList<String> items, String currentItem) {
                showSubtitleTracks(subtitleInput, items, currentItem);
            }
        });
        layoutSettingMain.addView(itemView);
    }

    /**
     * Adds the share panel's content and forwards each share action to the listener; its close
     * action calls hide directly, which skips the exit animation.
     */
    public void addSocialItem() {
        PlayerSettingSocialItem itemView = new PlayerSettingSocialItem(getContext(), new PlayerSettingSocialItem.SocialActionListener() {
            @Override
            public void close() {
                hide();
            }

            @Override
            public void shareKakao() {
                listener.shareKakao();
            }

            @Override
            public void shareFacebook() {
                listener.shareFacebook();
            }

            @Override
            public void shareTwitter() {
                listener.shareTwitter();
            }

            @Override
            public void copyLink() {
                listener.copyLink();
            }
        });
        layoutSettingSocial.addView(itemView);
    }

    /**
     * Fills the sub list with the track labels, checks the current one (ignoring case) and opens
     * the sub panel; each option passes its label to applyAudioTrack.
     */
    private void showAudioTracks(ArrayList<ResponseAudio> audioInput, ArrayList<String> items, String currentItem) {
        layoutSettingSub.removeAllViews();

        tvSettingSubTitle.setText(getResources().getString(R.string.settings_player_audio));
        for(String subItem : items) {
            PlayerSettingSubItemView subItemView = new PlayerSettingSubItemView(getContext(), subItem, subItem.equalsIgnoreCase(currentItem), item -> {
                applyAudioTrack(audioInput, item);
            });
            layoutSettingSub.addView(subItemView);
        }

        showSubMenu();
    }

    /**
     * Subtitle counterpart of showAudioTracks: the same list building and checked test, with each
     * option passing its label to applySubtitle.
     */
    private void showSubtitleTracks(ArrayList<ResponseSubtitle> subtitleInput, ArrayList<String> items, String currentItem) {
        layoutSettingSub.removeAllViews();

        tvSettingSubTitle.setText(getResources().getString(R.string.settings_player_subtitle));
        for(String subItem : items) {
            PlayerSettingSubItemView subItemView = new PlayerSettingSubItemView(getContext(), subItem, subItem.equalsIgnoreCase(currentItem), item -> {
                applySubtitle(subtitleInput, item);
            });
            layoutSettingSub.addView(subItemView);
        }

        showSubMenu();
    }

    /**
     * Finds the first track in audioInput whose desc equals the label exactly (case-sensitive,
     * unlike the checked test) and sends its audio language; two tracks with the same desc always
     * resolve to the first. With no match nothing is sent, but the panel still closes.
     */
    private void applyAudioTrack(ArrayList<ResponseAudio> audioInput, String selectedText) {
        for (ResponseAudio a : audioInput) {
            if (selectedText.equals(a.getDesc())) {
                listener.setAudioTrack(a.getAudioLang());
                break;
            }
        }

        onCloseSubClick();
    }

    /**
     * Follows the same first-exact-match rule as applyAudioTrack and sends the subtitle language;
     * the panel closes whether or not a track matched.
     */
    private void applySubtitle(ArrayList<ResponseSubtitle> subtitleInput, String selectedText) {
        for (ResponseSubtitle s : subtitleInput) {
            if (selectedText.equals(s.getDesc())) {
                listener.setTextTrack(s.getSubtitleLang());
                break;
            }
        }

        onCloseSubClick();
    }
}
