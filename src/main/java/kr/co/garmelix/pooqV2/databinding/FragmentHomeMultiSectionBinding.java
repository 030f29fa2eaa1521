/*
 * Declares the typed view fields and the two bindable variables of the home multi-section layout.
 * The implementation fills the fields once in its constructor and reacts to the two setters. The
 * view model supplies observable detail-enable and first-open flags. sectionVisible gates the
 * section views and nested scrolling of the list.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.garmelix.pooqV2.presentation.navigation.AppbarHome;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.MultiSectionViewModel;

public abstract class FragmentHomeMultiSectionBinding extends ViewDataBinding {
  @NonNull
  public final AppbarHome appBarHome;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final FrameLayout multiSectionContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView textTitleTop;

  @NonNull
  public final TextView textTitle;

  /**
   * Read by the implementation to find its two observable flags. When it is null, those flags
   * count as false and every value that depends on them falls back to false or to the smaller
   * margin.
   */
  @Bindable
  protected MultiSectionViewModel mViewModel;

  /**
   * Boxed, so it can be null, and a null unboxes to false. The section views and nested scrolling
   * then receive false.
   */
  @Bindable
  protected Boolean mSectionVisible;

  /**
   * The local field count comes from the implementation, which tracks two observable fields; the
   * views are stored as given.
   */
  protected FragmentHomeMultiSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppbarHome appBarHome, ImageButton buttonBack, CoordinatorLayout coordinator,
      FrameLayout container, ConstraintLayout layoutTitleBar, FrameLayout multiSectionContainer,
      RecyclerView recyclerView, SwipeRefreshLayout swipeToRefresh, TextView textTitleTop,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarHome = appBarHome;
    this.buttonBack = buttonBack;
    this.coordinator = coordinator;
    this.container = container;
    this.layoutTitleBar = layoutTitleBar;
    this.multiSectionContainer = multiSectionContainer;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.textTitleTop = textTitleTop;
    this.textTitle = textTitle;
  }

  /**
   * The implementation sets a dirty bit, notifies listeners and requests a rebind.
   */
  public abstract void setViewModel(@Nullable MultiSectionViewModel viewModel);

  /**
   * The implementation follows the same steps as setViewModel, with its own bit.
   */
  public abstract void setSectionVisible(@Nullable Boolean sectionVisible);
}
