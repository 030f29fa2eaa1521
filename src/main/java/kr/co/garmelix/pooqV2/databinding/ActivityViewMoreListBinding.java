/*
 * Abstract base for the activity_view_more_list layout, whose only view with an id is the
 * container field. Both inflate overloads end in inflateInternal with
 * R.layout.activity_view_more_list. The shorter one fills in
 * DataBindingUtil.getDefaultComponent(). No bind overload is declared here.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated binding: activity_view_more_list holds one container, fragment, that the
 * screen puts its fragment in.
 */
public abstract class ActivityViewMoreListBinding extends ViewDataBinding {
  /**
   * Filled by the subclass from slot 1 of its bindings array.
   */
  @NonNull
  public final FrameLayout fragment;

  protected ActivityViewMoreListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragment) {
    // The subclass passes 0 local fields, because nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragment = fragment;
  }

  @NonNull
  public static ActivityViewMoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityViewMoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivityViewMoreListBinding>inflateInternal(inflater, R.layout.activity_view_more_list, root, attachToRoot, component);
  }
}
