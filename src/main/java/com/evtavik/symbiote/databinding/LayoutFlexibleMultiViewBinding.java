/*
 * Holds typed references to the views of the layout_flexible_multi_view layout and offers static
 * factories that inflate or bind that layout. Each factory passes the layout resource id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the overloads without a component
 * supply DataBindingUtil's default component. The class is abstract: a concrete subclass finds the
 * views, casts them and hands them to the protected constructor, which stores each one in a final
 * field. The fields are assigned only in the constructor and never reassigned, so callers can keep
 * and reuse them for the life of the binding.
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
import com.evtavik.symbiote.media.multiview.FlexibleFocusableView;
import com.evtavik.symbiote.media.multiview.scale.ScaleDisplay;

public abstract class LayoutFlexibleMultiViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout belowFourContainer;

  @NonNull
  public final RelativeLayout flexibleContainer;

  /**
   * Twelve FlexibleFocusableView fields, focusableView0 through focusableView11, follow in
   * sorted-name order, so focusableView10 and focusableView11 sit right after focusableView1;
   * count them by suffix, not by position.
   */
  @NonNull
  public final FlexibleFocusableView focusableView0;

  @NonNull
  public final FlexibleFocusableView focusableView1;

  @NonNull
  public final FlexibleFocusableView focusableView10;

  @NonNull
  public final FlexibleFocusableView focusableView11;

  @NonNull
  public final FlexibleFocusableView focusableView2;

  @NonNull
  public final FlexibleFocusableView focusableView3;

  @NonNull
  public final FlexibleFocusableView focusableView4;

  @NonNull
  public final FlexibleFocusableView focusableView5;

  @NonNull
  public final FlexibleFocusableView focusableView6;

  @NonNull
  public final FlexibleFocusableView focusableView7;

  @NonNull
  public final FlexibleFocusableView focusableView8;

  @NonNull
  public final FlexibleFocusableView focusableView9;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ConstraintLayout moreThenFourContainer;

  @NonNull
  public final ScaleDisplay scaleDisplay;

  @NonNull
  public final RelativeLayout tileVideoMain;

  @NonNull
  public final RelativeLayout tileVideoSub1;

  @NonNull
  public final RelativeLayout tileVideoSub2;

  @NonNull
  public final RelativeLayout tileVideoSub3;

  @NonNull
  public final RelativeLayout uiClickLayout;

  /**
   * The four videoFocusbleView fields are FlexibleFocusableView instances kept apart from the
   * twelve focusableView fields above, and each is assigned from its own constructor parameter.
   */
  @NonNull
  public final FlexibleFocusableView videoFocusbleView1;

  @NonNull
  public final FlexibleFocusableView videoFocusbleView2;

  @NonNull
  public final FlexibleFocusableView videoFocusbleView3;

  @NonNull
  public final FlexibleFocusableView videoFocusbleView4;

  @NonNull
  public final RelativeLayout videoView1;

  @NonNull
  public final RelativeLayout videoView2;

  @NonNull
  public final RelativeLayout videoView3;

  @NonNull
  public final RelativeLayout videoView4;

  @NonNull
  public final RelativeLayout videoViewBottom;

  @NonNull
  public final RelativeLayout videoViewTop;

  /**
   * Arguments must arrive in exactly this order, which is alphabetical by name rather than layout
   * order. A subclass that swaps two arguments of the same type, such as two RelativeLayouts,
   * still compiles but wires the wrong view to a field. _localFieldCount tells the base class how
   * many observable fields it should track.
   */
  protected LayoutFlexibleMultiViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout belowFourContainer, RelativeLayout flexibleContainer,
      FlexibleFocusableView focusableView0, FlexibleFocusableView focusableView1,
      FlexibleFocusableView focusableView10, FlexibleFocusableView focusableView11,
      FlexibleFocusableView focusableView2, FlexibleFocusableView focusableView3,
      FlexibleFocusableView focusableView4, FlexibleFocusableView focusableView5,
      FlexibleFocusableView focusableView6, FlexibleFocusableView focusableView7,
      FlexibleFocusableView focusableView8, FlexibleFocusableView focusableView9,
      HorizontalScrollView horizontalScrollView, ConstraintLayout moreThenFourContainer,
      ScaleDisplay scaleDisplay, RelativeLayout tileVideoMain, RelativeLayout tileVideoSub1,
      RelativeLayout tileVideoSub2, RelativeLayout tileVideoSub3, RelativeLayout uiClickLayout,
      FlexibleFocusableView videoFocusbleView1, FlexibleFocusableView videoFocusbleView2,
      FlexibleFocusableView videoFocusbleView3, FlexibleFocusableView videoFocusbleView4,
      RelativeLayout videoView1, RelativeLayout videoView2, RelativeLayout videoView3,
      RelativeLayout videoView4, RelativeLayout videoViewBottom, RelativeLayout videoViewTop) {
    // Root view, component and observable-field count go to ViewDataBinding first; the assignments
    // below only store references and do not touch the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.belowFourContainer = belowFourContainer;
    this.flexibleContainer = flexibleContainer;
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
    this.moreThenFourContainer = moreThenFourContainer;
    this.scaleDisplay = scaleDisplay;
    this.tileVideoMain = tileVideoMain;
    this.tileVideoSub1 = tileVideoSub1;
    this.tileVideoSub2 = tileVideoSub2;
    this.tileVideoSub3 = tileVideoSub3;
    this.uiClickLayout = uiClickLayout;
    this.videoFocusbleView1 = videoFocusbleView1;
    this.videoFocusbleView2 = videoFocusbleView2;
    this.videoFocusbleView3 = videoFocusbleView3;
    this.videoFocusbleView4 = videoFocusbleView4;
    this.videoView1 = videoView1;
    this.videoView2 = videoView2;
    this.videoView3 = videoView3;
    this.videoView4 = videoView4;
    this.videoViewBottom = videoViewBottom;
    this.videoViewTop = videoViewTop;
  }

  @NonNull
  public static LayoutFlexibleMultiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so the result matches the four-argument
    // overload called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFlexibleMultiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_flexible_multi_view and returns its binding; with
    // attachToRoot false the view is not added to root, though root still supplies its layout
    // params.
    return ViewDataBinding.<LayoutFlexibleMultiViewBinding>inflateInternal(inflater, R.layout.layout_flexible_multi_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFlexibleMultiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFlexibleMultiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached and without parent
    // layout params, so the caller must add it to a parent itself.
    return ViewDataBinding.<LayoutFlexibleMultiViewBinding>inflateInternal(inflater, R.layout.layout_flexible_multi_view, null, false, component);
  }

  public static LayoutFlexibleMultiViewBinding bind(@NonNull View view) {
    // Unlike the inflate overloads, bind does no inflation: view must already hold this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFlexibleMultiViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited ViewDataBinding.bind with the layout id, then narrows the
    // returned ViewDataBinding to this type.
    return (LayoutFlexibleMultiViewBinding)bind(component, view, R.layout.layout_flexible_multi_view);
  }
}
