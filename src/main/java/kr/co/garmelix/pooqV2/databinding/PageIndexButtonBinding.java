/*
 * Holds the three views of the page_index_button layout and creates bindings for it. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with the page_index_button layout id, and each
 * bind overload ends in the library's bind lookup. Overloads lacking a component use
 * DataBindingUtil.getDefaultComponent(). The protected constructor stores the views it is given;
 * the layout has no variables.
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
 * Written by hand in the shape of the generated binding, from the ids of page_index_button.
 */
public abstract class PageIndexButtonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageTutorial;

  @NonNull
  public final android.widget.LinearLayout indexBar;

  @NonNull
  public final android.widget.TextView textMessage;

  /**
   * Views are assigned in parameter order ImageView, LinearLayout, TextView; the types all differ,
   * so a misordered call fails to compile.
   */
  protected PageIndexButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imageTutorial,
      android.widget.LinearLayout indexBar,
      android.widget.TextView textMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageTutorial = imageTutorial;
    this.indexBar = indexBar;
    this.textMessage = textMessage;
  }

  @NonNull
  public static PageIndexButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params for the inflated view and only becomes its parent when
   * attachToRoot is true.
   */
  @NonNull
  public static PageIndexButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageIndexButtonBinding>inflateInternal(inflater, R.layout.page_index_button, root, attachToRoot, component);
  }

  /**
   * No parent and no attach: the same as the component form with a null root.
   */
  @NonNull
  public static PageIndexButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PageIndexButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PageIndexButtonBinding>inflateInternal(inflater, R.layout.page_index_button, null, false, component);
  }

  public static PageIndexButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast turns the library's ViewDataBinding result into this type.
   */
  public static PageIndexButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (PageIndexButtonBinding)bind(component, view, R.layout.page_index_button);
  }
}
