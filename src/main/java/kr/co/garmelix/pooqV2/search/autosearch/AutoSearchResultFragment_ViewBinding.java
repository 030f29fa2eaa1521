/*
 * Connects the fragment's autoSearchList field to the RecyclerView with id recycler_auto_search in
 * the inflated view, and unbind clears it again. Bindings can be cleared only once; a second
 * unbind throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.search.autosearch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class AutoSearchResultFragment_ViewBinding implements Unbinder {
    private AutoSearchResultFragment target;

    public AutoSearchResultFragment_ViewBinding(AutoSearchResultFragment target, View source) {
        this.target = target;

        target.autoSearchList = Utils.findRequiredViewAsType(source, R.id.recycler_auto_search, "field 'autoSearchList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AutoSearchResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.autoSearchList = null;
    }
}
