/*
 * Finds the views of the customer multi-section item and stores the section and listener it is
 * given, without writing either into the views. The public constructor lets the library's
 * mapBindings walk the inflated tree into a four-slot array. The private constructor casts slots 1
 * to 3 into the base class's view fields and keeps slot 0, the root. Construction ends in
 * invalidateAll, which sets one dirty bit and asks for a rebind. executeBindings later only clears
 * that bit, so hasPendingBindings turns false after the first pass.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated Impl: the layout has no expressions, so it finds
 * its views by id and only keeps the section and listener it is handed.
 */
public class ItemMultiSectionCustomerBindingImpl extends ItemMultiSectionCustomerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot its view lands in, and these slots must match the casts
        // in the private constructor, so changing one side means changing the other.
        sViewsWithIds.put(R.id.customer_center_view, 1);
        sViewsWithIds.put(R.id.layout_customer, 2);
        sViewsWithIds.put(R.id.image_customer, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMultiSectionCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array length: the root in slot 0 plus the three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMultiSectionCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.garmelix.pooqV2.presentation.navigation.band.CustomerCenterView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping has found the views.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the static bind helpers can find it on that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit, the one tied to no variable; it replaces the all-ones
                // starting value of the field.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Refuses every variable id, so the section and listener can only be set through their
        // typed setters.
        return false;
    }

    @Override
    public void setSection(@Nullable kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto Section) {
        // Only stores the value in the inherited field; no dirty bit is set and no rebind is
        // requested here.
        this.mSection = Section;
    }
    @Override
    public void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Listener) {
        this.mListener = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable is tracked and no change is
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Binds nothing to the views; a pass only resets the flags so hasPendingBindings
            // reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
