/*
 * Binds an instant-play list layout whose only bound part is an included title bar with its own
 * binding. The constructor links that child binding. Invalidation, pending checks, the lifecycle
 * owner and each binding pass are forwarded to it, so parent and child rebind together. This
 * binding reads no variables itself.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentInstantPlayListBindingImpl extends FragmentInstantPlayListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots in total. The include table says the view in slot 0 holds the titlebar
        // layout, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"titlebar"},
            new int[] {1},
            new int[] {kr.co.garmelix.pooqV2.R.layout.titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.swipeToRefresh, 2);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.rootView, 3);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.recyclerView, 4);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.progress_loading, 5);
    }

    public FragmentInstantPlayListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentInstantPlayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (kr.co.garmelix.pooqV2.databinding.TitlebarBinding) bindings[1]
            );
        this.contentLayout.setTag(null);
        // Marks the title bar binding as contained in this one, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.titlebar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full pass also rebinds the title bar.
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
        // The parent still owes work while the child has pending bindings, even when its own flags
        // are clear.
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the title bar's lifecycle-aware bindings observe with the same owner.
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
        // Field id 0 from the title bar sets bit 0x1, and returning true triggers a rebind. Other
        // ids are ignored.
        if (fieldId == 0) {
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
        // Runs the title bar's pending bindings as part of this pass.
        executeBindingsOn(titlebar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
