/*
 * Concrete binding for the fragment layout, with no variables or expressions. mapBindings fills
 * five slots: the top FrameLayout at index 0 and four id-mapped views at 1 to 4. The constructor
 * passes those four to the superclass in reverse index order and clears the top view's tag. The
 * dirty flag only marks the first pass, which executeBindings clears.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtavik.symbiote.R;

public class LayoutMultiMediaFragmentBindingImpl extends LayoutMultiMediaFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 4 hold root, panel, help and flexible UI. The constructor passes bindings
        // 4, 3, 2 and 1 to match the superclass parameter order flexibleUiContainer,
        // helpContainer, multiviewMediaControlPanel, root.
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.multiview_media_control_panel, 2);
        sViewsWithIds.put(R.id.help_container, 3);
        sViewsWithIds.put(R.id.flexible_ui_container, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutMultiMediaFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 covers index 0, the top FrameLayout, plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutMultiMediaFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.evtavik.symbiote.media.multiview.MultiViewMediaControlPanelUi) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // This outer FrameLayout differs from the field root, which is bindings[1], a
        // RelativeLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag here.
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
        // Every variable id is reported as set and nothing is stored.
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
            // With no bound views, clearing the flags completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
