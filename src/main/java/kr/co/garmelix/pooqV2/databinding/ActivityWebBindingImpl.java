/*
 * Finds the views of activity_web in one tree walk, driven by an include table and an id-to-slot
 * map, and hands them to the parent constructor in slot order. It has no variables, so rebinding
 * only forwards to the included app bar binding: invalidateAll marks both this binding and the app
 * bar dirty, hasPendingBindings asks both, and executeBindings clears its own flags and then runs
 * the app bar's. mDirtyFlags is read and written inside synchronized(this) blocks.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Written by hand in the shape of the generated Impl: no expressions, only the views found by their ids and the included bindings.
 */
public class ActivityWebBindingImpl extends ActivityWebBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 11 to match the slot array; setIncludes(0, ...) says that the view in slot 0, the
        // root, holds an include tagged appbar_layout whose binding goes to slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"appbar_layout"},
            new int[] {1},
            new int[] {kr.co.garmelix.pooqV2.R.layout.appbar_layout});
        // Slots 2 to 10 are plain views found by id; for example, R.id.web_view lands in slot 10
        // and is cast to PooqWebView for the webView field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.button_kakao, 2);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.content_layout, 3);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.titleLeftBtn0, 4);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.titleRightBtn0, 5);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.titleRightBtn1, 6);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.titleTxt, 7);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.titlebar, 8);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.toolbar, 9);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.web_view, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is one root slot, one include slot and nine id slots; the casts below read
        // up to index 10, so the count cannot be smaller.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (kr.co.garmelix.pooqV2.databinding.AppbarLayoutBinding) bindings[1]
            , (com.kakao.usermgmt.LoginButton) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (kr.co.garmelix.pooqV2.presentation.customview.PooqWebView) bindings[10]
            );
        // Links the app bar binding to this one as its container.
        setContainedBinding(this.appbarLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root view; setRootTag then marks the root with this binding so a
        // later lookup from the view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit for a full rebind; 0x1 is kept for changes that the included app
                // bar reports through onFieldChange.
                mDirtyFlags = 0x2L;
        }
        appbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable ids exist here, so every call reports false.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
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
        executeBindingsOn(appbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
