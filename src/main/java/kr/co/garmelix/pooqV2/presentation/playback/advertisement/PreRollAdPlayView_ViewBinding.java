/*
 * Connects PreRollAdPlayView to its layout: the constructor finds each required view in source by
 * id, casts it to the field's type and stores it in the target, and attaches debouncing click
 * listeners that forward to onButtonClick, or to onClicked for the container. The views that got
 * listeners are also kept here, so unbind can clear every target field and detach each listener.
 * unbind works once and fails on a second call.
 */
package kr.co.garmelix.pooqV2.presentation.playback.advertisement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PreRollAdPlayView_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses its null value to detect a repeated
   * call.
   */
  private PreRollAdPlayView target;

  /**
   * References to the seven clickable views, held only so unbind can remove their listeners.
   */
  private View btnCenterPauseView;

  private View btnCenterPlayView;

  private View btnFullScreenOnView;

  private View btnAdClickView;

  private View layoutSkipAdView;

  private View containerView;

  private View btnBackView;

  @UiThread
  public PreRollAdPlayView_ViewBinding(final PreRollAdPlayView target, View source) {
    this.target = target;

    View view;
    target.layoutController = Utils.findRequiredViewAsType(source, R.id.layout_controller, "field 'layoutController'", FrameLayout.class);
    // The pause, play, full-screen, ad-click and skip views are looked up once, then used both as
    // the target field and as the listener host.
    view = Utils.findRequiredView(source, R.id.btn_center_pause, "field 'btnPause' and method 'onButtonClick'");
    target.btnPause = Utils.castView(view, R.id.btn_center_pause, "field 'btnPause'", FrameLayout.class);
    btnCenterPauseView = view;
    // DebouncingOnClickListener drops a click that comes before its shared enabled flag is reset
    // on the main thread, so two quick taps, even on different bound views, give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_play, "field 'btnPlay' and method 'onButtonClick'");
    target.btnPlay = Utils.castView(view, R.id.btn_center_play, "field 'btnPlay'", FrameLayout.class);
    btnCenterPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.fullScreenButtonContainer = Utils.findRequiredViewAsType(source, R.id.layout_btn_fullscreen_container, "field 'fullScreenButtonContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_fullscreen_on, "field 'btnFullScreenOn' and method 'onButtonClick'");
    target.btnFullScreenOn = Utils.castView(view, R.id.btn_fullscreen_on, "field 'btnFullScreenOn'", FrameLayout.class);
    btnFullScreenOnView = view;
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
    btnAdClickView = view;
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
    layoutSkipAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.layoutBrandAdContainer = Utils.findRequiredViewAsType(source, R.id.brand_ad_container, "field 'layoutBrandAdContainer'", FrameLayout.class);
    target.ivBrandAd = Utils.findRequiredViewAsType(source, R.id.iv_brand_ad, "field 'ivBrandAd'", ImageView.class);
    // view_container and btn_back have no field in the target; they are looked up only to attach
    // listeners.
    view = Utils.findRequiredView(source, R.id.view_container, "method 'onClicked'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onButtonClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PreRollAdPlayView target = this.target;
    // A second unbind throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any target method that reads these fields, such as showController or
    // setEndDuration, would hit null.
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

    // Removing the listeners stops taps on these views from calling into the released target.
    btnCenterPauseView.setOnClickListener(null);
    btnCenterPauseView = null;
    btnCenterPlayView.setOnClickListener(null);
    btnCenterPlayView = null;
    btnFullScreenOnView.setOnClickListener(null);
    btnFullScreenOnView = null;
    btnAdClickView.setOnClickListener(null);
    btnAdClickView = null;
    layoutSkipAdView.setOnClickListener(null);
    layoutSkipAdView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
