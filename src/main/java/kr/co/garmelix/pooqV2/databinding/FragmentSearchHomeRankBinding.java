/*
 * Holds the two views of the fragment_search_home_rank layout, an error TextView and a
 * RecyclerView, and creates the binding for that layout through the data binding library. Both
 * inflate overloads end in ViewDataBinding.inflateInternal. The shorter overload adds the
 * process-wide default binding component. The constructor only stores views that a subclass has
 * already found in the inflated tree.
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
 * Binding of the fragment_search_home_rank layout (written by hand in the shape of the generated ones).
 */
public abstract class FragmentSearchHomeRankBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView errorView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rankList;

  /**
   * The fields are final, so each view reference is set once here and never replaced.
   */
  protected FragmentSearchHomeRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView errorView, androidx.recyclerview.widget.RecyclerView rankList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.rankList = rankList;
  }

  @NonNull
  public static FragmentSearchHomeRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns null when no default component has been set, so
    // component may be null here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchHomeRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type. If the binding created for this layout id were
    // of another class, the cast would fail at this call.
    return ViewDataBinding.<FragmentSearchHomeRankBinding>inflateInternal(inflater, R.layout.fragment_search_home_rank, root, attachToRoot, component);
  }
}
