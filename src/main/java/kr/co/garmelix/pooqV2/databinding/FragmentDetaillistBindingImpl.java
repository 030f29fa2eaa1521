/*
 * Binds a detail-list layout to a list view model and shows or hides its progress bar from the
 * view model's loading flag. The constructor maps the inflated views into an indexed array, passes
 * the named ones to the superclass fields and keeps the progress bar privately. The view-model
 * setter, a change of the loading field and full invalidation each set their own bit in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, re-subscribes to the loading field and sets the progress bar's visibility. The item
 * variable is stored but never read while binding.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;

public class FragmentDetaillistBindingImpl extends FragmentDetaillistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 have no entry here;
        // the constructor reads them as the root coordinator and the progress bar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.layout_editorpick, 4);
        sViewsWithIds.put(R.id.button_like, 5);
        sViewsWithIds.put(R.id.text_title1, 6);
        sViewsWithIds.put(R.id.text_title2, 7);
        sViewsWithIds.put(R.id.text_title3, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.button_back, 10);
        sViewsWithIds.put(R.id.text_title_top, 11);
        sViewsWithIds.put(R.id.flDetailList, 12);
        sViewsWithIds.put(R.id.frame_content, 13);
        sViewsWithIds.put(R.id.flWebView, 14);
    }
    @NonNull
    private final android.widget.ProgressBar progressLoading;

    public FragmentDetaillistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentDetaillistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks. Slot 0 is the view model's
        // loading field, watched through updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            );
        // Clears the tag through which mapBindings found this view, so the tag does not stay on
        // it.
        this.coordinatorLayout.setTag(null);
        this.progressLoading = (android.widget.ProgressBar) bindings[1];
        this.progressLoading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 is the full-rebind bit, and the 0xb mask in
                // executeBindings includes it, so the progress bar is recomputed on the next pass.
                mDirtyFlags = 0x8L;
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
        // setViewModel passes this same id to notifyPropertyChanged. Unknown ids return false, so
        // callers can tell that no variable took the value.
        if (25 == variableId) {
            setViewModel((kr.co.garmelix.pooqV2.presentation.navigation.list.ListViewModel) variable);
        }
        else if (16 == variableId) {
            setItem((kr.co.garmelix.pooqV2.data.model.list.ListJsonDto) variable);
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
            // Bit 0x2 marks a new view model, and executeBindings then re-reads and re-registers
            // its loading field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable kr.co.garmelix.pooqV2.data.model.list.ListJsonDto Item) {
        // Only stores the item. No dirty bit is set and executeBindings never reads it, so setting
        // it causes no rebind.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading field registered in executeBindings; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // ObservableField.set reports field id 0 through notifyChange, so only that id marks the
        // binding dirty. Returning true makes the base class schedule a rebind.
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
        synchronized(this) {
            // Copying and clearing together under the lock means a change that arrives during the
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.loading.get()
        java.lang.Boolean viewModelLoadingGet = null;
        // viewModel.loading
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
        // viewModel
        kr.co.garmelix.pooqV2.presentation.navigation.list.ListViewModel viewModel = mViewModel;
        // viewModel.loading.get() == true
        boolean viewModelLoadingGetBoolean = false;

        // Mask 0xb is 0x1 (loading changed), 0x2 (view model set) and 0x8 (full rebind). For
        // example, setViewModel leaves 0x2, and 0x2 & 0xb is nonzero, so visibility is recomputed.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Re-subscribes slot 0 to the current loading field, or drops the subscription
                // when it is null, so later set calls on the field reach onFieldChange.
                updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }


                // read viewModel.loading.get() == true
                viewModelLoadingGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet);


                // safeUnbox turns a missing view model or a null loading value into false, so in
                // that case the progress bar gets false here.
                ViewBinder.setVisible(progressLoading, viewModelLoadingGetBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
