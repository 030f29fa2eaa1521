/*
 * Holds references to the detail meta-info row's views without binding any data to them. The
 * static id table and mapBindings collect fifteen views, the root at slot 0 and fourteen children
 * found by id at slots 1 to 14, and the constructor passes them to the base class. The dirty flag
 * only records whether a pass is pending; executeBindings clears it and writes nothing.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemDetailContentMetaInfoBindingImpl extends ItemDetailContentMetaInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Every child view is found by resource id; the number paired with each id is its slot in
        // the bindings array the constructor reads.
        sViewsWithIds.put(R.id.iv_quarania_type, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tag_flow, 3);
        sViewsWithIds.put(R.id.tv_auto_comment, 4);
        sViewsWithIds.put(R.id.tv_manual_comment, 5);
        sViewsWithIds.put(R.id.area_button_favor, 6);
        sViewsWithIds.put(R.id.button_favor, 7);
        sViewsWithIds.put(R.id.tv_button_favor, 8);
        sViewsWithIds.put(R.id.area_button_share, 9);
        sViewsWithIds.put(R.id.button_share, 10);
        sViewsWithIds.put(R.id.tv_button_share, 11);
        sViewsWithIds.put(R.id.area_button_download, 12);
        sViewsWithIds.put(R.id.button_download, 13);
        sViewsWithIds.put(R.id.tv_button_download, 14);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemDetailContentMetaInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemDetailContentMetaInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order, so each is cast from
        // the slot its id was given above; an index that points at a view of another type would
        // throw ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The root is held only to clear its tag; no binding writes to it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single bit 0x1 meaning a pass is pending, so hasPendingBindings returns true
                // until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables, so every id is reported as set and nothing is stored.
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
            // Only resets the pending state; no view changes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
