/*
 * Declares a data binding for the notification-permission layout that exposes one ImageButton and
 * the static ways to get an instance. The overloads without a component fill in DataBindingUtil's
 * default component and call the matching overload that takes one. The inflate overloads call
 * ViewDataBinding.inflateInternal with this layout's id. The bind overloads wrap a view tree that
 * is already inflated.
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
 * Written by hand in the shape of the generated binding, from the ids of fragment_notification_permission.
 */
public abstract class FragmentNotificationPermissionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton btnAppNotification;

  /**
   * Only subclasses call this, passing the view they found for the button id; _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected FragmentNotificationPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton btnAppNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAppNotification = btnAppNotification;
  }

  @NonNull
  public static FragmentNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationPermissionBinding>inflateInternal(inflater, R.layout.fragment_notification_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the new root detached, so the caller must add
    // it to a ViewGroup itself.
    return ViewDataBinding.<FragmentNotificationPermissionBinding>inflateInternal(inflater, R.layout.fragment_notification_permission, null, false, component);
  }

  public static FragmentNotificationPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNotificationPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The unqualified three-argument bind resolves to ViewDataBinding's static bind(Object, View,
    // int), not to the overloads here, whose parameter types differ. The cast assumes the view was
    // inflated from this layout.
    return (FragmentNotificationPermissionBinding)bind(component, view, R.layout.fragment_notification_permission);
  }
}
