/*
 * Abstract base for the activity_test_image layout. The layout has no views with ids and no
 * variables, so this class adds no fields to ViewDataBinding. Each inflate or bind overload fills
 * in DataBindingUtil.getDefaultComponent() when none is given, then calls inflateInternal or bind
 * with R.layout.activity_test_image, which builds the concrete subclass.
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
 * Written by hand in the shape of the generated binding, from the ids of activity_test_image.
 */
public abstract class ActivityTestImageBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 local fields, because nothing in this layout is observed.
   */
  protected ActivityTestImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityTestImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivityTestImageBinding>inflateInternal(inflater, R.layout.activity_test_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a detached root without parent layout params.
    return ViewDataBinding.<ActivityTestImageBinding>inflateInternal(inflater, R.layout.activity_test_image, null, false, component);
  }

  public static ActivityTestImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTestImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an inflated activity_test_image layout.
    return (ActivityTestImageBinding)bind(component, view, R.layout.activity_test_image);
  }
}
