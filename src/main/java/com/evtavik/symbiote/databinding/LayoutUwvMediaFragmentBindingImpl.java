/*
 * Finds the layout's views once and hands them to the base class fields, then tracks whether a
 * rebind is pending. sViewsWithIds assigns each view id a slot in the array that mapBindings
 * fills, and slot 0 holds the root. The constructor casts each slot to its view type and passes it
 * to the base constructor. This binding sets no variables and observes no fields, so the cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears mDirtyFlags and changes no
 * views.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.media.HttpMediaView;
import com.evtavik.symbiote.media.ui.MediaControlUi;
import com.evtavik.symbiote.media.uwv.UWVMediaControlPanelUi;

public class LayoutUwvMediaFragmentBindingImpl extends LayoutUwvMediaFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array, using slots 1 to 11. The
        // casts in the private constructor rely on these numbers. For example, R.id.media_view1
        // maps to slot 3, bindings[3] is cast to HttpMediaView, and it becomes mediaView1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_blank_view, 1);
        sViewsWithIds.put(R.id.uwv_container_1, 2);
        sViewsWithIds.put(R.id.media_view1, 3);
        sViewsWithIds.put(R.id.media_control_ui_1, 4);
        sViewsWithIds.put(R.id.uwv_bottom_media_container, 5);
        sViewsWithIds.put(R.id.fl_media_live_container, 6);
        sViewsWithIds.put(R.id.media_live_view_container, 7);
        sViewsWithIds.put(R.id.media_control_ui_live, 8);
        sViewsWithIds.put(R.id.uwv_media_control_panel_view, 9);
        sViewsWithIds.put(R.id.tv_uwv_media_scale, 10);
        sViewsWithIds.put(R.id.help_container, 11);
    }

    /**
     * -1L has every bit set, so the binding counts as pending from the moment it is built, before
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutUwvMediaFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 covers slot 0 (the root) plus the 11 mapped ids. A new id added to
        // sViewsWithIds needs this count raised with it, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutUwvMediaFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // bindings[0], the root FrameLayout, is passed seventh and becomes rvRoot, and bindings[6]
        // is passed first as flMediaLiveContainer.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (RelativeLayout) bindings[11]
            , (MediaControlUi) bindings[4]
            , (MediaControlUi) bindings[8]
            , (RelativeLayout) bindings[7]
            , (HttpMediaView) bindings[3]
            , (FrameLayout) bindings[0]
            , (View) bindings[1]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[2]
            , (UWVMediaControlPanelUi) bindings[9]
            );
        // Clears the tag the inflated root carried. setRootTag then links this binding to the root
        // view so it can be found again from that view.
        this.rvRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this makes this write and the reads in hasPendingBindings and
        // executeBindings exclusive with each other.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, both the initial -1 and the 0x1 set by
            // invalidateAll.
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
        // Clearing the flags is the whole rebind step, so hasPendingBindings returns false
        // afterward until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
