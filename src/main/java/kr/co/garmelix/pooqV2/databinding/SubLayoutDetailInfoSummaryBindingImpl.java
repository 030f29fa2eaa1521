/*
 * Locates the views of a detail summary block and binds no data to them. It has no variables, so
 * setVariable and the dirty flag only follow the binding framework's protocol. The constructor
 * maps seventeen slots, passes every slot except the root to the parent constructor and calls
 * invalidateAll. executeBindings then only clears the pending bit.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class SubLayoutDetailInfoSummaryBindingImpl extends SubLayoutDetailInfoSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All sixteen views other than the root have id entries, numbered 1 to 16; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_summary_title, 1);
        sViewsWithIds.put(R.id.tv_genre_title, 2);
        sViewsWithIds.put(R.id.tv_actors_title, 3);
        sViewsWithIds.put(R.id.tv_director_title, 4);
        sViewsWithIds.put(R.id.tv_writer_title, 5);
        sViewsWithIds.put(R.id.tv_grade_title, 6);
        sViewsWithIds.put(R.id.tv_info_title, 7);
        sViewsWithIds.put(R.id.barrier_title, 8);
        sViewsWithIds.put(R.id.tv_summary_text, 9);
        sViewsWithIds.put(R.id.tv_genre_text, 10);
        sViewsWithIds.put(R.id.tv_actors_text, 11);
        sViewsWithIds.put(R.id.tv_director_text, 12);
        sViewsWithIds.put(R.id.tv_writer_text, 13);
        sViewsWithIds.put(R.id.iv_grade_icon, 14);
        sViewsWithIds.put(R.id.iv_info_icon, 15);
        sViewsWithIds.put(R.id.barrier_grade, 16);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SubLayoutDetailInfoSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: the root plus the sixteen views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SubLayoutDetailInfoSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. For example,
        // the first argument is slot 16 (barrier_grade) and the second is slot 8 (barrier_title).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings reports true until executeBindings runs.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Reports every id as set and discards the value; no field holds it.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending bit; no view is written.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces this with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
