/*
 * Concrete binding for the rank layout. The constructor maps the inflated tree into a three-slot
 * array (root, error view, list), hands the two id'd views to the parent and marks the binding
 * dirty. The layout has no variables and no observed fields, so executeBindings does no view work
 * and only clears mDirtyFlags. As a result, hasPendingBindings is true only from invalidateAll
 * until the next executeBindings.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Concrete binding for the fragment_search_home_rank layout: the root in slot 0, the views with ids after it. The
 * layout has no variables.
 */
public class FragmentSearchHomeRankBindingImpl extends FragmentSearchHomeRankBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These numbers are slots in the array that mapBindings returns, and the constructor casts
        // bindings[1] and bindings[2] as these views. Changing a slot here means changing the
        // matching cast.
        sViewsWithIds.put(R.id.error_view, 1);
        sViewsWithIds.put(R.id.rank_list, 2);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSearchHomeRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
            sIncludes, sViewsWithIds));
    }

    private FragmentSearchHomeRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );

        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root keeps the tag that mapBindings used to find it. Clearing that tag leaves the
        // root free for the binding that setRootTag attaches next.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is no view to update. Clearing the flag is the only thing that ends the
            // pending state seen by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
}
