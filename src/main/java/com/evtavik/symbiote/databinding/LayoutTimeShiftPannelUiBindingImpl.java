/*
 * Fills LayoutTimeShiftPannelUiBinding from an inflated tree and accepts its only variable, owner.
 * mapBindings returns two views: the root FrameLayout at index 0, which serves as
 * controlContainer, and rv_time_shift at index 1. The owner arrives through setVariable or
 * setOwner and is only stored, because executeBindings reads nothing and just clears the dirty
 * flag that invalidateAll set.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtavik.symbiote.BR;
import com.evtavik.symbiote.R;

public class LayoutTimeShiftPannelUiBindingImpl extends LayoutTimeShiftPannelUiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only rv_time_shift has an id entry; slot 0 holds the root passed to mapBindings.
        sViewsWithIds.put(R.id.rv_time_shift, 1);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutTimeShiftPannelUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutTimeShiftPannelUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.evtavik.symbiote.media.uwv.timeshift.TimeShiftEventRecyclerView) bindings[1]
            );
        // controlContainer is the root, so this clears the root's tag; no separate root field is
        // kept.
        this.controlContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2; no code in this class sets 0x1, and executeBindings does not check
                // which bit is set.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and stores nothing; a non-null value of another type makes
        // the cast throw ClassCastException.
        if (BR.owner == variableId) {
            setOwner((com.evtavik.symbiote.media.uwv.timeshift.TimeShiftControlPanelUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the owner: no dirty bit, property notification or rebind follows, and
     * executeBindings never reads mOwner.
     */
    public void setOwner(@Nullable com.evtavik.symbiote.media.uwv.timeshift.TimeShiftControlPanelUi Owner) {
        this.mOwner = Owner;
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
}
