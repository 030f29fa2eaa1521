/*
 * Connects a VodDetailFilterView to its inflated layout in ButterKnife's form. The constructor
 * looks up each required view by id under source, casts it and stores it in the target's
 * package-private fields. It also routes clicks on the two option containers to OnClickFilterFirst
 * and OnClickFilterSecond. It keeps those two containers so unbind can detach their listeners
 * after clearing the target's fields.
 */
package kr.co.garmelix.pooqV2.player.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class VodDetailFilterView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private VodDetailFilterView target;

  private View viewLayoutFilterFirst;

  private View viewLayoutFilterSecond;

  public VodDetailFilterView_ViewBinding(VodDetailFilterView target) {
    // Uses the target itself as the view to search.
    this(target, target);
  }

  public VodDetailFilterView_ViewBinding(final VodDetailFilterView target, View source) {
    this.target = target;

    View view;
    target.layoutSeasonFilter = Utils.findRequiredViewAsType(source, R.id.layout_season_filter, "field 'layoutSeasonFilter'", LinearLayout.class);
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
    // A missing id or a wrong view type makes these lookups throw IllegalStateException, with the
    // given description naming the field and method.
    view = Utils.findRequiredView(source, R.id.layout_filter_first, "field 'layoutFilterFirst' and method 'OnClickFilterFirst'");
    target.layoutFilterFirst = Utils.castView(view, R.id.layout_filter_first, "field 'layoutFilterFirst'", LinearLayout.class);
    viewLayoutFilterFirst = view;
    // ButterKnife's debouncing listener shares one enabled flag across instances. A tap on either
    // option before the flag is re-enabled by its posted task is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFilterFirst();
      }
    });
    target.tvFilterFirst = Utils.findRequiredViewAsType(source, R.id.tv_filter_first, "field 'tvFilterFirst'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_filter_second, "field 'layoutFilterSecond' and method 'OnClickFilterSecond'");
    target.layoutFilterSecond = Utils.castView(view, R.id.layout_filter_second, "field 'layoutFilterSecond'", LinearLayout.class);
    viewLayoutFilterSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFilterSecond();
      }
    });
    target.tvFilterSecond = Utils.findRequiredViewAsType(source, R.id.tv_filter_second, "field 'tvFilterSecond'", TextView.class);
  }

  @Override
  public void unbind() {
    VodDetailFilterView target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSeasonFilter = null;
    target.layoutFilter = null;
    target.layoutFilterFirst = null;
    target.tvFilterFirst = null;
    target.layoutFilterSecond = null;
    target.tvFilterSecond = null;

    viewLayoutFilterFirst.setOnClickListener(null);
    viewLayoutFilterFirst = null;
    viewLayoutFilterSecond.setOnClickListener(null);
    viewLayoutFilterSecond = null;
  }
}
