/*
 * Connects the stadium-selection fragment to its inflated layout: the fragment's container and
 * slot fields are filled from source by id, and the watch and cancel buttons are wired to
 * onClickWatch and onClickCancel. unbind() nulls those fields and detaches both click listeners,
 * and a second call throws.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class DialogStadiumCheck_ViewBinding implements Unbinder {
  private DialogStadiumCheck target;

  /**
   * The button views are kept so unbind() can remove their click listeners. The cancel button has
   * no field in the fragment.
   */
  private View watchButtonView;
  private View cancelButtonView;

  @UiThread
  public DialogStadiumCheck_ViewBinding(final DialogStadiumCheck target, View source) {
    this.target = target;

    target.layoutCheckItemPortrait = Utils.findRequiredViewAsType(source, R.id.layout_check_item_portrait, "field 'layoutCheckItemPortrait'", LinearLayout.class);
    target.layoutCheckItemLandscape = Utils.findRequiredViewAsType(source, R.id.layout_check_item_landscape, "field 'layoutCheckItemLandscape'", LinearLayout.class);
    target.layoutMatch1 = Utils.findRequiredViewAsType(source, R.id.layout_match_1, "field 'layoutMatch1'", FrameLayout.class);
    target.layoutMatch2 = Utils.findRequiredViewAsType(source, R.id.layout_match_2, "field 'layoutMatch2'", FrameLayout.class);
    target.layoutMatch3 = Utils.findRequiredViewAsType(source, R.id.layout_match_3, "field 'layoutMatch3'", FrameLayout.class);
    target.layoutMatch4 = Utils.findRequiredViewAsType(source, R.id.layout_match_4, "field 'layoutMatch4'", FrameLayout.class);
    target.layoutMatch5 = Utils.findRequiredViewAsType(source, R.id.layout_match_5, "field 'layoutMatch5'", FrameLayout.class);
    target.layoutMatch6 = Utils.findRequiredViewAsType(source, R.id.layout_match_6, "field 'layoutMatch6'", FrameLayout.class);
    View view;
    // One lookup serves both the btnWatch field and its click handler, and the cast checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_watch, "field 'btnWatch' and method 'onClickWatch'");
    target.btnWatch = Utils.castView(view, R.id.btn_watch, "field 'btnWatch'", Button.class);
    watchButtonView = view;
    // Butterknife's DebouncingOnClickListener drops repeated clicks that arrive before it
    // re-enables itself, so a quick double tap calls onClickWatch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickWatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    DialogStadiumCheck target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCheckItemPortrait = null;
    target.layoutCheckItemLandscape = null;
    target.layoutMatch1 = null;
    target.layoutMatch2 = null;
    target.layoutMatch3 = null;
    target.layoutMatch4 = null;
    target.layoutMatch5 = null;
    target.layoutMatch6 = null;
    target.btnWatch = null;

    // Removing the listeners stops the anonymous click handlers from keeping the fragment
    // reachable through the views.
    watchButtonView.setOnClickListener(null);
    watchButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
