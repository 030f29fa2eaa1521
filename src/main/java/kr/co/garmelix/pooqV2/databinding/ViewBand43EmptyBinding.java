/*
 * Provides the entry points for the view_band43_empty layout, which exposes no view fields or
 * variables. Its inflate overloads forward to ViewDataBinding.inflateInternal with
 * R.layout.view_band43_empty, and its bind overloads build the binding over an existing view.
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
 * Written by hand in the shape of the generated binding, from the ids of view_band43_empty.
 */
public abstract class ViewBand43EmptyBinding extends ViewDataBinding {
  protected ViewBand43EmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The count is how many observable-field slots ViewDataBinding reserves. The Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewBand43EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which stays null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBand43EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBand43EmptyBinding>inflateInternal(inflater, R.layout.view_band43_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBand43EmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBand43EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is inflated detached, and the root gets no LayoutParams from its
    // XML layout_ attributes.
    return ViewDataBinding.<ViewBand43EmptyBinding>inflateInternal(inflater, R.layout.view_band43_empty, null, false, component);
  }

  public static ViewBand43EmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewBand43EmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding for this layout id over the given view; the cast narrows its
    // result.
    return (ViewBand43EmptyBinding)bind(component, view, R.layout.view_band43_empty);
  }
}
