/*
 * Binds the Q&A list layout to a ChildFnqViewModel, observing only the view model's loading field,
 * which sets the loading view's visibility. setViewModel and changes to that field raise bits in
 * mDirtyFlags and request a rebind; executeBindings takes the bits and applies them. The one
 * included no-search layout is invalidated, given the lifecycle owner, checked for pending work
 * and executed with this binding, but is never handed the view model.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ObservableField;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;

public class FragmentQnaListBindingImpl extends FragmentQnaListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The include sits in the RelativeLayout at index 1, not the root, and its binding lands
        // in slot 3; 7 is the bindings array size.
        sIncludes.setIncludes(1, 
            new String[] {"view_customer_no_search"},
            new int[] {3},
            new int[] {R.layout.view_customer_no_search});
        // The button, list container and RecyclerView are found by id into slots 4 to 6, so they
        // need no setTag(null) and executeBindings never touches them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_ono_to_one_register, 4);
        sViewsWithIds.put(R.id.container_list_qna, 5);
        sViewsWithIds.put(R.id.list_qna, 6);
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    private final android.widget.RelativeLayout mboundView1;

    public FragmentQnaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentQnaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for the included binding and 1 for the loading field registered in
        // executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (kr.co.garmelix.pooqV2.presentation.customview.LoadingView) bindings[2]
            , (kr.co.garmelix.pooqV2.databinding.ViewCustomerNoSearchBinding) bindings[3]
            );
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.noSearchBinding);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x8, which the 0xe mask contains,
        // so the first pass sets the loading view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        noSearchBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noSearchBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 39 is accepted; other ids change nothing and return false.
        if (39 == variableId) {
            setViewModel((kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in the 0xe mask, so a new model, or null, is re-read and re-registered
            // on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noSearchBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoSearchBinding((kr.co.garmelix.pooqV2.databinding.ViewCustomerNoSearchBinding) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoSearchBinding(kr.co.garmelix.pooqV2.databinding.ViewCustomerNoSearchBinding NoSearchBinding, int fieldId) {
        // Only a whole-object change (fieldId 0) raises a bit, here and in
        // onChangeViewModelLoading; other ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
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
        long dirtyFlags = 0;
        // Taken and cleared under the lock so a change arriving during the pass triggers another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoading = false;
        ChildFnqViewModel viewModel = mViewModel;

        // 0xe = 0x8 | 0x4 | 0x2: invalidate-all, view model and loading. Example: after
        // setViewModel(null) the flags are 0x4, slot 1 is cleared, safeUnbox(null) gives false and
        // false goes to ViewBinder.setVisible for loadingView.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<Boolean> viewModelLoadingField = null;
            if (viewModel != null) {
                viewModelLoadingField = viewModel.getLoading();
            }
            updateRegistration(1, viewModelLoadingField);
            viewModelLoading = safeUnbox(viewModelLoadingField != null ? viewModelLoadingField.get() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBinder.setVisible(this.loadingView, viewModelLoading);
        }
        // Runs on every pass; bit 0x1 only keeps hasPendingBindings true until then.
        executeBindingsOn(noSearchBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noSearchBinding
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
