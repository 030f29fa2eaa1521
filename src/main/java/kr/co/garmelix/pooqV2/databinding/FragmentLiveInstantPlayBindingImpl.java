/*
 * Concrete binding for fragment_live_instant_play that also owns the binding of its included title
 * bar. mapBindings fills a seven-slot array: the root at 0, five id views at 1 to 5, and the title
 * bar binding at 6, built from the include table. The constructor hands these to the parent,
 * registers the title bar as a contained binding and marks both bindings dirty. Invalidation,
 * pending checks, the lifecycle owner and rebinding are forwarded to the title bar, and the dirty
 * flag gains bit 0x1 when the title bar reports a whole-object change.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated Impl: the views found by their ids and the
 * included title bar, with no expressions to bind.
 */
public class FragmentLiveInstantPlayBindingImpl extends FragmentLiveInstantPlayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The first argument 0 says the include sits inside the root view. The tag titlebar, index
        // 6 and R.layout.titlebar tell mapBindings to build a TitlebarBinding for it and store it
        // in slot 6.
        sIncludes.setIncludes(0,
            new String[] {"titlebar"},
            new int[] {6},
            new int[] {R.layout.titlebar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.swipeToRefresh, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.progress_loading, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public FragmentLiveInstantPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 for the root, 1 to 5 for the id views and 6 for the included binding. The
        // count must exceed every index used in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLiveInstantPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observed slot, numbered 0, which is the id that
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (kr.co.garmelix.pooqV2.databinding.TitlebarBinding) bindings[6]
            );
        // Links the child to this binding, so a rebind requested by the title bar is routed
        // through this binding.
        setContainedBinding(this.titlebar);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is this binding's own flag. Bit 0x1 belongs to the title bar and is set
                // only by onChangeTitlebar.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so one call marks the whole tree for refresh.
        titlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the title bar counts as pending here even when this binding's own
        // flags are zero.
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and any other id returns false. A value that is not a
        // ViewModel fails the cast with a ClassCastException.
        if (kr.co.garmelix.pooqV2.BR.viewModel == variableId) {
            setViewModel((androidx.lifecycle.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable androidx.lifecycle.ViewModel ViewModel) {
        // Stores the value without setting a flag or requesting a rebind. executeBindings reads no
        // view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title bar the same lifecycle owner as this binding.
        titlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitlebar((kr.co.garmelix.pooqV2.databinding.TitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitlebar(kr.co.garmelix.pooqV2.databinding.TitlebarBinding Titlebar, int fieldId) {
        // Only a whole-object change, BR._all, sets the title bar bit and returns true. Any
        // specific field id returns false and leaves the flags unchanged.
        if (fieldId == kr.co.garmelix.pooqV2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings after this binding's flags are cleared, so one
        // rebind pass updates both.
        executeBindingsOn(titlebar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titlebar
        flag 1 (0x2L): null
    flag mapping end*/
}
