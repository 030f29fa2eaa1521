/*
 * Concrete binding for the live info layout. It finds the root and three named views by id and
 * passes the named ones to the base class. No data is bound, so invalidation and binding only set
 * and clear one flag.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class LayoutDetailLiveInfoBindingImpl extends LayoutDetailLiveInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are assigned by id: the info layout is 1, the product image 2 and the "more" text
        // 3. Slot 0, the root LinearLayout, comes from its binding tag.
        sViewsWithIds.put(R.id.layout_homeshopping_info, 1);
        sViewsWithIds.put(R.id.iv_homeshopping_product, 2);
        sViewsWithIds.put(R.id.tv_product_info_more, 3);
    }
    // views
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;
    public LayoutDetailLiveInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutDetailLiveInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot order: slot 2, the
        // image, comes first, then slot 1 and slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single full-rebind bit; there are no per-variable bits.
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
        // Accepts every id and stores nothing, because the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag, which is all a pass does here.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
