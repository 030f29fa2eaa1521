/*
 * Wires the customer center web layout. mapBindings collects eight views into an array, filling
 * slots 3 to 7 from the ids in sViewsWithIds and the root and two buttons from their binding tags,
 * and the constructor hands these to the base class. setActivity and invalidateAll only record
 * dirty flags and request a rebind. executeBindings later takes and clears the flags under the
 * lock and, when either flag is set, puts one shared listener on both buttons, or a null listener
 * when no activity is set.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customer.CustomerCenterActivity;

/**
 * Written by hand in the shape of the generated Impl: the back and close buttons call the
 * activity's onBackPressed once an activity is set; the other views are found by id.
 */
public class ActivityCustomerCenterWebBindingImpl extends ActivityCustomerCenterWebBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only views without binding expressions are listed here, mapped to their slots in the
        // bindings array; slots 0 to 2 are located by tag.
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mActivityOnBackPressedAndroidViewViewOnClickListener;

    public ActivityCustomerCenterWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, one slot for each view from index 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerCenterWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        // Clears the tags mapBindings used to find these views, since they are no longer needed.
        this.buttonBack.setTag(null);
        this.buttonClose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings installs the button listeners
        // even before an activity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 falls inside the 0x3 mask that executeBindings tests, so a full
                // invalidation always re-runs the listener block.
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
        // Every variable id is rejected here, so the activity can only be supplied through
        // setActivity.
        return false;
    }

    @Override
    public void setActivity(@Nullable CustomerCenterActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Only the flag is set here, so the listeners change at the next executeBindings, not
            // immediately.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset in one locked step, so a setActivity that arrives
            // during binding leaves its flag set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomerCenterActivity activity = mActivity;
        android.view.View.OnClickListener activityOnBackPressed = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (activity != null) {
                // One listener object is created on first use and then only re-pointed with
                // setValue, so both buttons share the same instance.
                activityOnBackPressed = (((mActivityOnBackPressedAndroidViewViewOnClickListener == null)
                    ? (mActivityOnBackPressedAndroidViewViewOnClickListener = new OnClickListenerImpl())
                    : mActivityOnBackPressedAndroidViewViewOnClickListener).setValue(activity));
            }
            // When the activity is null, activityOnBackPressed is still null here, which removes
            // any earlier listener from both buttons.
            this.buttonBack.setOnClickListener(activityOnBackPressed);
            this.buttonClose.setOnClickListener(activityOnBackPressed);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private CustomerCenterActivity value;
        public OnClickListenerImpl setValue(CustomerCenterActivity value) {
            this.value = value;
            // Returns null for a null activity so that the caller installs no listener in that
            // case.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onBackPressed on the activity stored at the last binding pass.
            this.value.onBackPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
