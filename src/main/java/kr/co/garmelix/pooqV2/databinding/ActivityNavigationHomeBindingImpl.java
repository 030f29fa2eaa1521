/*
 * Concrete binding for the activity_navigation_home layout. mapBindings collects the root into
 * slot 0 and the three views with ids into slots 1 to 3. The layout has no variables, so
 * executeBindings only clears the dirty flag.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kr.co.garmelix.pooqV2.R;

public class ActivityNavigationHomeBindingImpl extends ActivityNavigationHomeBinding {

    /**
     * There are no included layouts, so mapBindings relies only on the id map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot indices are nav_container 1, bottom_container 2 and nav_view 3; slot 0 is left for
        // the root.
        sViewsWithIds.put(R.id.nav_container, 1);
        sViewsWithIds.put(R.id.bottom_container, 2);
        sViewsWithIds.put(R.id.nav_view, 3);
    }

    /**
     * Starts at -1 with all bits set. Field initializers run before the constructor body, so the
     * invalidateAll call there leaves it at 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityNavigationHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is one more than the highest slot index, 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
            sIncludes, sViewsWithIds));
    }

    private ActivityNavigationHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] goes to bottomContainer and bindings[1] to navContainer, because the parent
        // constructor lists bottomContainer first. Swapping the two would give each field the
        // other FrameLayout without any cast error, since both slots hold FrameLayouts.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[1]
            , (BottomNavigationView) bindings[3]
            );

        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping has read it.
        this.mboundView0.setTag(null);

        // Stores this binding on the root so it can be recovered from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending for hasPendingBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true for every id, so any variable is reported as set even though nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does; no view is changed.
            mDirtyFlags = 0;
        }
    }
}
