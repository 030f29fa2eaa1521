/*
 * Binds the views of one layout to a DownloadContentsViewModel. Five LiveData values from the view
 * model control whether an edit group and a loading group are shown and what two count labels say,
 * and a click on the edit button calls toggleEditMode. Changes are recorded as bits in
 * mDirtyFlags, guarded by synchronized(this): setViewModel, invalidateAll and the five change
 * handlers set bits and request a rebind. executeBindings then copies and clears the mask and
 * refreshes only the views whose bits were set; the flag mapping at the end of the class names
 * each bit.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.garmelix.pooqV2.R;

/**
 * Acts as the click target of its own OnClickListener: the listener built in the constructor with
 * id 1 forwards each edit-button click to handleClick.
 */
public class DownloadContentsFragmentBindingImpl extends DownloadContentsFragmentBinding implements kr.co.garmelix.pooqV2.generated.callback.OnClickListener.ViewClickHandler {

    /**
     * Null because this layout brings in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to their slots, 6 to 18, in the
     * bindings array; each slot number must agree with the cast at the same index in the private
     * constructor.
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
        sViewsWithIds.put(R.id.progress_loagind, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.Group loadingGroup;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    /**
     * mapBindings walks the inflated tree once and returns 19 slots: the ones listed in
     * sViewsWithIds plus the views it finds through their layout tags. The private constructor
     * then unpacks that array.
     */
    public DownloadContentsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the bindings array into typed fields, so every index must match the slot its view
     * was stored under, or a wrong view or ClassCastException results. The 5 given to super is the
     * count of observed local fields, matching local ids 0 to 4 in onFieldChange and the
     * registration calls.
     */
    @SuppressWarnings("unchecked")
    private DownloadContentsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (android.widget.ProgressBar) bindings[18]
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
            );
        // Slots 0 to 5 are not in sViewsWithIds, so mapBindings found these six views through
        // their layout tags; each tag is cleared once the view has been captured.
        this.editGroup.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingGroup = (androidx.constraintlayout.widget.Group) bindings[5];
        this.loadingGroup.setTag(null);
        this.deleteCountText.setTag(null);
        this.availableCountText.setTag(null);
        this.editButton.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        this.clickListener = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 1);
        // Called last because the rebind it requests reads editButton, clickListener and both
        // groups, which must already be assigned. It also replaces the all-ones starting value of
        // mDirtyFlags with the single bit 0x40.
        invalidateAll();
    }

    /**
     * Assigns 0x40 instead of OR-ing it in. Every mask tested in executeBindings includes 0x40, so
     * this one bit already refreshes every view and reattaches the button listener; any narrower
     * bits still pending are covered.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True from the moment a change sets a bit until the next executeBindings clears the mask.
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
     * Passes variable id 38 to setViewModel and returns false for any other id, so the caller can
     * tell the value was not taken. A value of another type under id 38 fails at the cast.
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
     * Stores the new view model and sets bit 0x20. Bit 0x20 is in every sub-mask of
     * executeBindings, so all four reads run again and every LiveData is re-registered from the
     * new instance. Passing null unregisters them, hides both groups and formats the labels with
     * null arguments.
     */
    @Override
    public void setViewModel(@Nullable kr.co.garmelix.pooqV2.presentation.download.ui.DownloadContentsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies property-change listeners of this binding that variable 38 changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Receives callbacks from the observers set up by updateLiveDataRegistration, where
     * localFieldId is the registration id: 0 available count, 1 selected delete count, 2 edit
     * mode, 3 total count, 4 loading. A true result makes the base class rebind; an unknown id
     * returns false and nothing is refreshed.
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
     * Each of the five handlers sets one bit, here 0x1, only when fieldId is 0 and leaves the mask
     * alone for any other fieldId. The next executeBindings then refreshes just the views that
     * depend on that bit.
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
     * Bit 0x8 and the available-count bit 0x1 both fall in mask 0x69, so a change to either count
     * rewrites the same label with both values.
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
     * Runs when the rebind requested earlier executes. Each LiveData and its current value are
     * null-checked, so a missing view model or an unset value produces null text arguments and
     * false visibility rather than an exception.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a change flagged while views are
        // being updated sets a fresh bit and causes another pass instead of being lost.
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

        // 0x7f is the union of all seven bits, so no value is read when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x69 is 0x40 | 0x20 | 0x8 | 0x1, because the label needs both counts. For example, a
            // mask of 0x8 gives 0x8 & 0x69 = 0x8, so this block runs while the 0x62, 0x64 and 0x70
            // blocks are skipped.
            if ((dirtyFlags & 0x69L) != 0) {

                    // read viewModel != null ? viewModel.getDownloadAvailableCount() : null
                    ViewModelDownloadAvailableCount = ((viewModel) != (null)) ? viewModel.getDownloadAvailableCount() : null;
                    // read viewModel != null ? viewModel.getDownloadAvailableTotalCount() : null
                    ViewModelDownloadAvailableTotalCount = ((viewModel) != (null)) ? viewModel.getDownloadAvailableTotalCount() : null;

                    // Registering under local ids 0 and 3 routes later changes to onFieldChange. A
                    // null LiveData drops the earlier observer, and a different LiveData object
                    // replaces it. LiveData updates only arrive once a lifecycle owner has been
                    // set on the binding.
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
            // 0x62 is 0x40 | 0x20 | 0x2, the bits that affect only the selected-delete label.
            if ((dirtyFlags & 0x62L) != 0) {

                        // read viewModel != null ? viewModel.getSelectDeleteCount() : null
                        ViewModelSelectDeleteCount = ((viewModel) != (null)) ? viewModel.getSelectDeleteCount() : null;

                        updateLiveDataRegistration(1, ViewModelSelectDeleteCount);


                        if (ViewModelSelectDeleteCount != null) {
                            // read viewModel.getSelectDeleteCount().getValue()
                            viewModelSelectDeleteCountGetValue = ViewModelSelectDeleteCount.getValue();
                        }
            }
            // 0x64 covers invalidateAll, the view model and the edit-mode bit 0x4. Unboxing turns
            // a null or unset Boolean into false, so the edit group stays hidden until edit mode
            // holds true.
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
            // 0x70 covers invalidateAll, the view model and the loading bit 0x10; as with edit
            // mode, a null value becomes false and hides the loading group.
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
        // The view updates reuse the masks of the reads above, so a view is touched only when its
        // value was recomputed in this pass.
        if ((dirtyFlags & 0x64L) != 0) {

            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.editGroup, ViewModelIsEditModeGetValueBoolean);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.loadingGroup, ViewModelIsLoadingGetValue);
        }
        // The selected count, possibly null, goes to String.format with the delete_selected_count
        // resource, so that resource's single placeholder must accept an Integer.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deleteCountText, java.lang.String.format(this.deleteCountText.getResources().getString(R.string.delete_selected_count), viewModelSelectDeleteCountGetValue));
        }
        // download_available_count_text gets two arguments in this order: available count first,
        // total count second.
        if ((dirtyFlags & 0x69L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.availableCountText, java.lang.String.format(this.availableCountText.getResources().getString(R.string.download_available_count_text), ViewModelDownloadAvailableCountGet, ViewModelDownloadAvailableTotalCountGet));
        }
        // Only invalidateAll sets 0x40, so the listener is attached on the first pass after
        // construction and after any later invalidateAll, not on data changes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.editButton.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Called by clickListener for edit-button clicks. sourceId is not checked because the one
        // listener here uses id 1. mViewModel is read at click time, so whichever view model is
        // current is the one toggled.
        kr.co.garmelix.pooqV2.presentation.download.ui.DownloadContentsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        kr.co.garmelix.pooqV2.presentation.download.ui.DownloadContentsViewModel viewModel1 = mViewModel;



        // With no view model set, the click does nothing.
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
