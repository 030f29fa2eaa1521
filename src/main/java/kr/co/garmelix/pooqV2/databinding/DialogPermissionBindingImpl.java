/*
 * Turns an inflated dialog_permission tree into its binding with a single mapBindings walk. The
 * root LinearLayout goes to slot 0, and the ids btn_ok, legacy_permission_item and
 * legacy_permission_notice go to slots 1 to 3. The private constructor casts those slots into the
 * base fields. The layout has no variables, so the dirty flag only records whether a rebind is
 * outstanding, and executeBindings clears it without touching any view.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Concrete binding for the dialog_permission layout: the root in slot 0, the views with ids after it. The
 * layout has no variables.
 */
public class DialogPermissionBindingImpl extends DialogPermissionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Example: btn_ok maps to 1, so the Button found during the walk becomes bindings[1] and then
     * btnOk.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_ok, 1);
        sViewsWithIds.put(R.id.legacy_permission_item, 2);
        sViewsWithIds.put(R.id.legacy_permission_notice, 3);
    }

    /**
     * -1 sets all 64 bits, so the binding reads as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public DialogPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root plus the three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
            sIncludes, sViewsWithIds));
    }

    private DialogPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );

        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout tag, which mapBindings used to recognise the root.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // setRootTag has already linked the root to this binding; this call then schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always true, because there are no variable ids to compare against.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the monitor keeps hasPendingBindings consistent across threads.
            mDirtyFlags = 0;
        }
    }
}
