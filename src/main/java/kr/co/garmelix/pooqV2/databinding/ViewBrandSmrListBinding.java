/*
 * Provides the entry points for the view_brand_smr_list layout, which exposes no view fields or
 * variables. Its inflate overloads forward to ViewDataBinding.inflateInternal with
 * R.layout.view_brand_smr_list, and its bind overloads build the binding over an existing view.
 * Overloads with no component argument supply DataBindingUtil's default.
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
 * Written by hand in the shape of the generated binding, from the ids of view_brand_smr_list.
 */
public abstract class ViewBrandSmrListBinding extends ViewDataBinding {
  protected ViewBrandSmrListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Reserves _localFieldCount observable-field listener slots in ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewBrandSmrListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is true, the view is added to root. If it is false, the view comes back
    // unattached, but it still gets LayoutParams from root when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBrandSmrListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBrandSmrListBinding>inflateInternal(inflater, R.layout.view_brand_smr_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBrandSmrListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBrandSmrListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the view comes back detached, and its XML layout_ attributes
    // are not turned into LayoutParams.
    return ViewDataBinding.<ViewBrandSmrListBinding>inflateInternal(inflater, R.layout.view_brand_smr_list, null, false, component);
  }

  public static ViewBrandSmrListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewBrandSmrListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding class for this layout id; the cast narrows its
    // ViewDataBinding result.
    return (ViewBrandSmrListBinding)bind(component, view, R.layout.view_brand_smr_list);
  }
}
