/*
 * Concrete binding for the rating-caution layout. A static table maps each of the nineteen view
 * ids to a slot, mapBindings fills a twenty-entry array from the inflated tree, and the private
 * constructor casts each entry and passes it to the abstract binding. With no variables, the dirty
 * flag only tracks whether a rebind is pending. executeBindings clears the flag without touching
 * any view.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated Impl: the layout declares no variables, so it only
 * finds its views by id; binding never writes to a view.
 */
public class FragmentPlayerRatingCautionViewBindingImpl extends FragmentPlayerRatingCautionViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered 1 to 19 in the order listed, and slot 0 is kept for the root, which
        // is why mapBindings is asked for 20 entries.
        sViewsWithIds.put(R.id.tv_rating, 1);
        sViewsWithIds.put(R.id.tv_channel, 2);
        sViewsWithIds.put(R.id.tv_release_date, 3);
        sViewsWithIds.put(R.id.layout_broad_cast_info, 4);
        sViewsWithIds.put(R.id.tv_target_pip_region, 5);
        sViewsWithIds.put(R.id.imgvw_play_logo_m_i_p, 6);
        sViewsWithIds.put(R.id.imgvw_all, 7);
        sViewsWithIds.put(R.id.imgvw12, 8);
        sViewsWithIds.put(R.id.imgvw15, 9);
        sViewsWithIds.put(R.id.imgvw19, 10);
        sViewsWithIds.put(R.id.imgvw_action, 11);
        sViewsWithIds.put(R.id.imgvw_drug, 12);
        sViewsWithIds.put(R.id.imgvw_sex, 13);
        sViewsWithIds.put(R.id.imgvw_violent, 14);
        sViewsWithIds.put(R.id.imgvw_horror, 15);
        sViewsWithIds.put(R.id.imgvw_uncomfortable, 16);
        sViewsWithIds.put(R.id.imgvw_intolerance_imitation, 17);
        sViewsWithIds.put(R.id.tv_k_m_r_b_code, 18);
        sViewsWithIds.put(R.id.llen_container, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentPlayerRatingCautionViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs as an argument to this(...), before any field of this class is set.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPlayerRatingCautionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, the
        // first parameter, imgvw12, takes slot 8, and the fifth, imgvwAll, takes slot 7. Adding an
        // id means changing the table, the slot count and this list together.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[14]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The root LinearLayout fills slot 0. Any tag left on it from inflation is cleared before
        // setRootTag records this binding on the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the initial all-ones value with 1 during construction; bit 0 is
                // the only bit any method sets.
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
        boolean variableSet = true;
            // This returns true for every variable id without storing the value, so callers see
            // each variable as accepted although none affects a view.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because the constructor registers 0 local fields, so every
        // change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under one lock, so an invalidateAll that arrives
            // after this point sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
