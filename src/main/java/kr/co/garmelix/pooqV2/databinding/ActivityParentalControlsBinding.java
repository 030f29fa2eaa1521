/*
 * Gives typed access to activity_parental_controls: the included app bar binding and two option
 * rows, each a LinearLayout paired with a RadioButton. The class only holds these references;
 * nothing here groups the radio buttons or keeps them exclusive. The static inflate overloads
 * create a binding for the layout through inflateInternal, and the bind overloads wrap an existing
 * view. The default component is filled in when none is given.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated binding, from the ids of activity_parental_controls.
 */
public abstract class ActivityParentalControlsBinding extends ViewDataBinding {
  /**
   * Binding of the included appbar_layout; the app bar's views are reached through it.
   */
  @NonNull
  public final AppbarLayoutBinding appBar;

  /**
   * Row for the first option, found by the first_option_layout id.
   */
  @NonNull
  public final android.widget.LinearLayout firstOptionLayout;

  /**
   * RadioButton for the first option, held separately from its row.
   */
  @NonNull
  public final android.widget.RadioButton firstRadioButton;

  /**
   * Row for the second option, found by the second_option_layout id.
   */
  @NonNull
  public final android.widget.LinearLayout secondOptionLayout;

  /**
   * RadioButton for the second option, held separately from its row.
   */
  @NonNull
  public final android.widget.RadioButton secondRadioButton;

  /**
   * Views arrive in the same order as the fields: appBar, first row, first button, second row,
   * second button.
   */
  protected ActivityParentalControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppbarLayoutBinding appBar,
      android.widget.LinearLayout firstOptionLayout,
      android.widget.RadioButton firstRadioButton,
      android.widget.LinearLayout secondOptionLayout,
      android.widget.RadioButton secondRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.firstOptionLayout = firstOptionLayout;
    this.firstRadioButton = firstRadioButton;
    this.secondOptionLayout = secondOptionLayout;
    this.secondRadioButton = secondRadioButton;
  }

  @NonNull
  public static ActivityParentalControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityParentalControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params; attachToRoot decides whether the view is also added
    // to root.
    return ViewDataBinding.<ActivityParentalControlsBinding>inflateInternal(inflater, R.layout.activity_parental_controls, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParentalControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityParentalControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Produces a detached binding whose root has no parent layout params.
    return ViewDataBinding.<ActivityParentalControlsBinding>inflateInternal(inflater, R.layout.activity_parental_controls, null, false, component);
  }

  public static ActivityParentalControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityParentalControlsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_parental_controls; the cast expects this binding
    // type back for that layout id.
    return (ActivityParentalControlsBinding)bind(component, view, R.layout.activity_parental_controls);
  }
}
