/*
 * Declares the binding for layout_expansion_baseball_view. It groups an InningScoreRecyclerView,
 * two container views and four nested bindings: a landscape scoreboard, left and right player-info
 * panels, and a versus-info panel. It has no bindable variable of its own, so callers reach the
 * nested bindings through these fields and set their data there. Instances come from the inflate
 * and bind overloads, which all end in the ones that take an explicit binding component.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.baseball.view.InningScoreRecyclerView;

public abstract class LayoutExpansionBaseballViewBinding extends ViewDataBinding {
  @NonNull
  public final InningScoreRecyclerView baseballOtherStadiumRecyclerview;

  @NonNull
  public final LinearLayout baseballScoreViewContainer;

  @NonNull
  public final RelativeLayout baseballVersusViewContainer;

  /**
   * These fields are nested bindings rather than views; each is its own ViewDataBinding for an
   * included layout, and its data is set on it directly.
   */
  @NonNull
  public final LayoutBaseballScoreboardViewBinding layoutBaseballScoreBoardLandscape;

  /**
   * Left and right share one binding type, so both panels use the same layout and differ only in
   * the data given to each.
   */
  @NonNull
  public final LayoutBaseballPlayerInfoViewBinding layoutLeftPlayerInfo;

  @NonNull
  public final LayoutBaseballPlayerInfoViewBinding layoutRightPlayerInfo;

  @NonNull
  public final LayoutBaseballVersusInfoViewBinding layoutVersusInfo;

  /**
   * _localFieldCount counts the nested bindings the subclass watches for change events.
   */
  protected LayoutExpansionBaseballViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InningScoreRecyclerView baseballOtherStadiumRecyclerview,
      LinearLayout baseballScoreViewContainer, RelativeLayout baseballVersusViewContainer,
      LayoutBaseballScoreboardViewBinding layoutBaseballScoreBoardLandscape,
      LayoutBaseballPlayerInfoViewBinding layoutLeftPlayerInfo,
      LayoutBaseballPlayerInfoViewBinding layoutRightPlayerInfo,
      LayoutBaseballVersusInfoViewBinding layoutVersusInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseballOtherStadiumRecyclerview = baseballOtherStadiumRecyclerview;
    this.baseballScoreViewContainer = baseballScoreViewContainer;
    this.baseballVersusViewContainer = baseballVersusViewContainer;
    this.layoutBaseballScoreBoardLandscape = layoutBaseballScoreBoardLandscape;
    this.layoutLeftPlayerInfo = layoutLeftPlayerInfo;
    this.layoutRightPlayerInfo = layoutRightPlayerInfo;
    this.layoutVersusInfo = layoutVersusInfo;
  }

  @NonNull
  public static LayoutExpansionBaseballViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutExpansionBaseballViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExpansionBaseballViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, the root only supplies layout parameters and the returned view is
    // not added to it.
    return ViewDataBinding.<LayoutExpansionBaseballViewBinding>inflateInternal(inflater, R.layout.layout_expansion_baseball_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static LayoutExpansionBaseballViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutExpansionBaseballViewBinding>inflateInternal(inflater, R.layout.layout_expansion_baseball_view, null, false, bindingComponent);
  }

  public static LayoutExpansionBaseballViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExpansionBaseballViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Finds the binding for an already inflated view through this layout's resource id; the cast
    // holds only for a view inflated from layout_expansion_baseball_view.
    return (LayoutExpansionBaseballViewBinding)bind(bindingComponent, view, R.layout.layout_expansion_baseball_view);
  }
}
