/*
 * Binds and releases SearchCustomerResultFragment's four view fields. The constructor looks up
 * each view by id in the given root view, and unbind sets each field back to null.
 */
package kr.co.garmelix.pooqV2.cloverfield.search.result;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SearchCustomerResultFragment_ViewBinding implements Unbinder {

    private SearchCustomerResultFragment target;

    public SearchCustomerResultFragment_ViewBinding(SearchCustomerResultFragment target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the field if the id is missing or the view is of
        // another type.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.linear_emtpy, "field 'emptyLayout'", LinearLayout.class);
        target.messageTxt = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'messageTxt'", TextView.class);
        target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mLoadingProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SearchCustomerResultFragment target = this.target;
        // A second call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.emptyLayout = null;
        target.messageTxt = null;
        target.mLoadingProgress = null;
    }
}
