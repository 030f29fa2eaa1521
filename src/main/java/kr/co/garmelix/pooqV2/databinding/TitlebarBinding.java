/*
 * Gives typed access to the titlebar layout through five final view fields that the protected
 * constructor assigns. Its inflate overloads forward to ViewDataBinding.inflateInternal with
 * R.layout.titlebar, and its bind overloads build the binding over a view that is already
 * inflated. Overloads without a component argument supply DataBindingUtil's default component.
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
 * Written by hand in the shape of the generated binding of titlebar.xml: one field a view id, no
 * variables.
 */
public abstract class TitlebarBinding extends ViewDataBinding {
  /**
   * The Impl finds this container by R.id.appbar_layout.
   */
  @NonNull
  public final android.widget.FrameLayout appbarLayout;

  /**
   * The three ImageButton fields share a type, so only the Impl's argument order decides which
   * view lands in which field.
   */
  @NonNull
  public final android.widget.ImageButton titleLeftBtn0;

  @NonNull
  public final android.widget.ImageButton titleRightBtn0;

  @NonNull
  public final android.widget.ImageButton titleRightBtn1;

  @NonNull
  public final android.widget.TextView titleTxt;

  /**
   * The parameter order differs from the Impl's slot order (titleTxt is slot 3 but comes last), so
   * the subclass maps slots to parameters one by one.
   */
  protected TitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout appbarLayout,
      android.widget.ImageButton titleLeftBtn0,
      android.widget.ImageButton titleRightBtn0,
      android.widget.ImageButton titleRightBtn1,
      android.widget.TextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.titleLeftBtn0 = titleLeftBtn0;
    this.titleRightBtn0 = titleRightBtn0;
    this.titleRightBtn1 = titleRightBtn1;
    this.titleTxt = titleTxt;
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. The returned binding still
    // refers to the layout's own views, not to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitlebarBinding>inflateInternal(inflater, R.layout.titlebar, root, attachToRoot, component);
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the view comes back detached, and its XML layout_ attributes
    // produce no LayoutParams.
    return ViewDataBinding.<TitlebarBinding>inflateInternal(inflater, R.layout.titlebar, null, false, component);
  }

  public static TitlebarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TitlebarBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for R.layout.titlebar over the view; the cast narrows its
    // result to this type.
    return (TitlebarBinding)bind(component, view, R.layout.titlebar);
  }
}
