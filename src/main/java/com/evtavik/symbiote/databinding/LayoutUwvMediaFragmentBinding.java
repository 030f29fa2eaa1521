/*
 * Gives typed, ready-made references to the views of the layout_uwv_media_fragment layout, so
 * callers reach each view without searching by id. A subclass finds the views and passes them to
 * the protected constructor, which stores each one once in a public final field. Every static bind
 * and inflate overload ends in ViewDataBinding's bind or inflateInternal with
 * R.layout.layout_uwv_media_fragment. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), and every overload casts the result to this type.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.media.HttpMediaView;
import com.evtavik.symbiote.media.ui.MediaControlUi;
import com.evtavik.symbiote.media.uwv.UWVMediaControlPanelUi;

public abstract class LayoutUwvMediaFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMediaLiveContainer;

  @NonNull
  public final RelativeLayout helpContainer;

  @NonNull
  public final MediaControlUi mediaControlUi1;

  @NonNull
  public final MediaControlUi mediaControlUiLive;

  @NonNull
  public final RelativeLayout mediaLiveViewContainer;

  @NonNull
  public final HttpMediaView mediaView1;

  @NonNull
  public final FrameLayout rvRoot;

  @NonNull
  public final View topBlankView;

  @NonNull
  public final TextView tvUwvMediaScale;

  @NonNull
  public final RelativeLayout uwvBottomMediaContainer;

  @NonNull
  public final RelativeLayout uwvContainer1;

  @NonNull
  public final UWVMediaControlPanelUi uwvMediaControlPanelView;

  /**
   * Only subclasses call this, passing views they have already cast. _localFieldCount goes to
   * ViewDataBinding and sets how many observed-field slots it reserves. The field assignments
   * below follow the parameter order, which is alphabetical by name and unrelated to the order of
   * views in the layout.
   */
  protected LayoutUwvMediaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flMediaLiveContainer, RelativeLayout helpContainer, MediaControlUi mediaControlUi1,
      MediaControlUi mediaControlUiLive, RelativeLayout mediaLiveViewContainer, HttpMediaView mediaView1,
      FrameLayout rvRoot, View topBlankView, TextView tvUwvMediaScale,
      RelativeLayout uwvBottomMediaContainer, RelativeLayout uwvContainer1,
      UWVMediaControlPanelUi uwvMediaControlPanelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMediaLiveContainer = flMediaLiveContainer;
    this.helpContainer = helpContainer;
    this.mediaControlUi1 = mediaControlUi1;
    this.mediaControlUiLive = mediaControlUiLive;
    this.mediaLiveViewContainer = mediaLiveViewContainer;
    this.mediaView1 = mediaView1;
    this.rvRoot = rvRoot;
    this.topBlankView = topBlankView;
    this.tvUwvMediaScale = tvUwvMediaScale;
    this.uwvBottomMediaContainer = uwvBottomMediaContainer;
    this.uwvContainer1 = uwvContainer1;
    this.uwvMediaControlPanelView = uwvMediaControlPanelView;
  }

  /**
   * Use this on a view tree that was already inflated from this layout. It forwards to the
   * deprecated overload with the default binding component.
   */
  public static LayoutUwvMediaFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. When root is non-null and
   * attachToRoot is false, root only supplies layout parameters, as LayoutInflater does.
   */
  public static LayoutUwvMediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUwvMediaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class from the layout id. The cast works only because
    // that id is this class's own layout.
    return (LayoutUwvMediaFragmentBinding)bind(component, view, R.layout.layout_uwv_media_fragment);
  }

  @Deprecated
  @NonNull
  public static LayoutUwvMediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step through inflateInternal, then casts to this type in the same
    // way as bind.
    return (LayoutUwvMediaFragmentBinding)inflateInternal(inflater, R.layout.layout_uwv_media_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the component overload below does the work.
   */
  public static LayoutUwvMediaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUwvMediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attaching, so the returned root view has no parent and the
    // caller must add it to a container.
    return (LayoutUwvMediaFragmentBinding)inflateInternal(inflater, R.layout.layout_uwv_media_fragment, null, false, component);
  }
}
