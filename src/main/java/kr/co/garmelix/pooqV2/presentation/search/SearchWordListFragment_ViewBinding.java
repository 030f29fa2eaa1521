/*
 * Connects the three view fields of SearchWordListFragment to views inside a given root view. The
 * constructor looks each one up by id, and unbind drops the target and sets the same fields back
 * to null.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.ViewIds;

public class SearchWordListFragment_ViewBinding implements Unbinder {
  private SearchWordListFragment target;

  @UiThread
  public SearchWordListFragment_ViewBinding(SearchWordListFragment target, View source) {
    this.target = target;

    // Optional lookups leave a field null, instead of throwing, when the layout has no view with
    // that id.
    target.wordList = Utils.findOptionalViewAsType(source, R.id.wordList, "field 'wordList'", RecyclerView.class);
    target.swipeLayout = Utils.findOptionalViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findOptionalViewAsType(source, ViewIds.relative_empty, "field 'emptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordListFragment target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordList = null;
    target.swipeLayout = null;
    target.emptyLayout = null;
  }
}
