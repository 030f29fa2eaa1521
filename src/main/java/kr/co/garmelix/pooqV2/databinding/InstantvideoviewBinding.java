/*
 * Exposes five typed views: a player view, three ImageViews and a FrameLayout. Its inflate and
 * bind factories return the concrete binding for instantvideoview. There are no bindable
 * variables, so callers drive these views directly through the fields.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated binding, from the ids of instantvideoview.
 */
public abstract class InstantvideoviewBinding extends ViewDataBinding {
  @NonNull
  public final com.priterix.QuaraniaPlayer videoView;

  @NonNull
  public final android.widget.ImageView ivRadioThumbnail;

  @NonNull
  public final android.widget.ImageView muteView;

  @NonNull
  public final android.widget.FrameLayout soundLayout;

  @NonNull
  public final android.widget.ImageView soundView;

  /**
   * The parameters arrive in the same order as the field declarations. A subclass must keep that
   * order, because three of them are ImageViews and a swap still compiles.
   */
  protected InstantvideoviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priterix.QuaraniaPlayer videoView,
      android.widget.ImageView ivRadioThumbnail,
      android.widget.ImageView muteView,
      android.widget.FrameLayout soundLayout,
      android.widget.ImageView soundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
    this.ivRadioThumbnail = ivRadioThumbnail;
    this.muteView = muteView;
    this.soundLayout = soundLayout;
    this.soundView = soundView;
  }

  @NonNull
  public static InstantvideoviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true and a non-null root, the inflated tree is added to root. The returned
   * binding is the one DataBindingUtil resolves for this layout id.
   */
  @NonNull
  public static InstantvideoviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InstantvideoviewBinding>inflateInternal(inflater, R.layout.instantvideoview, root, attachToRoot, component);
  }

  @NonNull
  public static InstantvideoviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters until the caller adds it to a
   * container.
   */
  @NonNull
  public static InstantvideoviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<InstantvideoviewBinding>inflateInternal(inflater, R.layout.instantvideoview, null, false, component);
  }

  /**
   * Uses the app-wide default component, which is null unless one was set through DataBindingUtil.
   */
  public static InstantvideoviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view belongs to an inflated instantvideoview.
   */
  public static InstantvideoviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (InstantvideoviewBinding)bind(component, view, R.layout.instantvideoview);
  }
}
