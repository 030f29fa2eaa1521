/*
 * Declares the Q&A list screen's views as final fields set once by the constructor: the register
 * button, the list container, the RecyclerView, the loading view and the included no-search
 * binding. mViewModel holds the view model a subclass stores through setViewModel and getViewModel
 * returns, and is null until then.
 */
package kr.co.garmelix.pooqV2.databinding;

public abstract class FragmentQnaListBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.Button registerButton;
    public final android.widget.LinearLayout listContainer;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final kr.co.garmelix.pooqV2.presentation.customview.LoadingView loadingView;
    public final kr.co.garmelix.pooqV2.databinding.ViewCustomerNoSearchBinding noSearchBinding;
    protected kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel mViewModel;
    protected FragmentQnaListBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button registerButton
        , android.widget.LinearLayout listContainer
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , kr.co.garmelix.pooqV2.presentation.customview.LoadingView loadingView
        , kr.co.garmelix.pooqV2.databinding.ViewCustomerNoSearchBinding noSearchBinding
    ) {
        // _localFieldCount sizes the observable slots that the subclass later fills through
        // updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.registerButton = registerButton;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.noSearchBinding = noSearchBinding;
    }
    /**
     * Abstract so the subclass can raise its own dirty bit and request a rebind as it stores the
     * value.
     */
    public abstract void setViewModel(kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel viewModel);
    public kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel getViewModel() {
        return mViewModel;
    }
}
