/*
 * Finds the three TextViews and the LinearLayout root of the inning score item once, then keeps a
 * dirty flag for rebinding. sViewsWithIds gives tv_inning slot 1, tv_top_score slot 2 and
 * tv_bottom_score slot 3, and slot 0 is the root. With no variables or observed fields,
 * executeBindings changes no text and only clears the flag.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtavik.symbiote.R;

public class ViewInningScoreItemBindingImpl extends ViewInningScoreItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers drive the casts below. For example, R.id.tv_bottom_score maps to slot
        // 3, bindings[3] is passed first and becomes tvBottomScore.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_inning, 1);
        sViewsWithIds.put(R.id.tv_top_score, 2);
        sViewsWithIds.put(R.id.tv_bottom_score, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Every bit is set, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ViewInningScoreItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three TextView ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewInningScoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is 3, 1, 2 to match the base parameters tvBottomScore, tvInning and
        // tvTopScore.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's existing tag before setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this serializes this write with the other uses of mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while the flag is non-zero, whether -1 or 0x1.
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
