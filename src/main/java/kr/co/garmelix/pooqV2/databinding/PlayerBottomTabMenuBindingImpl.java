/*
 * Concrete binding for the player bottom tab item. It finds the RelativeLayout root, the title
 * text and the underline view, and passes the last two to the base class. The layout has no
 * variables, so invalidation only sets one flag and a pass only clears it.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class PlayerBottomTabMenuBindingImpl extends PlayerBottomTabMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Title goes to slot 1 and underline to slot 2. Slot 0, the root, comes from its binding
        // tag.
        sViewsWithIds.put(R.id.text_menu_title, 1);
        sViewsWithIds.put(R.id.underline, 2);
    }
    // views
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;
    public PlayerBottomTabMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots, 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PlayerBottomTabMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The underline is taken as a plain View, so any view type in the layout fits that slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the full rebind.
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
        // Returns true for every id without storing anything.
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
            // Only the flag is reset; no view is touched.
            this.dirtyFlags = 0;
        }
    }
}
