/*
 * Gives typed access to the layout_sym_media_activity layout, whose one exposed view is the
 * FrameLayout fragmentContainer. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, and those overloads hand
 * R.layout.layout_sym_media_activity to ViewDataBinding.inflateInternal or bind. inflate builds a
 * new view tree, while bind wraps a tree that already exists.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;

public abstract class LayoutSymMediaActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Subclasses pass in a container they have already located; LayoutSymMediaActivityBindingImpl
   * gives 0 for _localFieldCount because it observes no fields.
   */
  protected LayoutSymMediaActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static LayoutSymMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent(). The deprecated overload below takes the
    // component directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSymMediaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like a null root with attachToRoot false, so the new tree comes back without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSymMediaActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSymMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<LayoutSymMediaActivityBinding>inflateInternal(inflater, R.layout.layout_sym_media_activity, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static LayoutSymMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With root null, LayoutInflater gives the top view no parent and applies no layout params
    // from a parent.
    return ViewDataBinding.<LayoutSymMediaActivityBinding>inflateInternal(inflater, R.layout.layout_sym_media_activity, null, false, _bindingComponent);
  }

  @Deprecated
  public static LayoutSymMediaActivityBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The library bind returns a ViewDataBinding, hence the cast to this class.
    return (LayoutSymMediaActivityBinding)bind(_bindingComponent, view, R.layout.layout_sym_media_activity);
  }
}
