/*
 * Declares the typed views of an instant-play list layout, including a nested binding for an
 * included title bar. The constructor sets the fields once, and the class has no bindable
 * variables.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentInstantPlayListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Refers to the included title bar's own binding. The implementation invalidates and rebinds it
   * and gives it the same lifecycle owner as this binding.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * The views and the nested binding are stored exactly as the implementation passes them.
   */
  protected FragmentInstantPlayListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, ProgressBar progressLoading,
      RecyclerView recyclerView, FrameLayout rootView, SwipeRefreshLayout swipeToRefresh,
      TitlebarBinding titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.progressLoading = progressLoading;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.swipeToRefresh = swipeToRefresh;
    this.titlebar = titlebar;
  }
}
