/*
 * Binds the title and count text views of an AutoSearchResultAdapter header holder from its item
 * view and clears them again on unbind.
 */
package kr.co.garmelix.pooqV2.presentation.search.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.ViewIds;

public class AutoSearchResultAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private AutoSearchResultAdapter.HeaderViewHolder target;

  @UiThread
  public AutoSearchResultAdapter$HeaderViewHolder_ViewBinding(AutoSearchResultAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each field is looked up optionally, so an id missing from the layout leaves that field null.
    target.titleTxt = Utils.findOptionalViewAsType(source, ViewIds.text_title, "field 'titleTxt'", TextView.class);
    target.countTxt = Utils.findOptionalViewAsType(source, ViewIds.text_count, "field 'countTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoSearchResultAdapter.HeaderViewHolder target = this.target;
    // Unbinding works only once: target is cleared before the fields, so a repeat call finds it
    // null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.countTxt = null;
  }
}
