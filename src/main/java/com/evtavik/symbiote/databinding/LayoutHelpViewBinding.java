/*
 * Exposes the close button and help image of the help layout and offers inflate and bind
 * factories. These route to inflateInternal or bind with layout_help_view. The overloads without a
 * component pass the default binding component, and the inflater-only form inflates with no parent
 * and no attachment.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;

public abstract class LayoutHelpViewBinding extends ViewDataBinding {
  public final ImageButton btnClose;

  public final ImageView helpImage;

  /**
   * The subclass must pass the button first and the image second. Its arguments come from casts of
   * Object slots, so a mismatch shows up there as a ClassCastException.
   */
  protected LayoutHelpViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClose, ImageView helpImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.helpImage = helpImage;
  }

  public static LayoutHelpViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHelpViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHelpViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (LayoutHelpViewBinding)inflateInternal(inflater, R.layout.layout_help_view, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutHelpViewBinding inflate(LayoutInflater inflater, Object component) {
    return (LayoutHelpViewBinding)inflateInternal(inflater, R.layout.layout_help_view, null, false, component);
  }

  /**
   * Binds an existing view inflated from layout_help_view, using the default component.
   */
  public static LayoutHelpViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHelpViewBinding bind(View view, Object component) {
    return (LayoutHelpViewBinding)bind(component, view, R.layout.layout_help_view);
  }
}
