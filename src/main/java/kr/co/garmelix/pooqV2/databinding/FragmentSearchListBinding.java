package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding, from the ids that fragment_search_list gives its
 * list and its included search_empty views; one variable, the search view model.
 */
public abstract class FragmentSearchListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSearch;

  @NonNull
  public final kr.co.garmelix.pooqV2.databinding.SearchEmptyBinding viewEmpty;

  @Nullable
  protected kr.co.garmelix.pooqV2.presentation.search.SearchViewModel mViewModel;

  protected FragmentSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvSearch,
      kr.co.garmelix.pooqV2.databinding.SearchEmptyBinding viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSearch = rvSearch;
    this.viewEmpty = viewEmpty;
  }

  public abstract void setViewModel(@Nullable kr.co.garmelix.pooqV2.presentation.search.SearchViewModel viewModel);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.search.SearchViewModel getViewModel() {
    return mViewModel;
  }
}
