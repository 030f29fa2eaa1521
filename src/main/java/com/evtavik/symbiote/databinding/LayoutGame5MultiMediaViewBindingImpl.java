/*
 * Maps the inflated game-five layout onto the abstract binding's fields and tracks pending passes
 * with a dirty-flag word. A static table gives each view id a slot from 1 to 14. mapBindings fills
 * a 15-slot array, with slot 0 for the root. The private constructor then casts each slot into the
 * matching parent-constructor argument. The layout has no variables or expressions, so
 * executeBindings only clears the flags and a pass changes no view.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.media.multiview.FlexibleFocusableView;
import com.evtavik.symbiote.media.multiview.FocusableView;

public class LayoutGame5MultiMediaViewBindingImpl extends LayoutGame5MultiMediaViewBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here decide the array index each view lands in. For example,
        // bottom_guideline is put at 9, so the constructor must read bindings[9] for the
        // bottomGuideline argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tile_video_right, 1);
        sViewsWithIds.put(R.id.right_gamer_focus_view_container, 2);
        sViewsWithIds.put(R.id.gamer_focusable_view_r1, 3);
        sViewsWithIds.put(R.id.gamer_focusable_view_r2, 4);
        sViewsWithIds.put(R.id.gamer_focusable_view_r3, 5);
        sViewsWithIds.put(R.id.left_guideline, 6);
        sViewsWithIds.put(R.id.tile_video_main, 7);
        sViewsWithIds.put(R.id.main_focusable_view, 8);
        sViewsWithIds.put(R.id.bottom_guideline, 9);
        sViewsWithIds.put(R.id.tile_video_map, 10);
        sViewsWithIds.put(R.id.map_focusable_view, 11);
        sViewsWithIds.put(R.id.iv_league_logo, 12);
        sViewsWithIds.put(R.id.iv_league_pgc_logo, 13);
        sViewsWithIds.put(R.id.tile_video_full_screen, 14);
    }
    /**
     * The root ConstraintLayout, taken from slot 0; the parent class does not expose it.
     */
    private final ConstraintLayout mboundView0;

    public LayoutGame5MultiMediaViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 15 is one root slot plus the 14 id entries. Any id added to the table needs
        // this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutGame5MultiMediaViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[9]
            , (FlexibleFocusableView) bindings[3]
            , (FlexibleFocusableView) bindings[4]
            , (FlexibleFocusableView) bindings[5]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (RelativeLayout) bindings[6]
            , (FocusableView) bindings[8]
            , (FocusableView) bindings[11]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag records this binding on the same
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the flags to 0x1 and schedules the first pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
     * Every bit starts set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
