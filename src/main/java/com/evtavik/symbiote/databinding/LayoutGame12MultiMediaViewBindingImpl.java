/*
 * Concrete binding for layout_game_12_multi_media_view. One mapBindings pass over the inflated
 * tree fills a 21-entry array, with slot 0 holding the root and slots 1–20 holding the views
 * listed in sViewsWithIds. The constructor then casts each slot to its view type for the base
 * fields. There are no variables or observable fields, so the other overrides only keep
 * mDirtyFlags current: invalidateAll marks a rebind as pending and executeBindings clears it.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.symbiote.R;

public class LayoutGame12MultiMediaViewBindingImpl extends LayoutGame12MultiMediaViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order in this table, not field order; for example,
        // R.id.double_touch_guide is slot 20, which the constructor passes as the second view
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout, 1);
        sViewsWithIds.put(R.id.tile_video_left, 2);
        sViewsWithIds.put(R.id.left_gamer_focus_view_container, 3);
        sViewsWithIds.put(R.id.gamer_focusable_view_l1, 4);
        sViewsWithIds.put(R.id.gamer_focusable_view_l2, 5);
        sViewsWithIds.put(R.id.gamer_focusable_view_l3, 6);
        sViewsWithIds.put(R.id.gamer_focusable_view_l4, 7);
        sViewsWithIds.put(R.id.gamer_focusable_view_l5, 8);
        sViewsWithIds.put(R.id.tile_video_right, 9);
        sViewsWithIds.put(R.id.right_gamer_focus_view_container, 10);
        sViewsWithIds.put(R.id.gamer_focusable_view_r1, 11);
        sViewsWithIds.put(R.id.gamer_focusable_view_r2, 12);
        sViewsWithIds.put(R.id.gamer_focusable_view_r3, 13);
        sViewsWithIds.put(R.id.gamer_focusable_view_r4, 14);
        sViewsWithIds.put(R.id.gamer_focusable_view_r5, 15);
        sViewsWithIds.put(R.id.tile_video_main, 16);
        sViewsWithIds.put(R.id.tile_video_map, 17);
        sViewsWithIds.put(R.id.map_focusable_view, 18);
        sViewsWithIds.put(R.id.tile_video_second_main, 19);
        sViewsWithIds.put(R.id.double_touch_guide, 20);
    }

    /**
     * A non-zero value means a rebind is pending; it starts at -1, and the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    public LayoutGame12MultiMediaViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the 20 mapped ids plus slot 0 for the root; the count must stay at the highest
        // slot index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LayoutGame12MultiMediaViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real class of the view in that slot, or construction fails with
        // ClassCastException; a local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[20]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[4]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[5]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[6]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[7]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[8]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[11]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[12]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[13]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[14]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (com.evtavik.symbiote.media.multiview.FocusableView) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[19]
            );
        // Clears the tag the root carried from inflation, then setRootTag attaches this binding to
        // the root.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set inside the lock, before the rebind request, so hasPendingBindings
        // already reports true when the request is made.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Clearing the flag is the whole pass, because this layout has no expressions to
            // apply.
            mDirtyFlags = 0;
        }
    }
}
