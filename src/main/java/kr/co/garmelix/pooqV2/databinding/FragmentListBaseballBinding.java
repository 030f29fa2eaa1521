/*
 * Declares the typed views of a baseball list layout: a calendar layout, month and today texts, a
 * swipe-refresh list and an empty text. It also holds a bindable list view model, which subclasses
 * store.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.garmelix.pooqV2.presentation.navigation.list.ListViewModel;

public abstract class FragmentListBaseballBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout calendarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView todayText;

  /**
   * Only the implementation's setter writes it, and no binding pass reads it.
   */
  @Bindable
  protected ListViewModel mViewModel;

  protected FragmentListBaseballBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout calendarLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeToRefresh,
      TextView emptyText, TextView monthText, TextView todayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarLayout = calendarLayout;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.emptyText = emptyText;
    this.monthText = monthText;
    this.todayText = todayText;
  }

  /**
   * The implementation stores the value without setting a dirty bit or requesting a rebind.
   */
  public abstract void setViewModel(@Nullable ListViewModel viewModel);
}
