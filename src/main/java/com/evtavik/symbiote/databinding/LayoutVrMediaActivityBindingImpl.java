/*
 * Finds the VR layout's three id'd views and its root once, stores them, and tracks a
 * pending-rebind flag. sViewsWithIds puts the views in slots 1 to 3 and slot 0 holds the
 * RelativeLayout root. The constructor casts each slot to its view type for the base class fields.
 * This binding has no variables and observes no fields, so rebinding only resets mDirtyFlags.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.media.vr.activity.VrMediaControlPanelUi;

public class LayoutVrMediaActivityBindingImpl extends LayoutVrMediaActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the casts in the private constructor. For example,
        // R.id.control_panel maps to slot 2, and bindings[2] becomes controlPanel as a
        // VrMediaControlPanelUi.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gvr_view_container, 1);
        sViewsWithIds.put(R.id.control_panel, 2);
        sViewsWithIds.put(R.id.help_container, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * -1L leaves the binding pending from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LayoutVrMediaActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three mapped ids. This count must grow along with the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutVrMediaActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order (controlPanel, gvrViewContainer,
        // helpContainer), so the slots are passed as 2, 1, 3.
        super(bindingComponent, root, 0
            , (VrMediaControlPanelUi) bindings[2]
            , (FrameLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's old tag, and setRootTag then links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and requests its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this orders this write with the reads and clears in the methods below.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag value means a rebind is still pending.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
