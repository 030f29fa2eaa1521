/*
 * Abstract base for the activity_sign_up layout. It holds a single view found by id, the loading
 * view, and declares no variables. Its static inflate and bind overloads either pass a component
 * through or fill in DataBindingUtil.getDefaultComponent(). They then call ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_sign_up, which builds the concrete subclass for
 * that layout.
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
 * Written by hand in the shape of the generated binding of activity_sign_up.xml: one field a view id, no
 * variables.
 */
public abstract class ActivitySignUpBinding extends ViewDataBinding {
  /**
   * Filled by the subclass from slot 1 of its bindings array, after the root in slot 0.
   */
  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.customview.LoadingView loadingView;

  protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      kr.co.garmelix.pooqV2.presentation.customview.LoadingView loadingView) {
    // The subclass passes a local field count of 0, since nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views join root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached root without parent layout params.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, null, false, component);
  }

  public static ActivitySignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_sign_up layout.
    return (ActivitySignUpBinding)bind(component, view, R.layout.activity_sign_up);
  }
}
