/*
 * Abstract binding for an empty-search-result layout. It holds the image and message views and the
 * ChildFnqViewModel that a subclass binds. The subclass passes in the views it looked up and
 * implements setViewModel.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel;

public abstract class ViewCustomerNoSearchBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView messageView;

  /**
   * Set through the subclass's setViewModel and read when bindings run.
   */
  protected ChildFnqViewModel mViewModel;

  protected ViewCustomerNoSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.messageView = messageView;
  }

  public abstract void setViewModel(ChildFnqViewModel viewModel);
}
