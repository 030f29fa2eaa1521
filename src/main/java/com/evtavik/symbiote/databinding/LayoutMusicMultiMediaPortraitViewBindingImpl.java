/*
 * Builds the binding for the first portrait layout from a single scan of its view tree. A static
 * table maps the 18 identified views to slots 1 to 18 of a 19-slot array. The private constructor
 * casts each slot to its declared type and passes it up, and the root ConstraintLayout from slot 0
 * is kept privately. With no variables or observed fields, the only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtavik.symbiote.R;

public class LayoutMusicMultiMediaPortraitViewBindingImpl extends LayoutMusicMultiMediaPortraitViewBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slot indexes; slot 0 is left for the root, so the 19 passed to mapBindings
        // covers slots 0 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tile_video_full, 1);
        sViewsWithIds.put(R.id.horizontal_scroll_view, 2);
        sViewsWithIds.put(R.id.tile_video_main, 3);
        sViewsWithIds.put(R.id.tile_video_sub1, 4);
        sViewsWithIds.put(R.id.tile_video_sub2, 5);
        sViewsWithIds.put(R.id.tile_video_sub3, 6);
        sViewsWithIds.put(R.id.focusable_view_main, 7);
        sViewsWithIds.put(R.id.focusable_view_1, 8);
        sViewsWithIds.put(R.id.focusable_view_2, 9);
        sViewsWithIds.put(R.id.focusable_view_3, 10);
        sViewsWithIds.put(R.id.focusable_view_4, 11);
        sViewsWithIds.put(R.id.focusable_view_5, 12);
        sViewsWithIds.put(R.id.focusable_view_6, 13);
        sViewsWithIds.put(R.id.focusable_view_7, 14);
        sViewsWithIds.put(R.id.focusable_view_8, 15);
        sViewsWithIds.put(R.id.focusable_view_9, 16);
        sViewsWithIds.put(R.id.focusable_view_10, 17);
        sViewsWithIds.put(R.id.focusable_view_11, 18);
    }
    /**
     * The superclass has no field for the root, so the ConstraintLayout from slot 0 is stored
     * here.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts all ones, so the binding reads as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    public LayoutMusicMultiMediaPortraitViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree under root once and places each matched view at its table
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutMusicMultiMediaPortraitViewBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // For example, focusable_view_main sits at slot 7 but is passed twelfth among the focus
        // views, after focusableView9 from slot 16. tile_video_full at slot 1 is the first
        // RelativeLayout argument. A cast that disagrees with the layout's view class throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.evtavik.symbiote.media.multiview.FocusableView) bindings[8]
            , (com.evtavik.symbiote.media.multiview.FocusableView) bindings[17]
            , (com.evtavik.symbiote.media.multiview.FocusableView) bindings[18]
            , (com.evtavik.symbiote.media.multiview.FocusableView) bindings[9]
            , (com.evtavik.symbiote.media.multiview.FocusableView) bindings[10]
            , (com.evtavik.symbiote.media.multiview.FocusableView) bindings[11]
            , (com.evtavik.symbiote.media.multiview.FocusableView) bindings[12]
            , (com.evtavik.symbiote.media.multiview.FocusableView) bindings[13]
            , (com.evtavik.symbiote.media.multiview.FocusableView) bindings[14]
            , (com.evtavik.symbiote.media.multiview.FocusableView) bindings[15]
            , (com.evtavik.symbiote.media.multiview.FocusableView) bindings[16]
            , (com.evtavik.symbiote.media.multiview.FocusableView) bindings[7]
            , (com.evtavik.symbiote.media.multiview.MyHorizontalScrollView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag lets setRootTag store this binding there for later lookups from
        // the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first rebind; with nothing to bind, that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only executeBindings writes 0, so this stays true until a rebind pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * No variables: every id is accepted and the value is discarded.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; resetting the flags ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
