/*
 * Typed access to the three TextViews of the view_inning_score_item layout: the inning label and
 * the top and bottom scores. A subclass hands the located views to the protected constructor,
 * which stores them in final fields. The static bind and inflate overloads forward to
 * ViewDataBinding's bind or inflateInternal with R.layout.view_inning_score_item, use the default
 * component when none is given, and cast the result to this type.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;

public abstract class ViewInningScoreItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBottomScore;

  @NonNull
  public final TextView tvInning;

  @NonNull
  public final TextView tvTopScore;

  /**
   * Parameters are in alphabetical order (bottom, inning, top), not in the order the views appear
   * in the layout, so subclasses must pass them to match.
   */
  protected ViewInningScoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBottomScore, TextView tvInning, TextView tvTopScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBottomScore = tvBottomScore;
    this.tvInning = tvInning;
    this.tvTopScore = tvTopScore;
  }

  /**
   * Binds an already inflated item view with the default component.
   */
  public static ViewInningScoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Whether the item is added to root depends on attachToRoot. Otherwise a non-null root only
   * provides layout parameters.
   */
  public static ViewInningScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewInningScoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast to this type is valid.
    return (ViewInningScoreItemBinding)bind(component, view, R.layout.view_inning_score_item);
  }

  @Deprecated
  @NonNull
  public static ViewInningScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step with an explicit component.
    return (ViewInningScoreItemBinding)inflateInternal(inflater, R.layout.view_inning_score_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent through the component overload.
   */
  public static ViewInningScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewInningScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attaching, so the caller must add the returned row to a parent.
    return (ViewInningScoreItemBinding)inflateInternal(inflater, R.layout.view_inning_score_item, null, false, component);
  }
}
