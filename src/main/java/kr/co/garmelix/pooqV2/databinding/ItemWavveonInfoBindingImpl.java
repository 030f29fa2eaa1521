/*
 * Concrete binding for item_wavveon_info that keeps the root LinearLayout and stores the viewModel
 * variable without binding it to any view. Construction maps one slot, clears the root tag, tags
 * the root with this binding and calls invalidateAll. executeBindings only clears the dirty flags,
 * ending the pending state that invalidateAll began.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.garmelix.pooqV2.BR;
import kr.co.garmelix.pooqV2.presentation.user.my.MyProfileViewModel;

/**
 * Written by hand in the shape of the generated Impl: one root view and the viewModel variable,
 * with no expressions to bind.
 */
public class ItemWavveonInfoBindingImpl extends ItemWavveonInfoBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public ItemWavveonInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 1 with null include and id tables, so bindings holds just the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemWavveonInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observables are watched, and onFieldChange always returns false.
        super(bindingComponent, root, 0);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, the whole-binding flag; 0x1L for viewModel is never set in this
                // class.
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
        if (BR.viewModel == variableId) {
            setViewModel((MyProfileViewModel) variable);
        }
        else {
            // Ids other than viewModel are not taken and return false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
