/*
 * Maps the webview_quarania layout onto the view fields of WebviewQuaraniaBinding. mapBindings
 * fills an eight-slot array: slot 0 holds the SwipeRefreshLayout root and slots 1 to 7 hold the
 * views whose ids sViewsWithIds lists. The private constructor casts each slot, passes it up, and
 * then queues the first binding pass through invalidateAll. mDirtyFlags is the only state, and
 * every read and write of it synchronizes on this.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Concrete binding for webview_quarania with no variables. Binding only clears its dirty flag.
 */
public class WebviewQuaraniaBindingImpl extends WebviewQuaraniaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These slot numbers are the indices the private constructor reads back. Slots 7 down to 4
        // are passed in reverse because the superclass takes loadingProgress, downloadButton,
        // retryButton and warningText in that order.
        sViewsWithIds.put(R.id.clContents, 1);
        sViewsWithIds.put(R.id.clNetworkError, 2);
        sViewsWithIds.put(R.id.ivWarning, 3);
        sViewsWithIds.put(R.id.tvWarning, 4);
        sViewsWithIds.put(R.id.tvBtnRetry, 5);
        sViewsWithIds.put(R.id.tvBtnDownload, 6);
        sViewsWithIds.put(R.id.pbLoading, 7);
    }

    public WebviewQuaraniaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the seven registered ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WebviewQuaraniaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The root arrived as slot 0, so it is reached through the inherited swipeRefreshLayout
        // field. Its tag is cleared before setRootTag ties this binding to the view.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier flags with the single bit 0x1, including the all-ones
                // value the field starts with.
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
        // Reports every variable id as accepted without storing anything.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
