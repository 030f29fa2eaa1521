/*
 * Gives typed access to the title TextView of activity_multi_section and provides static factories
 * that create a binding for that layout. Every inflate overload ends in inflateInternal with the
 * activity_multi_section layout id. The bind overloads wrap a view that was inflated elsewhere.
 * Overloads without a component argument fill in DataBindingUtil's default component.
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
 * Written by hand in the shape of the generated binding, from the ids of activity_multi_section.
 */
public abstract class ActivityMultiSectionBinding extends ViewDataBinding {
  /**
   * Title TextView, handed in once by the subclass constructor and never reassigned afterwards.
   */
  @NonNull
  public final android.widget.TextView tvTitle;

  protected ActivityMultiSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMultiSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component so callers without one reach the same inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMultiSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater uses a non-null root for the inflated view's layout params even when
    // attachToRoot is false; only true actually adds the view to root.
    return ViewDataBinding.<ActivityMultiSectionBinding>inflateInternal(inflater, R.layout.activity_multi_section, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMultiSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMultiSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, LayoutInflater builds no layout params for the layout's root element, so its
    // layout attributes are not applied here.
    return ViewDataBinding.<ActivityMultiSectionBinding>inflateInternal(inflater, R.layout.activity_multi_section, null, false, component);
  }

  public static ActivityMultiSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMultiSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over a view already inflated from activity_multi_section instead of
    // inflating a new one; the cast narrows the library's result to this type.
    return (ActivityMultiSectionBinding)bind(component, view, R.layout.activity_multi_section);
  }
}
