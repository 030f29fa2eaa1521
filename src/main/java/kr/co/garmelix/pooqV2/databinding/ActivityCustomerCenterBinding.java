/*
 * Declares the view references for the customer center screen and the view model slot they bind
 * to, and leaves all binding work to a subclass. Each view field is final and is assigned once by
 * the constructor, after the base ViewDataBinding constructor has taken the component, root and
 * local field count. The view model starts null and can only be set through the abstract
 * setViewModel.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import kr.co.garmelix.pooqV2.presentation.customer.CustomerViewModel;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;

public abstract class ActivityCustomerCenterBinding extends ViewDataBinding {
    @NonNull
    public final AppbarLayoutBinding appbarLayout;

    @NonNull
    public final FrameLayout flContents;

    @NonNull
    public final ImageButton kakaoAdvice;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager viewPager;

    /**
     * Null until a subclass's setViewModel stores a model.
     */
    protected CustomerViewModel mViewModel;

    protected ActivityCustomerCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppbarLayoutBinding appbarLayout, FrameLayout flContents, ImageButton kakaoAdvice,
        TabLayout tabLayout, CustomViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.flContents = flContents;
        this.kakaoAdvice = kakaoAdvice;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(CustomerViewModel viewModel);
}
