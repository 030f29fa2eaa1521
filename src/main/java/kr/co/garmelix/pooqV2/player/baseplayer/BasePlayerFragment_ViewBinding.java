/*
 * Wires a BasePlayerFragment to the views of its inflated player layout. The constructor finds
 * each required view by resource ID, stores it in the fragment's fields, and attaches click
 * listeners that forward to fragment handler methods. It keeps a private reference to each view
 * that got a listener, so unbind() can detach those listeners later. unbind() then clears every
 * fragment field and listener, and it may succeed only once per instance.
 */
package kr.co.garmelix.pooqV2.player.baseplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.player.advertisement.PreRollAdPlayView;
import kr.co.garmelix.pooqV2.player.controller.ControllerView;
import kr.co.garmelix.pooqV2.player.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.player.finish.CastConnectionView;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishManager;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.player.rating.RatingView;
import kr.co.garmelix.pooqV2.player.related.PlayerRelatedContentView;
import kr.co.garmelix.pooqV2.player.sideview.SideView;
import kr.co.garmelix.pooqV2.player.tutorial.PlayerTutorialView;

/**
 * Holds the binding between one fragment instance and one layout tree; the fragment keeps this
 * Unbinder and calls unbind() when its views go away.
 */
public class BasePlayerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind(); a null value marks the binding as
   * already released, which makes a second unbind() throw.
   */
  private BasePlayerFragment target;

  /**
   * This field and the nine below hold only the views that received click listeners, not all bound
   * views, so unbind() can reach each of them to remove its listener.
   */
  private View videoViewClickView;

  private View skipOpeningView;

  private View midAdClickView;

  private View finishPortraitClickView;

  private View finishPreviewClickView;

  private View thumbnailPlayView;

  private View thumbnailBackView;

  private View previewLeftView;

  private View previewRightView;

  /**
   * The btn_back view is not stored on the fragment at all; this field is the only reference kept,
   * and it exists solely so its listener can be removed.
   */
  private View backView;

  /**
   * Any required ID that is missing from source, or whose view has the wrong class, makes the
   * ButterKnife Utils lookups throw, so construction either binds every listed view or fails. The
   * description strings only build that error message.
   */
  public BasePlayerFragment_ViewBinding(final BasePlayerFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field assignment and a click
    // listener, so the same instance is cast, stored and wired.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call; the class argument
    // must match the fragment field's declared type or the cast fails.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    target.ivPlayerBg = Utils.findRequiredViewAsType(source, R.id.iv_player_thumbnail, "field 'ivPlayerBg'", ImageView.class);
    target.layoutToolbarContainer = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_container, "field 'layoutToolbarContainer'", RelativeLayout.class);
    target.playerSideListContainer = Utils.findRequiredViewAsType(source, R.id.layout_player_side_area, "field 'playerSideListContainer'", FrameLayout.class);
    target.playerSideSettingContainer = Utils.findRequiredViewAsType(source, R.id.layout_player_side_setting, "field 'playerSideSettingContainer'", FrameLayout.class);
    // Views that also get a listener are looked up untyped first and cast separately, because the
    // same View object is needed for setOnClickListener and for the stored click-view field.
    view = Utils.findRequiredView(source, R.id.videoview, "field 'videoView' and method 'onClickVideoView'");
    target.videoView = Utils.castView(view, R.id.videoview, "field 'videoView'", VideoView.class);
    // Kept here and not read back from target.videoView, because unbind() nulls the fragment
    // fields before it detaches the listeners.
    videoViewClickView = view;
    // Each anonymous listener captures the final target parameter, so it keeps the fragment
    // reachable until unbind() replaces the listener with null. DebouncingOnClickListener also
    // drops a click that arrives while an earlier click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideoView();
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.ivToolbarQuickVod = Utils.findRequiredViewAsType(source, R.id.iv_qvod_tag, "field 'ivToolbarQuickVod'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_player_controller_title, "field 'tvTitle'", TextView.class);
    // The skip-opening container itself is the click target, so a tap anywhere in the LinearLayout
    // calls onClickSkipOpening.
    view = Utils.findRequiredView(source, R.id.layout_skip_opening, "field 'layoutSkipOpening' and method 'onClickSkipOpening'");
    target.layoutSkipOpening = Utils.castView(view, R.id.layout_skip_opening, "field 'layoutSkipOpening'", LinearLayout.class);
    skipOpeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSkipOpening();
      }
    });
    // Bound as a plain View with no type check, since only layout properties such as size or
    // visibility are used through this field.
    target.viewSkipBottomMargin = Utils.findRequiredView(source, R.id.view_skip_bottom_margin, "field 'viewSkipBottomMargin'");
    target.controllerView = Utils.findRequiredViewAsType(source, R.id.controllerview, "field 'controllerView'", ControllerView.class);
    target.layoutMidAd = Utils.findRequiredViewAsType(source, R.id.layout_mid_ad, "field 'layoutMidAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_mid_ad_click, "field 'btnMidRollAdClick' and method 'onClickMidAdClick'");
    target.btnMidRollAdClick = Utils.castView(view, R.id.btn_mid_ad_click, "field 'btnMidRollAdClick'", ImageButton.class);
    midAdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMidAdClick();
      }
    });
    target.tvMidAdStatusTime = Utils.findRequiredViewAsType(source, R.id.tv_mid_ad_status_time, "field 'tvMidAdStatusTime'", TextView.class);
    target.tvMidAdNextProgramTitle = Utils.findRequiredViewAsType(source, R.id.tv_mid_ad_next_program_title, "field 'tvMidAdNextProgramTitle'", TextView.class);
    target.ratingView = Utils.findRequiredViewAsType(source, R.id.ratingView, "field 'ratingView'", RatingView.class);
    target.sideView = Utils.findRequiredViewAsType(source, R.id.sideview, "field 'sideView'", SideView.class);
    // PlayFinishManager is treated as a View here; castView would throw if the layout's
    // finishview_portrait were any other class.
    view = Utils.findRequiredView(source, R.id.finishview_portrait, "field 'finishViewPortrait' and method 'OnFinishViewClicked'");
    target.finishViewPortrait = Utils.castView(view, R.id.finishview_portrait, "field 'finishViewPortrait'", PlayFinishManager.class);
    finishPortraitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnFinishViewClicked();
      }
    });
    // Both finish views share OnFinishViewClicked, so that handler cannot tell whether the
    // portrait or the preview view was tapped.
    view = Utils.findRequiredView(source, R.id.finishview_preview, "field 'finishPreviewView' and method 'OnFinishViewClicked'");
    target.finishPreviewView = Utils.castView(view, R.id.finishview_preview, "field 'finishPreviewView'", PlayFinishPreviewView.class);
    finishPreviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnFinishViewClicked();
      }
    });
    target.autoPlayCompleteView = Utils.findRequiredViewAsType(source, R.id.autoplaycompleteview, "field 'autoPlayCompleteView'", AutoPlayCompleteView.class);
    target.preRollAdPlayView = Utils.findRequiredViewAsType(source, R.id.adplayview, "field 'preRollAdPlayView'", PreRollAdPlayView.class);
    target.castConnectionView = Utils.findRequiredViewAsType(source, R.id.view_cast_connect, "field 'castConnectionView'", CastConnectionView.class);
    target.relatedContentView = Utils.findRequiredViewAsType(source, R.id.view_player_related_contents, "field 'relatedContentView'", PlayerRelatedContentView.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", FrameLayout.class);
    target.layoutThumbnailPlayContainer = Utils.findRequiredViewAsType(source, R.id.layout_streaming_start_play_container, "field 'layoutThumbnailPlayContainer'", FrameLayout.class);
    // The play button calls onClickStreamingPlay, while its parent container at
    // layout_streaming_start_play_container is bound without a listener.
    view = Utils.findRequiredView(source, R.id.btn_streaming_start_play, "field 'btnThumbnailPlay' and method 'onClickStreamingPlay'");
    target.btnThumbnailPlay = Utils.castView(view, R.id.btn_streaming_start_play, "field 'btnThumbnailPlay'", ImageButton.class);
    thumbnailPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStreamingPlay();
      }
    });
    target.ivPlayerCompleteCover = Utils.findRequiredViewAsType(source, R.id.iv_player_complete_cover, "field 'ivPlayerCompleteCover'", ImageView.class);
    target.ivVideoViewBgThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_videoview_bg_thumbnail, "field 'ivVideoViewBgThumbnail'", ImageView.class);
    target.layoutThumbnailBackContainer = Utils.findRequiredViewAsType(source, R.id.layout_btn_thumbnail_play_back_container, "field 'layoutThumbnailBackContainer'", FrameLayout.class);
    // onClickBack has two triggers, this thumbnail back button and btn_back bound at the end, so
    // the handler must behave correctly from either state.
    view = Utils.findRequiredView(source, R.id.btn_thumbnail_play_back, "field 'btnThumbnailBack' and method 'onClickBack'");
    target.btnThumbnailBack = Utils.castView(view, R.id.btn_thumbnail_play_back, "field 'btnThumbnailBack'", ImageButton.class);
    thumbnailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.playerTutorialView = Utils.findRequiredViewAsType(source, R.id.player_tutorial, "field 'playerTutorialView'", PlayerTutorialView.class);
    target.layoutPreviewBottom = Utils.findRequiredViewAsType(source, R.id.layout_preview_bottom, "field 'layoutPreviewBottom'", FrameLayout.class);
    target.tvPreviewBottom = Utils.findRequiredViewAsType(source, R.id.tv_preview_bottom, "field 'tvPreviewBottom'", TextView.class);
    target.layoutPreview = Utils.findRequiredViewAsType(source, R.id.layout_player_preview, "field 'layoutPreview'", FrameLayout.class);
    target.layoutPlayerPreviewContainer = Utils.findRequiredViewAsType(source, R.id.layout_player_preview_container, "field 'layoutPlayerPreviewContainer'", FrameLayout.class);
    // The whole left container is clickable, not just the tvPreviewLeftBtn label inside it.
    view = Utils.findRequiredView(source, R.id.player_preview_button_left_container, "field 'layoutPreviewLeftBtnContainer' and method 'previewButtonLeftClicked'");
    target.layoutPreviewLeftBtnContainer = Utils.castView(view, R.id.player_preview_button_left_container, "field 'layoutPreviewLeftBtnContainer'", FrameLayout.class);
    previewLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only the left preview handler receives the clicked view; the right handler takes no
        // argument.
        target.previewButtonLeftClicked(v);
      }
    });
    // Mirrors the left preview button, but the bound method signature differs, so the two handlers
    // cannot simply be swapped between views.
    view = Utils.findRequiredView(source, R.id.player_preview_button_right_container, "field 'layoutPreviewRightBtnContainer' and method 'previewButtonRightClicked'");
    target.layoutPreviewRightBtnContainer = Utils.castView(view, R.id.player_preview_button_right_container, "field 'layoutPreviewRightBtnContainer'", FrameLayout.class);
    previewRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previewButtonRightClicked();
      }
    });
    target.tvPreviewLeftBtn = Utils.findRequiredViewAsType(source, R.id.tv_player_preview_button_left, "field 'tvPreviewLeftBtn'", TextView.class);
    target.tvPreviewRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_player_preview_button_right, "field 'tvPreviewRightBtn'", TextView.class);
    target.tvPreviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_preview_title, "field 'tvPreviewTitle'", TextView.class);
    // The debug panel and the TextViews below it are all required, so the layout must include them
    // even when the panel is never shown.
    target.layoutPlayerDebugInfo = Utils.findRequiredViewAsType(source, R.id.layout_player_debug_info, "field 'layoutPlayerDebugInfo'", LinearLayout.class);
    target.tvDebugDate = Utils.findRequiredViewAsType(source, R.id.tv_debug_date, "field 'tvDebugDate'", TextView.class);
    target.tvDebugBitrate = Utils.findRequiredViewAsType(source, R.id.tv_debug_bitrate, "field 'tvDebugBitrate'", TextView.class);
    target.tvDebugIp = Utils.findRequiredViewAsType(source, R.id.tv_debug_ip, "field 'tvDebugIp'", TextView.class);
    target.tvDebugCountry = Utils.findRequiredViewAsType(source, R.id.tv_debug_country, "field 'tvDebugCountry'", TextView.class);
    target.tvDebugCarrier = Utils.findRequiredViewAsType(source, R.id.tv_debug_carrier, "field 'tvDebugCarrier'", TextView.class);
    target.tvDebugMnc = Utils.findRequiredViewAsType(source, R.id.tv_debug_mnc, "field 'tvDebugMnc'", TextView.class);
    target.tvDebugMcc = Utils.findRequiredViewAsType(source, R.id.tv_debug_mcc, "field 'tvDebugMcc'", TextView.class);
    target.tvDebugNetwork = Utils.findRequiredViewAsType(source, R.id.tv_debug_network, "field 'tvDebugNetwork'", TextView.class);
    target.tvDebugOs = Utils.findRequiredViewAsType(source, R.id.tv_debug_os, "field 'tvDebugOs'", TextView.class);
    target.tvDebugUno = Utils.findRequiredViewAsType(source, R.id.tv_debug_uno, "field 'tvDebugUno'", TextView.class);
    target.tvDebugBitrateStack = Utils.findRequiredViewAsType(source, R.id.tv_debug_bitrate_stack, "field 'tvDebugBitrateStack'", TextView.class);
    target.layoutMidRollAdContainer = Utils.findRequiredViewAsType(source, R.id.midroll_ad_player_container, "field 'layoutMidRollAdContainer'", FrameLayout.class);
    // The description names only a method, because this view is not assigned to any fragment
    // field; backView is its sole holder.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it, so the rest of the method still works with
    // the fragment after this.target is nulled.
    BasePlayerFragment target = this.target;
    // A second unbind() on the same instance throws here instead of running into null click-view
    // fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding drops its own hold on the fragment even if a later step throws.
    this.target = null;

    // Nulling every bound field lets the old view tree be collected while the fragment object
    // lives on. Fragment code that touches these fields after unbind() will see null.
    target.rootView = null;
    target.ivPlayerBg = null;
    target.layoutToolbarContainer = null;
    target.playerSideListContainer = null;
    target.playerSideSettingContainer = null;
    target.videoView = null;
    target.toolBar = null;
    target.ivToolbarQuickVod = null;
    target.tvTitle = null;
    target.layoutSkipOpening = null;
    target.viewSkipBottomMargin = null;
    target.controllerView = null;
    target.layoutMidAd = null;
    target.btnMidRollAdClick = null;
    target.tvMidAdStatusTime = null;
    target.tvMidAdNextProgramTitle = null;
    target.ratingView = null;
    target.sideView = null;
    target.finishViewPortrait = null;
    target.finishPreviewView = null;
    target.autoPlayCompleteView = null;
    target.preRollAdPlayView = null;
    target.castConnectionView = null;
    target.relatedContentView = null;
    target.progressContainer = null;
    target.layoutThumbnailPlayContainer = null;
    target.btnThumbnailPlay = null;
    target.ivPlayerCompleteCover = null;
    target.ivVideoViewBgThumbnail = null;
    target.layoutThumbnailBackContainer = null;
    target.btnThumbnailBack = null;
    target.playerTutorialView = null;
    target.layoutPreviewBottom = null;
    target.tvPreviewBottom = null;
    target.layoutPreview = null;
    target.layoutPlayerPreviewContainer = null;
    target.layoutPreviewLeftBtnContainer = null;
    target.layoutPreviewRightBtnContainer = null;
    target.tvPreviewLeftBtn = null;
    target.tvPreviewRightBtn = null;
    target.tvPreviewTitle = null;
    target.layoutPlayerDebugInfo = null;
    target.tvDebugDate = null;
    target.tvDebugBitrate = null;
    target.tvDebugIp = null;
    target.tvDebugCountry = null;
    target.tvDebugCarrier = null;
    target.tvDebugMnc = null;
    target.tvDebugMcc = null;
    target.tvDebugNetwork = null;
    target.tvDebugOs = null;
    target.tvDebugUno = null;
    target.tvDebugBitrateStack = null;
    target.layoutMidRollAdContainer = null;

    // The listeners are detached in addition to the fields being cleared, because each listener
    // still captures the fragment and would keep it reachable through a view that outlives the
    // binding.
    videoViewClickView.setOnClickListener(null);
    videoViewClickView = null;
    skipOpeningView.setOnClickListener(null);
    skipOpeningView = null;
    midAdClickView.setOnClickListener(null);
    midAdClickView = null;
    finishPortraitClickView.setOnClickListener(null);
    finishPortraitClickView = null;
    finishPreviewClickView.setOnClickListener(null);
    finishPreviewClickView = null;
    thumbnailPlayView.setOnClickListener(null);
    thumbnailPlayView = null;
    thumbnailBackView.setOnClickListener(null);
    thumbnailBackView = null;
    previewLeftView.setOnClickListener(null);
    previewLeftView = null;
    previewRightView.setOnClickListener(null);
    previewRightView = null;
    // After this line all ten click views are null, so only the null check on target protects
    // against repeated calls.
    backView.setOnClickListener(null);
    backView = null;
  }
}
