/*
 * Builds the concrete binding for item_download_ing in three steps: a static table maps each view
 * id to a slot, mapBindings fills a 17-slot array from the inflated tree, and the private
 * constructor casts each slot to the view type the base class expects. After construction the
 * binding keeps one dirty bit, which invalidateAll sets and executeBindings clears. No view is
 * written with data; setData and setVariable only store the model for getData.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Written by hand in the shape of the generated Impl: no expressions, only the views found by their ids and the variables kept for their getters.
 */
public class ItemDownloadIngBindingImpl extends ItemDownloadIngBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the array mapBindings returns, and slot 0 holds the root,
        // so ids start at 1. For example, R.id.pd_ing maps to 8, so bindings[8] is cast to
        // ProgressBar and becomes pdIng.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.cb_edit_check, 1);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.frame_swipe_delete_area, 2);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.group_check_button, 3);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.iv_content_tag, 4);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.iv_now_play_r, 5);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.iv_recording_button_round, 6);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.ll_start_pause, 7);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.pd_ing, 8);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_episode_total_count, 9);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_file_size, 10);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_progress, 11);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_progress_percent, 12);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_recording_button, 13);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_time_and_day, 14);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.view_click_area, 15);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.view_edit_check_area, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDownloadIngBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot plus the 16 id slots. It must stay one more than the highest slot in
        // sViewsWithIds, or the array is too short for that slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemDownloadIngBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 tells the base class that nothing is observed; onFieldChange returns false
        // for every call. Each cast must match the class of the view at that slot, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root. setRootTag then stores this
        // binding on the root view, so DataBindingUtil.getBinding can return it from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and asks the base class to schedule a rebind. hasPendingBindings
        // reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (kr.co.garmelix.pooqV2.BR.data == variableId) {
            // A variable that is not a DownloadItemModel makes this cast throw ClassCastException.
            // Null passes through and clears mData.
            setData((kr.co.garmelix.pooqV2.domain.download.DownloadItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model. No dirty bit is set, no rebind is requested, and executeBindings
     * reads nothing from it.
     */
    public void setData(@Nullable kr.co.garmelix.pooqV2.domain.download.DownloadItemModel Data) {
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags under the same lock that invalidateAll uses is what ends the
            // pending state; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
