/*
 * Assigns SideViewFilterView's annotated fields from the inflated layout and wires the two order
 * label containers to their click methods. Each lookup is required, so a missing id or a wrong
 * view type fails at bind time with a message that names the field. unbind clears the fields and
 * listeners once, and calling it a second time throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SideViewFilterView_ViewBinding implements Unbinder {

  private SideViewFilterView target;

  /**
   * The containers are kept so unbind can detach the listeners that were set on them.
   */
  private View viewFilterFirst;

  private View viewFilterSecond;

  @UiThread
  public SideViewFilterView_ViewBinding(final SideViewFilterView target, View source) {
    this.target = target;

    View view;
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_filter_first, "field 'layoutFilterFirst' and method 'OnClickFilterFirst'");
    target.layoutFilterFirst = Utils.castView(view, R.id.layout_filter_first, "field 'layoutFilterFirst'", LinearLayout.class);
    viewFilterFirst = view;
    // DebouncingOnClickListener ignores taps that follow too closely, so a quick double tap calls
    // OnClickFilterFirst only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFilterFirst();
      }
    });
    target.tvFilterFirst = Utils.findRequiredViewAsType(source, R.id.tv_filter_first, "field 'tvFilterFirst'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_filter_second, "field 'layoutFilterSecond' and method 'OnClickFilterSecond'");
    target.layoutFilterSecond = Utils.castView(view, R.id.layout_filter_second, "field 'layoutFilterSecond'", LinearLayout.class);
    viewFilterSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFilterSecond();
      }
    });
    target.tvFilterSecond = Utils.findRequiredViewAsType(source, R.id.tv_filter_second, "field 'tvFilterSecond'", TextView.class);
    target.layoutSeasonFilter = Utils.findRequiredViewAsType(source, R.id.layout_season_filter, "field 'layoutSeasonFilter'", FrameLayout.class);
    target.tvSeasonFilter = Utils.findRequiredViewAsType(source, R.id.tv_season_filter, "field 'tvSeasonFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    SideViewFilterView target = this.target;
    // target serves as the bound flag and is cleared first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFilter = null;
    target.layoutFilterFirst = null;
    target.tvFilterFirst = null;
    target.layoutFilterSecond = null;
    target.tvFilterSecond = null;
    target.layoutSeasonFilter = null;
    target.tvSeasonFilter = null;

    // layoutSeasonFilter's listener is set by the view itself and is not touched here.
    viewFilterFirst.setOnClickListener(null);
    viewFilterFirst = null;
    viewFilterSecond.setOnClickListener(null);
    viewFilterSecond = null;
  }
}
