/*
 * Abstract binding for the landscape multi-media layout. It exposes nineteen views: twelve
 * FocusableView tiles, a HorizontalScrollView, the ConstraintLayout root, a ScaleDisplay and four
 * RelativeLayout video tiles. Fields and constructor parameters are ordered by name as strings, so
 * focusableView10 and focusableView11 come right after focusableView1. A caller passing views by
 * position must follow that order, not the numeric one. The static inflate and bind overloads all
 * reach ViewDataBinding.inflateInternal or bind with this layout id. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.media.multiview.FocusableView;
import com.evtavik.symbiote.media.multiview.scale.ScaleDisplay;

public abstract class LayoutMusicMultiMediaLandscapeViewBinding extends ViewDataBinding {
  @NonNull
  public final FocusableView focusableView0;

  @NonNull
  public final FocusableView focusableView1;

  /**
   * It sits between focusableView1 and focusableView2 because "10" sorts before "2" as text.
   */
  @NonNull
  public final FocusableView focusableView10;

  @NonNull
  public final FocusableView focusableView11;

  @NonNull
  public final FocusableView focusableView2;

  @NonNull
  public final FocusableView focusableView3;

  @NonNull
  public final FocusableView focusableView4;

  @NonNull
  public final FocusableView focusableView5;

  @NonNull
  public final FocusableView focusableView6;

  @NonNull
  public final FocusableView focusableView7;

  @NonNull
  public final FocusableView focusableView8;

  @NonNull
  public final FocusableView focusableView9;

  /**
   * In the implementing class this is bindings[3], the id horizontal_scroll_view.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * The implementing class passes bindings[0] here, which makes this the layout's top view.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * In the implementing class this is bindings[2], the id scale_display.
   */
  @NonNull
  public final ScaleDisplay scaleDisplay;

  /**
   * The four video tiles are bindings 1, 4, 5 and 6 in the implementing class.
   */
  @NonNull
  public final RelativeLayout tileVideoMain;

  @NonNull
  public final RelativeLayout tileVideoSub1;

  @NonNull
  public final RelativeLayout tileVideoSub2;

  @NonNull
  public final RelativeLayout tileVideoSub3;

  /**
   * Nineteen views follow _localFieldCount in the same text order as the fields. Swapping two
   * FocusableView arguments would compile but bind the wrong tiles.
   */
  protected LayoutMusicMultiMediaLandscapeViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FocusableView focusableView0, FocusableView focusableView1,
      FocusableView focusableView10, FocusableView focusableView11, FocusableView focusableView2,
      FocusableView focusableView3, FocusableView focusableView4, FocusableView focusableView5,
      FocusableView focusableView6, FocusableView focusableView7, FocusableView focusableView8,
      FocusableView focusableView9, HorizontalScrollView horizontalScrollView,
      ConstraintLayout root, ScaleDisplay scaleDisplay, RelativeLayout tileVideoMain,
      RelativeLayout tileVideoSub1, RelativeLayout tileVideoSub2, RelativeLayout tileVideoSub3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusableView0 = focusableView0;
    this.focusableView1 = focusableView1;
    this.focusableView10 = focusableView10;
    this.focusableView11 = focusableView11;
    this.focusableView2 = focusableView2;
    this.focusableView3 = focusableView3;
    this.focusableView4 = focusableView4;
    this.focusableView5 = focusableView5;
    this.focusableView6 = focusableView6;
    this.focusableView7 = focusableView7;
    this.focusableView8 = focusableView8;
    this.focusableView9 = focusableView9;
    this.horizontalScrollView = horizontalScrollView;
    this.root = root;
    this.scaleDisplay = scaleDisplay;
    this.tileVideoMain = tileVideoMain;
    this.tileVideoSub1 = tileVideoSub1;
    this.tileVideoSub2 = tileVideoSub2;
    this.tileVideoSub3 = tileVideoSub3;
  }

  @NonNull
  public static LayoutMusicMultiMediaLandscapeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMusicMultiMediaLandscapeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places the returned view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMusicMultiMediaLandscapeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is attached to only when attachToRoot is true; otherwise it just supplies layout
    // parameters.
    return ViewDataBinding.<LayoutMusicMultiMediaLandscapeViewBinding>inflateInternal(inflater, R.layout.layout_music_multi_media_landscape_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMusicMultiMediaLandscapeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout parameters from the XML root are not resolved against any
    // container.
    return ViewDataBinding.<LayoutMusicMultiMediaLandscapeViewBinding>inflateInternal(inflater, R.layout.layout_music_multi_media_landscape_view, null, false, component);
  }

  public static LayoutMusicMultiMediaLandscapeViewBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_music_multi_media_landscape_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMusicMultiMediaLandscapeViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general bind result is cast to this type using the layout id.
    return (LayoutMusicMultiMediaLandscapeViewBinding)bind(component, view, R.layout.layout_music_multi_media_landscape_view);
  }
}
