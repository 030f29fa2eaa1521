package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding, from the ids that fragment_search_multi_section gives its
 * list and its included search_empty views; one variable, the search view model.
 */
public abstract class FragmentSearchMultiSectionBinding extends ViewDataBinding {
  @NonNull
  public final kr.co.garmelix.pooqV2.databinding.SearchEmptyBinding layoutEmpty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMultiSections;

  @NonNull
  public final kr.co.garmelix.pooqV2.databinding.SearchEmptyBinding viewEmpty;

  @Nullable
  protected kr.co.garmelix.pooqV2.presentation.search.SearchViewModel mViewModel;

  protected FragmentSearchMultiSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      kr.co.garmelix.pooqV2.databinding.SearchEmptyBinding layoutEmpty,
      androidx.recyclerview.widget.RecyclerView rvMultiSections,
      kr.co.garmelix.pooqV2.databinding.SearchEmptyBinding viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.rvMultiSections = rvMultiSections;
    this.viewEmpty = viewEmpty;
  }

  public abstract void setViewModel(@Nullable kr.co.garmelix.pooqV2.presentation.search.SearchViewModel viewModel);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.search.SearchViewModel getViewModel() {
    return mViewModel;
  }
}
