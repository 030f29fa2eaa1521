/*
 * Maps the frequent-questions layout's views and binds no view-model data. All three child views
 * are looked up by id, no observable fields are registered, and setViewModel only stores the
 * model. executeBindings does nothing but clear the dirty flags, so view content is set from
 * outside this binding.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import kr.co.garmelix.pooqV2.R;

public class ViewFaqOftenBindingImpl extends ViewFaqOftenBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every child view is found by id: slot 1 relative_input, slot 2 text_qa, slot 3
        // recycler_recommends. The root takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_input, 1);
        sViewsWithIds.put(R.id.text_qa, 2);
        sViewsWithIds.put(R.id.recycler_recommends, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ViewFaqOftenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewFaqOftenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero listener slots, since nothing here is observed.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The rebind this requests only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the lone full-refresh bit here, and executeBindings never tests it.
                mDirtyFlags = 0x2L;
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
        // 18 is the binding id of the viewModel variable
        if (18 == variableId) {
            // The view model is accepted under id 18 even though no view reads it.
            setViewModel((kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel ViewModel) {
        // Neither a flag nor a rebind follows, so setting the model changes nothing on screen.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only effect, and it makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
