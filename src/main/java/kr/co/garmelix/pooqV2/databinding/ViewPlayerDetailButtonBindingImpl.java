/*
 * Concrete binding for the player-detail button layout. It places four views by slot and has no
 * variables or observed fields, so each binding pass only clears the dirty flag.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

public class ViewPlayerDetailButtonBindingImpl extends ViewPlayerDetailButtonBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the 4-slot array: iv_btn 1, progress 2, tv_button_title 3.
        // Slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.iv_btn, 1);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.progress, 2);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_button_title, 3);
    }
    private long mDirtyFlags = -1L;
    /**
     * Instantiates a new ViewPlayerDetailButtonBindingImpl.
     *
     * @param bindingComponent The binding component.
     * @param root         The root.
     */
    public ViewPlayerDetailButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewPlayerDetailButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since nothing is bound. bindings[0] becomes rootLayout, and its
        // tag is cleared next.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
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
                // A single bit marks that a pass is due. executeBindings clears it, and after that
                // hasPendingBindings returns false.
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
        // The layout declares no variables, so every id is reported as accepted and the value is
        // dropped.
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
