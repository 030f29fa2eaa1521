/*
 * Gives the static entry points that create or attach the binding for activity_download_contents.
 * Every inflate overload ends in inflateInternal with that layout, and bind attaches to a view
 * that has already been inflated. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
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
 * Written by hand in the shape of the generated binding, from the ids of activity_download_contents.
 */
public abstract class ActivityDownloadContentsBinding extends ViewDataBinding {
  /**
   * Passes the number of observed local fields through to ViewDataBinding unchanged.
   */
  protected ActivityDownloadContentsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityDownloadContentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component-free overload delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDownloadContentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with it false, root only supplies
    // the layout parameters, as LayoutInflater does.
    return ViewDataBinding.<ActivityDownloadContentsBinding>inflateInternal(inflater, R.layout.activity_download_contents, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDownloadContentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityDownloadContentsBinding>inflateInternal(inflater, R.layout.activity_download_contents, null, false, component);
  }

  public static ActivityDownloadContentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDownloadContentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must be the root of this layout, because the result of the generic bind is
    // cast to this type.
    return (ActivityDownloadContentsBinding)bind(component, view, R.layout.activity_download_contents);
  }
}
