/*
 * Locates the six id-bearing views of appbar_home in one tree walk and stores each in a fixed slot
 * of a seven-slot array, with the root LinearLayout in slot 0. It then casts slots 1 to 6 into the
 * parent constructor. There are no variables, includes or observed fields, so the rebind cycle
 * only sets and clears a single dirty bit under synchronized(this).
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Written by hand in the shape of the generated Impl: no variables or expressions, only the
 * views found by their ids.
 */
public class AppbarHomeBindingImpl extends AppbarHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must agree with the casts in the private constructor; for example,
        // R.id.media_route_button maps to 5, which is cast to MediaRouteButton.
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btn_live, 1);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.btn_media_route, 2);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.image_logo, 3);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.live_button, 4);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.media_route_button, 5);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.toolbar_layout, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AppbarHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers slot 0 plus six id slots; adding an id means raising this count and adding a
        // constructor cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AppbarHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag; setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first scheduled rebind sees a complete object.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so there is no observed field whose change this
        // binding needs to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
