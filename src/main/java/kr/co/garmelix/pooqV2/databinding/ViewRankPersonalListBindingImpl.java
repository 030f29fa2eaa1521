/*
 * Concrete binding for the personal rank list layout. It places the root and six id-bearing views
 * into a 7-slot array, and binds no variables, so a binding pass only clears the dirty flag.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

public class ViewRankPersonalListBindingImpl extends ViewRankPersonalListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot. Example: tv_top_rank_name goes to slot 4, and bindings[4]
        // is passed in the topRankNameText position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_title, 1);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.img_top_rank, 2);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_top_rank_team, 3);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_top_rank_name, 4);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_top_rank_value, 5);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_rank_list, 6);
    }
    /**
     * The root is held privately only so its binding tag can be cleared.
     */
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    /**
     * Instantiates a new ViewRankPersonalListBindingImpl.
     *
     * @param bindingComponent The binding component.
     * @param root         The root.
     */
    public ViewRankPersonalListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root in slot 0 plus the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewRankPersonalListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Every id is reported as accepted and the value is dropped, since this layout declares no
        // variables.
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
