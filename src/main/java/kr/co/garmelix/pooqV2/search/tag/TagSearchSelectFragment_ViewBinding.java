/*
 * Binds a TagSearchSelectFragment to its layout. The constructor assigns the bottom bar and tag
 * container fields and sends clicks on the reset and search buttons to the fragment's onClick
 * through debouncing listeners. unbind undoes this once, nulling the fields and listeners, and
 * throws if called again.
 */
package kr.co.garmelix.pooqV2.search.tag;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class TagSearchSelectFragment_ViewBinding implements Unbinder {
  private TagSearchSelectFragment target;

  /**
   * The button views are held only so unbind can remove the listeners set on them.
   */
  private View resetView;

  private View searchView;

  public TagSearchSelectFragment_ViewBinding(final TagSearchSelectFragment target, View source) {
    this.target = target;

    View view;
    target.bottomBtnLayout = Utils.findRequiredViewAsType(source, R.id.linear_bottom_button, "field 'bottomBtnLayout'", LinearLayout.class);
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.linear_tag_container, "field 'tagContainer'", LinearLayout.class);
    // Reset and search are not fragment fields; they are looked up only to attach listeners, and
    // the fragment's onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.button_reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TagSearchSelectFragment target = this.target;
    // Clearing target first makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBtnLayout = null;
    target.tagContainer = null;

    resetView.setOnClickListener(null);
    resetView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
