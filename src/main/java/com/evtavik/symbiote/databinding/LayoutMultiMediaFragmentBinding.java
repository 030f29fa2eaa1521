/*
 * Abstract binding for layout_multi_media_fragment. It exposes three RelativeLayouts and the
 * MultiViewMediaControlPanelUi control panel. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with this layout id. Those without a component argument
 * use DataBindingUtil.getDefaultComponent(). Note that the public field root is a RelativeLayout
 * inside the layout. It is neither the ViewGroup parameter named root in inflate nor the binding's
 * own top view.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.media.multiview.MultiViewMediaControlPanelUi;

public abstract class LayoutMultiMediaFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flexibleUiContainer;

  @NonNull
  public final RelativeLayout helpContainer;

  @NonNull
  public final MultiViewMediaControlPanelUi multiviewMediaControlPanel;

  /**
   * This is a named child view; the top view of the inflated layout is a separate object reachable
   * through the base binding.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Parameters after _localFieldCount are in name order, and the subclass passes its bindings
   * indices to match that order.
   */
  protected LayoutMultiMediaFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout flexibleUiContainer, RelativeLayout helpContainer,
      MultiViewMediaControlPanelUi multiviewMediaControlPanel, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexibleUiContainer = flexibleUiContainer;
    this.helpContainer = helpContainer;
    this.multiviewMediaControlPanel = multiviewMediaControlPanel;
    this.root = root;
  }

  @NonNull
  public static LayoutMultiMediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMultiMediaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places the returned view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMultiMediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used for attaching only when attachToRoot is true; otherwise it only informs
    // layout parameters.
    return ViewDataBinding.<LayoutMultiMediaFragmentBinding>inflateInternal(inflater, R.layout.layout_multi_media_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMultiMediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout parameters from the XML root are not resolved against any
    // container.
    return ViewDataBinding.<LayoutMultiMediaFragmentBinding>inflateInternal(inflater, R.layout.layout_multi_media_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_multi_media_fragment.
   */
  public static LayoutMultiMediaFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMultiMediaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The general bind result is cast to this type using the layout id.
    return (LayoutMultiMediaFragmentBinding)bind(component, view, R.layout.layout_multi_media_fragment);
  }
}
