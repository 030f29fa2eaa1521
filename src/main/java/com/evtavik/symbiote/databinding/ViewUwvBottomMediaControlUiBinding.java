/*
 * Typed access to two matching groups of views in the view_uwv_bottom_media_control_ui layout.
 * Each group is a RelativeLayout container with an HttpMediaView and a MediaControlUi, suffixed 2
 * and 3. A subclass passes the located views to the protected constructor, which stores each in a
 * final field. The static bind and inflate overloads forward to ViewDataBinding's bind or
 * inflateInternal with R.layout.view_uwv_bottom_media_control_ui, use the default component when
 * none is given, and cast the result.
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
import com.evtavik.symbiote.media.HttpMediaView;
import com.evtavik.symbiote.media.ui.MediaControlUi;

public abstract class ViewUwvBottomMediaControlUiBinding extends ViewDataBinding {
  @NonNull
  public final MediaControlUi mediaControlUi2;

  @NonNull
  public final MediaControlUi mediaControlUi3;

  @NonNull
  public final HttpMediaView mediaView2;

  @NonNull
  public final HttpMediaView mediaView3;

  @NonNull
  public final RelativeLayout uwvContainer2;

  @NonNull
  public final RelativeLayout uwvContainer3;

  /**
   * Parameters are grouped by type (control UIs, then media views, then containers), not by group,
   * and subclasses must pass them in this order.
   */
  protected ViewUwvBottomMediaControlUiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediaControlUi mediaControlUi2, MediaControlUi mediaControlUi3,
      HttpMediaView mediaView2, HttpMediaView mediaView3, RelativeLayout uwvContainer2,
      RelativeLayout uwvContainer3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaControlUi2 = mediaControlUi2;
    this.mediaControlUi3 = mediaControlUi3;
    this.mediaView2 = mediaView2;
    this.mediaView3 = mediaView3;
    this.uwvContainer2 = uwvContainer2;
    this.uwvContainer3 = uwvContainer3;
  }

  /**
   * Binds an already inflated tree using the default component.
   */
  public static ViewUwvBottomMediaControlUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false and root is non-null, root only supplies layout parameters.
   */
  public static ViewUwvBottomMediaControlUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewUwvBottomMediaControlUiBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding selection by layout id is what makes this cast valid.
    return (ViewUwvBottomMediaControlUiBinding)bind(component, view, R.layout.view_uwv_bottom_media_control_ui);
  }

  @Deprecated
  @NonNull
  public static ViewUwvBottomMediaControlUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step with an explicit component.
    return (ViewUwvBottomMediaControlUiBinding)inflateInternal(inflater, R.layout.view_uwv_bottom_media_control_ui, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent through the component overload.
   */
  public static ViewUwvBottomMediaControlUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewUwvBottomMediaControlUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attaching, so the caller places the returned root view.
    return (ViewUwvBottomMediaControlUiBinding)inflateInternal(inflater, R.layout.view_uwv_bottom_media_control_ui, null, false, component);
  }
}
