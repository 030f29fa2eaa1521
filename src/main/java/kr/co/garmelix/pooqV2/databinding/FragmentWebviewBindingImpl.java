/*
 * Finds five views by id plus one tagged TextView and sets that TextView's text from webUrl.name.
 * setWebUrl sets bit 0 and invalidateAll sets bit 1, and each then schedules a rebind.
 * executeBindings snapshots and clears the mask under the lock, then sets the text whenever either
 * bit was set.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Written by hand in the shape of the generated Impl: the views found by their ids, and the toolbar's title (binding_6) bound
 * from webUrl.name.
 */
public class FragmentWebviewBindingImpl extends FragmentWebviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.contents_layout, 1);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.left_button, 2);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.right_button, 3);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.toolbar, 4);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.webView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The only view driven by an expression. It has no mapped id and is found through its binding
     * tag at slot 6.
     */
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the five views with ids at 1 to 5, and the tagged TextView
        // at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (kr.co.garmelix.pooqV2.presentation.web.QuaraniaWebView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id yields false and the value is dropped, so only setWebUrl assigns mWebUrl.
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    public void setWebUrl(@Nullable kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl WebUrl) {
        this.mWebUrl = WebUrl;
        synchronized(this) {
            // The OR keeps any pending invalidate bit. For example, invalidateAll followed by
            // setWebUrl leaves the mask at 0x3, and a single rebind covers both.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed inside the lock, so a setter that runs while binding
            // is in progress sets a fresh bit for the next pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl webUrl = mWebUrl;
        java.lang.String webUrlName = null;

        // 0x3 covers the webUrl bit and the full-rebind bit. A mask of 0x1 or of 0x2 both lead to
        // reading the name, and a null webUrl leaves webUrlName null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (webUrl != null) {
                    webUrlName = webUrl.name;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips the call when the new text matches the current text. A null name
            // leaves the TextView empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, webUrlName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): webUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
