/*
 * Concrete binding for layout_focusable_view. Its constructor walks the inflated tree once with
 * mapBindings, uses sViewsWithIds to put each id-bearing view in a fixed slot, and hands those
 * slots to the base class. The layout has no variables or expressions, so the dirty-flag methods
 * only record whether a rebind was requested, and executeBindings just clears that record.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.symbiote.R;

public class LayoutFocusableViewBindingImpl extends LayoutFocusableViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // these three ids need an array of 4 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.focused_bg, 1);
        sViewsWithIds.put(R.id.focused_rect, 2);
        sViewsWithIds.put(R.id.focused_icon, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * A non-zero value means a rebind is pending; it starts at -1, and the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    public LayoutFocusableViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutFocusableViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: focusedIcon is slot 3 and focusedRect is slot
        // 2, so swapping the casts would silently cross the two views.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried from inflation before setRootTag attaches this binding
        // to the root.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because the layout has no expressions to apply.
            mDirtyFlags = 0;
        }
    }
}
