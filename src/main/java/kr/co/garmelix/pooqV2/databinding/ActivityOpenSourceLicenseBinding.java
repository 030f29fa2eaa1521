/*
 * Gives typed access to activity_open_source_license: the binding of an included app bar layout
 * and a TextView, plus static inflate and bind factories. The app bar is exposed as its own
 * AppbarLayoutBinding, so its views are reached through appBar rather than directly here. The
 * inflate overloads end in inflateInternal with this layout id, and bind wraps an existing view.
 * Overloads without a component use the default one.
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
 * Written by hand in the shape of the generated binding, from the ids of activity_open_source_license.
 */
public abstract class ActivityOpenSourceLicenseBinding extends ViewDataBinding {
  /**
   * This is the binding of the included appbar_layout, not a view; its root view is
   * appBar.getRoot().
   */
  @NonNull
  public final AppbarLayoutBinding appBar;

  /**
   * TextView found by the textView id; it is assigned once in the constructor.
   */
  @NonNull
  public final android.widget.TextView textView;

  protected ActivityOpenSourceLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppbarLayoutBinding appBar,
      android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.textView = textView;
  }

  @NonNull
  public static ActivityOpenSourceLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds only the default component; parent and attach choice pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOpenSourceLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root shapes the layout params of the inflated view; attachToRoot decides whether
    // the view is also added to root.
    return ViewDataBinding.<ActivityOpenSourceLicenseBinding>inflateInternal(inflater, R.layout.activity_open_source_license, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenSourceLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOpenSourceLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The result is detached, with no parent layout params, so the caller adds getRoot() where it
    // belongs.
    return ViewDataBinding.<ActivityOpenSourceLicenseBinding>inflateInternal(inflater, R.layout.activity_open_source_license, null, false, component);
  }

  public static ActivityOpenSourceLicenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOpenSourceLicenseBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_open_source_license; the cast expects the
    // library to return this binding type for that layout id.
    return (ActivityOpenSourceLicenseBinding)bind(component, view, R.layout.activity_open_source_license);
  }
}
