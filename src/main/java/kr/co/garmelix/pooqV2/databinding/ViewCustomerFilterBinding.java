/*
 * Declares the views of a customer filter panel (an image, a filter button layout, a RecyclerView
 * of filters and the selected-filter text) and the view model variable, which an implementing
 * class binds through setViewModel.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.garmelix.pooqV2.presentation.customer.ChildFnqViewModel;

public abstract class ViewCustomerFilterBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final LinearLayout linearFilterBtn;

  public final RecyclerView filterRecycler;

  public final TextView selectedFilterText;

  /**
   * Holds the view model for subclasses; this class only declares it and never reads it.
   */
  protected ChildFnqViewModel mViewModel;

  protected ViewCustomerFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout linearFilterBtn, RecyclerView filterRecycler, TextView selectedFilterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.linearFilterBtn = linearFilterBtn;
    this.filterRecycler = filterRecycler;
    this.selectedFilterText = selectedFilterText;
  }

  public abstract void setViewModel(ChildFnqViewModel viewModel);
}
