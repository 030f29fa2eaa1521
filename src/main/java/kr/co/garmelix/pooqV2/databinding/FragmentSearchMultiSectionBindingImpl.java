/*
 * Concrete binding for the multi-section search layout, which holds two included search_empty
 * bindings and a RecyclerView. The constructor maps four slots, registers both includes as
 * contained bindings and calls invalidateAll, which invalidates both children. The dirty-flag word
 * uses 0x1 for layoutEmpty, 0x2 for viewEmpty, 0x4 for the view model and 0x8 for a full
 * invalidate. executeBindings clears the word and runs layoutEmpty's bindings, then viewEmpty's.
 * hasPendingBindings checks this word first and then each child.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSearchMultiSectionBindingImpl extends FragmentSearchMultiSectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots: root LinearLayout 0, the included search_empty views 1, 2, the list 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Both includes use the same search_empty layout under the root. The slot array places the
        // first in slot 1 and the second in slot 2, and the constructor reads slot 1 as
        // layoutEmpty and slot 2 as viewEmpty, so reordering these arrays swaps which view each
        // field holds.
        sIncludes.setIncludes(0, 
            new String[] {"search_empty", "search_empty"},
            new int[] {1, 2},
            new int[] {kr.co.garmelix.pooqV2.R.layout.search_empty, kr.co.garmelix.pooqV2.R.layout.search_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        // The list is found by id and given slot 3, which the constructor casts to RecyclerView.
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.rv_multi_sections, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSearchMultiSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: root, two includes and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSearchMultiSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field per included binding, in the order of onFieldChange.
        super(bindingComponent, root, 2
            , (kr.co.garmelix.pooqV2.databinding.SearchEmptyBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (kr.co.garmelix.pooqV2.databinding.SearchEmptyBinding) bindings[2]
            );
        // Both children must be contained so that each one's rebind requests go through this
        // binding.
        setContainedBinding(this.layoutEmpty);
        setContainedBinding(this.viewEmpty);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit, one above the three per-item bits. The
                // assignment replaces whatever was set before.
                mDirtyFlags = 0x8L;
        }
        // Each child is invalidated as well, so a full rebind reaches both included layouts.
        layoutEmpty.invalidateAll();
        viewEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either child alone being dirty makes the whole binding pending.
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        if (viewEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the viewModel variable id. Any other id returns false and the value is ignored.
        if (33 == variableId) {
            // A value that is not a SearchViewModel fails this cast with a ClassCastException.
            setViewModel((kr.co.garmelix.pooqV2.presentation.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable kr.co.garmelix.pooqV2.presentation.search.SearchViewModel ViewModel) {
        // The layout reads nothing from the view model, so setting it binds no view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Here the view model takes 0x4, not the 0x2 it takes in the single-include list
            // binding, because the two bits below it belong to the includes.
            mDirtyFlags |= 0x4L;
        }
        // 33 matches the id accepted in setVariable, so observers of this binding hear about the
        // viewModel property.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so neither included layout is left observing LiveData
        // without one.
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
        viewEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is layoutEmpty and 1 is viewEmpty, which matches the field count of 2
            // passed in the constructor.
            case 0 :
                return onChangeLayoutEmpty((kr.co.garmelix.pooqV2.databinding.SearchEmptyBinding) object, fieldId);
            case 1 :
                return onChangeViewEmpty((kr.co.garmelix.pooqV2.databinding.SearchEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEmpty(kr.co.garmelix.pooqV2.databinding.SearchEmptyBinding LayoutEmpty, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the library's id for any change of the object, marks layoutEmpty's
            // bit and asks for a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewEmpty(kr.co.garmelix.pooqV2.databinding.SearchEmptyBinding ViewEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // viewEmpty has its own bit, 0x2, so a change in either include can be
                        // told apart in the flag word.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the children run means a change that arrives during their run sets
            // fresh bits instead of being lost.
            mDirtyFlags = 0;
        }
        // No view of this layout reads a variable; only the included bindings run.
        executeBindingsOn(layoutEmpty);
        executeBindingsOn(viewEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutEmpty
        flag 1 (0x2L): viewEmpty
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
