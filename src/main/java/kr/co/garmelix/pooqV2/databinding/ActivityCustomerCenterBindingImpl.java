/*
 * Binds the customer center screen to a CustomerViewModel. The constructor resolves six view
 * slots, sets the initial-binding bit and requests a rebind. The setter and the included app bar
 * set dirty bits, and executeBindings later copies the model's pager adapter, current tab and two
 * listeners onto the tab strip and pager. mDirtyFlags is guarded by synchronized(this) and is the
 * state shared between the setters and the binding pass.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customer.CustomerViewModel;

public class ActivityCustomerCenterBindingImpl extends ActivityCustomerCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 0, the root layout, includes appbar_layout, and that child binding is placed in
        // slot 3 of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"appbar_layout"},
            new int[] {3},
            new int[] {R.layout.appbar_layout});
        // These views are found by id only: fl_contents goes to slot 4 and kakao_advice to slot 5,
        // while slots 1 and 2 hold the bound tab strip and pager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_contents, 4);
        sViewsWithIds.put(R.id.kakao_advice, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomerCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 slots, which matches indices 0 to 5 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included app bar binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (kr.co.garmelix.pooqV2.databinding.AppbarLayoutBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager) bindings[2]
            );
        // Registers the app bar binding as a child, so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.appbarLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x4, and only that bit runs setupWithViewPager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits 0x1 and 0x2 are replaced by 0x4.
                // The 0x6 checks below still read the model on that pass.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so its own bindings run again when executeBindingsOn is
        // reached.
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
        // Only variable id 39 is known, and it routes to setViewModel. Any other id returns false
        // and stores nothing.
        if (39 == variableId) {
            setViewModel((CustomerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CustomerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Example: starting from clean flags, this leaves 0x2. The next pass reads the model (0x2
        // & 0x6 is nonzero) but skips setupWithViewPager (0x2 & 0x4 is 0).
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppbarLayout((kr.co.garmelix.pooqV2.databinding.AppbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppbarLayout(kr.co.garmelix.pooqV2.databinding.AppbarLayoutBinding AppbarLayout, int fieldId) {
        // Only field id 0 sets bit 0x1. No step in executeBindings tests 0x1.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during the pass leaves its
            // bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCurrentTab = 0;
        kr.co.garmelix.pooqV2.presentation.customer.adapter.CustomerPagerAdapter viewModelPagerAdapter = null;
        com.google.android.material.tabs.TabLayout.OnTabSelectedListener viewModelTabSelectedListener = null;
        kr.co.garmelix.pooqV2.presentation.customer.CustomerViewModel viewModel = mViewModel;
        androidx.viewpager.widget.ViewPager.OnPageChangeListener viewModelPageChangeListener = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // With a null model the defaults are passed on: a null adapter, null listeners and
                // tab index 0.
                if (viewModel != null) {
                    // read viewModel.pagerAdapter
                    viewModelPagerAdapter = viewModel.getPagerAdapter();
                    // read viewModel.currentTab
                    viewModelCurrentTab = viewModel.getCurrentTab();
                    // read viewModel.pageChangeListener
                    viewModelPageChangeListener = viewModel.getPageChangeListener();
                    // read viewModel.tabSelectedListener
                    viewModelTabSelectedListener = viewModel.getTabSelectedListener();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Connects the tabs to the pager only on the initial pass, before the adapter is set
            // below.
            this.tabLayout.setupWithViewPager(this.viewPager);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Listeners are added, not replaced, so every pass with bit 0x2 or 0x4 set registers
            // the model's current listeners again.
            this.tabLayout.addOnTabSelectedListener(viewModelTabSelectedListener);
            this.viewPager.addOnPageChangeListener(viewModelPageChangeListener);
            this.viewPager.setAdapter(viewModelPagerAdapter);
            // Set after setAdapter so the tab index refers to pages of the new adapter.
            this.viewPager.setCurrentItem(viewModelCurrentTab);
        }
        executeBindingsOn(appbarLayout);
    }
    // dirty flags: 0x1 appbarLayout, 0x2 viewModel, 0x4 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
