/*
 * Concrete binding for the login auth gate dialog. mapBindings fills a six-slot array with the
 * FrameLayout root in slot 0 and the five id-tagged views in slots 1 to 5. The private constructor
 * casts each slot and passes it to the parent in that parent's parameter order. No data is bound,
 * so invalidateAll, hasPendingBindings and executeBindings only set, test and clear a dirty flag.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class DialogLoginAuthGateBindingImpl extends DialogLoginAuthGateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the casts below. For example, btn_auth_gate_close sits in slot 4, so
     * bindings[4] is cast to AppCompatImageButton and passed as the second view argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.auth_gate_content, 1);
        sViewsWithIds.put(R.id.iv_auth_gate_image, 2);
        sViewsWithIds.put(R.id.btn_auth_gate_cta, 3);
        sViewsWithIds.put(R.id.btn_auth_gate_close, 4);
        sViewsWithIds.put(R.id.progress_auth_gate, 5);
    }

    /**
     * Starts at -1 (all bits set), so the binding counts as pending before its first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    public DialogLoginAuthGateBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        // The count 6 is the root slot plus five mapped ids.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogLoginAuthGateBindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (AppCompatImageButton) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (ProgressBar) bindings[5]
        );

        // The root must be a FrameLayout; any other root type fails this cast with a
        // ClassCastException.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag mapBindings used on the root before setRootTag attaches this binding to
        // it.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables; every id is reported as handled and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
