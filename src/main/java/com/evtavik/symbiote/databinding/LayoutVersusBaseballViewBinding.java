/*
 * Binding type for the layout_versus_baseball_view layout. It exposes no view fields, so it only
 * wraps the root and carries the shared bind and inflate entry points. Each overload forwards to
 * ViewDataBinding's bind or inflateInternal with this layout id, uses the default component when
 * none is passed, and casts the result to this type.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;

public abstract class LayoutVersusBaseballViewBinding extends ViewDataBinding {
  /**
   * Subclasses pass only the component, the root view and the observed-field count. This layout
   * has no view fields to assign.
   */
  protected LayoutVersusBaseballViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Binds a tree that is already inflated, using the default component.
   */
  public static LayoutVersusBaseballViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the tree is added to root. A non-null root otherwise only
   * supplies layout parameters.
   */
  public static LayoutVersusBaseballViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVersusBaseballViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and that is what makes the cast to this type valid.
    return (LayoutVersusBaseballViewBinding)bind(component, view, R.layout.layout_versus_baseball_view);
  }

  @Deprecated
  @NonNull
  public static LayoutVersusBaseballViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step with an explicit component.
    return (LayoutVersusBaseballViewBinding)inflateInternal(inflater, R.layout.layout_versus_baseball_view, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent by way of the component overload.
   */
  public static LayoutVersusBaseballViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVersusBaseballViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and no attaching, so the caller must place the returned root view.
    return (LayoutVersusBaseballViewBinding)inflateInternal(inflater, R.layout.layout_versus_baseball_view, null, false, component);
  }
}
