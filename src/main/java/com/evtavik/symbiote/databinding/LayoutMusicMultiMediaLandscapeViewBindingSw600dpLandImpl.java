/*
 * Binds the large-screen landscape multi-view layout. A static table gives each identified view a
 * slot. The public constructor fills a 19-slot array from one scan of the inflated tree and hands
 * those slots to the superclass. The layout has no variables or expressions, so the dirty-flag
 * methods only set and clear one flag. The single shared state is mDirtyFlags, which is always
 * read and written while synchronized on the binding.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtavik.symbiote.R;

public class LayoutMusicMultiMediaLandscapeViewBindingSw600dpLandImpl extends LayoutMusicMultiMediaLandscapeViewBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the array built by mapBindings. Slot 0
        // is the root, so the ids fill slots 1 to 18, and every index must stay below the count of
        // 19 passed in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tile_video_main, 1);
        sViewsWithIds.put(R.id.scale_display, 2);
        sViewsWithIds.put(R.id.horizontal_scroll_view, 3);
        sViewsWithIds.put(R.id.tile_video_sub1, 4);
        sViewsWithIds.put(R.id.tile_video_sub2, 5);
        sViewsWithIds.put(R.id.tile_video_sub3, 6);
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

    /**
     * Starts with every bit set, so the binding counts as pending from the start. The
     * constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1;
    public LayoutMusicMultiMediaLandscapeViewBindingSw600dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and stores each id-matched view at its slot,
        // so the private constructor can cast by index alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutMusicMultiMediaLandscapeViewBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: slots 7 and 8 come
        // first, then 17 and 18, then 9 to 16. Moving an id in the table means moving its cast to
        // the matching position. A cast to the wrong view class throws ClassCastException here.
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
        // Clears the root's tag so that setRootTag can then store this binding on it, where a
        // later bind call on the same view looks it up.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here, so
        // hasPendingBindings reports true until that pass clears the flag.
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
    /**
     * Holds no variables: the value is ignored and true comes back for every id.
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
        // Only resets the flags, because no view property depends on any expression.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
