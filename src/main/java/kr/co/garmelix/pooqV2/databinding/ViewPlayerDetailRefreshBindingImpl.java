/*
 * Binds the player detail refresh layout, which has no variables and no observed fields.
 * mapBindings fills a three-slot array holding the root plus two id-mapped containers, and the
 * constructor passes the containers up and keeps the root. The dirty-flag cycle only schedules and
 * clears one bit.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

@SuppressWarnings("unchecked")
public class ViewPlayerDetailRefreshBindingImpl extends ViewPlayerDetailRefreshBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is layoutFilter and slot 2 is layout_btn_refresh. Slot 0 is the root, so the
        // array size passed below is 3.
        sViewsWithIds.put(R.id.layoutFilter, 1);
        sViewsWithIds.put(R.id.layout_btn_refresh, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewPlayerDetailRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewPlayerDetailRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the refresh container first, so slot 2 is passed before slot 1;
        // swapping them would put the filter container in btnRefreshLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind. With no variables, executeBindings only clears the flag, so
        // the pending state lasts until that pass runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
