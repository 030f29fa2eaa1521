/*
 * Binds AutoSearchResultFragment's RecyclerView field from the inflated view by id and clears it
 * again on unbind. A view missing that id fails at bind time with the field name in the message,
 * and a second unbind throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class AutoSearchResultFragment_ViewBinding implements Unbinder {
  private AutoSearchResultFragment target;

  @UiThread
  public AutoSearchResultFragment_ViewBinding(AutoSearchResultFragment target, View source) {
    this.target = target;

    target.autoSearchList = Utils.findRequiredViewAsType(source, R.id.recycler_auto_search, "field 'autoSearchList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoSearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoSearchList = null;
  }
}
