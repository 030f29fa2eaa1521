/*
 * Exposes the views of layout_top_control, a title TextView, a LinearLayout buttonContainer and
 * six ImageButtons, along with an owner variable of type MediaControlPanelUi. The static factories
 * default the component to DataBindingUtil.getDefaultComponent() and end in
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_top_control.
 * LayoutTopControlBindingImpl supplies the views and implements setOwner, and it routes clicks on
 * four of the buttons to the owner kept in mOwner.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.media.ui.MediaControlPanelUi;

public abstract class LayoutTopControlBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * A click calls the owner's onBackClick through LayoutTopControlBindingImpl.
   */
  @NonNull
  public final ImageButton ibBack;

  /**
   * Like ibPlayerHmd, this view is found by id only, and LayoutTopControlBindingImpl attaches no
   * click listener to it.
   */
  @NonNull
  public final ImageButton ibPlayerChromeOff;

  @NonNull
  public final ImageButton ibPlayerHmd;

  /**
   * A click calls the owner's onMoreClick.
   */
  @NonNull
  public final ImageButton ibPlayerMore;

  /**
   * A click calls the owner's onFlexibleMultiViewClick.
   */
  @NonNull
  public final ImageButton ibPlayerMultiview;

  /**
   * A click calls the owner's onShareClick.
   */
  @NonNull
  public final ImageButton ibPlayerShare;

  @NonNull
  public final TextView topControlTitle;

  /**
   * Null until setOwner runs; while it is null, clicks on the four wired buttons do nothing.
   */
  protected MediaControlPanelUi mOwner;

  /**
   * The view parameters follow field-name order, not bindings index; LayoutTopControlBindingImpl
   * picks the slot for each one.
   */
  protected LayoutTopControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer, ImageButton ibBack, ImageButton ibPlayerChromeOff,
      ImageButton ibPlayerHmd, ImageButton ibPlayerMore, ImageButton ibPlayerMultiview,
      ImageButton ibPlayerShare, TextView topControlTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.ibBack = ibBack;
    this.ibPlayerChromeOff = ibPlayerChromeOff;
    this.ibPlayerHmd = ibPlayerHmd;
    this.ibPlayerMore = ibPlayerMore;
    this.ibPlayerMultiview = ibPlayerMultiview;
    this.ibPlayerShare = ibPlayerShare;
    this.topControlTitle = topControlTitle;
  }

  public abstract void setOwner(@Nullable MediaControlPanelUi owner);

  @Nullable
  public MediaControlPanelUi getOwner() {
    return mOwner;
  }

  @NonNull
  public static LayoutTopControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent(). If root is null, LayoutInflater ignores
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTopControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, because root is null and attachToRoot is false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutTopControlBinding bind(@NonNull View view) {
    // The default component comes from DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTopControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<LayoutTopControlBinding>inflateInternal(inflater, R.layout.layout_top_control, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static LayoutTopControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<LayoutTopControlBinding>inflateInternal(inflater, R.layout.layout_top_control, null, false, _bindingComponent);
  }

  @Deprecated
  public static LayoutTopControlBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Narrows the ViewDataBinding result to this class.
    return (LayoutTopControlBinding)bind(_bindingComponent, view, R.layout.layout_top_control);
  }
}
