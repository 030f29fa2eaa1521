/*
 * Declares the binding for layout_media_control_ui, with a play/pause button, a refresh button, a
 * container and a ProgressBar as final fields. It also holds a MediaControlUi owner behind the
 * abstract setOwner and getOwner. The static bind and inflate overloads resolve the layout's
 * resource id through ViewDataBinding and cast the result to this type; the short forms use
 * DataBindingUtil's default component.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.media.ui.MediaControlUi;

public abstract class LayoutMediaControlUiBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPlayPause;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final RelativeLayout controlContainer;

  @NonNull
  public final ProgressBar loading;

  /**
   * Marked Bindable so changes can be announced under the owner property id; the subclass's
   * setOwner writes it.
   */
  @Bindable
  protected MediaControlUi mOwner;

  /**
   * Stores each located view unchanged; _localFieldCount is the number of observed fields the base
   * class tracks.
   */
  protected LayoutMediaControlUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPlayPause, Button btnRefresh, RelativeLayout controlContainer, ProgressBar loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlayPause = btnPlayPause;
    this.btnRefresh = btnRefresh;
    this.controlContainer = controlContainer;
    this.loading = loading;
  }

  public abstract void setOwner(@Nullable MediaControlUi owner);

  @Nullable
  public MediaControlUi getOwner() {
    // Returns the last owner set, or null before any setOwner call.
    return mOwner;
  }

  public static LayoutMediaControlUiBinding bind(@NonNull View view) {
    // Uses the default component; the cast expects a view inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMediaControlUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMediaControlUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMediaControlUiBinding bind(@NonNull View view, @Nullable Object component) {
    // Deprecated form with an explicit component; the result is cast to this type.
    return (LayoutMediaControlUiBinding)bind(component, view, R.layout.layout_media_control_ui);
  }

  @NonNull
  @Deprecated
  public static LayoutMediaControlUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutMediaControlUiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_media_control_ui, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMediaControlUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving it to the caller to add the root.
    return (LayoutMediaControlUiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_media_control_ui, null, false, component);
  }
}
