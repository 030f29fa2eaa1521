/*
 * Wires PreRollAdPlayView to its inflated layout. The two-argument constructor looks up each
 * required child of source by id, casts it to the field's type and stores it on the target. It
 * also attaches click listeners that route taps to onButtonClick or onClicked. The description
 * strings name the field and method in the error ButterKnife raises when a required view is
 * missing or has the wrong type. unbind nulls all seventeen bound fields, removes every listener
 * it attached, and can succeed only once.
 */
package kr.co.garmelix.pooqV2.player.advertisement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PreRollAdPlayView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private PreRollAdPlayView target;

    /**
     * These views got click listeners and are kept only so unbind can remove them. view_container
     * and btn_back are bound for clicks only and have no field on the target.
     */
    private View viewBtnCenterPause;
    private View viewBtnCenterPlay;
    private View viewBtnFullscreenOn;
    private View viewBtnAdClick;
    private View viewLayoutSkipAd;
    private View viewContainer;
    private View viewBtnBack;

    /**
     * The one-argument form uses the target itself as the root for the id lookups.
     */
    public PreRollAdPlayView_ViewBinding(PreRollAdPlayView target) {
        this(target, target);
    }

    /**
     * When reached through ButterKnife.bind(this, controllerView), source is the inflated
     * controller tree, so ids are searched there rather than in the target.
     */
    public PreRollAdPlayView_ViewBinding(final PreRollAdPlayView target, View source) {
        this.target = target;

        target.layoutController = Utils.findRequiredViewAsType(source, R.id.layout_controller, "field 'layoutController'", FrameLayout.class);
        // Uses findRequiredView and then castView instead of findRequiredViewAsType, because the
        // untyped view is also needed for the listener and the stored reference.
        View view = Utils.findRequiredView(source, R.id.btn_center_pause, "field 'btnPause' and method 'onButtonClick'");
        target.btnPause = Utils.castView(view, R.id.btn_center_pause, "field 'btnPause'", FrameLayout.class);
        this.viewBtnCenterPause = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
        // handled, so a quick double tap reaches onButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_center_play, "field 'btnPlay' and method 'onButtonClick'");
        target.btnPlay = Utils.castView(view, R.id.btn_center_play, "field 'btnPlay'", FrameLayout.class);
        this.viewBtnCenterPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        target.fullScreenButtonContainer = Utils.findRequiredViewAsType(source, R.id.layout_btn_fullscreen_container, "field 'fullScreenButtonContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_fullscreen_on, "field 'btnFullScreenOn' and method 'onButtonClick'");
        target.btnFullScreenOn = Utils.castView(view, R.id.btn_fullscreen_on, "field 'btnFullScreenOn'", FrameLayout.class);
        this.viewBtnFullscreenOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        target.tvProgressCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_current_time, "field 'tvProgressCurrentTime'", TextView.class);
        target.tvProgressEndTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_end_time, "field 'tvProgressEndTime'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_progress, "field 'seekBar'", SeekBar.class);
        target.layoutClickSkipContainer = Utils.findRequiredViewAsType(source, R.id.layout_click_skip_container, "field 'layoutClickSkipContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_ad_click, "field 'btnAdClick' and method 'onButtonClick'");
        target.btnAdClick = Utils.castView(view, R.id.btn_ad_click, "field 'btnAdClick'", ImageButton.class);
        this.viewBtnAdClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        target.layoutCountSkipInfo = Utils.findRequiredViewAsType(source, R.id.layout_count_skip_info, "field 'layoutCountSkipInfo'", LinearLayout.class);
        target.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_ad_remain_count, "field 'tvRemainCount'", TextView.class);
        target.layoutSkipContainer = Utils.findRequiredViewAsType(source, R.id.layout_skip_container, "field 'layoutSkipContainer'", FrameLayout.class);
        target.tvSkipRemainSec = Utils.findRequiredViewAsType(source, R.id.tv_ad_skip_remain_second, "field 'tvSkipRemainSec'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_skip_ad, "field 'layoutSkipAd' and method 'onButtonClick'");
        target.layoutSkipAd = Utils.castView(view, R.id.layout_skip_ad, "field 'layoutSkipAd'", LinearLayout.class);
        this.viewLayoutSkipAd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        target.layoutBrandAdContainer = Utils.findRequiredViewAsType(source, R.id.brand_ad_container, "field 'layoutBrandAdContainer'", FrameLayout.class);
        target.ivBrandAd = Utils.findRequiredViewAsType(source, R.id.iv_brand_ad, "field 'ivBrandAd'", ImageView.class);
        // view_container has no field; its taps go to onClicked, which toggles the controller
        // overlay.
        view = Utils.findRequiredView(source, R.id.view_container, "method 'onClicked'");
        this.viewContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked();
            }
        });
        // btn_back is also listener-only; onButtonClick decides between leaving fullscreen and
        // firing back.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onButtonClick'");
        this.viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field so the rest of the method can still
        // reach it; a second call finds null and throws.
        PreRollAdPlayView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutController = null;
        target.btnPause = null;
        target.btnPlay = null;
        target.fullScreenButtonContainer = null;
        target.btnFullScreenOn = null;
        target.tvProgressCurrentTime = null;
        target.tvProgressEndTime = null;
        target.seekBar = null;
        target.layoutClickSkipContainer = null;
        target.btnAdClick = null;
        target.layoutCountSkipInfo = null;
        target.tvRemainCount = null;
        target.layoutSkipContainer = null;
        target.tvSkipRemainSec = null;
        target.layoutSkipAd = null;
        target.layoutBrandAdContainer = null;
        target.ivBrandAd = null;

        // Removing the listeners drops the anonymous classes' references to the captured final
        // target.
        viewBtnCenterPause.setOnClickListener(null);
        viewBtnCenterPause = null;
        viewBtnCenterPlay.setOnClickListener(null);
        viewBtnCenterPlay = null;
        viewBtnFullscreenOn.setOnClickListener(null);
        viewBtnFullscreenOn = null;
        viewBtnAdClick.setOnClickListener(null);
        viewBtnAdClick = null;
        viewLayoutSkipAd.setOnClickListener(null);
        viewLayoutSkipAd = null;
        viewContainer.setOnClickListener(null);
        viewContainer = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
