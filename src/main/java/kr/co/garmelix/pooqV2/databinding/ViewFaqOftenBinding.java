/*
 * Abstract binding for a frequent-questions block. It holds a RecyclerView, a RelativeLayout, a
 * TextView and the ChildFnqViewModel a subclass may store. The constructor keeps the views the
 * subclass has looked up, and setViewModel is left to the subclass.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel;

public abstract class ViewFaqOftenBinding extends ViewDataBinding {
  public final RecyclerView recyclerRecommends;

  public final RelativeLayout relativeLayout;

  public final TextView textView;

  /**
   * Stored by the subclass's setViewModel.
   */
  protected ChildFnqViewModel mViewModel;

  protected ViewFaqOftenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerRecommends, RelativeLayout relativeLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerRecommends = recyclerRecommends;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
  }

  public abstract void setViewModel(ChildFnqViewModel viewModel);
}
