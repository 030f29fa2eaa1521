/*
 * Holds the three TextViews of layout_lol_player_focusable_view (tvLeftPlayer, tvNormalPlayer and
 * tvRightPlayer) and offers factories that inflate or bind that layout. The overloads without a
 * component use the default binding component and resolve through inflateInternal or bind. The
 * inflater-only form inflates with no parent. No variable is declared, so the binding only gives
 * typed access to the views.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;

public abstract class LayoutLolPlayerFocusableViewBinding extends ViewDataBinding {
  public final TextView tvLeftPlayer;

  public final TextView tvNormalPlayer;

  public final TextView tvRightPlayer;

  /**
   * All three parameters share the TextView type. A subclass passing them in the wrong order would
   * compile, yet each field would then point at the wrong view.
   */
  protected LayoutLolPlayerFocusableViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvLeftPlayer, TextView tvNormalPlayer,
      TextView tvRightPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeftPlayer = tvLeftPlayer;
    this.tvNormalPlayer = tvNormalPlayer;
    this.tvRightPlayer = tvRightPlayer;
  }

  public static LayoutLolPlayerFocusableViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLolPlayerFocusableViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLolPlayerFocusableViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (LayoutLolPlayerFocusableViewBinding)inflateInternal(inflater, R.layout.layout_lol_player_focusable_view, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutLolPlayerFocusableViewBinding inflate(LayoutInflater inflater,
      Object component) {
    return (LayoutLolPlayerFocusableViewBinding)inflateInternal(inflater, R.layout.layout_lol_player_focusable_view, null, false, component);
  }

  /**
   * Wraps an existing view of this layout, using the default component.
   */
  public static LayoutLolPlayerFocusableViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLolPlayerFocusableViewBinding bind(View view,
      Object component) {
    return (LayoutLolPlayerFocusableViewBinding)bind(component, view, R.layout.layout_lol_player_focusable_view);
  }
}
