/*
 * Assigns SearchSupportFragment's recycler, swipe layout, empty-state layout and message text
 * fields from the views with matching ids in source, failing when a view is missing or has another
 * type. unbind nulls all four fields, and a second call throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.search.result;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SearchSupportFragment_ViewBinding implements Unbinder {
  private SearchSupportFragment target;

  public SearchSupportFragment_ViewBinding(SearchSupportFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.linear_emtpy, "field 'emptyLayout'", LinearLayout.class);
    target.messageTxt = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'messageTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchSupportFragment target = this.target;
    // The target reference is cleared before the fields, so any later unbind call fails here
    // instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeLayout = null;
    target.emptyLayout = null;
    target.messageTxt = null;
  }
}
