/*
 * Gives typed access to the fragment_auto_complete_search layout. It exposes the layout's single
 * RecyclerView, autoSearchList, and offers two inflate overloads. Both hand the layout id to
 * ViewDataBinding.inflateInternal, which builds the concrete binding and returns it typed as this
 * class.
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
 * Binding of the fragment_auto_complete_search layout (written by hand in the shape of the generated ones).
 */
public abstract class FragmentAutoCompleteSearchBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView autoSearchList;

  protected FragmentAutoCompleteSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView autoSearchList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoSearchList = autoSearchList;
  }

  @NonNull
  public static FragmentAutoCompleteSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the app-wide default component, so callers without their own component can leave
    // the fourth argument out.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAutoCompleteSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to the given parent or only takes
    // its layout params.
    return ViewDataBinding.<FragmentAutoCompleteSearchBinding>inflateInternal(inflater, R.layout.fragment_auto_complete_search, root, attachToRoot, component);
  }
}
