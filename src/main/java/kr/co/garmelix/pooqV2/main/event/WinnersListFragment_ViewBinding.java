/*
 * Assigns WinnersListFragment's view fields, the no-data view, refresh layout, RecyclerView and
 * LoadingView, by looking up required views by ID in a given source view, and nulls them again on
 * unbind.
 */
package kr.co.garmelix.pooqV2.main.event;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.LoadingView;

public class WinnersListFragment_ViewBinding implements Unbinder {
    private WinnersListFragment target;

    /**
     * Any missing ID or wrong view type throws, and the quoted text names the affected field in
     * that error.
     */
    public WinnersListFragment_ViewBinding(WinnersListFragment target, View source) {
        this.target = target;

        target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        WinnersListFragment target = this.target;
        // Calling unbind twice throws; the target is released first so this object stops holding
        // the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once loadingView is null, getData and stopLoadingProgress in the fragment skip their
        // work.
        target.viewNoData = null;
        target.swipeRefreshLayout = null;
        target.recyclerList = null;
        target.loadingView = null;
    }
}
