/*
 * Concrete binding for the push-setting layout. It maps eleven view ids to slots 1 to 11, lets
 * mapBindings fill a twelve-entry array with the root in slot 0, and casts each entry into the
 * abstract binding's constructor. The layout has no variables, so the dirty flag only marks a
 * pending rebind. invalidateAll sets it and executeBindings clears it without touching any view.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Written by hand in the shape of the generated Impl: no expressions, only the views found by their ids.
 */
public class FragmentPushSettingBindingImpl extends FragmentPushSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btn_app_push, 1);
        // This and the next id differ only in letter case; they occupy separate slots, 2 and 3,
        // and feed separate fields.
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btnEventPush, 2);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btnEventpush, 3);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btnEventpushLogIn, 4);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btnNightEventPush, 5);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btnServicePush, 6);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btnServicePushLogIn, 7);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.rlAppPush, 8);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.rlEventPush, 9);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.rlNightEventPush, 10);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.rlServicePush, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPushSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven ids plus the root make 12 slots; adding an id means raising this count and
        // extending the table and the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPushSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order from 1 to 11, which is also the superclass parameter order.
        // For example, slot 4 goes to btnEventpushLogIn as a Button.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has just set the flags to all ones; this call lowers them to 1 and
        // requests the first pass.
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
        // No variable id is recognized, so the result is always false and nothing is kept.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings return false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
