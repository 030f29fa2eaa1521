/*
 * Binds the head-mounted-display selection layout, which has three TextViews (cardboard, gearVr
 * and close) and an HmdSelectDialog owner variable. The subclass implements setOwner and routes
 * each view's clicks to the owner. getOwner returns the last value set, which is null until
 * setOwner is called. The factories resolve to layout_hmd_select_dialog through inflateInternal or
 * bind, using the default component when none is given.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.media.vr.HmdSelectDialog;

public abstract class LayoutHmdSelectDialogBinding extends ViewDataBinding {
  public final TextView cardboard;

  public final TextView close;

  public final TextView gearVr;

  /**
   * Written only through setOwner in the subclass. It is read by getOwner and again on every
   * click.
   */
  protected HmdSelectDialog mOwner;

  protected LayoutHmdSelectDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cardboard, TextView close, TextView gearVr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardboard = cardboard;
    this.close = close;
    this.gearVr = gearVr;
  }

  /**
   * Implementations store the owner and request a rebind. The value may be null, in which case
   * clicks on the three views do nothing.
   */
  public abstract void setOwner(HmdSelectDialog Owner);

  public HmdSelectDialog getOwner() {
    return mOwner;
  }

  public static LayoutHmdSelectDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHmdSelectDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHmdSelectDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (LayoutHmdSelectDialogBinding)inflateInternal(inflater, R.layout.layout_hmd_select_dialog, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutHmdSelectDialogBinding inflate(LayoutInflater inflater, Object component) {
    return (LayoutHmdSelectDialogBinding)inflateInternal(inflater, R.layout.layout_hmd_select_dialog, null, false, component);
  }

  public static LayoutHmdSelectDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHmdSelectDialogBinding bind(View view, Object component) {
    return (LayoutHmdSelectDialogBinding)bind(component, view, R.layout.layout_hmd_select_dialog);
  }
}
