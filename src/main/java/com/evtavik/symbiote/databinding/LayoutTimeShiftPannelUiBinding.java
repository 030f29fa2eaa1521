/*
 * Exposes the views of layout_time_shift_pannel_ui, a FrameLayout controlContainer and a
 * TimeShiftEventRecyclerView rvTimeShift, along with an owner variable of type
 * TimeShiftControlPanelUi. Factories without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads, which give
 * R.layout.layout_time_shift_pannel_ui to ViewDataBinding.inflateInternal or bind. The owner lives
 * in mOwner; a subclass writes it through the abstract setOwner and getOwner reads it.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.media.uwv.timeshift.TimeShiftControlPanelUi;
import com.evtavik.symbiote.media.uwv.timeshift.TimeShiftEventRecyclerView;

public abstract class LayoutTimeShiftPannelUiBinding extends ViewDataBinding {
  /**
   * This is also the layout's root: LayoutTimeShiftPannelUiBindingImpl takes it from bindings[0].
   */
  @NonNull
  public final FrameLayout controlContainer;

  @NonNull
  public final TimeShiftEventRecyclerView rvTimeShift;

  /**
   * Stays null until a subclass's setOwner runs, so getOwner returns null before that.
   */
  protected TimeShiftControlPanelUi mOwner;

  protected LayoutTimeShiftPannelUiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout controlContainer, TimeShiftEventRecyclerView rvTimeShift) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlContainer = controlContainer;
    this.rvTimeShift = rvTimeShift;
  }

  /**
   * In LayoutTimeShiftPannelUiBindingImpl, a setVariable call with BR.owner also routes here.
   */
  public abstract void setOwner(@Nullable TimeShiftControlPanelUi owner);

  @Nullable
  public TimeShiftControlPanelUi getOwner() {
    return mOwner;
  }

  @NonNull
  public static LayoutTimeShiftPannelUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent(). If root is null, LayoutInflater ignores
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTimeShiftPannelUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with root null and attachToRoot false, so the caller adds the returned
    // root to a hierarchy if it should be shown.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutTimeShiftPannelUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimeShiftPannelUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<LayoutTimeShiftPannelUiBinding>inflateInternal(inflater, R.layout.layout_time_shift_pannel_ui, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static LayoutTimeShiftPannelUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<LayoutTimeShiftPannelUiBinding>inflateInternal(inflater, R.layout.layout_time_shift_pannel_ui, null, false, _bindingComponent);
  }

  @Deprecated
  public static LayoutTimeShiftPannelUiBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Wraps an existing tree and narrows the ViewDataBinding result to this class.
    return (LayoutTimeShiftPannelUiBinding)bind(_bindingComponent, view, R.layout.layout_time_shift_pannel_ui);
  }
}
