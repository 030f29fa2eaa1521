/*
 * Fills SearchCustomerResultFragment's four @BindView fields by id from the inflated view and sets
 * them to null again on unbind, holding the fragment as target between those two calls.
 */
package kr.co.garmelix.pooqV2.presentation.search.result;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SearchCustomerResultFragment_ViewBinding implements Unbinder {
  private SearchCustomerResultFragment target;

  @UiThread
  public SearchCustomerResultFragment_ViewBinding(SearchCustomerResultFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails here, and the message
    // names the field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.linear_emtpy, "field 'emptyLayout'", LinearLayout.class);
    target.messageTxt = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'messageTxt'", TextView.class);
    target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mLoadingProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCustomerResultFragment target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.emptyLayout = null;
    target.messageTxt = null;
    target.mLoadingProgress = null;
  }
}
