/*
 * Binds SearchSupportFragment's four view fields to views in its inflated layout and clears them
 * on unbind. Each lookup is optional, so a view absent from the layout leaves its field null
 * instead of failing. unbind works once: it drops the target and nulls the fields, and a second
 * call throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.ViewIds;

public class SearchSupportFragment_ViewBinding implements Unbinder {
  private SearchSupportFragment target;

  @UiThread
  public SearchSupportFragment_ViewBinding(SearchSupportFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findOptionalViewAsType(source, ViewIds.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findOptionalViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findOptionalViewAsType(source, ViewIds.linear_emtpy, "field 'emptyLayout'", LinearLayout.class);
    target.messageTxt = Utils.findOptionalViewAsType(source, ViewIds.text_message, "field 'messageTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSupportFragment target = this.target;
    // Clearing target right after this check marks the binding as used, so any later call fails
    // here.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeLayout = null;
    target.emptyLayout = null;
    target.messageTxt = null;
  }
}
