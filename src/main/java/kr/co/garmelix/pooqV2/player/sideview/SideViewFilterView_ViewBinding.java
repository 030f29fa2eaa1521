/*
 * Connects SideViewFilterView's annotated fields to the views with those ids inside the source
 * view. It also routes taps on the two order buttons to the view's click methods. Every lookup is
 * required, so a missing id fails at bind time. unbind clears the fields and detaches both click
 * listeners; the season selector's listener, set by the view itself, is left in place.
 */
package kr.co.garmelix.pooqV2.player.sideview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SideViewFilterView_ViewBinding implements Unbinder {
  private SideViewFilterView target;

  private View viewFilterFirst;

  private View viewFilterSecond;

  public SideViewFilterView_ViewBinding(SideViewFilterView target) {
    // Uses the target view itself as the view tree to search.
    this(target, target);
  }

  public SideViewFilterView_ViewBinding(final SideViewFilterView target, View source) {
    this.target = target;

    View view;
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_filter_first, "field 'layoutFilterFirst' and method 'OnClickFilterFirst'");
    target.layoutFilterFirst = Utils.castView(view, R.id.layout_filter_first, "field 'layoutFilterFirst'", LinearLayout.class);
    // The button view is also kept here so unbind can remove its click listener.
    viewFilterFirst = view;
    // The debouncing listener drops rapid repeat taps before they reach the view's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickFilterFirst();
      }
    });
    target.tvFilterFirst = Utils.findRequiredViewAsType(source, R.id.tv_filter_first, "field 'tvFilterFirst'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_filter_second, "field 'layoutFilterSecond' and method 'OnClickFilterSecond'");
    target.layoutFilterSecond = Utils.castView(view, R.id.layout_filter_second, "field 'layoutFilterSecond'", LinearLayout.class);
    viewFilterSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // A second unbind throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFilter = null;
    target.layoutFilterFirst = null;
    target.tvFilterFirst = null;
    target.layoutFilterSecond = null;
    target.tvFilterSecond = null;
    target.layoutSeasonFilter = null;
    target.tvSeasonFilter = null;

    viewFilterFirst.setOnClickListener(null);
    viewFilterFirst = null;
    viewFilterSecond.setOnClickListener(null);
    viewFilterSecond = null;
  }
}
