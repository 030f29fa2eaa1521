/*
 * Connects a DetailFilterView to the views of its inflated layout. The constructor looks up each
 * required id, stores the view in the target's field and attaches debounced click listeners to the
 * two option rows, which call OnClickFilterFirst and OnClickFilterSecond. ButterKnife.bind finds
 * this class by the target's class name plus "_ViewBinding". unbind reverses every step once,
 * clearing the fields and detaching both listeners.
 */
package kr.co.garmelix.pooqV2.player.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class DetailFilterView_ViewBinding implements Unbinder {
  private DetailFilterView target;

  private View filterFirstView;

  private View filterSecondView;

  public DetailFilterView_ViewBinding(DetailFilterView target) {
    // Uses the view itself as the root to search, which fits a layout inflated into the view.
    this(target, target);
  }

  public DetailFilterView_ViewBinding(final DetailFilterView target, View source) {
    this.target = target;

    View view;
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
    // If the id is missing, findRequiredView throws with this description in the message, so the
    // layout ids and the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.layout_filter_first, "field 'layoutFilterFirst' and method 'OnClickFilterFirst'");
    target.layoutFilterFirst = Utils.castView(view, R.id.layout_filter_first, "field 'layoutFilterFirst'", LinearLayout.class);
    // Kept so unbind can still detach the listener after the target's field has been cleared.
    filterFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickFilterFirst();
      }
    });
    target.tvFilterFirst = Utils.findRequiredViewAsType(source, R.id.tv_filter_first, "field 'tvFilterFirst'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_filter_second, "field 'layoutFilterSecond' and method 'OnClickFilterSecond'");
    target.layoutFilterSecond = Utils.castView(view, R.id.layout_filter_second, "field 'layoutFilterSecond'", LinearLayout.class);
    filterSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickFilterSecond();
      }
    });
    target.tvFilterSecond = Utils.findRequiredViewAsType(source, R.id.tv_filter_second, "field 'tvFilterSecond'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailFilterView target = this.target;
    // A second call to unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFilter = null;
    target.layoutFilterFirst = null;
    target.tvFilterFirst = null;
    target.layoutFilterSecond = null;
    target.tvFilterSecond = null;

    filterFirstView.setOnClickListener(null);
    filterFirstView = null;
    filterSecondView.setOnClickListener(null);
    filterSecondView = null;
  }
}
