/*
 * Supplies typed entry points for the dialog_network_error layout without any view fields, so
 * callers work through getRoot(). Overloads that omit the component fill it from
 * DataBindingUtil.getDefaultComponent() and delegate. The delegates then pass
 * R.layout.dialog_network_error either to ViewDataBinding.inflateInternal or to the base class's
 * bind. The concrete instance comes from the data binding mapper, not from this class.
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
 * Written by hand in the shape of the generated binding, from the ids of dialog_network_error.
 */
public abstract class DialogNetworkErrorBinding extends ViewDataBinding {
  /**
   * Protected, so only subclasses such as DialogNetworkErrorBindingImpl construct instances.
   */
  protected DialogNetworkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component argument may be null. attachToRoot only takes effect when root is non-null.
    return ViewDataBinding.<DialogNetworkErrorBinding>inflateInternal(inflater, R.layout.dialog_network_error, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: with no parent, the root's XML layout parameters are not applied, so
    // whoever shows it must supply its own.
    return ViewDataBinding.<DialogNetworkErrorBinding>inflateInternal(inflater, R.layout.dialog_network_error, null, false, component);
  }

  public static DialogNetworkErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogNetworkErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only while the mapper answers this layout id with a
    // DialogNetworkErrorBinding.
    return (DialogNetworkErrorBinding)bind(component, view, R.layout.dialog_network_error);
  }
}
