/*
 * Concrete binding for the developer tools screen. mapBindings walks the inflated tree once,
 * placing the root in slot 0 and the eleven id-tagged views in slots 1 to 11 as sViewsWithIds
 * dictates. The private constructor casts each slot to the type the abstract parent expects.
 * Nothing is bound from data, so the dirty flag only records that a rebind was requested, and
 * executeBindings clears it.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import kr.co.garmelix.pooqV2.R;

public class ActivityDeveloperToolsBindingImpl extends ActivityDeveloperToolsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These slot numbers are the contract with the casts in the private constructor. Moving rbDev
     * off slot 10, for example, requires changing the bindings[10] cast as well; otherwise the
     * wrong view is assigned or a ClassCastException is thrown.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lAppBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btnLeft, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.lSelectDomainTitle, 5);
        sViewsWithIds.put(R.id.tvSelectDomainTitle, 6);
        sViewsWithIds.put(R.id.rgSelectDomain, 7);
        sViewsWithIds.put(R.id.rbRelease, 8);
        sViewsWithIds.put(R.id.rbQa, 9);
        sViewsWithIds.put(R.id.rbDev, 10);
        sViewsWithIds.put(R.id.btnSaveDomain, 11);
    }

    /**
     * The root view from slot 0. The cast below requires the layout's root to be a
     * ConstraintLayout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public ActivityDeveloperToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus the eleven mapped ids. A new id past slot 11 needs this count
        // raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
            sIncludes, sViewsWithIds));
    }

    private ActivityDeveloperToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. Slot 3 (btnLeft) goes
        // first, slot 11 (btnSaveDomain) second and slot 1 (lAppBar) third.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[3]
            , (Button) bindings[11]
            , (AppBarLayout) bindings[1]
            , (RelativeLayout) bindings[5]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[8]
            , (RadioGroup) bindings[7]
            , (Toolbar) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);


        // Stores this binding on the root so it can later be found from the view. invalidateAll
        // then schedules the first pass, which binds nothing.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit used; any non-zero value makes hasPendingBindings return
            // true.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables; every id is reported as set and then ignored.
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
