/*
 * Concrete binding for activity_settings, which nests the binding of an included appbar_layout.
 * mapBindings fills slot 0 with the root, slot 1 with the included binding and slot 2 with the
 * frame container. Invalidation, pending checks, the lifecycle owner and executeBindings are each
 * forwarded to the included binding, so it rebinds together with this one. A change reported by
 * the included binding as local field 0 sets dirty bit 0x1 and triggers a rebind of this binding.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Written by hand in the shape of the generated Impl: no expressions, only the views found by their ids, the included bindings.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array size 3 matches the bindings array. setIncludes(0, ...) says the include sits
        // under the view in slot 0 (the root), is tagged "appbar_layout", and gets its binding in
        // slot 1, inflated from R.layout.appbar_layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"appbar_layout"},
            new int[] {1},
            new int[] {kr.co.garmelix.pooqV2.R.layout.appbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // frame_lay takes slot 2, because slot 1 is already taken by the include.
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.frame_lay, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the included binding be watched as local field 0, the one
        // case onFieldChange handles.
        super(bindingComponent, root, 1
            , (kr.co.garmelix.pooqV2.databinding.AppbarLayoutBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Registering the child as contained ties it to this binding, so its changes come back
        // through onFieldChange.
        setContainedBinding(this.appbarLayout);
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
        // The child is invalidated too, so a full invalidation also rewrites the views of the
        // included layout.
        appbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included binding counts as pending here, even when this
        // binding's own flags are zero.
        if (appbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included binding uses the same lifecycle as this one.
        appbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                        // A change in the included binding (local field 0) sets bit 0x1, and
                        // returning true has the framework request a rebind. Any other id returns
                        // false and changes nothing.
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
        // The child's bindings run after this binding's flags are cleared; this binding has no
        // expressions of its own to run.
        executeBindingsOn(appbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
