/*
 * Connects TagSearchSelectFragment to its view. It fills the bottom button bar and tag container
 * fields, and sends clicks on the reset and search buttons to the fragment's onClick through
 * debouncing listeners. unbind clears the fields, both listeners and its own references. Each
 * method is meant to be called only once per binding.
 */
package kr.co.garmelix.pooqV2.presentation.search.tag;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class TagSearchSelectFragment_ViewBinding implements Unbinder {
  private TagSearchSelectFragment target;

  private View resetButtonView;

  private View searchButtonView;

  @UiThread
  public TagSearchSelectFragment_ViewBinding(final TagSearchSelectFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, so the
    // fragment layout must contain all four views.
    target.bottomBtnLayout = Utils.findRequiredViewAsType(source, R.id.linear_bottom_button, "field 'bottomBtnLayout'", LinearLayout.class);
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.linear_tag_container, "field 'tagContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_reset, "method 'onClick'");
    resetButtonView = view;
    // Both buttons share one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_search, "method 'onClick'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagSearchSelectFragment target = this.target;
    // A second unbind throws instead of failing silently on the cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBtnLayout = null;
    target.tagContainer = null;

    // Removing the listeners stops the buttons from holding the fragment.
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
