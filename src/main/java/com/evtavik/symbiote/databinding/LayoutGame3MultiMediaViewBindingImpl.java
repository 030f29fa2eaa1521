/*
 * Concrete binding for layout_game_3_multi_media_view. A single mapBindings pass fills a 12-entry
 * array, with slot 0 holding the root and slots 1–11 holding the views keyed in sViewsWithIds, and
 * the constructor casts each slot into the base fields. No variables or observed fields exist, so
 * the overrides only keep a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.symbiote.R;

public class LayoutGame3MultiMediaViewBindingImpl extends LayoutGame3MultiMediaViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow view-tree order; for example, cl_lower_container is slot 4 but is
        // the first view argument the constructor passes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout, 1);
        sViewsWithIds.put(R.id.cl_upper_container, 2);
        sViewsWithIds.put(R.id.tile_video_main, 3);
        sViewsWithIds.put(R.id.cl_lower_container, 4);
        sViewsWithIds.put(R.id.tile_video_left, 5);
        sViewsWithIds.put(R.id.left_gamer_focus_view_container, 6);
        sViewsWithIds.put(R.id.gamer_focusable_view_l1, 7);
        sViewsWithIds.put(R.id.iv_league_logo, 8);
        sViewsWithIds.put(R.id.tile_video_right, 9);
        sViewsWithIds.put(R.id.right_gamer_focus_view_container, 10);
        sViewsWithIds.put(R.id.gamer_focusable_view_r1, 11);
    }

    /**
     * A non-zero value means a rebind is pending; it starts at -1, and the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    public LayoutGame3MultiMediaViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the 11 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutGame3MultiMediaViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real class of the view in that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[7]
            , (com.evtavik.symbiote.media.multiview.FlexibleFocusableView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // this.root is the field (slot 0), while the bare root given to setRootTag is the
        // constructor's View parameter; both refer to the inflated root, whose inflation tag is
        // cleared before the binding is attached.
        this.root.setTag(null);
        setRootTag(root);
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
