/*
 * Declares the FAQ screen's views: two image views, a loading view, the FAQ list and four included
 * layout bindings. It also holds a view model slot that getViewModel reads back. Every view field
 * is final and set once by the constructor. The view model starts null and is written only by a
 * subclass through setViewModel.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel;
import kr.co.garmelix.pooqV2.presentation.customview.LoadingView;

public abstract class FragmentFaqBinding extends ViewDataBinding {
    @NonNull
    public final ViewCustomerFilterBinding filterLayout;

    @NonNull
    public final ViewCustomerInputBinding inputLayout;

    @NonNull
    public final android.widget.ImageView ivBottom;

    @NonNull
    public final android.widget.ImageView ivTop;

    @NonNull
    public final kr.co.garmelix.pooqV2.presentation.customview.LoadingView loadingView;

    @NonNull
    public final ViewCustomerNoSearchBinding noSearchLayout;

    @NonNull
    public final ViewFaqOftenBinding oftenLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerFaq;

    protected ChildFnqViewModel mViewModel;

    /**
     * The parameter order (ivTop, ivBottom, loadingView, recyclerFaq, then the four includes)
     * differs from the field order, so callers must pass the views in the order of this signature.
     */
    protected FragmentFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivTop, ImageView ivBottom, LoadingView loadingView, RecyclerView recyclerFaq,
        ViewCustomerFilterBinding filterLayout, ViewCustomerInputBinding inputLayout,
        ViewCustomerNoSearchBinding noSearchLayout, ViewFaqOftenBinding oftenLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTop = ivTop;
        this.ivBottom = ivBottom;
        this.loadingView = loadingView;
        this.recyclerFaq = recyclerFaq;
        this.filterLayout = filterLayout;
        this.inputLayout = inputLayout;
        this.noSearchLayout = noSearchLayout;
        this.oftenLayout = oftenLayout;
    }

    public abstract void setViewModel(ChildFnqViewModel viewModel);

    /**
     * Returns null until a subclass's setViewModel has stored a model.
     */
    public ChildFnqViewModel getViewModel() {
        return mViewModel;
    }
}
