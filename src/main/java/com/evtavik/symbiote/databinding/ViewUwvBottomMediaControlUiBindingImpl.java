/*
 * Finds the six id'd views of the two-group bottom media layout and its LinearLayout root once,
 * and tracks a dirty flag. sViewsWithIds gives group 2 slots 1 to 3 and group 3 slots 4 to 6, each
 * in the order container, media view, control UI. This binding has no variables or observed
 * fields, so rebinding only clears mDirtyFlags.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.media.HttpMediaView;
import com.evtavik.symbiote.media.ui.MediaControlUi;

public class ViewUwvBottomMediaControlUiBindingImpl extends ViewUwvBottomMediaControlUiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the casts below. For example, R.id.uwv_container_3 maps to slot
        // 4, and bindings[4] becomes uwvContainer3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.uwv_container_2, 1);
        sViewsWithIds.put(R.id.media_view2, 2);
        sViewsWithIds.put(R.id.media_control_ui_2, 3);
        sViewsWithIds.put(R.id.uwv_container_3, 4);
        sViewsWithIds.put(R.id.media_view3, 5);
        sViewsWithIds.put(R.id.media_control_ui_3, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1L keeps the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ViewUwvBottomMediaControlUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six mapped ids. The count must grow whenever an id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewUwvBottomMediaControlUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 3, 6, 2, 5, 1, 4 to follow the base parameter order of control UIs,
        // then media views, then containers.
        super(bindingComponent, root, 0
            , (MediaControlUi) bindings[3]
            , (MediaControlUi) bindings[6]
            , (HttpMediaView) bindings[2]
            , (HttpMediaView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag, and setRootTag then links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this orders this write with hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, -1 or 0x1, reports a pending rebind.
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
            mDirtyFlags = 0;
        }
    }
}
