/*
 * Wires a DialogStadiumCheck to its inflated layout. The constructor stores the eight layout views
 * and the watch button in the fragment's fields, and attaches debounced click listeners that call
 * onClickWatch() and onClickCancel(). unbind() nulls those fields, detaches both listeners and
 * drops the target; a second call throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.player.baseball;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class DialogStadiumCheck_ViewBinding implements Unbinder {
  private DialogStadiumCheck target;

  /**
   * Both button views are kept so unbind() can detach their listeners. The cancel button has no
   * field in the target, so this is its only reference here.
   */
  private View btnWatchView;
  private View btnCancelView;

  public DialogStadiumCheck_ViewBinding(final DialogStadiumCheck target, View source) {
    this.target = target;

    View view;
    target.layoutCheckItemPortrait = Utils.findRequiredViewAsType(source, R.id.layout_check_item_portrait, "field 'layoutCheckItemPortrait'", LinearLayout.class);
    target.layoutCheckItemLandscape = Utils.findRequiredViewAsType(source, R.id.layout_check_item_landscape, "field 'layoutCheckItemLandscape'", LinearLayout.class);
    target.layoutMatch1 = Utils.findRequiredViewAsType(source, R.id.layout_match_1, "field 'layoutMatch1'", FrameLayout.class);
    target.layoutMatch2 = Utils.findRequiredViewAsType(source, R.id.layout_match_2, "field 'layoutMatch2'", FrameLayout.class);
    target.layoutMatch3 = Utils.findRequiredViewAsType(source, R.id.layout_match_3, "field 'layoutMatch3'", FrameLayout.class);
    target.layoutMatch4 = Utils.findRequiredViewAsType(source, R.id.layout_match_4, "field 'layoutMatch4'", FrameLayout.class);
    target.layoutMatch5 = Utils.findRequiredViewAsType(source, R.id.layout_match_5, "field 'layoutMatch5'", FrameLayout.class);
    target.layoutMatch6 = Utils.findRequiredViewAsType(source, R.id.layout_match_6, "field 'layoutMatch6'", FrameLayout.class);
    // The untyped lookup is used because the same view also receives a listener; castView then
    // checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_watch, "field 'btnWatch' and method 'onClickWatch'");
    target.btnWatch = Utils.castView(view, R.id.btn_watch, "field 'btnWatch'", Button.class);
    btnWatchView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts, so a quick double tap calls onClickWatch() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWatch();
      }
    });
    // Looked up only to attach the cancel listener; a missing btn_cancel still makes binding
    // throw, even though no field depends on it.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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

    // Detaching the listeners stops a later click from calling into the fragment after its fields
    // are null.
    btnWatchView.setOnClickListener(null);
    btnWatchView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
