/*
 * Concrete binding for the side subtitle layout. It places two views into slots and has no
 * variables or observed fields, so a binding pass only resets the dirty flag.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

public class ViewPlayerSideSubtitleBindingImpl extends ViewPlayerSideSubtitleBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // layer_compose goes to slot 1 and becomes composeView. Slot 0 is the root, found by tag,
        // in a 2-slot array.
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layer_compose, 1);
    }
    private long mDirtyFlags = -1L;
    /**
     * Instantiates a new ViewPlayerSideSubtitleBindingImpl.
     *
     * @param bindingComponent The binding component.
     * @param root         The root.
     */
    public ViewPlayerSideSubtitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewPlayerSideSubtitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order is composeView then rootLayout, so bindings[1] is passed before
        // bindings[0]. Zero fields are observed.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * invalidate the data binding object all.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks a pass as due. executeBindings clears it, and after that
                // hasPendingBindings is false.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * hasPendingBindings the data binding object.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * setVariable of the data binding object.
     * @param variableId The variable id.
     * @param value the value of the binding variable.
     */
    @Override
    public boolean setVariable(int variableId, Object value)  {
        // No variables exist in this layout, so every id is reported as set and nothing is stored.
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
