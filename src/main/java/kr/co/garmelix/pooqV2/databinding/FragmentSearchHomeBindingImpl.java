/*
 * Concrete binding for the search-home layout. It maps three view ids to slots 1 to 3, lets
 * mapBindings collect them along with the root, and hands them to the abstract binding. Because
 * the layout has no variables, the dirty flag only records a pending rebind. invalidateAll sets it
 * to 1 and requests a pass, hasPendingBindings reports whether it is non-zero, and executeBindings
 * resets it without writing to any view.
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
 * Concrete binding for the fragment_search_home layout: the root in slot 0, the views with ids after it. The
 * layout has no variables.
 */
public class FragmentSearchHomeBindingImpl extends FragmentSearchHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is kept for the root, so these ids start at 1 and mapBindings is asked for 4
        // slots.
        sViewsWithIds.put(R.id.view_tag, 1);
        sViewsWithIds.put(R.id.tab_rank_category, 2);
        sViewsWithIds.put(R.id.vp_rank_category, 3);
    }

    /**
     * -1 has every bit set; it lasts only until the constructor's invalidateAll sets the flags to
     * 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSearchHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs as an argument to this(...), before this class's fields are assigned.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
            sIncludes, sViewsWithIds));
    }

    private FragmentSearchHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order, which matches the superclass parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's inflation tag is cleared before setRootTag stores this binding on the root.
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
        // This returns true for every id without storing the value, so callers see any variable as
        // accepted although none affects the views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // After this reset, hasPendingBindings returns false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
