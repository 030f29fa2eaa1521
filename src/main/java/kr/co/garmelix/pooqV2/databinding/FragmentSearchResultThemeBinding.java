/*
 * Holds the views of a search result layout: an included app bar binding, a multi-section
 * RecyclerView and an included search_empty binding, plus the search view model as its one
 * variable. The view fields are final and set only by the constructor. The view model is stored in
 * a protected field, read through getViewModel and set only through the abstract setViewModel.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of FragmentSearchResultThemeBindingImpl, in its constructor order.
 */
public abstract class FragmentSearchResultThemeBinding extends ViewDataBinding {
  @NonNull
  public final kr.co.garmelix.pooqV2.databinding.AppbarLayoutBinding appbarLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMultiSections;

  @NonNull
  public final kr.co.garmelix.pooqV2.databinding.SearchEmptyBinding searchEmpty;

  @Nullable
  protected kr.co.garmelix.pooqV2.presentation.search.SearchViewModel mViewModel;

  /**
   * Both included bindings arrive already built from the inflated tree; this constructor only
   * stores them.
   */
  protected FragmentSearchResultThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      kr.co.garmelix.pooqV2.databinding.AppbarLayoutBinding appbarLayout,
      androidx.recyclerview.widget.RecyclerView rvMultiSections,
      kr.co.garmelix.pooqV2.databinding.SearchEmptyBinding searchEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.rvMultiSections = rvMultiSections;
    this.searchEmpty = searchEmpty;
  }

  public abstract void setViewModel(@Nullable kr.co.garmelix.pooqV2.presentation.search.SearchViewModel viewModel);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.search.SearchViewModel getViewModel() {
    // This class never writes mViewModel, so this returns null until a subclass has stored a
    // value.
    return mViewModel;
  }

}
