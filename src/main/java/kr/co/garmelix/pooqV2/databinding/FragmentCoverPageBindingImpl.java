/*
 * Binds the cover page layout to a CoverPageViewModel: the view model's page-info LiveData fills a
 * dozen text views, two buttons and an image, and its items LiveData is handed to an included
 * contents-info binding. Setters and LiveData callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later reads and clears those bits and refreshes just the groups they
 * select. LiveData observation uses local field slots 0 and 2 and the included binding uses slot
 * 1, so the slot numbers in updateLiveDataRegistration and onFieldChange must stay in step. The
 * included binding shares this binding's lifecycle owner and is invalidated and executed together
 * with it.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel;
import kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageViewModel;

public class FragmentCoverPageBindingImpl extends FragmentCoverPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 33 to match the bindings array; slot 1, the inner ConstraintLayout, hosts the one
        // include, whose binding is stored at slot 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(1, 
            new String[] {"item_cover_3_contents_info"},
            new int[] {14},
            new int[] {kr.co.garmelix.pooqV2.R.layout.item_cover_3_contents_info});
        // Maps view ids to bindings array slots 15 to 32 for views that have an id but no bound
        // expression; the constructor casts those slots straight into the superclass fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.scroll_frame, 15);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.as_recycle_view, 16);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.view_first_page_end_line, 17);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.lottie_second_page_promotion, 18);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.iv_second_page_promotion, 19);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.view_second_page_end_line, 20);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.iv_third_page_bg, 21);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.rv_third_page_images, 22);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tab_third_page_genre, 23);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.view_third_page_end_line, 24);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.iv_fourth_page_quickvod_bg, 25);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.lottie_fourth_page_time_counter, 26);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.lottie_fourth_page_tvmobile_transition, 27);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.space_fourth_page_tag_margin, 28);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.view_fourth_page_end_line, 29);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_personal_privacy, 30);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.view_top_area, 31);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_login, 32);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout innerLayout;

    /**
     * Resolves every view of the inflated tree into a 33-slot array in one walk, then delegates to
     * the private constructor that unpacks it.
     */
    public FragmentCoverPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentCoverPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields (ContentsData, ContentsInfo, PageInfo)
        // that onFieldChange dispatches on. Each argument's slot must match its place in the
        // layout, or the cast fails or the wrong view is wired.
        super(bindingComponent, root, 3
            , (kr.co.garmelix.pooqV2.presentation.util.AutoScrollRecyclerView) bindings[16]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[26]
            , (com.airbnb.lottie.LottieAnimationView) bindings[27]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (kr.co.garmelix.pooqV2.presentation.util.AutoScrollRecyclerView) bindings[22]
            , (android.widget.ScrollView) bindings[15]
            , (android.widget.Space) bindings[28]
            , (com.google.android.material.tabs.TabLayout) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[29]
            , (kr.co.garmelix.pooqV2.databinding.ItemCover3ContentsInfoBinding) bindings[14]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[31]
            );
        // Tags on bound views were only needed for mapBindings to find them, so they are cleared
        // once the views are captured.
        this.div1MainButton.setTag(null);
        this.div1SubButton.setTag(null);
        this.quickvodIconImage.setTag(null);
        // Slot 0 is the root and slot 1 the inner layout that carries the include; both have their
        // tags cleared like the bound views.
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
        // Links the included binding to this one so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.contentsInfo);
        // Marks the root view as belonging to this binding, so later lookups from the view return
        // this instance.
        setRootTag(root);
        // Sets the invalidateAll bit and schedules the first pass, so every group is bound once
        // even before a view model is supplied; with no view model each value stays null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone already meets every mask in executeBindings
                // (0x1d, 0x19, 0x1c and 0x18), so older bits add nothing.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately to redraw
        // fully.
        contentsInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Forwarded so the included binding's LiveData observers follow the same owner.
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

    @Override
    public void setViewModel(@Nullable CoverPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners with the same id that setVariable accepts; requestRebind then
        // schedules executeBindings rather than running it now.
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
        // Only fieldId 0, a change of the whole LiveData value, marks bit 0x1; any other field id
        // is ignored and reports no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentsInfo(kr.co.garmelix.pooqV2.databinding.ItemCover3ContentsInfoBinding ContentsInfo, int fieldId) {
        // Bit 0x2 is matched by none of the masks in executeBindings, so it only makes
        // hasPendingBindings report work; the included binding is still executed at the end of
        // each pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageInfo(androidx.lifecycle.MutableLiveData<CoverPageModel> PageInfo, int fieldId) {
        // Bit 0x4 meets only the page-info mask, so a new CoverPageModel value updates the texts
        // and image without touching the included binding.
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
            // Copy and clear under the lock so a change that arrives during the pass sets fresh
            // bits and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works with one view model even if setViewModel runs
        // meanwhile.
        kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageViewModel viewModel = mViewModel;
        java.lang.String viewModelPageInfoDiv2SubText = null;
        androidx.lifecycle.LiveData<kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel> viewModelPageInfo = null;
        androidx.lifecycle.LiveData<kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel.Contents> viewModelContentsData = null;
        kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel.Contents viewModelContentsDataValue = null;
        java.lang.String viewModelPageInfoDiv4MainText = null;
        java.lang.String viewModelPageInfoDiv1SubText = null;
        java.lang.String viewModelPageInfoDiv2BottomText = null;
        java.lang.String viewModelPageInfoDiv4SubText = null;
        java.lang.String viewModelPageInfoDiv4SubText2 = null;
        java.lang.String viewModelPageInfoDiv2MainText = null;
        java.lang.String viewModelPageInfoDiv1MainText = null;
        java.lang.String viewModelPageInfoDiv3SubText = null;
        java.lang.String viewModelPageInfoQuickvodIconImageUrl = null;
        java.lang.String viewModelPageInfoButton1Text = null;
        java.lang.String viewModelPageInfoDiv4MainText2 = null;
        kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel viewModelPageInfoValue = null;

        // 0x1d is the union of the two inner masks; it skips both lookups when only bit 0x2 is
        // set.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // With a null view model the LiveData stays null, the registration below drops
                    // the old observer, and the item passed on is null.
                    if (viewModel != null) {
                        viewModelContentsData = viewModel.getItemsLiveData();
                    }
                    // Must run on every pass of this group: it moves slot 0's observer to whatever
                    // LiveData the view model now returns, which is how later value changes reach
                    // onChangeContentsData.
                    updateLiveDataRegistration(0, viewModelContentsData);


                    // getValue is null until the LiveData holds a value, and that null is passed
                    // on as the item.
                    if (viewModelContentsData != null) {
                        viewModelContentsDataValue = viewModelContentsData.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        viewModelPageInfo = viewModel.getCoverPageLiveData();
                    }
                    // Slot 2 ties page-info changes to onChangePageInfo, the same way slot 0 does
                    // for items.
                    updateLiveDataRegistration(2, viewModelPageInfo);


                    if (viewModelPageInfo != null) {
                        viewModelPageInfoValue = viewModelPageInfo.getValue();
                    }


                    // A missing CoverPageModel leaves every string null, so the setters below
                    // receive null rather than keeping the old text.
                    if (viewModelPageInfoValue != null) {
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

        // Applied under the same mask that fetched the values, so no setter here sees a value that
        // was skipped above.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.div1MainButton, viewModelPageInfoDiv1MainText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.div1SubButton, viewModelPageInfoDiv1SubText);
            // The URL goes to ViewBinder.loadImage with the fixed numbers 100 and 29; a null URL
            // is passed through as is.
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
        }
        // Runs on a view model or items change; the item is the value read from the snapshot
        // above.
        if ((dirtyFlags & 0x19L) != 0) {

                this.contentsInfo.setItem(viewModelContentsDataValue);
        }
        // 0x18 meets only a new view model or a full invalidate, not a data change.
        if ((dirtyFlags & 0x18L) != 0) {

                this.contentsInfo.setViewModel(viewModel);
        }
        // Runs the included binding's pending work after its inputs are set, so it binds the new
        // item and view model in the same pass.
        executeBindingsOn(contentsInfo);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any pass runs; the comment below names each bit.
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
