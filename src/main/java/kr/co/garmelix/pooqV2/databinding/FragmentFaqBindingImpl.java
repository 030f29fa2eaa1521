/*
 * Binds the FAQ screen layout to a ChildFnqViewModel: four Boolean observable fields on the view
 * model set the visibility of two images, the loading view and the FAQ list, and the view model
 * itself is handed to four included layouts. Setters and field-change callbacks only raise bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and updates
 * only the views whose masks match. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * reach the four included bindings too, so the whole tree is refreshed, reported and scoped
 * together.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ObservableField;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;

public class FragmentFaqBindingImpl extends FragmentFaqBinding  {

    /**
     * The root view (index 0) holds four included layouts whose bindings go to slots 5 to 8; the
     * size 9 matches the array mapBindings builds.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"view_customer_input", "view_faq_often", "view_customer_no_search", "view_customer_filter"},
            new int[] {5, 6, 7, 8},
            new int[] {R.layout.view_customer_input,
                R.layout.view_faq_often,
                R.layout.view_customer_no_search,
                R.layout.view_customer_filter});
        // No view is looked up by id here, so every bound view comes from its layout tag, which
        // the constructor then clears with setTag(null).
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public FragmentFaqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once into a 9-slot array: 0 the root, 1 the
        // RecyclerView, 2 and 3 the images, 4 the loading view, 5 to 8 the included bindings; the
        // private constructor casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFaqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, local field ids 0 to 7, that updateRegistration
        // and onFieldChange share; it must cover every slot id used in that switch.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (kr.co.garmelix.pooqV2.presentation.customview.LoadingView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (kr.co.garmelix.pooqV2.databinding.ViewCustomerFilterBinding) bindings[8]
            , (kr.co.garmelix.pooqV2.databinding.ViewCustomerInputBinding) bindings[5]
            , (kr.co.garmelix.pooqV2.databinding.ViewCustomerNoSearchBinding) bindings[7]
            , (kr.co.garmelix.pooqV2.databinding.ViewFaqOftenBinding) bindings[6]
            );
        this.ivTop.setTag(null);
        this.ivBottom.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerFaq.setTag(null);
        // Each included binding is attached to this one so its rebind requests are routed here and
        // run through the executeBindingsOn calls in executeBindings.
        setContainedBinding(this.filterLayout);
        setContainedBinding(this.inputLayout);
        setContainedBinding(this.noSearchLayout);
        setContainedBinding(this.oftenLayout);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones before this body runs;
        // invalidateAll replaces that with 0x200, so the first pass updates every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        inputLayout.invalidateAll();
        oftenLayout.invalidateAll();
        noSearchLayout.invalidateAll();
        filterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first under the lock; only when none is set are the included
        // bindings asked, and any one of them with work pending makes this return true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inputLayout.hasPendingBindings()) {
            return true;
        }
        if (oftenLayout.hasPendingBindings()) {
            return true;
        }
        if (noSearchLayout.hasPendingBindings()) {
            return true;
        }
        if (filterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 18 is accepted; any other id leaves the binding unchanged and returns false. An
        // object of the wrong type under id 18 fails the cast with ClassCastException.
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
        // The field is stored before bit 0x100 is raised so the pass triggered by requestRebind
        // reads the new model; 0x100 is in every field mask and in 0x300, so all four fields are
        // re-read and the included layouts get the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inputLayout.setLifecycleOwner(lifecycleOwner);
        oftenLayout.setLifecycleOwner(lifecycleOwner);
        noSearchLayout.setLifecycleOwner(lifecycleOwner);
        filterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a listener was registered under: 2, 4, 5 and 7 are the
        // view-model fields from executeBindings, 0, 1, 3 and 6 the included bindings; each case
        // raises the bit given in the flag mapping, and unknown slots return false and request
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFilterBinding((kr.co.garmelix.pooqV2.databinding.ViewCustomerFilterBinding) object, fieldId);
            case 1 :
                return onChangeNoSearchBinding((kr.co.garmelix.pooqV2.databinding.ViewCustomerNoSearchBinding) object, fieldId);
            case 2 :
                return onChangeViewModelError((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeInputBinding((kr.co.garmelix.pooqV2.databinding.ViewCustomerInputBinding) object, fieldId);
            case 4 :
                return onChangeViewModelStatusText((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeOftenBinding((kr.co.garmelix.pooqV2.databinding.ViewFaqOftenBinding) object, fieldId);
            case 7 :
                return onChangeViewModelEmptyState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilterBinding(kr.co.garmelix.pooqV2.databinding.ViewCustomerFilterBinding FilterBinding, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the binding dirty; any other field
        // id returns false, so no rebind is scheduled. Every handler below follows the same
        // pattern with its own bit.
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
    private boolean onChangeViewModelError(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputBinding(kr.co.garmelix.pooqV2.databinding.ViewCustomerInputBinding InputBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOftenBinding(kr.co.garmelix.pooqV2.databinding.ViewFaqOftenBinding OftenBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a change arriving mid-pass raises
        // fresh bits and triggers another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelError = false;
        boolean viewModelStatusText = false;
        boolean viewModelLoading = false;
        boolean viewModelEmptyState = false;
        ChildFnqViewModel viewModel = mViewModel;

        // 0x3b4 is the union of the four field masks, each its own bit (0x4, 0x10, 0x20 or 0x80)
        // joined with 0x100 and 0x200; for example 0x304 = 0x200 | 0x100 | 0x4 is the errorMessage
        // mask, so a new model or invalidateAll re-reads every field.
        if ((dirtyFlags & 0x3b4L) != 0) {
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableField<Boolean> viewModelErrorField = null;
                if (viewModel != null) {
                    viewModelErrorField = viewModel.getErrorMessage();
                }
                // updateRegistration points listener slot 2 at the current field, dropping the one
                // held for an older model and clearing the slot when the field is null; later
                // set() calls on the field arrive at onChangeViewModelError.
                updateRegistration(2, viewModelErrorField);
                // Example: with no view model the field is null, get() is skipped, safeUnbox(null)
                // gives false, and recyclerFaq is then passed !false, so it is shown.
                viewModelError = safeUnbox(viewModelErrorField != null ? viewModelErrorField.get() : null);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<Boolean> viewModelStatusTextField = null;
                if (viewModel != null) {
                    viewModelStatusTextField = viewModel.getStatusText();
                }
                updateRegistration(4, viewModelStatusTextField);
                viewModelStatusText = safeUnbox(viewModelStatusTextField != null ? viewModelStatusTextField.get() : null);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableField<Boolean> viewModelLoadingField = null;
                if (viewModel != null) {
                    viewModelLoadingField = viewModel.getLoading();
                }
                updateRegistration(5, viewModelLoadingField);
                viewModelLoading = safeUnbox(viewModelLoadingField != null ? viewModelLoadingField.get() : null);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableField<Boolean> viewModelEmptyStateField = null;
                if (viewModel != null) {
                    viewModelEmptyStateField = viewModel.getEmptyState();
                }
                updateRegistration(7, viewModelEmptyStateField);
                viewModelEmptyState = safeUnbox(viewModelEmptyStateField != null ? viewModelEmptyStateField.get() : null);
            }
        }
        // Each view update below is gated by the same mask as its read above, so a change to one
        // field leaves the other three views untouched.
        if ((dirtyFlags & 0x380L) != 0) {
            // ivTop follows emptyState, ivBottom follows statusText, loadingView follows loading
            // and recyclerFaq shows unless errorMessage (the open filter) is set.
            ViewBinder.setVisible(this.ivTop, viewModelEmptyState);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            ViewBinder.setVisible(this.ivBottom, viewModelStatusText);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            ViewBinder.setVisible(this.loadingView, viewModelLoading);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // errorMessage is set while the category filter is open (FnQCustomerFragment.setFilterVisible): the
            // filter's list stands in the FAQ list's place; otherwise the FAQ list shows.
            ViewBinder.setVisible(this.recyclerFaq, !viewModelError);
        }
        // Only a new view model or invalidateAll (bits in 0x300) passes it down again; a change to
        // one of its fields does not reach the included layouts this way.
        if ((dirtyFlags & 0x300L) != 0) {
            this.filterLayout.setViewModel(viewModel);
            this.inputLayout.setViewModel(viewModel);
            this.noSearchLayout.setViewModel(viewModel);
            this.oftenLayout.setViewModel(viewModel);
        }
        // The included bindings run on every pass, whatever bits were set; their own bits 0x1,
        // 0x2, 0x8 and 0x40 therefore only keep hasPendingBindings true until this pass runs.
        executeBindingsOn(inputLayout);
        executeBindingsOn(oftenLayout);
        executeBindingsOn(noSearchLayout);
        executeBindingsOn(filterLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filterBinding
        flag 1 (0x2L): noSearchBinding
        flag 2 (0x4L): viewModel.errorMessage
        flag 3 (0x8L): inputBinding
        flag 4 (0x10L): viewModel.statusText
        flag 5 (0x20L): viewModel.loading
        flag 6 (0x40L): oftenBinding
        flag 7 (0x80L): viewModel.emptyState
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
