/*
 * Concrete binding for the player layout. It locates the player container and frame, the chat
 * ComposeView, the fake tab and filter containers and the no-ad ImageButton, then hands them to
 * the base class. No variables are bound, so a binding pass only resets the dirty flag.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class LayoutPlayerBindingImpl extends LayoutPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are fixed per id. The root LinearLayout at slot 0 is found through its
        // binding tag.
        sViewsWithIds.put(R.id.layout_player_container, 1);
        sViewsWithIds.put(R.id.layout_player, 2);
        sViewsWithIds.put(R.id.player_chat_compose_view, 3);
        sViewsWithIds.put(R.id.layout_fake_tab_filter, 4);
        sViewsWithIds.put(R.id.layout_fake_tab, 5);
        sViewsWithIds.put(R.id.layout_fake_filter, 6);
        sViewsWithIds.put(R.id.button_no_ad, 7);
    }
    // views
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;
    public LayoutPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots, 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views arrive in the base constructor's order, starting with slot 7, the no-ad button,
        // and ending with slot 3, the chat view. Each cast must match the view type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            );
        // The root is held only here and is not part of the base binding's fields.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag this binding uses.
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
        // Stores nothing and answers true for every id.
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
            // Clearing the flag is the whole pass.
            this.dirtyFlags = 0;
        }
    }
}
