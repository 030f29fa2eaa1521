/*
 * Concrete binding for the same layout resource, with the same 32-slot view table, id-to-slot
 * numbers and constructor argument order as LayoutFlexibleMultiViewBindingImpl; in the shown code
 * only the class name differs. mapBindings fills the slots from the root, the private constructor
 * casts them into LayoutFlexibleMultiViewBinding, and the only state is a dirty flag set by
 * invalidateAll and cleared by executeBindings under this object's lock. A change to either
 * class's table or argument order needs the same change in the other, or the two would hand
 * different views to the same field.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtavik.symbiote.R;

public class LayoutFlexibleMultiViewBindingSw600dpLandImpl extends LayoutFlexibleMultiViewBinding  {

    /**
     * A null includes table means mapBindings resolves no included layouts for this root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View id to array slot, from 1 to 31 with slot 0 kept for the root. For example,
        // R.id.tile_video_main maps to 14, which the constructor passes as the tileVideoMain
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ui_click_layout, 1);
        sViewsWithIds.put(R.id.belowFourContainer, 2);
        sViewsWithIds.put(R.id.videoViewTop, 3);
        sViewsWithIds.put(R.id.videoView1, 4);
        sViewsWithIds.put(R.id.videoView2, 5);
        sViewsWithIds.put(R.id.videoFocusbleView1, 6);
        sViewsWithIds.put(R.id.videoFocusbleView2, 7);
        sViewsWithIds.put(R.id.videoViewBottom, 8);
        sViewsWithIds.put(R.id.videoView3, 9);
        sViewsWithIds.put(R.id.videoView4, 10);
        sViewsWithIds.put(R.id.videoFocusbleView3, 11);
        sViewsWithIds.put(R.id.videoFocusbleView4, 12);
        sViewsWithIds.put(R.id.moreThenFourContainer, 13);
        sViewsWithIds.put(R.id.tile_video_main, 14);
        sViewsWithIds.put(R.id.horizontal_scroll_view, 15);
        sViewsWithIds.put(R.id.tile_video_sub1, 16);
        sViewsWithIds.put(R.id.tile_video_sub2, 17);
        sViewsWithIds.put(R.id.tile_video_sub3, 18);
        sViewsWithIds.put(R.id.focusable_view_0, 19);
        sViewsWithIds.put(R.id.focusable_view_1, 20);
        sViewsWithIds.put(R.id.focusable_view_2, 21);
        sViewsWithIds.put(R.id.focusable_view_3, 22);
        sViewsWithIds.put(R.id.focusable_view_4, 23);
        sViewsWithIds.put(R.id.focusable_view_5, 24);
        sViewsWithIds.put(R.id.focusable_view_6, 25);
        sViewsWithIds.put(R.id.focusable_view_7, 26);
        sViewsWithIds.put(R.id.focusable_view_8, 27);
        sViewsWithIds.put(R.id.focusable_view_9, 28);
        sViewsWithIds.put(R.id.focusable_view_10, 29);
        sViewsWithIds.put(R.id.focusable_view_11, 30);
        sViewsWithIds.put(R.id.scale_display, 31);
    }

    public LayoutFlexibleMultiViewBindingSw600dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 32 slots cover the 31 ids above plus the root; this count and the table must grow
        // together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private LayoutFlexibleMultiViewBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. For example,
        // focusableView10 takes bindings[29] and appears right after focusableView1 at
        // bindings[20]. The 0 local fields mean nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[19]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[20]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[29]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[30]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[21]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[22]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[23]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[24]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[25]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[26]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[27]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[28]
            , (android.widget.HorizontalScrollView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.evtavik.symbiote.media.multiview.scale.ScaleDisplay) bindings[31]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[6]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[7]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[11]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // The root's plain tag served only to find it during mapping; it is cleared before
        // setRootTag records this binding on the root.
        this.flexibleContainer.setTag(null);
        setRootTag(root);
        // By now the field initializer has set mDirtyFlags to all ones; invalidateAll replaces
        // that with 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, and any nonzero value reads as pending.
                mDirtyFlags = 0x1L;
        }
        // The rebind runs later through executeBindings, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares the lock on this with invalidateAll and executeBindings, so a flag cleared by a
        // bind is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId by returning true, without storing the value anywhere.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change callback never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag to 0 and sets no view properties; a new invalidateAll is needed
        // before hasPendingBindings returns true again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
