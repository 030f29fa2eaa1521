/*
 * Concrete binding for the landscape layout; it has no variables or expressions. mapBindings fills
 * a 19-slot array, with the top ConstraintLayout at index 0 and eighteen id-mapped views at 1 to
 * 18. The constructor reorders those slots into the superclass's name-sorted parameter list.
 * Because the top view is also the root field, no separate top-view field is kept. The dirty flag
 * only records the first pass, which executeBindings clears.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtavik.symbiote.R;

public class LayoutMusicMultiMediaLandscapeViewBindingImpl extends LayoutMusicMultiMediaLandscapeViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tile_video_main, 1);
        sViewsWithIds.put(R.id.scale_display, 2);
        sViewsWithIds.put(R.id.horizontal_scroll_view, 3);
        sViewsWithIds.put(R.id.tile_video_sub1, 4);
        sViewsWithIds.put(R.id.tile_video_sub2, 5);
        sViewsWithIds.put(R.id.tile_video_sub3, 6);
        // The FocusableView with id n lands at index n + 7. Example: focusable_view_10 maps to 17,
        // and bindings[17] is the third constructor argument, focusableView10.
        sViewsWithIds.put(R.id.focusable_view_0, 7);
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

    public LayoutMusicMultiMediaLandscapeViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 19 slots are index 0 for the top view and indices 1 to 18 for the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutMusicMultiMediaLandscapeViewBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The arguments follow the superclass's text order, so the focusable indices run 7, 8, 17,
        // 18, then 9 to 16.
        super(bindingComponent, root, 0
            , (com.evtavik.symbiote.media.multiview.FocusableView) bindings[7]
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
            , (android.widget.HorizontalScrollView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.evtavik.symbiote.media.multiview.scale.ScaleDisplay) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // root is bindings[0], the top view itself, so clearing its tag here replaces the separate
        // top-view field other layouts keep.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag defined.
                mDirtyFlags = 0x1L;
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
        // Every variable id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the flags completes the pass and hasPendingBindings turns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
