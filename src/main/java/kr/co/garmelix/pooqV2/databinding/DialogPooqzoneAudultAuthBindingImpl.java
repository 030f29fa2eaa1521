/*
 * Builds the dialog_pooqzone_audult_auth binding from a single mapBindings walk over twelve slots.
 * The root LinearLayout goes to slot 0, and the eleven ids in the static table go to slots 1 to
 * 11. The private constructor casts these into the base class's buttons, circles and code fields
 * in that order. It then clears the root's layout tag, links the root to this binding and requests
 * a first pass. That pass only resets the dirty flag, because the layout has no variables.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Concrete binding for the dialog_pooqzone_audult_auth layout: the root in slot 0, the views with ids after it. The
 * layout has no variables.
 */
public class DialogPooqzoneAudultAuthBindingImpl extends DialogPooqzoneAudultAuthBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Example: et_adult_code_3 maps to 10, so that view becomes bindings[10] and is passed on as
     * etAdultCode3. Ids are listed alphabetically, which keeps the buttons in slots 1 to 3, the
     * circles in 4 to 7 and the code fields in 8 to 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_cancel, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
        sViewsWithIds.put(R.id.circle_adult_code_1, 4);
        sViewsWithIds.put(R.id.circle_adult_code_2, 5);
        sViewsWithIds.put(R.id.circle_adult_code_3, 6);
        sViewsWithIds.put(R.id.circle_adult_code_4, 7);
        sViewsWithIds.put(R.id.et_adult_code_1, 8);
        sViewsWithIds.put(R.id.et_adult_code_2, 9);
        sViewsWithIds.put(R.id.et_adult_code_3, 10);
        sViewsWithIds.put(R.id.et_adult_code_4, 11);
    }

    /**
     * Starts with every bit set, so the binding counts as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public DialogPooqzoneAudultAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the root plus eleven ids. The count must grow with any id added to
        // the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
            sIncludes, sViewsWithIds));
    }

    private DialogPooqzoneAudultAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The View casts for slots 1 to 7 cannot fail. Slots 8 to 11 throw ClassCastException
        // unless those ids are EditText views.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            , (EditText) bindings[8]
            , (EditText) bindings[9]
            , (EditText) bindings[10]
            , (EditText) bindings[11]
            );

        // The root element must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Runs after setRootTag, so the scheduled rebind is attached to a fully linked binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, so assigning 1 marks everything dirty.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // A nonzero value means a pass has been requested but has not yet cleared the
                // flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts every variable id and keeps nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flag is the whole pass; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
