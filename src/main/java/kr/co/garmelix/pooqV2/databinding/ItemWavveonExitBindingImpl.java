/*
 * Concrete binding for item_wavveon_exit that tracks one root view and stores the item and
 * listener variables without pushing them into any view. The constructor maps the bindings, tags
 * the root and calls invalidateAll, which sets the dirty flag and asks for a rebind.
 * executeBindings then only clears the flags, so hasPendingBindings is true just between those two
 * steps.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.garmelix.pooqV2.BR;
import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated Impl: the views found by their ids and the variables, with no
 * expressions to bind.
 */
public class ItemWavveonExitBindingImpl extends ItemWavveonExitBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, like sIncludes, so mapBindings has no ids to look up and fills only slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ItemWavveonExitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 sizes the bindings array to the root alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemWavveonExitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root's view tag once mapBindings has used it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the library's bind and getBinding lookups return it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is flag 2, the whole-binding flag in the mapping below; it replaces the
                // all-ones start value.
                mDirtyFlags = 0x4L;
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
        if (BR.item == variableId) {
            setItem((kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto) variable);
        }
        else if (BR.listener == variableId) {
            setListener((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else {
            // Any other id is left unset and reported as not taken.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto Item) {
        // Only stores the value: no dirty flag is set and no rebind is requested, so no view
        // changes.
        this.mItem = Item;
    }

    @Override
    public void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Listener) {
        this.mListener = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a change never triggers a
        // rebind.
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
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
