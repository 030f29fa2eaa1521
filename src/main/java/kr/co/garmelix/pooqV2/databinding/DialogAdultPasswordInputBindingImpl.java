/*
 * Builds the binding for an inflated dialog_adult_password_input tree. The static table assigns
 * twelve ids to slots 1 to 12, and mapBindings collects the matching views into a thirteen-slot
 * array with the root at slot 0. The private constructor casts each slot and hands slots 1 to 12
 * to the base class in order. With no variables or observed fields, the remaining methods only
 * keep the pending-rebind flag: invalidateAll sets it and schedules a rebind, and executeBindings
 * clears it.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Written by hand in the shape of the generated Impl: no variables or expressions, only the
 * views found by their ids.
 */
public class DialogAdultPasswordInputBindingImpl extends DialogAdultPasswordInputBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot number, not the id's name, decides which base-class field gets the view: slot n
        // becomes the nth view argument of the constructor below.
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.action_text, 1);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btn_back, 2);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.error_text, 3);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_adult_password_init, 4);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btn_ok, 5);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btn_close, 6);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.password_digit1, 7);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.password_digit2, 8);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.password_digit3, 9);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.password_digit4, 10);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.password_digit5, 11);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btn_cancel, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAdultPasswordInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: one for the root plus one for each of the twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogAdultPasswordInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping has read it; setRootTag then stores this binding
        // on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, and it replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change notice can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
