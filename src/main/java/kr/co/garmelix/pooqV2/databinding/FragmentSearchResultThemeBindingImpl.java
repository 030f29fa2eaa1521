/*
 * Binds the search result theme screen to a SearchViewModel. The only bound value is the view
 * model's loading flag, which drives the progress bar; the app bar and empty-state layouts are
 * included as child bindings. Setting the view model, or a change to its loading field, sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings later copies and clears those bits under
 * the lock, reads loading, re-registers the listener on it and then runs both child bindings.
 * Invalidation, pending checks and the lifecycle owner are all passed on to the two child
 * bindings.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;

public class FragmentSearchResultThemeBindingImpl extends FragmentSearchResultThemeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root content layout, 1 the frame container, 2 the progress bar, 3
        // and 4 the included bindings, and 5 the RecyclerView found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The app bar layout is included inside slot 0, and its binding is placed in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"appbar_layout"},
            new int[] {3},
            new int[] {kr.co.garmelix.pooqV2.R.layout.appbar_layout});
        // The empty-state layout is included inside slot 1, the frame container, and its binding
        // is placed in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"search_empty"},
            new int[] {4},
            new int[] {kr.co.garmelix.pooqV2.R.layout.search_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.rv_multi_sections, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.FrameLayout frameContainer;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public FragmentSearchResultThemeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultThemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (kr.co.garmelix.pooqV2.databinding.AppbarLayoutBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (kr.co.garmelix.pooqV2.databinding.SearchEmptyBinding) bindings[4]
            );
        // Links the included binding to this one, so its changes come back through onFieldChange
        // as local field 0; searchEmpty is linked below as field 1.
        setContainedBinding(this.appbarLayout);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        // The views carried tags so mapBindings could place them in slots; those tags are cleared
        // here now that the views are held in fields.
        this.contentLayout.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setContainedBinding(this.searchEmpty);
        setRootTag(root);
        // Comes last because it touches both child bindings, which must already be assigned, and
        // it queues the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Flag 4 alone is enough for a full pass,
                // because the 0x1c mask in executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
        }
        appbarLayout.invalidateAll();
        searchEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending for this screen too.
        if (appbarLayout.hasPendingBindings()) {
            return true;
        }
        if (searchEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the id for viewModel. Any other id returns false and stores nothing.
        if (33 == variableId) {
            setViewModel((kr.co.garmelix.pooqV2.presentation.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable kr.co.garmelix.pooqV2.presentation.search.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8). Since 0x8 & 0x1c is nonzero, the next executeBindings reads loading
            // again from the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appbarLayout.setLifecycleOwner(lifecycleOwner);
        searchEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each handler returns true only for fieldId 0, the data binding id for a change
                // to the whole object; other property ids are ignored.
                return onChangeAppbarLayout((kr.co.garmelix.pooqV2.databinding.AppbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeSearchEmpty((kr.co.garmelix.pooqV2.databinding.SearchEmptyBinding) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppbarLayout(kr.co.garmelix.pooqV2.databinding.AppbarLayoutBinding AppbarLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Flags 0 and 1 fall outside the 0x1c mask, so a change in an included
                        // layout only clears here; the included binding rebinds itself through
                        // executeBindingsOn.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSearchEmpty(kr.co.garmelix.pooqV2.databinding.SearchEmptyBinding SearchEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Flag 2 (0x4) is inside the mask, so a new loading value updates the
                        // progress bar on the next pass.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.garmelix.pooqV2.presentation.base.BaseViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGet = null;

        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                // Re-registers local field 2 on the current loading field. When the view model or
                // its field is null, the old listener is dropped, so a replaced model no longer
                // drives the bar.
                updateRegistration(2, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // safeUnbox turns a null Boolean into false. Example: after only setViewModel,
            // dirtyFlags is 0x8, 0x8 & 0x1c = 0x8, and the bar receives loading.get(), or false if
            // the model is null.
            ViewBinder.setVisible(this.progressBar, androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet));
        }
        // Both included bindings are executed on every pass, whatever bits were set.
        executeBindingsOn(appbarLayout);
        executeBindingsOn(searchEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appbarLayout
        flag 1 (0x2L): searchEmpty
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
