/*
 * Declares the binding for the layout_media_control_pannel_more_menu resource, exposing its three
 * TextViews as final fields and offering static ways to obtain one. Every bind and inflate
 * overload ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with this resource id,
 * and the result is cast to this type. The short overloads fill in DataBindingUtil's default
 * component.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavik.symbiote.R;

public abstract class LayoutMediaControlPannelMoreMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView menu1;

  @NonNull
  public final TextView menu2;

  @NonNull
  public final TextView menu3;

  /**
   * Called by the concrete subclass once it has located the views. Each TextView is stored
   * unchanged, and _localFieldCount tells the base class how many observed fields to track.
   */
  protected LayoutMediaControlPannelMoreMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView menu1, TextView menu2, TextView menu3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu3 = menu3;
  }

  public static LayoutMediaControlPannelMoreMenuBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component; the cast expects a view inflated
    // from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMediaControlPannelMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMediaControlPannelMoreMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMediaControlPannelMoreMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Deprecated form that takes the component explicitly; the cast to this type expects view to
    // be the root of this layout.
    return (LayoutMediaControlPannelMoreMenuBinding)bind(component, view, R.layout.layout_media_control_pannel_more_menu);
  }

  @NonNull
  @Deprecated
  public static LayoutMediaControlPannelMoreMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Resolves the layout by its resource id, so any layout change is picked up here without other
    // edits.
    return (LayoutMediaControlPannelMoreMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_media_control_pannel_more_menu, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMediaControlPannelMoreMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no parent until the
    // caller adds it.
    return (LayoutMediaControlPannelMoreMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_media_control_pannel_more_menu, null, false, component);
  }
}
