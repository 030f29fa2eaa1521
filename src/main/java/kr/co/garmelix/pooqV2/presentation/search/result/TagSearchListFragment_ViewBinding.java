/*
 * Connects a TagSearchListFragment to its inflated views: the constructor finds the tag container
 * and the research text view by id, stores them in the fragment's fields, and forwards debounced
 * clicks on the text view to the fragment's onClick. unbind reverses this by clearing both fields
 * and the listener, and it may run once per binding.
 */
package kr.co.garmelix.pooqV2.presentation.search.result;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class TagSearchListFragment_ViewBinding implements Unbinder {
  private TagSearchListFragment target;

  private View tagResearchView;

  @UiThread
  public TagSearchListFragment_ViewBinding(final TagSearchListFragment target, View source) {
    this.target = target;

    View view;
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.linear_tag, "field 'tagContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_tag_research, "field 'tagResearchTxt' and method 'onClick'");
    target.tagResearchTxt = Utils.castView(view, R.id.text_tag_research, "field 'tagResearchTxt'", TextView.class);
    // Kept so that unbind can later detach the click listener from this same view.
    tagResearchView = view;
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
    TagSearchListFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagContainer = null;
    target.tagResearchTxt = null;

    tagResearchView.setOnClickListener(null);
    tagResearchView = null;
  }
}
