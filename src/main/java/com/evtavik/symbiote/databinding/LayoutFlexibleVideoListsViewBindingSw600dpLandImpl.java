/*
 * Another concrete binding for layout_flexible_video_lists_view with the same structure as
 * LayoutFlexibleVideoListsViewBindingImpl. Its table assigns the same 36 ids to the same slots,
 * slot 0 again holds the root RelativeLayout that becomes flexibleUI, and the private constructor
 * casts each slot into the base constructor. Because the slot numbers and casts are repeated
 * rather than shared, any view added to or retyped in the layout must be changed in both tables
 * and both constructors. The binding cycle holds no variables: invalidateAll sets a flag and
 * schedules a pass, and executeBindings clears it.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.symbiote.R;

public class LayoutFlexibleVideoListsViewBindingSw600dpLandImpl extends LayoutFlexibleVideoListsViewBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; the values must stay unique and under
        // the 37-slot size, or a view is either overwritten or indexed out of range.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_lists_close, 1);
        sViewsWithIds.put(R.id.guideTitleTextView, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.btn_video_selected_container, 4);
        sViewsWithIds.put(R.id.btn_video_selected, 5);
        sViewsWithIds.put(R.id.music_container, 6);
        sViewsWithIds.put(R.id.thumbnailTop, 7);
        sViewsWithIds.put(R.id.thumbnail1,8);
        sViewsWithIds.put(R.id.thumbnail2,9);
        sViewsWithIds.put(R.id.thumbnail3,10);
        sViewsWithIds.put(R.id.thumbnail4,11);

        sViewsWithIds.put(R.id.thumbnailMiddle, 12);
        sViewsWithIds.put(R.id.thumbnail5,13);
        sViewsWithIds.put(R.id.thumbnail6,14);
        sViewsWithIds.put(R.id.thumbnail7,15);
        sViewsWithIds.put(R.id.thumbnail8,16);


        sViewsWithIds.put(R.id.thumbnailBottom, 17);
        sViewsWithIds.put(R.id.thumbnail9,18);
        sViewsWithIds.put(R.id.thumbnail10,19);
        sViewsWithIds.put(R.id.thumbnail11,20);
        sViewsWithIds.put(R.id.thumbnail12,21);


        sViewsWithIds.put(R.id.lck_container, 22);
        sViewsWithIds.put(R.id.thumbnailMain,23);
        sViewsWithIds.put(R.id.thumbnailMap,24);

        sViewsWithIds.put(R.id.thumbnailBlueTop,25);
        sViewsWithIds.put(R.id.thumbnailBlueJgl,26);
        sViewsWithIds.put(R.id.thumbnailBlueMid,27);
        sViewsWithIds.put(R.id.thumbnailBlueBot,28);
        sViewsWithIds.put(R.id.thumbnailBlueSpt,29);

        sViewsWithIds.put(R.id.thumbnailRedTop, 30);
        sViewsWithIds.put(R.id.thumbnailRedJgl, 31);
        sViewsWithIds.put(R.id.thumbnailRedMid, 32);
        sViewsWithIds.put(R.id.thumbnailRedBot, 33);
        sViewsWithIds.put(R.id.thumbnailRedSpt, 34);

        sViewsWithIds.put(R.id.btn_video_all_selected_container, 35);
        sViewsWithIds.put(R.id.btn_all_video_selected, 36);
    }

    public LayoutFlexibleVideoListsViewBindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 37 entries, the root at index 0 plus one per table entry; a slot
        // whose id is not found in the tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private LayoutFlexibleVideoListsViewBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the base constructor's string-sorted order, for example btnListsClose
        // is the second argument and reads bindings[1] as set by the table, while
        // btnAllVideoSelected comes first and reads bindings[36]. A view of another type under one
        // of these ids makes its cast fail here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[8]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[19]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[20]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[21]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[9]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[10]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[11]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[13]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[14]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[15]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[16]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[18]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[28]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[26]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[27]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[29]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[25]
            , (android.widget.LinearLayout) bindings[17]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[23]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[33]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[31]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[32]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[34]
            , (com.evtavik.symbiote.media.multiview.FlexibleSelectView) bindings[30]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Empties the root view's tag once mapBindings has used it to place the root at slot 0.
        this.flexibleUI.setTag(null);
        // Attaches this binding to the root view, the lookup DataBindingUtil.getBinding relies on.
        setRootTag(root);
        // Requests the initial pass, so the binding reports pending work until executeBindings
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as dirty; only bit 0 is ever set here.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it in place.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Shares the lock on this with the writers so the long flag is never read mid-update.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id without storing anything, since there are no variables to assign.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set marks the binding dirty as soon as field initialization runs; invalidateAll
     * then replaces this with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
