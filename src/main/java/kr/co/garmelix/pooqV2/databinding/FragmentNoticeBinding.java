/*
 * Declares the notice screen's two images, loading view, RecyclerView and three included bindings
 * as final fields set once by the constructor, plus the view model that a subclass stores through
 * setViewModel and getViewModel reads back. Subclasses pass the views already cast from their
 * mapped bindings array, together with their count of observable slots.
 */
package kr.co.garmelix.pooqV2.databinding;

public abstract class FragmentNoticeBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;
    public final kr.co.garmelix.pooqV2.presentation.customview.LoadingView loadingView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final kr.co.garmelix.pooqV2.databinding.ViewCustomerFilterBinding filterBinding;
    public final kr.co.garmelix.pooqV2.databinding.ViewCustomerInputBinding inputBinding;
    public final kr.co.garmelix.pooqV2.databinding.ViewCustomerNoSearchBinding noSearchBinding;
    /**
     * Null until a subclass's setViewModel stores a value; getViewModel returns it as is.
     */
    protected kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel mViewModel;
    protected FragmentNoticeBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , kr.co.garmelix.pooqV2.presentation.customview.LoadingView loadingView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , kr.co.garmelix.pooqV2.databinding.ViewCustomerFilterBinding filterBinding
        , kr.co.garmelix.pooqV2.databinding.ViewCustomerInputBinding inputBinding
        , kr.co.garmelix.pooqV2.databinding.ViewCustomerNoSearchBinding noSearchBinding
    ) {
        // _localFieldCount sizes the observable slots that the subclass later fills through
        // updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.filterBinding = filterBinding;
        this.inputBinding = inputBinding;
        this.noSearchBinding = noSearchBinding;
    }
    public abstract void setViewModel(kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel viewModel);

    public kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel getViewModel() {
        return mViewModel;
    }
}
