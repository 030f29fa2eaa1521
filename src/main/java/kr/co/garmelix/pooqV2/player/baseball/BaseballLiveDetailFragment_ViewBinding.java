/*
 * Wires a BaseballLiveDetailFragment to its layout with ButterKnife. The constructor looks up each
 * required view under the given source view and stores it in the fragment's fields. It also
 * attaches debounced click listeners that forward taps to the fragment's handler methods. The six
 * clickable views are kept in this binder's own fields as well, because unbind must reach them
 * after the fragment's fields are cleared; one of them, the tutorial close button, is held only
 * here. The owner constructs this binder once the layout exists and calls unbind once when the
 * views go away; a second unbind throws.
 */
package kr.co.garmelix.pooqV2.player.baseball;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;
import kr.co.garmelix.pooqV2.player.flex.FlexControllerView;

/**
 * Implements ButterKnife's Unbinder so the fragment can hold this one object and release all of
 * its bindings through a single unbind call.
 */
public class BaseballLiveDetailFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, non-null from construction until unbind; unbind treats null as its
   * already-cleared marker.
   */
  private BaseballLiveDetailFragment target;

  /**
   * Kept so unbind can detach the first preview button's listener; it refers to the same view as
   * the fragment's layoutPreviewButtonFirst field.
   */
  private View previewFirstButtonView;

  private View previewSecondButtonView;

  /**
   * The left and right refresh buttons share the same handler pair, but each needs its own
   * reference so that both listeners can be removed.
   */
  private View refreshLeftView;

  private View refreshRightView;

  private View tutorialView;

  private View tutorialCloseView;

  /**
   * source is the view tree to search. Every lookup is required, so a layout lacking any of these
   * ids, or holding a view of another class at one of them, fails here with an
   * IllegalStateException naming the field from the description string.
   */
  public BaseballLiveDetailFragment_ViewBinding(BaseballLiveDetailFragment target, View source) {
    this.target = target;

    // Reused scratch variable for the views that need both a field and a click listener, so each
    // one is looked up once and then cast and wired.
    View view;

    target.layoutProgressLeft = Utils.findRequiredViewAsType(source, R.id.progress_left, "field 'layoutProgressLeft'", FrameLayout.class);

    target.layoutProgressRight = Utils.findRequiredViewAsType(source, R.id.progress_right, "field 'layoutProgressRight'", FrameLayout.class);

    target.layoutDetailPreview = Utils.findRequiredViewAsType(source, R.id.layout_detail_preview, "field 'layoutDetailPreview'", LinearLayout.class);

    target.tvPreviewMessage = Utils.findRequiredViewAsType(source, R.id.text_preview_message, "field 'tvPreviewMessage'", TextView.class);

    target.layoutPreviewButton = Utils.findRequiredViewAsType(source, R.id.layout_preview_button_container, "field 'layoutPreviewButton'", LinearLayout.class);

    // The first preview button is found untyped first, because the same View instance gets the
    // typed field, the binder reference and the listener. The description names both the field and
    // the method, so the error for a missing id reports both.
    view = Utils.findRequiredView(source, R.id.detail_preview_button_first_container, "field 'layoutPreviewButtonFirst' and method 'onClickPreviewFirstButton'");

    target.layoutPreviewButtonFirst = Utils.castView(view, R.id.detail_preview_button_first_container, "field 'layoutPreviewButtonFirst'", FrameLayout.class);

    previewFirstButtonView = view;

    // DebouncingOnClickListener drops a click on any debounced view that arrives before the
    // previous click's re-enable step has run on the main thread. A quick double tap therefore
    // reaches onClickPreviewFirstButton once, with the clicked view passed through as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreviewFirstButton(p0);
      }
    });
    target.tvPreviewButtonFirst = Utils.findRequiredViewAsType(source, R.id.tv_detail_preview_button_first, "field 'tvPreviewButtonFirst'", TextView.class);

    // Same pattern as the first preview button, with onClickPreviewSecondButton as the handler.
    view = Utils.findRequiredView(source, R.id.detail_preview_button_second_container, "field 'layoutPreviewButtonSecond' and method 'onClickPreviewSecondButton'");

    target.layoutPreviewButtonSecond =Utils.castView(view, R.id.detail_preview_button_second_container, "field 'layoutPreviewButtonSecond'", FrameLayout.class);

    previewSecondButtonView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreviewSecondButton(p0);
      }
    });
    target.tvPreviewButtonSecond = Utils.findRequiredViewAsType(source, R.id.tv_detail_preview_button_second, "field 'tvPreviewButtonSecond'", TextView.class);

    target.layoutDetailLeft = Utils.findRequiredViewAsType(source, R.id.layout_baseball_detail_left_container, "field 'layoutDetailLeft'", FrameLayout.class);

    target.layoutDetailRight = Utils.findRequiredViewAsType(source, R.id.layout_baseball_detail_right_container, "field 'layoutDetailRight'", FrameLayout.class);

    // Only the left side gets a scoreboard scroll view, container and web view; the right-side
    // lookups below begin at the current-info views.
    target.svScoreboardLeft = Utils.findRequiredViewAsType(source, R.id.sv_left_scoreboard, "field 'svScoreboardLeft'", ScrollView.class);

    target.layoutScoreboardLeft = Utils.findRequiredViewAsType(source, R.id.layout_left_scoreboard, "field 'layoutScoreboardLeft'", FrameLayout.class);

    target.wvLeftScoreboard = Utils.findRequiredViewAsType(source, R.id.wv_left_scoreboard, "field 'wvLeftScoreboard'", PooqWebView.class);

    target.layoutInfoLeft = Utils.findRequiredViewAsType(source, R.id.layout_left_info_container, "field 'layoutInfoLeft'", LinearLayout.class);

    target.layoutInfoRight = Utils.findRequiredViewAsType(source, R.id.layout_right_info_container, "field 'layoutInfoRight'", LinearLayout.class);

    target.layoutWebViewLeft = Utils.findRequiredViewAsType(source, R.id.layout_left_webview_container, "field 'layoutWebViewLeft'", FrameLayout.class);

    target.layoutWebViewRight = Utils.findRequiredViewAsType(source, R.id.layout_right_webview_container, "field 'layoutWebViewRight'", FrameLayout.class);

    target.layoutTabViewLeft = Utils.findRequiredViewAsType(source, R.id.layout_tab_left, "field 'layoutTabViewLeft'", FrameLayout.class);

    target.layoutTabViewRight = Utils.findRequiredViewAsType(source, R.id.layout_tab_right, "field 'layoutTabViewRight'", FrameLayout.class);

    target.svCurrentInfoLeft = Utils.findRequiredViewAsType(source, R.id.sv_left_current_info, "field 'svCurrentInfoLeft'", ScrollView.class);

    target.layoutCurrentInfoLeftContainer = Utils.findRequiredViewAsType(source, R.id.layout_left_current_info_container, "field 'layoutCurrentInfoLeftContainer'", LinearLayout.class);

    target.layoutCurrentScoreLeft = Utils.findRequiredViewAsType(source, R.id.layout_left_current_score, "field 'layoutCurrentScoreLeft'", FrameLayout.class);

    target.layoutCurrentInfoLeft = Utils.findRequiredViewAsType(source, R.id.layout_left_current_info, "field 'layoutCurrentInfoLeft'", LinearLayout.class);

    target.svStadiumInfoLeft = Utils.findRequiredViewAsType(source, R.id.sv_left_stadium_info, "field 'svStadiumInfoLeft'", ScrollView.class);

    target.layoutStadiumInfoLeftContainer = Utils.findRequiredViewAsType(source, R.id.layout_left_stadium_info_container, "field 'layoutStadiumInfoLeftContainer'", LinearLayout.class);

    target.layoutStadiumScoreLeft = Utils.findRequiredViewAsType(source, R.id.layout_left_stadium_score, "field 'layoutStadiumScoreLeft'", FrameLayout.class);

    target.layoutStadiumInfoLeft = Utils.findRequiredViewAsType(source, R.id.layout_left_stadium_info, "field 'layoutStadiumInfoLeft'", LinearLayout.class);

    target.layoutSmsInfoLeft = Utils.findRequiredViewAsType(source, R.id.layout_left_sms_info_container, "field 'layoutSmsInfoLeft'", FrameLayout.class);

    target.svCurrentInfoRight = Utils.findRequiredViewAsType(source, R.id.sv_right_current_info, "field 'svCurrentInfoRight'", ScrollView.class);

    target.layoutCurrentInfoRightContainer = Utils.findRequiredViewAsType(source, R.id.layout_right_current_info_container, "field 'layoutCurrentInfoRightContainer'", LinearLayout.class);

    target.layoutCurrentInfoRight = Utils.findRequiredViewAsType(source, R.id.layout_right_current_info, "field 'layoutCurrentInfoRight'", LinearLayout.class);

    target.svStadiumInfoRight = Utils.findRequiredViewAsType(source, R.id.sv_right_stadium_info, "field 'svStadiumInfoRight'", ScrollView.class);

    target.layoutStadiumInfoRightContainer = Utils.findRequiredViewAsType(source, R.id.layout_right_stadium_info_container, "field 'layoutStadiumInfoRightContainer'", LinearLayout.class);

    target.layoutStadiumInfoRight = Utils.findRequiredViewAsType(source, R.id.layout_right_stadium_info, "field 'layoutStadiumInfoRight'", LinearLayout.class);

    target.layoutSmsInfoRight = Utils.findRequiredViewAsType(source, R.id.layout_right_sms_info_container, "field 'layoutSmsInfoRight'", FrameLayout.class);

    // Four PooqWebView instances, a main one and an SMS one per side, are bound by type, so a
    // plain WebView at any of these ids would fail the type check.
    target.wvLeft = Utils.findRequiredViewAsType(source, R.id.wv_left, "field 'wvLeft'", PooqWebView.class);

    target.wvRight = Utils.findRequiredViewAsType(source, R.id.wv_right, "field 'wvRight'", PooqWebView.class);

    target.wvSmsLeft = Utils.findRequiredViewAsType(source, R.id.wv_sms_left, "field 'wvSmsLeft'", PooqWebView.class);

    target.wvSmsRight = Utils.findRequiredViewAsType(source, R.id.wv_sms_right, "field 'wvSmsRight'", PooqWebView.class);

    target.layoutPlayer = Utils.findRequiredViewAsType(source, R.id.layout_player, "field 'layoutPlayer'", FrameLayout.class);

    // A single tap on either refresh button runs onClickRefresh and then refreshWebView, in that
    // order. Neither call receives the clicked view, so the handlers cannot tell left from right
    // by argument.
    view = Utils.findRequiredView(source, R.id.iv_refresh_left, "field 'ivRefreshLeft', method 'onClickRefresh', and method 'refreshWebView'");

    target.ivRefreshLeft = Utils.castView(view, R.id.iv_refresh_left, "field 'ivRefreshLeft'", ImageButton.class);

    refreshLeftView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefresh();

        target.refreshWebView();
      }
    });

    // Mirror of the left refresh wiring, with the same two calls in the same order.
    view = Utils.findRequiredView(source, R.id.iv_refresh_right, "field 'ivRefreshRight', method 'onClickRefresh', and method 'refreshWebView'");

    target.ivRefreshRight = Utils.castView(view, R.id.iv_refresh_right, "field 'ivRefreshRight'", ImageButton.class);

    refreshRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefresh();

        target.refreshWebView();
      }
    });

    // The tutorial overlay is itself clickable and forwards to onClickTutorial, separately from
    // the close button bound at the end.
    view = Utils.findRequiredView(source, R.id.layout_baseball_tutorial, "field 'layoutBaseballTutorial' and method 'onClickTutorial'");

    target.layoutBaseballTutorial = Utils.castView(view, R.id.layout_baseball_tutorial, "field 'layoutBaseballTutorial'", FrameLayout.class);

    tutorialView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTutorial();
      }
    });

    target.layoutMultiChannelContainer = Utils.findRequiredViewAsType(source, R.id.layout_multichannel_container, "field 'layoutMultiChannelContainer'", FrameLayout.class);

    // FlexControllerView is a project view class, and the type check here requires that class or a
    // subclass at this id.
    target.flexControllerView = Utils.findRequiredViewAsType(source, R.id.view_flex_controller_view, "field 'flexControllerView'", FlexControllerView.class);

    target.ivMultiChannel = Utils.findRequiredViewAsType(source, R.id.iv_tutorial_multichannel, "field 'ivMultiChannel'", ImageView.class);

    // The close button is bound for its click only: the description lists just the method, and the
    // fragment gets no field for it, so afterward the view is reachable only through
    // tutorialCloseView.
    view = Utils.findRequiredView(source, R.id.btn_tutorial_close, "method 'onClickTutorialClose'");

    tutorialCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTutorialClose();
      }
    });
  }

  /**
   * Clears in two phases: first the fragment's view fields, then each listener-bearing view has
   * its listener removed and its reference dropped.
   */
  @Override
  public void unbind() {
    BaseballLiveDetailFragment target = this.target;

    // A second call finds target already null and throws instead of doing nothing, so the owner
    // must call unbind exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields below, so even if a later step threw, a repeat call would still be
    // rejected.
    this.target = null;

    // Nulling these drops the fragment's references to the old view tree, so the fragment no
    // longer keeps those views reachable. Any later use of these fields fails with a
    // NullPointerException.
    target.layoutProgressLeft = null;

    target.layoutProgressRight = null;

    target.layoutDetailPreview = null;

    target.tvPreviewMessage = null;

    target.layoutPreviewButton = null;

    target.layoutPreviewButtonFirst = null;

    target.tvPreviewButtonFirst = null;

    target.layoutPreviewButtonSecond = null;

    target.tvPreviewButtonSecond = null;

    target.layoutDetailLeft = null;

    target.layoutDetailRight = null;

    target.svScoreboardLeft = null;

    target.layoutScoreboardLeft = null;

    target.wvLeftScoreboard = null;

    target.layoutInfoLeft = null;

    target.layoutInfoRight = null;

    target.layoutWebViewLeft = null;

    target.layoutWebViewRight = null;

    target.layoutTabViewLeft = null;

    target.layoutTabViewRight = null;

    target.svCurrentInfoLeft = null;

    target.layoutCurrentInfoLeftContainer = null;

    target.layoutCurrentScoreLeft = null;

    target.layoutCurrentInfoLeft = null;

    target.svStadiumInfoLeft = null;

    target.layoutStadiumInfoLeftContainer = null;

    target.layoutStadiumScoreLeft = null;

    target.layoutStadiumInfoLeft = null;

    target.layoutSmsInfoLeft = null;

    target.svCurrentInfoRight = null;

    target.layoutCurrentInfoRightContainer = null;

    target.layoutCurrentInfoRight = null;

    target.svStadiumInfoRight = null;

    target.layoutStadiumInfoRightContainer = null;

    target.layoutStadiumInfoRight = null;

    target.layoutSmsInfoRight = null;

    target.wvLeft = null;

    target.wvRight = null;

    target.wvSmsLeft = null;

    target.wvSmsRight = null;

    target.layoutPlayer = null;

    target.ivRefreshLeft = null;

    target.ivRefreshRight = null;

    target.layoutBaseballTutorial = null;

    target.layoutMultiChannelContainer = null;

    target.flexControllerView = null;

    target.ivMultiChannel = null;

    // Each anonymous listener captures the fragment, so without this removal a view outliving the
    // binding would keep invoking handlers on the fragment.
    previewFirstButtonView.setOnClickListener(null);

    previewFirstButtonView = null;

    previewSecondButtonView.setOnClickListener(null);

    previewSecondButtonView = null;

    refreshLeftView.setOnClickListener(null);

    refreshLeftView = null;

    refreshRightView.setOnClickListener(null);

    refreshRightView = null;

    tutorialView.setOnClickListener(null);

    tutorialView = null;

    // The close button has no fragment field, so this is the only place its listener is cleared.
    tutorialCloseView.setOnClickListener(null);

    tutorialCloseView = null;
  }
}
