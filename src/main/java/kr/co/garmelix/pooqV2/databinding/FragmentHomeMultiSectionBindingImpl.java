/*
 * Binds the home multi-section layout to a view model and a sectionVisible flag. Setters and
 * observable-field callbacks each OR a bit into mDirtyFlags and request a rebind. executeBindings
 * takes the bits under the lock and recomputes only the outputs whose masks they touch. It
 * re-registers the view model's two observable Boolean fields in slots 0 and 1. From them and
 * sectionVisible it sets the visibility of the list and the section views, nested scrolling, and
 * the section's top margin. Bits from 0x20 upward are set only inside a pass, recording which side
 * of a condition was taken.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.ViewExtensions;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;

public class FragmentHomeMultiSectionBindingImpl extends FragmentHomeMultiSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 4 have no id entry here. The constructor reads them by index as the root
        // container, the recycler view, the two private section views and the title.
        sViewsWithIds.put(R.id.coordinator, 5);
        sViewsWithIds.put(R.id.swipeToRefresh, 6);
        sViewsWithIds.put(R.id.layoutTitleBar, 7);
        sViewsWithIds.put(R.id.button_back, 8);
        sViewsWithIds.put(R.id.text_title_top, 9);
        sViewsWithIds.put(R.id.multisection_container, 10);
        sViewsWithIds.put(R.id.app_bar_home, 11);
    }
    /**
     * Gets true only while both sectionVisible and the view model's detail-enable flag are true.
     * It has no public field.
     */
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Gets the same visibility as mboundView2 and also the top margin chosen from the first-open
     * flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public FragmentHomeMultiSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHomeMultiSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable fields are tracked: slot 0 holds isDetailEnable and slot 1 holds
        // isFirstOpenMultisection.
        super(bindingComponent, root, 2
            , (kr.co.garmelix.pooqV2.presentation.navigation.AppbarHome) bindings[11]
            , (android.widget.ImageButton) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.container.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. It is in every input mask in executeBindings and
                // alone selects the title strikethrough, so one full pass re-applies everything.
                mDirtyFlags = 0x10L;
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
        // Each id is the one the matching setter passes to notifyPropertyChanged. Any other id
        // returns false.
        if (29 == variableId) {
            setViewModel((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.MultiSectionViewModel) variable);
        }
        else if (30 == variableId) {
            setSectionVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.MultiSectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in masks 0x1d, 0x15 and 0x16. A new view model therefore re-reads both
            // observable fields and recomputes every output that depends on them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setSectionVisible(@Nullable java.lang.Boolean SectionVisible) {
        this.mSectionVisible = SectionVisible;
        synchronized(this) {
            // Bit 0x8 is only in masks 0x1d and 0x18. It re-evaluates section visibility and
            // nested scrolling, but not the margin or the list's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDetailEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsFirstOpenMultisection((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDetailEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsDetailEnable, int fieldId) {
        // Field id 0 is what ObservableField.set reports. Bit 0x1 is in masks 0x1d and 0x15, so
        // the list and section visibility are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFirstOpenMultisection(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsFirstOpenMultisection, int fieldId) {
        // Bit 0x2 is covered only by mask 0x16, so a change of this flag recomputes only the
        // margin.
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
        synchronized(this) {
            // Copying and clearing under the lock means a change during the pass sets fresh bits
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.isDetailEnable.get()
        java.lang.Boolean viewModelIsDetailEnableGet = null;
        // viewModel.isDetailEnable
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsDetailEnable1 = null;
        // viewModel.isFirstOpenMultisection
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsFirstOpenMultisection = null;
        // viewModel.isFirstOpenMultisection.get()
        java.lang.Boolean viewModelIsFirstOpenMultisectionGet = null;
        // viewModel
        kr.co.garmelix.pooqV2.presentation.navigation.multisecion.MultiSectionViewModel viewModel = mViewModel;
        // viewModel.isDetailEnable.get() == true
        boolean viewModelIsDetailEnableGetBoolean = false;
        // sectionVisible ? viewModel.isDetailEnable.get() : false
        boolean viewBinderSetVisible506 = false;
        // top margin of mboundView3: 32 once the multisection was opened, else 24
        int viewExtensionsSetMargins502ViewModelIsFirstOpenMultisectionViewModelIsFirstOpenMultisectionGetBooleanViewExtensionsSetMargins502ViewModelIsFirstOpenMultisectionViewModelIsFirstOpenMultisectionGetBooleanTrueAppbarMultiOpenMarginMultiTopInt0AppbarMultiOpenMarginInitialTopInt0 = 0;
        // viewModel.isFirstOpenMultisection.get() == true
        boolean viewModelIsFirstOpenMultisectionGetBoolean1 = false;
        // sectionVisible
        java.lang.Boolean sectionVisible = mSectionVisible;
        // sectionVisible.booleanValue()
        boolean sectionVisibleBooleanValue = false;

        // Mask 0x1d is 0x1, 0x4, 0x8 and 0x10: every input that can change the section views'
        // visibility. A null sectionVisible unboxes to false.
        if ((dirtyFlags & 0x1dL) != 0) {



                // read sectionVisible.booleanValue()
                sectionVisibleBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(sectionVisible);
            if((dirtyFlags & 0x1dL) != 0) {
                // Records which branch the ternary below needs. 0x40 means sectionVisible is true
                // and isDetailEnable must be read; 0x20 means it is false and the value does not
                // matter.
                if(sectionVisibleBooleanValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Mask 0x15 is 0x1, 0x4 and 0x10, the inputs of the detail-enable flag. A null view model
        // or a null value ends as false.
        if ((dirtyFlags & 0x15L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isDetailEnable
                    viewModelIsDetailEnable1 = viewModel.isDetailEnable();
                }
                // Re-subscribes slot 0 to the current field, or drops it when null, so later set
                // calls on the field reach onFieldChange.
                updateRegistration(0, viewModelIsDetailEnable1);


                if (viewModelIsDetailEnable1 != null) {
                    // read viewModel.isDetailEnable.get()
                    viewModelIsDetailEnableGet = viewModelIsDetailEnable1.get();
                }
                // read viewModel.isDetailEnable.get() == true
                viewModelIsDetailEnableGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDetailEnableGet);
        }
        // Mask 0x16 is 0x2, 0x4 and 0x10, the inputs of the first-open flag and the margin.
        if ((dirtyFlags & 0x16L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isFirstOpenMultisection
                    viewModelIsFirstOpenMultisection = viewModel.isFirstOpenMultisection();
                }
                // Keeps slot 1 subscribed to the current first-open field, so its changes arrive
                // through onFieldChange with slot 1.
                updateRegistration(1, viewModelIsFirstOpenMultisection);


                if (viewModelIsFirstOpenMultisection != null) {
                    // read viewModel.isFirstOpenMultisection.get()
                    viewModelIsFirstOpenMultisectionGet = viewModelIsFirstOpenMultisection.get();
                }
                // read viewModel.isFirstOpenMultisection.get() == true
                viewModelIsFirstOpenMultisectionGetBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFirstOpenMultisectionGet);
            if((dirtyFlags & 0x16L) != 0) {
                if(viewModelIsFirstOpenMultisectionGetBoolean1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // For example, true gives 32, while false, null or no view model gives 24.
                if(viewModelIsFirstOpenMultisectionGetBoolean1) {
                    viewExtensionsSetMargins502ViewModelIsFirstOpenMultisectionViewModelIsFirstOpenMultisectionGetBooleanViewExtensionsSetMargins502ViewModelIsFirstOpenMultisectionViewModelIsFirstOpenMultisectionGetBooleanTrueAppbarMultiOpenMarginMultiTopInt0AppbarMultiOpenMarginInitialTopInt0 = 32;
                }
                else {
                    viewExtensionsSetMargins502ViewModelIsFirstOpenMultisectionViewModelIsFirstOpenMultisectionGetBooleanViewExtensionsSetMargins502ViewModelIsFirstOpenMultisectionViewModelIsFirstOpenMultisectionGetBooleanTrueAppbarMultiOpenMarginMultiTopInt0AppbarMultiOpenMarginInitialTopInt0 = 24;
                }
        }
        // Needed when only sectionVisible changed. setSectionVisible(true) leaves dirty 0x8, which
        // misses mask 0x15, so the flag would stay false. But 0x8 hits 0x1d, 0x40 is added above,
        // and the field is read here.
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isDetailEnable
                    viewModelIsDetailEnable1 = viewModel.isDetailEnable();
                }
                updateRegistration(0, viewModelIsDetailEnable1);


                if (viewModelIsDetailEnable1 != null) {
                    // read viewModel.isDetailEnable.get()
                    viewModelIsDetailEnableGet = viewModelIsDetailEnable1.get();
                }
                // read viewModel.isDetailEnable.get() == true
                viewModelIsDetailEnableGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDetailEnableGet);
        }
        // With sectionVisible false the result is false whatever the detail flag holds; with true
        // it equals the detail flag.
        if ((dirtyFlags & 0x1dL) != 0) {

                // read sectionVisible ? viewModel.isDetailEnable.get() : false
                viewBinderSetVisible506 = sectionVisibleBooleanValue ? viewModelIsDetailEnableGetBoolean : false;
        }

        // Only a full pass applies the strikethrough, and always with true.
        if ((dirtyFlags & 0x10L) != 0) {

                ViewExtensions.setStrikeThrough(this.textTitle, true);
        }
        // Mask 0x18 is 0x8 and 0x10. Both are also in 0x1d, so sectionVisibleBooleanValue has been
        // computed above whenever this block runs.
        if ((dirtyFlags & 0x18L) != 0) {

                // api target 21

            if(getBuildSdkInt() >= 21) {

                    // Below build SDK level 21 this call is skipped, and nested scrolling keeps
                    // whatever setting it had.
                    this.recyclerView.setNestedScrollingEnabled(sectionVisibleBooleanValue);
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

                // The list's visibility depends on the detail flag alone, not on sectionVisible.
                ViewBinder.setVisible(this.recyclerView, viewModelIsDetailEnableGetBoolean);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

                // Both section views receive the same gated value.
                ViewBinder.setVisible(this.mboundView2, viewBinderSetVisible506);
                ViewBinder.setVisible(this.mboundView3, viewBinderSetVisible506);
        }
        if ((dirtyFlags & 0x16L) != 0) {

                // Only the top position receives a value; the other three arguments are null.
                ViewExtensions.setMargins(this.mboundView3, null, viewExtensionsSetMargins502ViewModelIsFirstOpenMultisectionViewModelIsFirstOpenMultisectionGetBooleanViewExtensionsSetMargins502ViewModelIsFirstOpenMultisectionViewModelIsFirstOpenMultisectionGetBooleanTrueAppbarMultiOpenMarginMultiTopInt0AppbarMultiOpenMarginInitialTopInt0, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
