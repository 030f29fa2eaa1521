/*
 * Gives typed access to four views of the dialog_filter layout, and to the static entry points
 * that turn that layout into a binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_filter. Both bind overloads end in the base
 * class's bind with that same id. The concrete object returned is whatever the data binding mapper
 * pairs with the layout. A subclass constructor supplies the four views once, and the final fields
 * keep them for the binding's life.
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
 * Written by hand in the shape of the generated binding, from the ids of dialog_filter.
 */
public abstract class DialogFilterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton closeButton;

  @NonNull
  public final android.widget.LinearLayout filterLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.ScrollView scrollView;

  /**
   * The view parameters come in the same order as slots 1 to 4 of DialogFilterBindingImpl's id
   * table. Reordering them here means reordering the casts there.
   */
  protected DialogFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton closeButton,
      android.widget.LinearLayout filterLayout,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.widget.ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.filterLayout = filterLayout;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns null unless a default component was
    // registered. That is enough here because the layout has nothing that needs one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFilterBinding>inflateInternal(inflater, R.layout.dialog_filter, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout parameters are not resolved against a container.
    // The view stays detached until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFilterBinding>inflateInternal(inflater, R.layout.dialog_filter, null, false, component);
  }

  public static DialogFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the mapper returns a DialogFilterBinding for this layout id.
    return (DialogFilterBinding)bind(component, view, R.layout.dialog_filter);
  }
}
