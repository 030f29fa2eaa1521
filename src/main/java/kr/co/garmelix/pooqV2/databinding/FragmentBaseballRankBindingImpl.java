/*
 * Binds a layout with a FrameLayout root, a progress bar, a tab layout and a view pager to a
 * ListViewModel, showing the progress bar while the view model's loading ObservableField holds
 * true. setViewModel and the loading observer set bits in mDirtyFlags. executeBindings copies and
 * clears the mask, re-registers the observer and applies the visibility.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.garmelix.pooqV2.R;

/**
 * Shows the progress bar according to the view model's loading value; the tab layout and view
 * pager get no bindings here.
 */
public class FragmentBaseballRankBindingImpl extends FragmentBaseballRankBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public FragmentBaseballRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 2 and 3 come from sViewsWithIds, while 0, the root, and 1, the progress bar,
        // are found through layout tags and cleared after capture.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBaseballRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the loading ObservableField, registered under id 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager) bindings[3]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial mask to 0x4, which still triggers the first visibility
        // update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 25 is the only variable accepted; any other id returns false.
        if (25 == variableId) {
            setViewModel((kr.co.garmelix.pooqV2.presentation.navigation.list.ListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.list.ListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read loading from the new view model and re-register its
            // observer; with null, the progress bar is hidden.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Called through onFieldChange when loading changes; only fieldId 0 sets bit 0x1, and other
     * ids return false.
     */
    private boolean onLoadingChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps changes made during the pass for the next
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.garmelix.pooqV2.presentation.navigation.list.ListViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading = null;
        boolean ViewModelLoadingGet = false;
        java.lang.Boolean viewModelLoadingGet1 = null;

        // Bits 0x1, 0x2 and 0x4 all lead to the same work, so both checks use 0x7 and any change
        // rereads loading and reapplies the visibility.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel != null ? viewModel.loading : null
                    ViewModelLoading = ((viewModel) != (null)) ? viewModel.loading : null;

                    // Uses updateRegistration rather than the LiveData variant because loading is
                    // an ObservableField; a null field drops the earlier observer.
                    updateRegistration(0, ViewModelLoading);


                    // A null view model or a null value unboxes to false, which hides the progress
                    // bar.
                    if (ViewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet1 = ViewModelLoading.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.get())
                    ViewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet1);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.progressBar, ViewModelLoadingGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
