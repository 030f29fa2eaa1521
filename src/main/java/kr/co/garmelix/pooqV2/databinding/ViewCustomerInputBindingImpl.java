/*
 * Binds a ChildFnqViewModel to the search input layout. The selectedFilter string becomes the text
 * of searchEdit, and the recommendList boolean is passed to ViewBinder.setVisible for
 * relativeInputContainer. Each change is recorded as a bit in mDirtyFlags: 0x1 selectedFilter, 0x2
 * recommendList, 0x4 a new view model, 0x8 full refresh. executeBindings takes and clears the bits
 * under the lock, re-reads and re-registers only the affected fields, and updates only the
 * matching views. Until a view model is set, the views receive null text and false.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import kr.co.garmelix.pooqV2.R;

public class ViewCustomerInputBindingImpl extends ViewCustomerInputBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Five views are looked up by id into slots 3 to 7. Slots 0, 1 and 2 (root, searchEdit,
        // relativeInputContainer) are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.relative_search_delete, 7);
        sViewsWithIds.put(R.id.relative_input, 3);
        sViewsWithIds.put(R.id.image_search_init, 4);
        sViewsWithIds.put(R.id.image_search, 5);
        sViewsWithIds.put(R.id.image_search_delete, 6);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ViewCustomerInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots, indices 0 to 7, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewCustomerInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two listener slots: 0 for selectedFilter, 1 for recommendList. The casts place slot 1 in
        // searchEdit and slot 2 in relativeInputContainer.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.searchEdit.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relativeInputContainer.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the full-refresh bit so both views receive their initial
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks 0xd and 0xe, so a full invalidation refreshes the text
                // and the visibility.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 18 is the binding id of the viewModel variable
        if (18 == variableId) {
            setViewModel((kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel) variable);
        }
        else {
            // Any id other than 18 is ignored and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both masks, so a new model moves both listeners onto its fields and
            // refreshes both views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers come from updateRegistration in executeBindings: 0 is selectedFilter,
        // handled by onChangeViewModelText, and 1 is recommendList, handled by
        // onChangeViewModelFlag.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // a field id of 0 means that all properties of the observable changed
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedFilter, int fieldId) {
        // A whole-value change sets 0x1, found only in mask 0xd, so only searchEdit is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRecommendList, int fieldId) {
        // Sets 0x2, found only in mask 0xe, so only the container visibility is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot-and-clear under the lock lets changes that arrive mid-pass set new bits and
        // schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedFilter = null;
        java.lang.String viewModelSelectedFilterGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRecommendList = null;
        kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel viewModel = mViewModel;
        // Stays false unless the recommendList branch runs, and safeUnbox turns a null Boolean
        // into false as well.
        boolean viewModelRecommendListGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelRecommendListGet = false;
        java.lang.Boolean viewModelRecommendListGet = null;

        // 0xf covers all four flags. With none set, the pass does nothing.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedFilter
                        viewModelSelectedFilter = viewModel.getSelectedFilter();
                    }
                    // Re-registering slot 0 on every run drops the listener on a replaced model's
                    // field, even when the new value is null.
                    updateRegistration(0, viewModelSelectedFilter);


                    if (viewModelSelectedFilter != null) {
                        // read viewModel.selectedFilter.get()
                        viewModelSelectedFilterGet = viewModelSelectedFilter.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recommendList
                        viewModelRecommendList = viewModel.getRecommendList();
                    }
                    // Slot 1 registration for recommendList, so its later changes reach
                    // onChangeViewModelFlag.
                    updateRegistration(1, viewModelRecommendList);


                    if (viewModelRecommendList != null) {
                        // read viewModel.recommendList.get()
                        viewModelRecommendListGet = viewModelRecommendList.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.recommendList.get())
                    viewModelRecommendListGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelRecommendListGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecommendListGet);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: a selectedFilter change leaves dirtyFlags at 0x1. Since 0x1 & 0xd is
            // nonzero, the EditText is given the current value, which replaces any different text
            // it was holding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdit, viewModelSelectedFilterGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives false when the view model, the field or its value is null.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.relativeInputContainer, viewModelRecommendListGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelRecommendListGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedFilter
        flag 1 (0x2L): viewModel.recommendList
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
