/*
 * Abstract base for the activity_user_profile layout. It holds two views found by id, a
 * LinearLayout named btnOk and an AutofitRecyclerView list, and declares no variables. The static
 * inflate and bind overloads fill in DataBindingUtil.getDefaultComponent() when no component is
 * given. They then call ViewDataBinding with R.layout.activity_user_profile, which builds the
 * concrete subclass for that layout.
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
 * Written by hand in the shape of the generated binding of activity_user_profile.xml: one field a view id, no
 * variables.
 */
public abstract class ActivityUserProfileBinding extends ViewDataBinding {
  /**
   * Typed as a LinearLayout rather than a Button; the subclass fills it from slot 2 of its
   * bindings array.
   */
  @NonNull
  public final android.widget.LinearLayout btnOk;

  /**
   * Filled from slot 1 of the subclass's bindings array; the order of the constructor parameters
   * does not follow the slot order.
   */
  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.customview.AutofitRecyclerView userList;

  protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout btnOk,
      kr.co.garmelix.pooqV2.presentation.customview.AutofitRecyclerView userList) {
    // The subclass passes 0 local fields, because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.userList = userList;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views join root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a detached root without parent layout params.
    return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, null, false, component);
  }

  public static ActivityUserProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_user_profile layout.
    return (ActivityUserProfileBinding)bind(component, view, R.layout.activity_user_profile);
  }
}
