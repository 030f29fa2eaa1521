/*
 * Holds the six identified views of layout_flexible_video_select_view, a check icon, a check
 * number, a name label, a thumbnail image and two plain views, and provides the same bind and
 * inflate entry points as the list binding. Concrete subclasses find the views, and this class
 * stores them once in its constructor.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavik.symbiote.R;

public abstract class LayoutFlexibleVideoSelectViewBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View checkIcon;

  @NonNull
  public final TextView checkNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final View videoThumbnailRect;

  @NonNull
  public final View viewSelectBg;

  /**
   * Arguments follow field order; a subclass must pass the three plain Views in this exact order,
   * since swapping any two still compiles.
   */
  protected LayoutFlexibleVideoSelectViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View checkIcon, TextView checkNumber, TextView tvName,
      ImageView videoThumbnail, View videoThumbnailRect, View viewSelectBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.checkNumber = checkNumber;
    this.tvName = tvName;
    this.videoThumbnail = videoThumbnail;
    this.videoThumbnailRect = videoThumbnailRect;
    this.viewSelectBg = viewSelectBg;
  }

  /**
   * Uses the default DataBindingComponent, null when none has been set.
   */
  @NonNull
  public static LayoutFlexibleVideoSelectViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFlexibleVideoSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFlexibleVideoSelectViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of layout_flexible_video_select_view.
    return (LayoutFlexibleVideoSelectViewBinding)bind(component, view, R.layout.layout_flexible_video_select_view);
  }

  @Deprecated
  @NonNull
  public static LayoutFlexibleVideoSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutFlexibleVideoSelectViewBinding)inflateInternal(inflater, R.layout.layout_flexible_video_select_view, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add getRoot() to a container before it is shown.
   */
  @NonNull
  public static LayoutFlexibleVideoSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFlexibleVideoSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutFlexibleVideoSelectViewBinding)inflateInternal(inflater, R.layout.layout_flexible_video_select_view, null, false, component);
  }
}
