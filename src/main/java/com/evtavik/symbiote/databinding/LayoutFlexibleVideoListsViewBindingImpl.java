/*
 * Concrete binding for layout_flexible_video_lists_view that fills the base class fields from an
 * inflated view tree. A static table maps 36 view ids to slots 1 to 36. mapBindings walks the tree
 * under root, puts each matching view into a 37-element array whose slot 0 is the root itself, and
 * the private constructor casts each slot into the matching base constructor argument. No
 * variables or observed fields are held, so the dirty flag only records whether a rebind was
 * requested, and executeBindings just clears it.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.symbiote.R;

public class LayoutFlexibleVideoListsViewBindingImpl extends LayoutFlexibleVideoListsViewBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; each value must be unique
        // and below 37, and a view whose id is missing here is not captured.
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

    public LayoutFlexibleVideoListsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is one slot for the root plus the 36 ids in the table; adding an id without raising
        // this count would map it outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private LayoutFlexibleVideoListsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot its view was given in the table, for example thumbnail10 is
        // the twelfth view argument and reads bindings[19], matching R.id.thumbnail10 to 19. Slot
        // 0 is the root, which becomes flexibleUI, so the layout's root element must be a
        // RelativeLayout or the cast throws ClassCastException. The leading 0 registers no
        // observable fields.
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
        // Drops the marker tag that mapBindings read from the root view, leaving its tag empty
        // once the slot is filled.
        this.flexibleUI.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings stays true until the
        // first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; any nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it now;
        // executePendingBindings forces it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on this, as invalidateAll and executeBindings do, so reads and writes of the long
        // flag cannot interleave.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, because the class keeps no variables; the
        // result cannot reveal an unknown id.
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
     * Starts with all bits set, so the binding is dirty from the moment this initializer runs,
     * after the superclass constructor and before invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
