/*
 * Declares the binding type for the view_midroll_ad_play layout, which has no id-mapped views or
 * variables, so callers reach it only through getRoot(). The static factories inflate the layout
 * and bind it or attach to a view inflated earlier; overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and every path passes R.layout.view_midroll_ad_play to
 * the library.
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
 * Written by hand in the shape of the generated binding, from the ids of view_midroll_ad_play.
 */
public abstract class ViewMidrollAdPlayBinding extends ViewDataBinding {
  /**
   * Only forwards to the base class; there are no view fields to store.
   */
  protected ViewMidrollAdPlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewMidrollAdPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false uses root only to resolve layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMidrollAdPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the library creates for this layout id, typed as this class.
    return ViewDataBinding.<ViewMidrollAdPlayBinding>inflateInternal(inflater, R.layout.view_midroll_ad_play, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMidrollAdPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMidrollAdPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the root's layout_ attributes are not resolved against one.
    return ViewDataBinding.<ViewMidrollAdPlayBinding>inflateInternal(inflater, R.layout.view_midroll_ad_play, null, false, component);
  }

  public static ViewMidrollAdPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewMidrollAdPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_midroll_ad_play layout for this cast to hold.
    return (ViewMidrollAdPlayBinding)bind(component, view, R.layout.view_midroll_ad_play);
  }
}
