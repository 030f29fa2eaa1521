/*
 * Binds a ChildFnqViewModel to the empty-search layout. The noticeBody boolean is passed to
 * ViewBinder.setVisible for the layout's own root, and the noticeTitle string becomes the text of
 * messageView. Changes are recorded as bits in mDirtyFlags: 0x1 noticeBody, 0x2 noticeTitle, 0x4 a
 * new view model, 0x8 full refresh. executeBindings takes and clears them under the lock, re-reads
 * and re-registers the affected fields, and updates only the views whose mask matches.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import kr.co.garmelix.pooqV2.R;

public class ViewCustomerNoSearchBindingImpl extends ViewCustomerNoSearchBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image is looked up by id, into slot 2. The root (slot 0) and messageView (slot
        // 1) are bound views whose tags the constructor clears.
        sViewsWithIds.put(R.id.image_no_search, 2);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public ViewCustomerNoSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots, indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewCustomerNoSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two listener slots: 0 for noticeBody and 1 for noticeTitle. The casts put slot 2 in
        // imageView and slot 1 in messageView.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        // The first pass uses the full-refresh bit, so visibility and message are both set from
        // the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks 0xd and 0xe.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero bits mean a rebind is still pending.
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
            // Ids other than 18 are reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both masks, so a new model refreshes both the root visibility and the
            // message.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 (noticeBody) goes to onChangeViewModelFlag and slot 1 (noticeTitle) to
        // onChangeViewModelText, following the order of updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // a field id of 0 means that all properties of the observable changed
    private boolean onChangeViewModelFlag(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelNoticeBody, int fieldId) {
        // Sets 0x1, found only in mask 0xd, so only the root visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelNoticeTitle, int fieldId) {
        // Sets 0x2, found only in mask 0xe, so only messageView text is recomputed.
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
        // Copying and clearing under the lock keeps changes made during the pass as bits for a
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelNoticeBody = null;
        // Defaults to false, and safeUnbox also maps a null noticeBody value to false.
        boolean viewModelNoticeBodyGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelNoticeBodyGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelNoticeTitle = null;
        java.lang.String viewModelNoticeTitleGet = null;
        java.lang.Boolean viewModelNoticeBodyGet = null;
        kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noticeBody
                        viewModelNoticeBody = viewModel.getNoticeBody();
                    }
                    // Re-registering slot 0 on each run detaches the listener from a replaced
                    // model's field.
                    updateRegistration(0, viewModelNoticeBody);


                    if (viewModelNoticeBody != null) {
                        // read viewModel.noticeBody.get()
                        viewModelNoticeBodyGet = viewModelNoticeBody.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.noticeBody.get())
                    viewModelNoticeBodyGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelNoticeBodyGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoticeBodyGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noticeTitle
                        viewModelNoticeTitle = viewModel.getNoticeTitle();
                    }
                    // Slot 1 registration, so noticeTitle changes arrive through
                    // onChangeViewModelText.
                    updateRegistration(1, viewModelNoticeTitle);


                    if (viewModelNoticeTitle != null) {
                        // read viewModel.noticeTitle.get()
                        viewModelNoticeTitleGet = viewModelNoticeTitle.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The value drives the visibility of this binding's own root. Example: with no view
            // model, the flag passed is false.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.rootLayout, viewModelNoticeBodyGetAndroidxDatabindingViewDataBindingSafeUnboxViewModelNoticeBodyGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null title from a missing model or field is passed through as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, viewModelNoticeTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.noticeBody
        flag 1 (0x2L): viewModel.noticeTitle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
