/*
 * Builds the binding for an inflated dialog_adult_password_input_fragment tree. The static table
 * puts thirteen ids in slots 1 to 13, and mapBindings gathers the views into a fourteen-slot array
 * with the root at slot 0. The private constructor casts each slot and passes slots 1 to 13 to the
 * base class in order, then registers itself on the root and schedules a first rebind. No
 * variables or observed fields are declared, so rebinding only clears the dirty flag.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Written by hand in the shape of the generated Impl: no variables or expressions, only the
 * views found by their ids.
 */
public class DialogAdultPasswordInputFragmentBindingImpl extends DialogAdultPasswordInputFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the base constructor's argument order, so slot 3 goes to
        // etFakeFirstPinBox and slot 4 to etFakeFourthPinBox. Inserting an id means renumbering
        // every later slot and the count passed to mapBindings.
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btn_cancel, 1);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btn_ok, 2);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.et_fake_first_pin_box, 3);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.et_fake_fourth_pin_box, 4);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.et_fake_second_pin_box, 5);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.et_fake_third_pin_box, 6);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.etPassword, 7);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_content, 8);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_header, 9);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_adult_password_init, 10);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_body, 11);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_play_notice, 12);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tvTitle, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAdultPasswordInputFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0 and the thirteen ids at 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogAdultPasswordInputFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag on the root is cleared once mapping is done, and setRootTag next stores this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
            // Any nonzero value counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, every id is accepted, ignored and reported as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the same lock as invalidateAll is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
