/*
 * Binds the cover page layout variant that shows static images in place of animations to a
 * CoverPageViewModel. Page-info LiveData fills the text views, two buttons and two images, and
 * items LiveData goes to an included contents-info binding. Changes only set bits in mDirtyFlags
 * and request a rebind, and executeBindings reads and clears those bits and refreshes the matching
 * groups. Items LiveData is observed through slot 0 and page-info LiveData through slot 2, and the
 * included binding sits at slot 1; onFieldChange relies on those numbers. The included binding
 * follows this binding's lifecycle owner, invalidation and execution.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel;
import kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageViewModel;

public class FragmentCoverPageForLowOsBindingImpl extends FragmentCoverPageForLowOsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 32 to match the bindings array; the one include hangs off slot 1, the inner
        // ConstraintLayout, and its binding is stored at slot 15.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1, 
            new String[] {"item_cover_3_contents_info"},
            new int[] {15},
            new int[] {kr.co.garmelix.pooqV2.R.layout.item_cover_3_contents_info});
        // Maps view ids to slots 16 to 31 for views found by id only; slots 19 and 27 here hold a
        // ConstraintLayout and an ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.scroll_frame, 16);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.as_recycle_view, 17);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.view_first_page_end_line, 18);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.view_second_page_promotion, 19);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.iv_second_page_promotion_img, 20);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.view_second_page_end_line, 21);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.iv_third_page_bg, 22);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.rv_third_page_images, 23);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tab_third_page_genre, 24);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.view_third_page_end_line, 25);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.iv_fourth_page_quickvod_bg, 26);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.view_fourth_page_time_counter, 27);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.view_fourth_page_end_line, 28);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_personal_privacy, 29);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.view_top_area, 30);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_login, 31);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout innerLayout;

    public FragmentCoverPageForLowOsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once to fill a 32-slot array, which the private constructor then
        // unpacks into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentCoverPageForLowOsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable local fields are declared, matching the three cases in onFieldChange. Every
        // slot cast must agree with the layout: a slot moved in the layout without changing it
        // here fails the cast or wires the wrong view.
        super(bindingComponent, root, 3
            , (kr.co.garmelix.pooqV2.presentation.util.AutoScrollRecyclerView) bindings[17]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (kr.co.garmelix.pooqV2.presentation.util.AutoScrollRecyclerView) bindings[23]
            , (android.widget.ScrollView) bindings[16]
            , (com.google.android.material.tabs.TabLayout) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[28]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[12]
            , (kr.co.garmelix.pooqV2.databinding.ItemCover3ContentsInfoBinding) bindings[15]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[30]
            );
        // Binding tags only serve mapBindings in locating bound views, so they are cleared once
        // every view is held.
        this.div1MainButton.setTag(null);
        this.div1SubButton.setTag(null);
        this.quickvodIconImage.setTag(null);
        // Slot 0 is the root and slot 1 the inner layout holding the include; both are cleared
        // like the bound views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.div2MainTextView.setTag(null);
        this.div2SubTextView.setTag(null);
        this.div4MainText2View.setTag(null);
        this.div4SubText2View.setTag(null);
        this.div3SubTextView.setTag(null);
        this.div4MainTextView.setTag(null);
        this.div2BottomTextView.setTag(null);
        this.div4SubTextView.setTag(null);
        this.button1TextView.setTag(null);
        // div4ImageView is bound only in this variant and needs its tag cleared like the rest.
        this.div4ImageView.setTag(null);
        // Routes the included binding's rebind requests through this binding.
        setContainedBinding(this.contentsInfo);
        // Ties the root view to this binding so lookups from the view find this instance.
        setRootTag(root);
        // Schedules a first full pass; until a view model is set every bound value is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x10 meets every mask used in
                // executeBindings, so no earlier bit needs to be kept.
                mDirtyFlags = 0x10L;
        }
        // Invalidating this binding does not touch the included binding's flags, so it is
        // invalidated here too.
        contentsInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any own bit is set or the included binding has pending work; the check holds
        // the same lock that writers of mDirtyFlags take.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentsInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding must share the owner so its LiveData observers start and stop with
        // this one.
        contentsInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setViewModel((CoverPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and sets bit 0x8, which on the next pass refetches both LiveData
     * objects, moves the observers to them and passes the view model to the included binding.
     */
    public void setViewModel(@Nullable CoverPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Listeners are told with id 38, the same id setVariable handles; the rebind itself is
        // scheduled, not run at once.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentsData((androidx.lifecycle.MutableLiveData<CoverPageModel.Contents>) object, fieldId);
            case 1 :
                return onChangeContentsInfo((kr.co.garmelix.pooqV2.databinding.ItemCover3ContentsInfoBinding) object, fieldId);
            case 2 :
                return onChangePageInfo((androidx.lifecycle.MutableLiveData<CoverPageModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentsData(androidx.lifecycle.MutableLiveData<CoverPageModel.Contents> ContentsData, int fieldId) {
        // Only fieldId 0, the LiveData value itself changing, sets bit 0x1; other field ids report
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentsInfo(kr.co.garmelix.pooqV2.databinding.ItemCover3ContentsInfoBinding ContentsInfo, int fieldId) {
        // None of the executeBindings masks include 0x2, so this bit only keeps hasPendingBindings
        // true until the next pass clears it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageInfo(androidx.lifecycle.MutableLiveData<CoverPageModel> PageInfo, int fieldId) {
        // 0x4 lies only in the page-info mask 0x1c, so a new CoverPageModel refreshes texts and
        // images and leaves the included binding's inputs alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a change arriving mid-pass sets new bits
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every step of the pass uses the same view model.
        kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageViewModel viewModel = mViewModel;
        java.lang.String viewModelPageInfoDiv4ImageUrl = null;
        androidx.lifecycle.LiveData<kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel> viewModelPageInfo = null;
        androidx.lifecycle.LiveData<kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel.Contents> viewModelContentsData = null;
        kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel.Contents viewModelContentsDataValue = null;
        java.lang.String viewModelPageInfoDiv2MainText = null;
        java.lang.String viewModelPageInfoDiv2SubText = null;
        java.lang.String viewModelPageInfoDiv4MainText2 = null;
        java.lang.String viewModelPageInfoDiv4SubText2 = null;
        java.lang.String viewModelPageInfoDiv3SubText = null;
        java.lang.String viewModelPageInfoDiv1MainText = null;
        java.lang.String viewModelPageInfoQuickvodIconImageUrl = null;
        java.lang.String viewModelPageInfoButton1Text = null;
        java.lang.String viewModelPageInfoDiv4MainText = null;
        kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel viewModelPageInfoValue = null;
        java.lang.String viewModelPageInfoDiv1SubText = null;
        java.lang.String viewModelPageInfoDiv2BottomText = null;
        java.lang.String viewModelPageInfoDiv4SubText = null;

        // Union of the inner masks 0x19 and 0x1c; it skips the lookups when only bit 0x2 is set.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // A null view model leaves the LiveData null, which unregisters slot 0 below
                    // and passes a null item on.
                    if (viewModel != null) {
                        viewModelContentsData = viewModel.getItemsLiveData();
                    }
                    // Repeated on each pass of this group so slot 0 always observes the LiveData
                    // the view model currently returns.
                    updateLiveDataRegistration(0, viewModelContentsData);


                    // A LiveData that has not yet received a value yields null here.
                    if (viewModelContentsData != null) {
                        viewModelContentsDataValue = viewModelContentsData.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        viewModelPageInfo = viewModel.getCoverPageLiveData();
                    }
                    // Keeps slot 2 observing the current page-info LiveData so later values reach
                    // onChangePageInfo.
                    updateLiveDataRegistration(2, viewModelPageInfo);


                    if (viewModelPageInfo != null) {
                        viewModelPageInfoValue = viewModelPageInfo.getValue();
                    }


                    // Without a CoverPageModel all strings stay null and the setters below receive
                    // null.
                    if (viewModelPageInfoValue != null) {
                        viewModelPageInfoDiv4ImageUrl = viewModelPageInfoValue.getDiv4ImageUrl();
                        viewModelPageInfoDiv2SubText = viewModelPageInfoValue.getDiv2SubText();
                        viewModelPageInfoDiv3SubText = viewModelPageInfoValue.getDiv3SubText();
                        viewModelPageInfoDiv4SubText2 = viewModelPageInfoValue.getDiv4SubText2();
                        viewModelPageInfoDiv2MainText = viewModelPageInfoValue.getDiv2MainText();
                        viewModelPageInfoDiv1MainText = viewModelPageInfoValue.getDiv1MainText();
                        viewModelPageInfoQuickvodIconImageUrl = viewModelPageInfoValue.getQuickvodIconImageUrl();
                        viewModelPageInfoButton1Text = viewModelPageInfoValue.getButton1Text();
                        viewModelPageInfoDiv4MainText2 = viewModelPageInfoValue.getDiv4MainText2();
                        viewModelPageInfoDiv4MainText = viewModelPageInfoValue.getDiv4MainText();
                        viewModelPageInfoDiv1SubText = viewModelPageInfoValue.getDiv1SubText();
                        viewModelPageInfoDiv2BottomText = viewModelPageInfoValue.getDiv2BottomText();
                        viewModelPageInfoDiv4SubText = viewModelPageInfoValue.getDiv4SubText();
                    }
            }
        }

        // Uses the same mask as the fetch above, so every value set here was read in this pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.div1MainButton, viewModelPageInfoDiv1MainText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.div1SubButton, viewModelPageInfoDiv1SubText);
            // ViewBinder.loadImage gets the URL plus the fixed numbers 100 and 29; a null URL is
            // passed as is.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.loadImage(this.quickvodIconImage, viewModelPageInfoQuickvodIconImageUrl, 100, 29);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.div2MainTextView, viewModelPageInfoDiv2MainText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.div2SubTextView, viewModelPageInfoDiv2SubText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.div4MainText2View, viewModelPageInfoDiv4MainText2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.div4SubText2View, viewModelPageInfoDiv4SubText2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.div3SubTextView, viewModelPageInfoDiv3SubText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.div4MainTextView, viewModelPageInfoDiv4MainText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.div2BottomTextView, viewModelPageInfoDiv2BottomText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.div4SubTextView, viewModelPageInfoDiv4SubText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button1TextView, viewModelPageInfoButton1Text);
            // The extra image of this variant, loaded with its own fixed numbers 295 and 144.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.loadImage(this.div4ImageView, viewModelPageInfoDiv4ImageUrl, 295, 144);
        }
        // The item comes from the snapshot taken above; it is pushed on a view model or items
        // change.
        if ((dirtyFlags & 0x19L) != 0) {

                this.contentsInfo.setItem(viewModelContentsDataValue);
        }
        // 0x18 holds only the view model and invalidateAll bits, so data changes alone do not
        // reset the included binding's view model.
        if ((dirtyFlags & 0x18L) != 0) {

                this.contentsInfo.setViewModel(viewModel);
        }
        // Executed last so the included binding sees the item and view model just assigned.
        executeBindingsOn(contentsInfo);
    }
    /**
     * Initial value has every bit set but is overwritten with 0x10 by invalidateAll in the
     * constructor; the mapping below names the bits.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ContentsData
        flag 1 (0x2L): ContentsInfo
        flag 2 (0x4L): PageInfo
        flag 3 (0x8L): ViewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
