/*
 * Declares the binding for layout_baseball_versus_info_view. It exposes eight TextViews as final
 * fields and holds one bindable BaseballCurrentPlayDto, which a subclass turns into text. Callers
 * get an instance from an inflate overload, or from bind on a view that is already inflated, then
 * pass data through setCustomData. Every inflate and bind path ends in the overload that takes an
 * explicit binding component; the other overloads supply the default component.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.baseball.data.dto.BaseballCurrentPlayDto;

public abstract class LayoutBaseballVersusInfoViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvVersusInfoAb;

  @NonNull
  public final TextView tvVersusInfoBall;

  @NonNull
  public final TextView tvVersusInfoHits;

  @NonNull
  public final TextView tvVersusInfoHomerun;

  @NonNull
  public final TextView tvVersusInfoInning;

  @NonNull
  public final TextView tvVersusInfoPa;

  @NonNull
  public final TextView tvVersusInfoPtich;

  @NonNull
  public final TextView tvVersusInfoStrike;

  /**
   * Written only by the subclass's setCustomData and read back by getCustomData; null is allowed.
   */
  @Bindable
  protected BaseballCurrentPlayDto mCustomData;

  /**
   * Receives views the subclass has already found in the inflated hierarchy; _localFieldCount
   * tells the base class how many observable fields it must track for change callbacks.
   */
  protected LayoutBaseballVersusInfoViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvVersusInfoAb, TextView tvVersusInfoBall,
      TextView tvVersusInfoHits, TextView tvVersusInfoHomerun, TextView tvVersusInfoInning,
      TextView tvVersusInfoPa, TextView tvVersusInfoPtich, TextView tvVersusInfoStrike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvVersusInfoAb = tvVersusInfoAb;
    this.tvVersusInfoBall = tvVersusInfoBall;
    this.tvVersusInfoHits = tvVersusInfoHits;
    this.tvVersusInfoHomerun = tvVersusInfoHomerun;
    this.tvVersusInfoInning = tvVersusInfoInning;
    this.tvVersusInfoPa = tvVersusInfoPa;
    this.tvVersusInfoPtich = tvVersusInfoPtich;
    this.tvVersusInfoStrike = tvVersusInfoStrike;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind, so the views
   * change on the next binding pass rather than at once.
   */
  public abstract void setCustomData(@Nullable BaseballCurrentPlayDto customData);

  @Nullable
  public BaseballCurrentPlayDto getCustomData() {
    return mCustomData;
  }

  @NonNull
  public static LayoutBaseballVersusInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBaseballVersusInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads end here; with attachToRoot false, the root only supplies layout
   * parameters and the returned view is not added to it.
   */
  @NonNull
  @Deprecated
  public static LayoutBaseballVersusInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutBaseballVersusInfoViewBinding>inflateInternal(inflater, R.layout.layout_baseball_versus_info_view, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  @Deprecated
  public static LayoutBaseballVersusInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutBaseballVersusInfoViewBinding>inflateInternal(inflater, R.layout.layout_baseball_versus_info_view, null, false, bindingComponent);
  }

  public static LayoutBaseballVersusInfoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Finds the binding for an existing view through this layout's resource id and casts the result;
   * the cast holds only for a view inflated from layout_baseball_versus_info_view.
   */
  @Deprecated
  public static LayoutBaseballVersusInfoViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (LayoutBaseballVersusInfoViewBinding)bind(bindingComponent, view, R.layout.layout_baseball_versus_info_view);
  }
}
