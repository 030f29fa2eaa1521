/*
 * Declares the fourteen views of the detail list layout, from the collapsing app bar header with
 * its image, back button and text views to the content, player and bottom frames. It also holds
 * two bound variables, a ListViewModel and a ListJsonDto item. A subclass resolves the views and
 * passes them to the constructor, and it implements setViewModel and setItem. getItem returns
 * whatever that subclass keeps in mItem.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto;
import kr.co.garmelix.pooqV2.presentation.navigation.list.ListViewModel;

public abstract class FragmentDetaillistBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout playerFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView metaView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Protected so the subclass can store the values its setters receive; this class itself only
   * reads mItem back, in getItem.
   */
  protected ListViewModel mViewModel;

  protected ListJsonDto mItem;

  /**
   * Each view reference is stored once and never reassigned, since the fields are final; the local
   * field count is handed straight to ViewDataBinding.
   */
  protected FragmentDetaillistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageButton backButton, ImageView headerImage,
      CoordinatorLayout coordinatorLayout, FrameLayout contentFrame, FrameLayout playerFrame,
      FrameLayout bottomFrame, ConstraintLayout headerLayout, TextView titleView,
      TextView descriptionView, TextView countView, TextView metaView, Toolbar toolbar,
      CollapsingToolbarLayout collapsingToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.headerImage = headerImage;
    this.coordinatorLayout = coordinatorLayout;
    this.contentFrame = contentFrame;
    this.playerFrame = playerFrame;
    this.bottomFrame = bottomFrame;
    this.headerLayout = headerLayout;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.countView = countView;
    this.metaView = metaView;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
  }

  /**
   * Left to the subclass, which decides how a new view model or item is recorded and when a rebind
   * follows.
   */
  public abstract void setViewModel(@Nullable ListViewModel viewModel);

  public abstract void setItem(@Nullable ListJsonDto item);

  @Nullable
  public ListJsonDto getItem() {
    return mItem;
  }
}
