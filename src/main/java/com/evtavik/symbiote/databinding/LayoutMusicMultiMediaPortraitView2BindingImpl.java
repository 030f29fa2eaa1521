/*
 * Resolves the 22 identified views of the second portrait layout in one pass over the inflated
 * tree and feeds them into the superclass fields. The root ConstraintLayout is kept in a private
 * field of its own. The layout carries no variables, so the remaining methods only cycle one dirty
 * bit: invalidateAll sets it and asks for a rebind, and executeBindings clears it.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtavik.symbiote.R;

public class LayoutMusicMultiMediaPortraitView2BindingImpl extends LayoutMusicMultiMediaPortraitView2Binding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and the ids take slots 1 to 22. The count of 23 given to mapBindings
        // must equal the highest slot plus one, or the last views have nowhere to go.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tile_video_main, 1);
        sViewsWithIds.put(R.id.main_black_cover, 2);
        sViewsWithIds.put(R.id.horizontal_scroll_view, 3);
        sViewsWithIds.put(R.id.sub_container, 4);
        sViewsWithIds.put(R.id.tile_video_sub1, 5);
        sViewsWithIds.put(R.id.tile_video_sub2, 6);
        sViewsWithIds.put(R.id.tile_video_sub3, 7);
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
        sViewsWithIds.put(R.id.focusable_view_12, 19);
        sViewsWithIds.put(R.id.iv_left_arrow, 20);
        sViewsWithIds.put(R.id.iv_right_arrow, 21);
        sViewsWithIds.put(R.id.scale_display, 22);
    }
    /**
     * The root is not among the superclass fields, so it is held here, taken from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits set at first, so the binding reports pending bindings until executeBindings has
     * run.
     */
    private long mDirtyFlags = -1;
    public LayoutMusicMultiMediaPortraitView2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 23-entry array in which each slot holds the view whose id the table
        // maps there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LayoutMusicMultiMediaPortraitView2BindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. focusableView10 to 12 come
        // from slots 17 to 19 and are passed second to fourth, before focusableView2 from slot 9.
        // Each cast must match the view's class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView) bindings[8]
            , (com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView) bindings[17]
            , (com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView) bindings[18]
            , (com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView) bindings[19]
            , (com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView) bindings[9]
            , (com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView) bindings[10]
            , (com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView) bindings[11]
            , (com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView) bindings[12]
            , (com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView) bindings[13]
            , (com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView) bindings[14]
            , (com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView) bindings[15]
            , (com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView) bindings[16]
            , (com.evtavik.symbiote.media.multiview.MyHorizontalScrollView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[2]
            , (com.evtavik.symbiote.media.multiview.scale.ScaleDisplay) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding there for later lookups from
        // the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it here, so the flag set just above stays
        // visible to hasPendingBindings until then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until executeBindings runs, because only that method
        // writes 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * No variables exist: the value is dropped and true is returned for any id.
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
        // Clearing the flags is the whole pass, since no view property depends on data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
