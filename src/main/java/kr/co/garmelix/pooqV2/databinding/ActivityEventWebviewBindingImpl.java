/*
 * Fills ActivityEventWebviewBinding from an inflated view. A static map gives the tab layout slot
 * 1 and the view pager slot 2, and mapBindings collects them with the root in slot 0. The private
 * constructor then hands slots 1 and 2 to the base class. Apart from storing the activity
 * variable, the binding does no work: invalidateAll sets the dirty bit 0x2, requestRebind
 * schedules executeBindings, and executeBindings only clears the flags back to 0.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Written by hand in the shape of the generated Impl: no expressions, only the views found by their ids and the variables kept for their getters.
 */
public class ActivityEventWebviewBindingImpl extends ActivityEventWebviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tabLayout, 1);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.view_pager, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEventWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is the root plus the two ids placed in sViewsWithIds. Adding an id needs a larger
        // count and a matching slot in the cast list below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityEventWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only BR.activity is accepted; any other id returns false and leaves mActivity unchanged.
        if (kr.co.garmelix.pooqV2.BR.activity == variableId) {
            setActivity((kr.co.garmelix.pooqV2.presentation.event.EventWebViewActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only and neither sets a dirty bit nor requests a rebind, since
     * executeBindings reads no variables.
     */
    public void setActivity(@Nullable kr.co.garmelix.pooqV2.presentation.event.EventWebViewActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
