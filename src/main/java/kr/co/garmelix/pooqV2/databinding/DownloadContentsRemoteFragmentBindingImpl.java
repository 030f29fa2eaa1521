/*
 * Binds the views of one layout to a DownloadContentsViewModel, the same way as the non-remote
 * counterpart, but this layout holds one more id view, stored at slot 18, and the progress bar
 * sits at slot 19. Five LiveData values control the visibility of an edit group and a loading
 * group and the text of two count labels, and an edit-button click calls toggleEditMode.
 * setViewModel, invalidateAll and the change handlers set bits in mDirtyFlags under
 * synchronized(this). executeBindings copies and clears the mask and updates only the views whose
 * bits were set; the mapping comment at the end lists each bit.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.garmelix.pooqV2.R;

/**
 * Also serves as the click handler for its own OnClickListener, which is created with id 1 and
 * forwards to handleClick.
 */
public class DownloadContentsRemoteFragmentBindingImpl extends DownloadContentsRemoteFragmentBinding implements kr.co.garmelix.pooqV2.generated.callback.OnClickListener.ViewClickHandler {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views with an id but no expression to slots 6 to 19; each slot must agree with the
     * matching cast index in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_download_storage, 6);
        sViewsWithIds.put(R.id.view_download_storage_bottom_bar, 7);
        sViewsWithIds.put(R.id.view_download_storage, 8);
        sViewsWithIds.put(R.id.tv_download_manage, 9);
        sViewsWithIds.put(R.id.view_download_manage_bottom_bar, 10);
        sViewsWithIds.put(R.id.view_download_manage, 11);
        sViewsWithIds.put(R.id.view_edit_btn_area, 12);
        sViewsWithIds.put(R.id.view_divider, 13);
        sViewsWithIds.put(R.id.tv_delete_all_items, 14);
        sViewsWithIds.put(R.id.view, 15);
        sViewsWithIds.put(R.id.rv_download_items, 16);
        sViewsWithIds.put(R.id.tv_empty, 17);
        sViewsWithIds.put(R.id.view_loading, 18);
        sViewsWithIds.put(R.id.progress_loagind, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.Group loadingGroup;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    /**
     * mapBindings returns 20 slots, one more than the non-remote layout because of the extra id
     * view at slot 18.
     */
    public DownloadContentsRemoteFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slots into typed fields in the order the superclass constructor expects; slot 18
     * is passed last as a plain View. The 5 is the number of observed local fields, matching ids 0
     * to 4 used in onFieldChange.
     */
    @SuppressWarnings("unchecked")
    private DownloadContentsRemoteFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (android.widget.ProgressBar) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[18]
            );
        // The six views at slots 0 to 5 are not in sViewsWithIds, so mapBindings found them
        // through layout tags; their tags are cleared once captured.
        this.editGroup.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingGroup = (androidx.constraintlayout.widget.Group) bindings[5];
        this.loadingGroup.setTag(null);
        this.deleteCountText.setTag(null);
        this.availableCountText.setTag(null);
        this.editButton.setTag(null);
        // Lets this binding be looked up later from the root view.
        setRootTag(root);
        // listeners
        this.clickListener = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 1);
        // Must come after clickListener is assigned, because the rebind it requests attaches that
        // listener. It also narrows the all-ones initial mask to 0x40.
        invalidateAll();
    }

    /**
     * Sets the mask to 0x40 outright; every branch of executeBindings tests a mask that contains
     * 0x40, so everything is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any change bit waits for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 38 is accepted and forwarded to setViewModel; any other id returns false without
     * storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setViewModel((kr.co.garmelix.pooqV2.presentation.download.ui.DownloadContentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20, which is in every sub-mask, so all LiveData sources are reread and
     * re-registered from the new view model. With null, every observer is dropped, both groups are
     * hidden and the labels are formatted with null values.
     */
    public void setViewModel(@Nullable kr.co.garmelix.pooqV2.presentation.download.ui.DownloadContentsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies property-change listeners of this binding that variable 38 changed before the
        // rebind is requested.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration: 0 available count, 1 selected
     * delete count, 2 edit mode, 3 total count, 4 loading. Returning true asks for a rebind; any
     * other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDownloadCountChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSelectDeleteCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onEditModeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onDownloadTotalCountChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler records one bit, here 0x1, only for fieldId 0; other field ids leave the mask
     * unchanged and return false.
     */
    private boolean onDownloadCountChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDownloadAvailableCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectDeleteCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSelectDeleteCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEditModeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEditMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 shares mask 0x69 with bit 0x1, so either count changing rewrites the same label.
     */
    private boolean onDownloadTotalCountChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDownloadAvailableTotalCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Performs the rebind. Null view models and null LiveData values are checked at each read, so
     * missing data yields false visibility and null format arguments.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under one lock means changes recorded during this pass set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelDownloadAvailableCountGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEditMode = null;
        java.lang.Integer viewModelSelectDeleteCountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSelectDeleteCount = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelDownloadAvailableTotalCount = null;
        kr.co.garmelix.pooqV2.presentation.download.ui.DownloadContentsViewModel viewModel = mViewModel;
        java.lang.Boolean ViewModelIsEditModeGetValue = null;
        boolean ViewModelIsLoadingGetValue = false;
        java.lang.Boolean ViewModelIsLoadingGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelDownloadAvailableCount = null;
        java.lang.String ViewModelDownloadAvailableTotalCountGet = null;
        boolean ViewModelIsEditModeGetValueBoolean = false;

        // 0x7f joins all seven bits; with an empty mask nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x69 is 0x40 | 0x20 | 0x8 | 0x1. For example, a mask of 0x1 runs only this block and
            // only rewrites the available-count label.
            if ((dirtyFlags & 0x69L) != 0) {

                    // read viewModel != null ? viewModel.getDownloadAvailableCount() : null
                    ViewModelDownloadAvailableCount = ((viewModel) != (null)) ? viewModel.getDownloadAvailableCount() : null;
                    // read viewModel != null ? viewModel.getDownloadAvailableTotalCount() : null
                    ViewModelDownloadAvailableTotalCount = ((viewModel) != (null)) ? viewModel.getDownloadAvailableTotalCount() : null;

                    // Registers the two count LiveData under ids 0 and 3; null drops an earlier
                    // observer. Updates arrive only after a lifecycle owner is set on the binding.
                    updateLiveDataRegistration(0, ViewModelDownloadAvailableCount);
                    updateLiveDataRegistration(3, ViewModelDownloadAvailableTotalCount);


                    if (ViewModelDownloadAvailableCount != null) {
                        // read viewModel.getDownloadAvailableCount().getValue()
                        ViewModelDownloadAvailableCountGet = ViewModelDownloadAvailableCount.getValue();
                    }
                    if (ViewModelDownloadAvailableTotalCount != null) {
                        // read viewModel.getDownloadAvailableTotalCount().getValue()
                        ViewModelDownloadAvailableTotalCountGet = ViewModelDownloadAvailableTotalCount.getValue();
                    }
            }
            // 0x62 is 0x40 | 0x20 | 0x2, the selected-delete label's inputs.
            if ((dirtyFlags & 0x62L) != 0) {

                        // read viewModel != null ? viewModel.getSelectDeleteCount() : null
                        ViewModelSelectDeleteCount = ((viewModel) != (null)) ? viewModel.getSelectDeleteCount() : null;

                        updateLiveDataRegistration(1, ViewModelSelectDeleteCount);


                        if (ViewModelSelectDeleteCount != null) {
                            // read viewModel.getSelectDeleteCount().getValue()
                            viewModelSelectDeleteCountGetValue = ViewModelSelectDeleteCount.getValue();
                        }
            }
            // 0x64 holds the edit-mode bit 0x4 plus 0x20 and 0x40; a null value unboxes to false,
            // hiding the edit group.
            if ((dirtyFlags & 0x64L) != 0) {

                        // read viewModel != null ? viewModel.isEditMode() : null
                        ViewModelIsEditMode = ((viewModel) != (null)) ? viewModel.isEditMode() : null;

                        updateLiveDataRegistration(2, ViewModelIsEditMode);


                        if (ViewModelIsEditMode != null) {
                            // read viewModel.isEditMode().getValue()
                            ViewModelIsEditModeGetValue = ViewModelIsEditMode.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEditMode().getValue())
                        ViewModelIsEditModeGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsEditModeGetValue);
            }
            // 0x70 holds the loading bit 0x10 plus 0x20 and 0x40; null loading unboxes to false
            // and hides the loading group.
            if ((dirtyFlags & 0x70L) != 0) {

                        // read viewModel != null ? viewModel.isLoading() : null
                        ViewModelIsLoading = ((viewModel) != (null)) ? viewModel.isLoading() : null;

                        updateLiveDataRegistration(4, ViewModelIsLoading);


                        if (ViewModelIsLoading != null) {
                            // read viewModel.isLoading().getValue()
                            ViewModelIsLoadingGetValue1 = ViewModelIsLoading.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading().getValue())
                        ViewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsLoadingGetValue1);
            }
        }
        // Each view update is gated by the same mask as its read, so only recomputed values reach
        // the views.
        if ((dirtyFlags & 0x64L) != 0) {

            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.editGroup, ViewModelIsEditModeGetValueBoolean);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.loadingGroup, ViewModelIsLoadingGetValue);
        }
        // The Integer count, possibly null, fills the single placeholder of delete_selected_count.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deleteCountText, java.lang.String.format(this.deleteCountText.getResources().getString(R.string.delete_selected_count), viewModelSelectDeleteCountGetValue));
        }
        // Available count comes first and total count second in the format arguments.
        if ((dirtyFlags & 0x69L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.availableCountText, java.lang.String.format(this.availableCountText.getResources().getString(R.string.download_available_count_text), ViewModelDownloadAvailableCountGet, ViewModelDownloadAvailableTotalCountGet));
        }
        // Bit 0x40 comes only from invalidateAll, so the listener is reattached only on full
        // refreshes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.editButton.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Invoked by clickListener; sourceId is not checked because only id 1 exists. mViewModel
        // is read when the click happens.
        kr.co.garmelix.pooqV2.presentation.download.ui.DownloadContentsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        kr.co.garmelix.pooqV2.presentation.download.ui.DownloadContentsViewModel viewModel1 = mViewModel;



        // Without a view model the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel1.toggleEditMode();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.downloadAvailableCount
        flag 1 (0x2L): viewModel.selectDeleteCount
        flag 2 (0x4L): viewModel.isEditMode
        flag 3 (0x8L): viewModel.downloadAvailableTotalCount
        flag 4 (0x10L): viewModel.isLoading
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
