/*
 * Holds typed references to the views of the game-five multi-media layout and offers static
 * factories that produce them. Each inflate overload ends in inflateInternal with
 * layout_game_5_multi_media_view. The overloads without a component pass the default binding
 * component, and the inflater-only form inflates with a null parent and attachToRoot false. bind
 * wraps a view that was already inflated from that layout instead of inflating a new one. The view
 * fields are set once in the constructor, and the concrete subclass decides which inflated view
 * goes into which field.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.media.multiview.FlexibleFocusableView;
import com.evtavik.symbiote.media.multiview.FocusableView;

public abstract class LayoutGame5MultiMediaViewBinding extends ViewDataBinding {
  public final RelativeLayout bottomGuideline;

  public final FlexibleFocusableView gamerFocusableViewR1;

  public final FlexibleFocusableView gamerFocusableViewR2;

  public final FlexibleFocusableView gamerFocusableViewR3;

  public final ImageView ivLeagueLogo;

  public final ImageView ivLeaguePgcLogo;

  public final RelativeLayout leftGuideline;

  public final FocusableView mainFocusableView;

  public final FocusableView mapFocusableView;

  public final LinearLayout rightGamerFocusViewContainer;

  public final RelativeLayout tileVideoFullScreen;

  public final RelativeLayout tileVideoMain;

  public final RelativeLayout tileVideoMap;

  public final RelativeLayout tileVideoRight;

  /**
   * Stores each view exactly as passed, so the subclass call must follow this parameter order.
   * Several parameters share a type (RelativeLayout, FlexibleFocusableView, FocusableView), so
   * swapping two of them would still compile and would silently point fields at the wrong tiles.
   */
  protected LayoutGame5MultiMediaViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomGuideline,
      FlexibleFocusableView gamerFocusableViewR1, FlexibleFocusableView gamerFocusableViewR2,
      FlexibleFocusableView gamerFocusableViewR3, ImageView ivLeagueLogo,
      ImageView ivLeaguePgcLogo, RelativeLayout leftGuideline, FocusableView mainFocusableView,
      FocusableView mapFocusableView, LinearLayout rightGamerFocusViewContainer,
      RelativeLayout tileVideoFullScreen, RelativeLayout tileVideoMain,
      RelativeLayout tileVideoMap, RelativeLayout tileVideoRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.gamerFocusableViewR1 = gamerFocusableViewR1;
    this.gamerFocusableViewR2 = gamerFocusableViewR2;
    this.gamerFocusableViewR3 = gamerFocusableViewR3;
    this.ivLeagueLogo = ivLeagueLogo;
    this.ivLeaguePgcLogo = ivLeaguePgcLogo;
    this.leftGuideline = leftGuideline;
    this.mainFocusableView = mainFocusableView;
    this.mapFocusableView = mapFocusableView;
    this.rightGamerFocusViewContainer = rightGamerFocusViewContainer;
    this.tileVideoFullScreen = tileVideoFullScreen;
    this.tileVideoMain = tileVideoMain;
    this.tileVideoMap = tileVideoMap;
    this.tileVideoRight = tileVideoRight;
  }

  /**
   * Inflates against the given parent. With attachToRoot true the parent receives the layout's
   * root view; otherwise the parent only supplies layout parameters, as LayoutInflater does.
   */
  public static LayoutGame5MultiMediaViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not applied until
   * the caller adds the view to a container.
   */
  public static LayoutGame5MultiMediaViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGame5MultiMediaViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (LayoutGame5MultiMediaViewBinding)inflateInternal(inflater, R.layout.layout_game_5_multi_media_view, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutGame5MultiMediaViewBinding inflate(LayoutInflater inflater,
      Object component) {
    return (LayoutGame5MultiMediaViewBinding)inflateInternal(inflater, R.layout.layout_game_5_multi_media_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_game_5_multi_media_view, using the default
   * component, rather than inflating a new one.
   */
  public static LayoutGame5MultiMediaViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGame5MultiMediaViewBinding bind(View view,
      Object component) {
    return (LayoutGame5MultiMediaViewBinding)bind(component, view, R.layout.layout_game_5_multi_media_view);
  }
}
