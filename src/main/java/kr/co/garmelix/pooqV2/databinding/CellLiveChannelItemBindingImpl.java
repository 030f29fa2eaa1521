/*
 * Turns an inflated cell_live_channel_item tree into a binding. The static table gives every id a
 * slot from 1 to 25, and mapBindings fills a 26-slot array with the root at slot 0. The private
 * constructor then casts each slot to its view type and passes it to the base class in field
 * order. No variables or observed fields exist, so the dirty-flag methods only track whether a
 * rebind is pending, and executeBindings writes nothing to the views.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Written by hand in the shape of the generated Impl: no variables or expressions, only the
 * views found by their ids.
 */
public class CellLiveChannelItemBindingImpl extends CellLiveChannelItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot number, not the id's name, decides which constructor argument and so which
        // field receives the view. Adding an id means renumbering the later slots and raising the
        // count passed to mapBindings.
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.frame_no_youth, 1);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.iv_icon1, 2);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.iv_icon2, 3);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.iv_icon3, 4);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.iv_tag_age, 5);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.iv_thumbnail, 6);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_cell, 7);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_now_playing, 8);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_shadow, 9);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_tag, 10);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_title1, 11);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_title2, 12);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_title3, 13);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.progressbar, 14);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.text_playtime, 15);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_bottom_tag1, 16);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_bottom_tag2, 17);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_bottom_tag3, 18);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_rank, 19);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_tag1, 20);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_tag2, 21);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_tag3, 22);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_title1, 23);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_title2, 24);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_title3, 25);
    }
    public CellLiveChannelItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: slot 0 for the root plus one for each of the 25 ids in the table, the highest
        // being slot 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private CellLiveChannelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        // The root is the cell (layout_cell), whose layout params the list's grid sets.
        this.layoutCell.setTag(null);
        // With the root's own tag cleared just above, setRootTag stores this binding on the root
        // so it can be found from the view.
        setRootTag(root);
        // Sets the one dirty bit and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is flag 0, the only flag in the mapping at the end of the class; it
                // replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later rather than running it inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist here, so every id is accepted, ignored and reported as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change notice can ever mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, and it takes the same lock as
            // invalidateAll's write so the two cannot interleave.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
