/*
 * Binds a ChildFnqViewModel to a filter row. The hasNext string becomes the text of
 * selectedFilterText. The totalText boolean picks one of two drawables as the background of
 * imageView. The pagerText boolean is passed to ViewBinder.setVisible for filterRecycler.
 * mapBindings looks up the views once. After that, each change is kept as a bit in mDirtyFlags:
 * setViewModel and the three observable-field callbacks set bits and ask for a rebind.
 * executeBindings then takes and clears the bits under the lock, reads only the affected fields,
 * re-registers their listeners and updates only the views whose mask matches.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import kr.co.garmelix.pooqV2.R;

public class ViewCustomerFilterBindingImpl extends ViewCustomerFilterBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Tells mapBindings which view id goes into which slot of the bindings array. Here
     * linear_filter_btn goes to slot 4. Slots 0 to 3 hold the views whose tags the constructor
     * clears after mapping.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_filter_btn, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ViewCustomerFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for five slots, indices 0 to 4, matching the highest index used by sViewsWithIds
        // and the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewCustomerFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 sizes the listener slots that updateRegistration fills: slot 0 for hasNext,
        // 1 for totalText and 2 for pagerText. The array indices map slot 2 to imageView, 4 to the
        // filter button, 3 to filterRecycler and 1 to selectedFilterText.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags the views carried for mapping once they sit in their fields.
        // linear_filter_btn was found by id and is left alone.
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.filterRecycler.setTag(null);
        this.selectedFilterText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first pass so the views show view-model values (or the null/false
        // defaults) without waiting for a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4. Every mask used in executeBindings (0x19, 0x1a, 0x1c) contains
                // it, so a full invalidation re-reads all three fields and updates all three
                // views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over from setViewModel, a field callback or invalidateAll means a pass
            // is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids other than 18, so a caller can tell this layout has no such
        // variable.
        boolean variableSet = true;
        // 18 is the binding id of the viewModel variable
        if (18 == variableId) {
            setViewModel((kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel ViewModel) {
        // The field is stored before the flag is set so the pass that follows reads the new model.
        // 0x8 is in all three masks, so swapping models refreshes every view and moves every
        // listener onto the new model's fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Informs listeners of this binding that its viewModel variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration.
        // Returning true makes the base class schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOpened((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // a field id of 0 means that all properties of the observable changed
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelHasNext, int fieldId) {
        // Slot 0 is registered to viewModel.getHasNext(). A whole-value change sets 0x1, which
        // only mask 0x19 contains, so only selectedFilterText is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpened(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelTotalText, int fieldId) {
        // Slot 1 holds totalText. Its bit 0x2 lies only in mask 0x1a, so only the imageView
        // background is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelPagerText, int fieldId) {
        // Slot 2 holds pagerText. Its bit 0x4 lies only in mask 0x1c, so only the filterRecycler
        // visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock. A change that arrives during
        // the pass sets fresh bits and triggers another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or one of its fields is
        // null: null text, the unboxed false for visibility, and, via safeUnbox of null, the
        // ic_open_w drawable.
        androidx.databinding.ObservableField<java.lang.String> viewModelHasNext = null;
        java.lang.String viewModelHasNextGet = null;
        kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTotalText = null;
        java.lang.Boolean viewModelTotalTextGet = null;
        android.graphics.drawable.Drawable imageViewAndroidDrawableIcClosdW = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelPagerText = null;
        boolean viewModelPagerTextGet = false;

        // 0x1f covers flags 0 to 4. Nothing is read unless at least one input or the full-refresh
        // bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasNext
                        viewModelHasNext = viewModel.getHasNext();
                    }
                    // Re-registers slot 0 every time this branch runs. Passing the current field,
                    // even null, makes sure a replaced view model's old field no longer triggers
                    // rebinds.
                    updateRegistration(0, viewModelHasNext);


                    if (viewModelHasNext != null) {
                        // read viewModel.hasNext.get()
                        viewModelHasNextGet = viewModelHasNext.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalText
                        viewModelTotalText = viewModel.getTotalText();
                    }
                    // Same registration step for slot 1, so later totalText changes arrive through
                    // onChangeViewModelOpened.
                    updateRegistration(1, viewModelTotalText);


                    if (viewModelTotalText != null) {
                        // read viewModel.totalText.get()
                        viewModelTotalTextGet = viewModelTotalText.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.totalText.get())
                    boolean viewModelTotalTextGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelTotalTextGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTotalTextGet);
                // Records the branch taken in the local copy: 0x40 for true, 0x20 for false.
                // Example: a true totalText sets 0x40 and chooses ic_closd_w, while null or false
                // chooses ic_open_w.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelTotalTextGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelTotalTextGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.totalText.get())) ? (@drawable/ic_closd_w) : (@drawable/ic_open_w)
                    imageViewAndroidDrawableIcClosdW = viewModelTotalTextGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelTotalTextGet ? AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_closd_w) : AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_open_w);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pagerText
                        viewModelPagerText = viewModel.getPagerText();
                    }
                    // Slot 2 registration for pagerText. A null field leaves viewModelPagerTextGet
                    // at false.
                    updateRegistration(2, viewModelPagerText);


                    if (viewModelPagerText != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pagerText.get())
                        viewModelPagerTextGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPagerText.get());
                    }
            }
        }
        // Example: setViewModel alone leaves dirtyFlags at 0x8, and 0x8 & 0x1a is nonzero, so the
        // background is reset along with the other two views.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imageView, imageViewAndroidDrawableIcClosdW);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Receives the unboxed pagerText, which is false whenever the view model or the field
            // is null.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.filterRecycler, viewModelPagerTextGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null string from a missing view model or field is handed to the adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedFilterText, viewModelHasNextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasNext
        flag 1 (0x2L): viewModel.totalText
        flag 2 (0x4L): viewModel.pagerText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.totalText.get()) ? @drawable/ic_closd_w : @drawable/ic_open_w
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.totalText.get()) ? @drawable/ic_closd_w : @drawable/ic_open_w
    flag mapping end*/
}
