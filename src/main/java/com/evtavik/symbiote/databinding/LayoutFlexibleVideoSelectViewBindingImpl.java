/*
 * Concrete binding for layout_flexible_video_select_view. mapBindings collects the root into slot
 * 0 and the six ids of the table into slots 1 to 6, and the constructor casts them into the base
 * fields. It keeps the root RelativeLayout in a private field, because the root has no public
 * field, and runs the same variable-free dirty-flag cycle as the list bindings.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.symbiote.R;

public class LayoutFlexibleVideoSelectViewBindingImpl extends LayoutFlexibleVideoSelectViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes the private constructor reads, for example
        // check_icon goes to slot 4 and becomes checkIcon.
        sViewsWithIds.put(R.id.video_thumbnail, 1);
        sViewsWithIds.put(R.id.view_select_bg, 2);
        sViewsWithIds.put(R.id.video_thumbnail_rect, 3);
        sViewsWithIds.put(R.id.check_icon, 4);
        sViewsWithIds.put(R.id.check_number, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
    }
    /**
     * The root view at slot 0, kept only here because the base class exposes no field for it.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public LayoutFlexibleVideoSelectViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at index 0 plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutFlexibleVideoSelectViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's marker tag after mapBindings has placed it at slot 0.
        this.mboundView0.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since no variables are kept.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flag; the views keep their values from the layout.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until invalidateAll in the constructor narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
