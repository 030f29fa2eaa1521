package kr.co.garmelix.pooqV2.presentation.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import binding.ViewFinder;

import kr.co.garmelix.pooqV2.R;

/**
 * Finds the four annotated views in the fragment's layout and assigns them; unbind clears them
 * again.
 */
public class SearchSupportFragment_ViewBinding implements Unbinder {
  private SearchSupportFragment target;

  @UiThread
  public SearchSupportFragment_ViewBinding(SearchSupportFragment target, View source) {
    this.target = target;

    target.recycler = ViewFinder.findViewAsType(source, R.ViewIds.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = ViewFinder.findViewAsType(source, R.ViewIds.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.emptyLayout = ViewFinder.findViewAsType(source, R.ViewIds.linear_emtpy, "field 'emptyLayout'", LinearLayout.class);
    target.messageTxt = ViewFinder.findViewAsType(source, R.ViewIds.text_message, "field 'messageTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSupportFragment target = this.target;
    // A second unbind throws, because target is cleared below on the first call.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeLayout = null;
    target.emptyLayout = null;
    target.messageTxt = null;
  }
}
