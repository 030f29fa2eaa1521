/*
 * Declares the binding type for the view_full_player_side layout, which has no id-mapped views or
 * variables, so callers reach the layout only through getRoot(). The static factories inflate the
 * layout and bind it, or attach to a view inflated earlier. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and each one passes R.layout.view_full_player_side to the
 * library.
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
 * Written by hand in the shape of the generated binding, from the ids of view_full_player_side.
 */
public abstract class ViewFullPlayerSideBinding extends ViewDataBinding {
  /**
   * Only forwards to the base class; no view fields are stored.
   */
  protected ViewFullPlayerSideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewFullPlayerSideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true makes the result's root a child of root; false uses root for layout params
    // only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFullPlayerSideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the library builds for this layout id, typed as this class.
    return ViewDataBinding.<ViewFullPlayerSideBinding>inflateInternal(inflater, R.layout.view_full_player_side, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFullPlayerSideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFullPlayerSideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root's layout_ attributes are not resolved against any parent.
    return ViewDataBinding.<ViewFullPlayerSideBinding>inflateInternal(inflater, R.layout.view_full_player_side, null, false, component);
  }

  public static ViewFullPlayerSideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewFullPlayerSideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_full_player_side layout for this cast to hold.
    return (ViewFullPlayerSideBinding)bind(component, view, R.layout.view_full_player_side);
  }
}
