/*
 * Declares the typed views of a normal list layout: a content layout, a swipe-refresh list and a
 * title text. The constructor assigns them once, and the class has no bindable variables.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentListNormalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView titleText;

  /**
   * The local field count goes straight to ViewDataBinding, and the views are stored as given.
   */
  protected FragmentListNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeToRefresh,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.titleText = titleText;
  }
}
