/*
 * Binds a layout with no variables, no observed fields and no views with ids; mDirtyFlags only
 * tells whether a rebind is pending. The constructor tags the root view and calls invalidateAll,
 * which sets the flag and requests a rebind. executeBindings only clears the flag, so
 * hasPendingBindings answers false until invalidateAll runs again.
 */
package com.priterix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewPlayerGestureControllerBindingImpl extends ViewPlayerGestureControllerBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewPlayerGestureControllerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Both tables are null, so mapBindings returns a one-slot array holding the root view at
        // index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewPlayerGestureControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
    /**
     * Starts with every bit set after super(...) returns; the constructor's invalidateAll then
     * leaves only bit 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
