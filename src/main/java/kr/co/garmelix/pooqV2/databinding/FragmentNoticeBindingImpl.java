/*
 * Binds the notice screen layout to a ChildFnqViewModel: three Boolean observable fields on the
 * view model set the visibility of the two images and the RecyclerView. Setting the view model or
 * changing a field raises bits in mDirtyFlags and requests a rebind, and executeBindings then
 * takes the bits and updates only the matching views. The three included layouts are invalidated,
 * given the lifecycle owner, checked for pending work and executed together with this binding, but
 * executeBindings never hands them the view model.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ObservableField;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;

public class FragmentNoticeBindingImpl extends FragmentNoticeBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) holds three included layouts whose bindings go to slots 4 to 6; 8 is
        // the size of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_customer_input", "view_customer_no_search", "view_customer_filter"},
            new int[] {4, 5, 6},
            new int[] {R.layout.view_customer_input,
                R.layout.view_customer_no_search,
                R.layout.view_customer_filter});
        // loadingView is found by its id into slot 7 rather than by tag, so the constructor skips
        // setTag(null) for it, and executeBindings never changes it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loadingView, 7);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public FragmentNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array slots: 0 the root, 1 the RecyclerView, 2 and 3 the images, 4 to 6 the included
        // bindings, 7 the loading view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observable slots: 0 to 2 for the included bindings and 3 to 5 for the view-model
        // fields registered in executeBindings; the switch in onFieldChange must cover the same
        // range.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (kr.co.garmelix.pooqV2.presentation.customview.LoadingView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (kr.co.garmelix.pooqV2.databinding.ViewCustomerFilterBinding) bindings[6]
            , (kr.co.garmelix.pooqV2.databinding.ViewCustomerInputBinding) bindings[4]
            , (kr.co.garmelix.pooqV2.databinding.ViewCustomerNoSearchBinding) bindings[5]
            );
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setContainedBinding(this.filterBinding);
        setContainedBinding(this.inputBinding);
        setContainedBinding(this.noSearchBinding);
        setRootTag(root);
        // Swaps the all-ones start value of mDirtyFlags for 0x80, which every mask in
        // executeBindings contains, so the first pass sets all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        inputBinding.invalidateAll();
        noSearchBinding.invalidateAll();
        filterBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits first, then each included binding in turn; the first one found pending ends the
        // check with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inputBinding.hasPendingBindings()) {
            return true;
        }
        if (noSearchBinding.hasPendingBindings()) {
            return true;
        }
        if (filterBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 31 is accepted; any other id changes nothing and returns false, and a wrong
        // object type under 31 throws ClassCastException.
        if (31 == variableId) {
            setViewModel((kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel ViewModel) {
        // Stored before bit 0x40 goes up so the next pass reads the new model; 0x40 sits in all
        // three field masks, so every field is re-read and re-registered.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inputBinding.setLifecycleOwner(lifecycleOwner);
        noSearchBinding.setLifecycleOwner(lifecycleOwner);
        filterBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 are the included bindings, 3 to 5 the listItems, dateText and countText
        // fields; each case raises the bit listed in the flag mapping, and unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeFilterBinding((kr.co.garmelix.pooqV2.databinding.ViewCustomerFilterBinding) object, fieldId);
            case 1 :
                return onChangeNoSearchBinding((kr.co.garmelix.pooqV2.databinding.ViewCustomerNoSearchBinding) object, fieldId);
            case 2 :
                return onChangeInputBinding((kr.co.garmelix.pooqV2.databinding.ViewCustomerInputBinding) object, fieldId);
            case 3 :
                return onChangeViewModelListItems((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelDateText((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCountText((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilterBinding(kr.co.garmelix.pooqV2.databinding.ViewCustomerFilterBinding FilterBinding, int fieldId) {
        // Only a whole-object change (fieldId 0) raises the bit; other field ids return false and
        // cause no rebind, as in every handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoSearchBinding(kr.co.garmelix.pooqV2.databinding.ViewCustomerNoSearchBinding NoSearchBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputBinding(kr.co.garmelix.pooqV2.databinding.ViewCustomerInputBinding InputBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListItems(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelListItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateText(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountText(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step, so changes made during the pass wait
        // for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelListItems = false;
        boolean viewModelDateText = false;
        boolean viewModelCountText = false;
        ChildFnqViewModel viewModel = mViewModel;

        // 0xf8 = 0x80 | 0x40 | 0x20 | 0x10 | 0x8, the union of the three field masks; each mask is
        // its own bit plus 0x40 and 0x80, e.g. 0xc8 for listItems and 0xe0 for countText.
        if ((dirtyFlags & 0xf8L) != 0) {
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<Boolean> viewModelListItemsField = null;
                if (viewModel != null) {
                    viewModelListItemsField = viewModel.getListItems();
                }
                // Moves listener slot 3 to the current field, or clears it when there is no model,
                // so a later set() on the field comes back through onChangeViewModelListItems.
                updateRegistration(3, viewModelListItemsField);
                // Example: a null view model leaves the field null, safeUnbox(null) gives false,
                // and false is then passed to ViewBinder.setVisible for firstImage.
                viewModelListItems = safeUnbox(viewModelListItemsField != null ? viewModelListItemsField.get() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<Boolean> viewModelDateTextField = null;
                if (viewModel != null) {
                    viewModelDateTextField = viewModel.getDateText();
                }
                updateRegistration(4, viewModelDateTextField);
                viewModelDateText = safeUnbox(viewModelDateTextField != null ? viewModelDateTextField.get() : null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<Boolean> viewModelCountTextField = null;
                if (viewModel != null) {
                    viewModelCountTextField = viewModel.getCountText();
                }
                updateRegistration(5, viewModelCountTextField);
                viewModelCountText = safeUnbox(viewModelCountTextField != null ? viewModelCountTextField.get() : null);
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewBinder.setVisible(this.firstImage, viewModelListItems);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewBinder.setVisible(this.secondImage, viewModelDateText);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The RecyclerView's visibility follows countText, and only a change in that field,
            // the view model or invalidateAll reaches it.
            ViewBinder.setVisible(this.recyclerView, viewModelCountText);
        }
        // Run on every pass regardless of bits; the included-binding bits 0x1, 0x2 and 0x4 only
        // make hasPendingBindings report work until then.
        executeBindingsOn(inputBinding);
        executeBindingsOn(noSearchBinding);
        executeBindingsOn(filterBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filterBinding
        flag 1 (0x2L): noSearchBinding
        flag 2 (0x4L): inputBinding
        flag 3 (0x8L): viewModel.listItems
        flag 4 (0x10L): viewModel.dateText
        flag 5 (0x20L): viewModel.countText
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
