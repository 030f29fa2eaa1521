/*
 * Typed access to three views of the layout_vr_media_activity layout: the control panel, the
 * container named gvr_view_container and the help container. A subclass locates the views and the
 * protected constructor stores each in a final field. The static bind and inflate overloads
 * forward to ViewDataBinding's bind or inflateInternal with R.layout.layout_vr_media_activity,
 * fill in the default component when none is given, and cast the result to this type.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.media.vr.activity.VrMediaControlPanelUi;

public abstract class LayoutVrMediaActivityBinding extends ViewDataBinding {
  @NonNull
  public final VrMediaControlPanelUi controlPanel;

  @NonNull
  public final FrameLayout gvrViewContainer;

  @NonNull
  public final RelativeLayout helpContainer;

  /**
   * Subclasses pass views they have already cast, in this parameter order. _localFieldCount sets
   * how many observed-field slots ViewDataBinding keeps.
   */
  protected LayoutVrMediaActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VrMediaControlPanelUi controlPanel, FrameLayout gvrViewContainer,
      RelativeLayout helpContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlPanel = controlPanel;
    this.gvrViewContainer = gvrViewContainer;
    this.helpContainer = helpContainer;
  }

  /**
   * For a tree already inflated from this layout; uses the default component.
   */
  public static LayoutVrMediaActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Adds the tree to root only when attachToRoot is true. Otherwise a non-null root just supplies
   * layout parameters.
   */
  public static LayoutVrMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVrMediaActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding class by layout id, and that is why the cast holds.
    return (LayoutVrMediaActivityBinding)bind(component, view, R.layout.layout_vr_media_activity);
  }

  @Deprecated
  @NonNull
  public static LayoutVrMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds together with an explicit component.
    return (LayoutVrMediaActivityBinding)inflateInternal(inflater, R.layout.layout_vr_media_activity, root, attachToRoot, component);
  }

  /**
   * Parentless inflation that delegates to the component overload.
   */
  public static LayoutVrMediaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVrMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the returned root view has no parent until the caller
    // adds it somewhere.
    return (LayoutVrMediaActivityBinding)inflateInternal(inflater, R.layout.layout_vr_media_activity, null, false, component);
  }
}
