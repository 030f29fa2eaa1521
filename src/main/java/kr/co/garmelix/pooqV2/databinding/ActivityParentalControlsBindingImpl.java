/*
 * Concrete binding for activity_parental_controls that maps six slots (root, the included app bar
 * and four id views) and nests the app bar binding in its own. Once registered as contained,
 * appBar receives every invalidateAll and setLifecycleOwner call and is consulted by
 * hasPendingBindings. Its pending bindings run at the end of executeBindings. Only the dirty
 * flags, guarded by this instance's lock, carry state, and setVariable handles no ids.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Written by hand in the shape of the generated Impl: no expressions, only the views found by their ids and the included bindings.
 */
public class ActivityParentalControlsBindingImpl extends ActivityParentalControlsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six entries, one for each slot passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The root in slot 0 holds the appbar_layout include, whose binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"appbar_layout"},
            new int[] {1},
            new int[] {kr.co.garmelix.pooqV2.R.layout.appbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The four id views take slots 2 to 5 in the order the parent constructor expects: first
        // row, first button, second row, second button.
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.first_option_layout, 2);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.first_radio_button, 3);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.second_option_layout, 4);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.second_radio_button, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityParentalControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one more than the highest slot index, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityParentalControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (kr.co.garmelix.pooqV2.databinding.AppbarLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            );
        // Links appBar to this binding as its container before the rebind below is requested.
        setContainedBinding(this.appBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full refresh; bit 0 is left for onFieldChange.
                mDirtyFlags = 0x2L;
        }
        // Forwarding keeps the include in step, so a full refresh here also redoes the app bar.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending include makes this binding pending as well.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Resets the flag, so any id is reported as not handled.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes with the same lifecycle owner as this binding.
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                        // For example, a change reported for slot 0 turns flags 0 into 0x1 and
                        // returns true; slot 1 or higher falls through to false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The include's pending bindings run last, after this binding's flags are already zero.
        executeBindingsOn(appBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
