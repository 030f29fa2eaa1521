/*
 * Binds LiveDetailFiltertView's filter container and sends debounced taps on the refresh layout to
 * OnClickRefresh; unbind clears both. The filter label's own click listener is set inside the view
 * itself.
 */
package kr.co.garmelix.pooqV2.player.detail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class LiveDetailFiltertView_ViewBinding implements Unbinder {
  private LiveDetailFiltertView target;

  /**
   * The refresh layout has no field on the target, so unbind can only remove its listener through
   * this reference.
   */
  private View viewLayoutBtnRefresh;

  public LiveDetailFiltertView_ViewBinding(LiveDetailFiltertView target) {
    this(target, target);
  }

  public LiveDetailFiltertView_ViewBinding(final LiveDetailFiltertView target, View source) {
    this.target = target;

    View view;
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
    // Looked up for its click only, so no type check is done and any view type is accepted.
    view = Utils.findRequiredView(source, R.id.layout_btn_refresh, "method 'OnClickRefresh'");
    viewLayoutBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    LiveDetailFiltertView target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFilter = null;

    viewLayoutBtnRefresh.setOnClickListener(null);
    viewLayoutBtnRefresh = null;
  }
}
