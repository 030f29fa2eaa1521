/*
 * Builds the binding for the billing-result layout. The constructor maps the root and eleven views
 * into a twelve-slot array, casts slots 1 to 11 into the superclass constructor, and marks the
 * binding dirty. mDirtyFlags, read and written under the object's lock, is the only state.
 * invalidateAll sets flag 0 and queues a rebind, hasPendingBindings tests it and executeBindings
 * clears it. No view value is ever set, because there are no variables or expressions.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Written by hand in the shape of the generated Impl: no variables or expressions, only the
 * views found by their ids.
 */
public class FragmentBillingResultBindingImpl extends FragmentBillingResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 through 11 in the order the superclass constructor takes its views,
        // so each cast below reads the slot of the view it names. For example, btn_confirm in slot
        // 1 becomes btnConfirm.
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btn_confirm, 1);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.group_next_payment_info, 2);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.group_notice_detail, 3);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.group_period, 4);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.iv_notice_open_close_arrow, 5);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_next_payment_date, 6);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_notice_detail_open_close, 7);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_page_title, 8);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_period, 9);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_product_description, 10);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.tv_product_name, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBillingResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 and the eleven ids after it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentBillingResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 4 are cast only to View, so any view class in the layout fits there. The
        // other slots throw ClassCastException at construction if the layout's view class differs.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // The root at slot 0 must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root; setRootTag keeps the binding reachable
        // through a separate keyed tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Resets the all-bits initial flags to flag 0 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-bits value held before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to assign, so the value is ignored and true is returned for any
        // id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can call this with a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags completes the rebind, since no views have bound values.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
