/*
 * Abstract binding for a search input layout. It holds final references to the edit field, three
 * images and three RelativeLayouts, plus the ChildFnqViewModel that a subclass binds. The
 * constructor only stores views already looked up by the subclass, and setViewModel is left for
 * the subclass to implement.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel;

public abstract class ViewCustomerInputBinding extends ViewDataBinding {
  public final EditText searchEdit;

  public final ImageView imageSearch;

  public final ImageView imageSearchDelete;

  public final ImageView imageSearchInit;

  public final RelativeLayout relativeInput;

  public final RelativeLayout relativeInputContainer;

  /**
   * Written by the subclass's setViewModel and read when bindings are executed.
   */
  protected ChildFnqViewModel mViewModel;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout relativeSearchDelete;

  /**
   * _localFieldCount is passed to ViewDataBinding to size the listener slots for observable
   * fields. Every view argument is stored as given.
   */
  protected ViewCustomerInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchEdit, ImageView imageSearch, ImageView imageSearchDelete,
      ImageView imageSearchInit, RelativeLayout relativeInput,
      RelativeLayout relativeInputContainer,
      android.widget.RelativeLayout relativeSearchDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeSearchDelete = relativeSearchDelete;
    this.searchEdit = searchEdit;
    this.imageSearch = imageSearch;
    this.imageSearchDelete = imageSearchDelete;
    this.imageSearchInit = imageSearchInit;
    this.relativeInput = relativeInput;
    this.relativeInputContainer = relativeInputContainer;
  }

  /**
   * Implementations store the model and decide whether a rebind follows.
   */
  public abstract void setViewModel(ChildFnqViewModel viewModel);
}
