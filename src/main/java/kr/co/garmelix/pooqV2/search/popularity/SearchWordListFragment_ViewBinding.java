/*
 * Assigns the list, swipe and empty-state view fields of SearchWordListFragment by id from the
 * inflated layout, and clears them on unbind. findRequiredViewAsType throws if a view is missing
 * or has the wrong type.
 */
package kr.co.garmelix.pooqV2.search.popularity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SearchWordListFragment_ViewBinding implements Unbinder {
  private SearchWordListFragment target;

  public SearchWordListFragment_ViewBinding(SearchWordListFragment target, View source) {
    this.target = target;

    // The field names given here appear only in the exception message when lookup fails.
    target.wordList = Utils.findRequiredViewAsType(source, R.id.wordList, "field 'wordList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.relative_empty, "field 'emptyLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchWordListFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordList = null;
    target.swipeLayout = null;
    target.emptyLayout = null;
  }
}
