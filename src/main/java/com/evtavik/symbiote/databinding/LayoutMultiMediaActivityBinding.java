/*
 * Abstract binding for layout_multi_media_activity that exposes its two FrameLayout containers to
 * callers. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with this layout id. Overloads that take no component use DataBindingUtil.getDefaultComponent().
 * The constructor only stores views that the implementing subclass has already located.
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

/**
 * Callers get an instance through inflate or bind; the concrete object is the implementing
 * subclass.
 */
public abstract class LayoutMultiMediaActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout controlUiContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views arrive
   * already cast to FrameLayout.
   */
  protected LayoutMultiMediaActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout controlUiContainer, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlUiContainer = controlUiContainer;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static LayoutMultiMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMultiMediaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument overload inflates with no parent and without attaching, so the caller must
    // add the returned root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMultiMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated against root only when attachToRoot is true; otherwise root just
    // supplies layout parameters.
    return ViewDataBinding.<LayoutMultiMediaActivityBinding>inflateInternal(inflater, R.layout.layout_multi_media_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMultiMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means layout parameters from the XML root are not resolved
    // against any container.
    return ViewDataBinding.<LayoutMultiMediaActivityBinding>inflateInternal(inflater, R.layout.layout_multi_media_activity, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_multi_media_activity; the result of the
   * component-taking overload is returned unchanged.
   */
  public static LayoutMultiMediaActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMultiMediaActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The general bind result is cast to this type using the layout id.
    return (LayoutMultiMediaActivityBinding)bind(component, view, R.layout.layout_multi_media_activity);
  }
}
