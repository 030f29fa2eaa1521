/*
 * Binds the view_band_list layout, exposing its RecyclerView and two @Bindable variables: a
 * CelllistDto and a Boolean. The setters are abstract, so the Impl decides how values are stored,
 * and the getters here just return the protected fields that it writes. The inflate overloads
 * forward to ViewDataBinding.inflateInternal with R.layout.view_band_list, and the bind overloads
 * build the binding over an existing view.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated binding, from the ids of view_band_list that its users read.
 */
public abstract class ViewBandListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @Bindable
  protected kr.co.garmelix.pooqV2.data.model.band.CelllistDto mCelllist;

  /**
   * This is a boxed Boolean, so it can be null as well as true or false. getVisible returns null
   * until setVisible is called.
   */
  @Bindable
  protected java.lang.Boolean mVisible;

  /**
   * The RecyclerView is the only view field; the Impl passes it from slot 1 of its mapped array.
   */
  protected ViewBandListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setCelllist(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto celllist);

  @Nullable
  public kr.co.garmelix.pooqV2.data.model.band.CelllistDto getCelllist() {
    // Returns whatever the last setCelllist call stored, or null before the first call.
    return mCelllist;
  }

  public abstract void setVisible(@Nullable java.lang.Boolean visible);

  @Nullable
  public java.lang.Boolean getVisible() {
    return mVisible;
  }

  @NonNull
  public static ViewBandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, and the binding still refers
    // to the layout's own views.
    return ViewDataBinding.<ViewBandListBinding>inflateInternal(inflater, R.layout.view_band_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBandListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is inflated detached, and the root gets no LayoutParams from its
    // XML layout_ attributes.
    return ViewDataBinding.<ViewBandListBinding>inflateInternal(inflater, R.layout.view_band_list, null, false, component);
  }

  public static ViewBandListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewBandListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for R.layout.view_band_list; the cast narrows its result.
    return (ViewBandListBinding)bind(component, view, R.layout.view_band_list);
  }
}
