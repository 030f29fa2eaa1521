/*
 * Holds the single RelativeLayout named root for layout_http_media_view and offers inflate and
 * bind factories. Each overload passes the default binding component when none is given and ends
 * in inflateInternal or bind with that layout id.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;

public abstract class LayoutHttpMediaViewBinding extends ViewDataBinding {
  /**
   * Refers to the layout's top-level view, the same object getRoot returns, typed as a
   * RelativeLayout.
   */
  public final RelativeLayout root;

  protected LayoutHttpMediaViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  public static LayoutHttpMediaViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHttpMediaViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHttpMediaViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (LayoutHttpMediaViewBinding)inflateInternal(inflater, R.layout.layout_http_media_view, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutHttpMediaViewBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a
    // container itself.
    return (LayoutHttpMediaViewBinding)inflateInternal(inflater, R.layout.layout_http_media_view, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static LayoutHttpMediaViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHttpMediaViewBinding bind(View view, Object component) {
    return (LayoutHttpMediaViewBinding)bind(component, view, R.layout.layout_http_media_view);
  }
}
