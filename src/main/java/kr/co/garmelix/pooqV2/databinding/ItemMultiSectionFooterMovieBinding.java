/*
 * Abstract binding for the footer-movie layout; it exposes no views or variables, only ways to get
 * an instance. The inflate overloads without a parent pass null and false, and those without a
 * component take the library default. All of them go through inflateInternal with the footer-movie
 * layout id. bind wraps an existing view and casts the result, which holds only for a view
 * inflated from that layout.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated binding, from the ids of item_multi_section_footer_movie that its users read.
 */
public abstract class ItemMultiSectionFooterMovieBinding extends ViewDataBinding {
  /**
   * Stores nothing itself, because the layout has no views found by id; a subclass passes only the
   * root and a field count.
   */
  protected ItemMultiSectionFooterMovieBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMultiSectionFooterMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the library's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMultiSectionFooterMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The footer-movie layout id selects both the layout and the binding class the library
    // returns.
    return ViewDataBinding.<ItemMultiSectionFooterMovieBinding>inflateInternal(inflater, R.layout.item_multi_section_footer_movie, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMultiSectionFooterMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMultiSectionFooterMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the returned root is left for the caller to place.
    return ViewDataBinding.<ItemMultiSectionFooterMovieBinding>inflateInternal(inflater, R.layout.item_multi_section_footer_movie, null, false, component);
  }

  public static ItemMultiSectionFooterMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMultiSectionFooterMovieBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view came from a different layout.
    return (ItemMultiSectionFooterMovieBinding)bind(component, view, R.layout.item_multi_section_footer_movie);
  }
}
