/*
 * Declares the download contents screen's seventeen views and a nullable reference to its
 * DownloadContentsViewModel. The constructor receives the views in one parameter order, made up of
 * the group, the progress bar, the list, the TextViews and then the plain Views, and assigns them
 * by name. Field order therefore does not follow parameter order. The view model goes in through
 * the abstract setViewModel, which a subclass implements, and comes out through getViewModel,
 * which reads the protected field directly.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of DownloadContentsFragmentBindingImpl, in its constructor order.
 */
public abstract class DownloadContentsFragmentBinding extends ViewDataBinding {
  /**
   * Arrives as the ninth constructor parameter, although it is the first field. Match by name
   * rather than by position.
   */
  @NonNull
  public final android.widget.TextView availableCountText;

  /**
   * Spelled progressLoagind, and callers must use that exact name.
   */
  @NonNull
  public final android.widget.ProgressBar progressLoagind;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDownloadItems;

  @NonNull
  public final android.widget.TextView tvDeleteAllItems;

  @NonNull
  public final android.widget.TextView deleteCountText;

  @NonNull
  public final android.widget.TextView editButton;

  @NonNull
  public final android.widget.TextView tvDownloadManage;

  @NonNull
  public final android.widget.TextView tvDownloadStorage;

  /**
   * editGroup is the first constructor parameter, ahead of every TextView.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group editGroup;

  @NonNull
  public final android.widget.TextView tvEmpty;

  /**
   * Named view, so inside subclasses it hides nothing but can be mistaken for a local View
   * variable.
   */
  @NonNull
  public final android.view.View view;

  @NonNull
  public final android.view.View viewDivider;

  @NonNull
  public final android.view.View viewDownloadManage;

  @NonNull
  public final android.view.View viewDownloadManageBottomBar;

  @NonNull
  public final android.view.View viewDownloadStorage;

  @NonNull
  public final android.view.View viewDownloadStorageBottomBar;

  @NonNull
  public final android.view.View viewEditBtnArea;

  /**
   * Protected and null until something stores a model in it.
   */
  @Nullable
  protected kr.co.garmelix.pooqV2.presentation.download.ui.DownloadContentsViewModel mViewModel;

  /**
   * Subclass casts must follow this parameter order. Eight TextView parameters and seven View
   * parameters sit side by side, so a swapped pair compiles and binds the wrong view.
   */
  protected DownloadContentsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Group editGroup,
      android.widget.ProgressBar progressLoagind,
      androidx.recyclerview.widget.RecyclerView rvDownloadItems,
      android.widget.TextView tvDeleteAllItems,
      android.widget.TextView deleteCountText,
      android.widget.TextView editButton,
      android.widget.TextView tvDownloadManage,
      android.widget.TextView tvDownloadStorage,
      android.widget.TextView availableCountText,
      android.widget.TextView tvEmpty,
      android.view.View view,
      android.view.View viewDivider,
      android.view.View viewDownloadManage,
      android.view.View viewDownloadManageBottomBar,
      android.view.View viewDownloadStorage,
      android.view.View viewDownloadStorageBottomBar,
      android.view.View viewEditBtnArea) {
    // Each field is assigned once here and never changes, because all of them are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.availableCountText = availableCountText;
    this.progressLoagind = progressLoagind;
    this.rvDownloadItems = rvDownloadItems;
    this.tvDeleteAllItems = tvDeleteAllItems;
    this.deleteCountText = deleteCountText;
    this.editButton = editButton;
    this.tvDownloadManage = tvDownloadManage;
    this.tvDownloadStorage = tvDownloadStorage;
    this.editGroup = editGroup;
    this.tvEmpty = tvEmpty;
    this.view = view;
    this.viewDivider = viewDivider;
    this.viewDownloadManage = viewDownloadManage;
    this.viewDownloadManageBottomBar = viewDownloadManageBottomBar;
    this.viewDownloadStorage = viewDownloadStorage;
    this.viewDownloadStorageBottomBar = viewDownloadStorageBottomBar;
    this.viewEditBtnArea = viewEditBtnArea;
  }

  /**
   * Abstract, so the subclass decides how the model is stored and what a change triggers.
   */
  public abstract void setViewModel(@Nullable kr.co.garmelix.pooqV2.presentation.download.ui.DownloadContentsViewModel viewModel);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.download.ui.DownloadContentsViewModel getViewModel() {
    // Returns null until a view model has been stored.
    return mViewModel;
  }

}
