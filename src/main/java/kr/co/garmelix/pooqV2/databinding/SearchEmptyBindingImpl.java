/*
 * Builds the binding for the search empty layout by finding the root and eight child views, then
 * passing the eight children to SearchEmptyBinding's constructor. The layout has no variables or
 * observed fields, so its dirty flag holds a single bit that invalidateAll sets and
 * executeBindings clears. The public constructor builds the view array with mapBindings. The
 * private one unpacks that array, clears the root's marker tag, registers this binding on the root
 * and schedules a first rebind that writes to no view.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated Impl: the layout declares no variables, so it only
 * finds its views by id; binding never writes to a view.
 */
public class SearchEmptyBindingImpl extends SearchEmptyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the nine-element array built by mapBindings. Slot 0 is the
        // root, so these ids take slots 1 to 8, and the private constructor reads them back by the
        // same numbers.
        sViewsWithIds.put(R.id.tv_message, 1);
        sViewsWithIds.put(R.id.text_message, 2);
        sViewsWithIds.put(R.id.tv_empty_message, 3);
        sViewsWithIds.put(R.id.text_empty_message, 4);
        sViewsWithIds.put(R.id.btn_research, 5);
        sViewsWithIds.put(R.id.layout_extra, 6);
        sViewsWithIds.put(R.id.layout_chips, 7);
        sViewsWithIds.put(R.id.tag_cloud_layout, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SearchEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight mapped ids, so the array is large enough for the highest
        // slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SearchEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the button from slot 5
        // comes first and the TextView from slot 1 comes last. Swapping two of them would put a
        // view in the wrong field or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipCloud) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipCloud) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag held the layout marker that mapBindings used. It is cleared before
        // setRootTag stores this binding on the root, so DataBindingUtil can look up the binding
        // from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so this replaces the all-ones initial value. requestRebind
                // then schedules executeBindings.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed together under the lock, so an invalidateAll that
            // runs at the same time is either consumed here or stays pending. With no expressions,
            // nothing else runs, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
