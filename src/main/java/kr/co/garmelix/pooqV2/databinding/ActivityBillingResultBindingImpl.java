/*
 * Binds the billing result layout, which includes appbar_layout as a nested binding. The nested
 * binding is observed as local field 0, and a whole-object change to it sets dirty bit 0x1, while
 * this layout's own invalidation uses bit 0x2. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the nested binding, so the two stay in
 * step.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.BR;
import kr.co.garmelix.pooqV2.R;

public class ActivityBillingResultBindingImpl extends ActivityBillingResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Inside slot 0, the root, the include named appbar_layout fills slot 1 from
        // R.layout.appbar_layout. The container id then takes slot 2, giving the 3 slots passed to
        // mapBindings.
        sIncludes.setIncludes(0, 
            new String[] {"appbar_layout"},
            new int[] {1},
            new int[] {R.layout.appbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityBillingResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityBillingResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the tracked field that onFieldChange sees as id 0, the
        // nested binding.
        super(bindingComponent, root, 1
                , (kr.co.garmelix.pooqV2.databinding.AppbarLayoutBinding) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
        );
        // Links the nested binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.appbarLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is this layout's own flag; 0x1 is left for a change reported by the nested
            // binding.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the nested binding too means a full rebind also refreshes the app bar.
        appbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are 0.
        if (appbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the nested binding observes with the same lifecycle owner as this one.
        appbarLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAppbar((kr.co.garmelix.pooqV2.databinding.AppbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppbar(kr.co.garmelix.pooqV2.databinding.AppbarLayoutBinding Appbar, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty and returns true; other
        // field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending bindings after this binding's own flags are cleared.
        executeBindingsOn(appbarLayout);
    }
}
