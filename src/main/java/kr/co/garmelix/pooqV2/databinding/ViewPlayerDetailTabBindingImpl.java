/*
 * Binds the player detail tab layout, which declares no variables and observes no fields. The
 * constructor takes the root RelativeLayout and three id-mapped views from a four-slot bindings
 * array. The rest of the class only maintains one dirty bit between invalidateAll and
 * executeBindings.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

@SuppressWarnings("unchecked")
public class ViewPlayerDetailTabBindingImpl extends ViewPlayerDetailTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 1 to 3 and the root takes slot 0, which is why 4 is passed to
        // mapBindings.
        sViewsWithIds.put(R.id.layout_detail_tabs, 1);
        sViewsWithIds.put(R.id.layout_detail_tab_first, 2);
        sViewsWithIds.put(R.id.layout_detail_tab_second, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewPlayerDetailTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewPlayerDetailTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order is first tab, second tab, tab strip, hence slots 2, 3 and 1 rather
        // than ascending order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root was found by its tag, and the tag is reset once the view is held in
        // mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // No observed fields exist (the local field count is 0), so no change report can mark this
        // binding dirty; only invalidateAll can.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
