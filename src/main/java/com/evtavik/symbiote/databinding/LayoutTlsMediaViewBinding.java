/*
 * Gives typed access to layout_tls_media_view and exposes its VideoSurfaceView as surfaceView. The
 * three public factories use DataBindingUtil.getDefaultComponent() and delegate to deprecated
 * overloads, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_tls_media_view. A subclass supplies the already-located view through the
 * protected constructor.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.media.VideoSurfaceView;

public abstract class LayoutTlsMediaViewBinding extends ViewDataBinding {
  /**
   * LayoutTlsMediaViewBindingImpl fills this from bindings[1]; it keeps the RelativeLayout root as
   * a private field.
   */
  @NonNull
  public final VideoSurfaceView surfaceView;

  protected LayoutTlsMediaViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoSurfaceView surfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.surfaceView = surfaceView;
  }

  @NonNull
  public static LayoutTlsMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTlsMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, because root is null and attachToRoot is false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutTlsMediaViewBinding bind(@NonNull View view) {
    // Works on a view tree that is already inflated rather than building a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTlsMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Deprecated form that takes the binding component directly. The overloads above pass
    // DataBindingUtil.getDefaultComponent() here.
    return ViewDataBinding.<LayoutTlsMediaViewBinding>inflateInternal(inflater, R.layout.layout_tls_media_view, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static LayoutTlsMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<LayoutTlsMediaViewBinding>inflateInternal(inflater, R.layout.layout_tls_media_view, null, false, _bindingComponent);
  }

  @Deprecated
  public static LayoutTlsMediaViewBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The result is cast down from ViewDataBinding to this layout's type.
    return (LayoutTlsMediaViewBinding)bind(_bindingComponent, view, R.layout.layout_tls_media_view);
  }
}
