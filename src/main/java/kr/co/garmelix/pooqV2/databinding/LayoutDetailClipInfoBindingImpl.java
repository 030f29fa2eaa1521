/*
 * Concrete binding for the clip info layout. It locates the root, the actor layout and the actor
 * title view, and passes the last two to the base class. The layout binds no variables or
 * expressions, so a binding pass only clears the dirty flag.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class LayoutDetailClipInfoBindingImpl extends LayoutDetailClipInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the actor layout in slot 1 and the title in slot 2. Slot 0, the root FrameLayout,
        // is found through its binding tag.
        sViewsWithIds.put(R.id.layout_info_clip_actor, 1);
        sViewsWithIds.put(R.id.tv_info_clip_expand_actor_title, 2);
    }
    // views
    private final FrameLayout rootLayout;

    private long dirtyFlags = -1L;
    public LayoutDetailClipInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots, 0 to 2, matching the indices read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutDetailClipInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for a full rebind; with no variables it is the only flag ever
                // set.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing anything, because there are no variables to
        // set.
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
            // There is nothing to push into the views. Clearing the flag makes hasPendingBindings
            // report false from then on.
            this.dirtyFlags = 0;
        }
    }
}
