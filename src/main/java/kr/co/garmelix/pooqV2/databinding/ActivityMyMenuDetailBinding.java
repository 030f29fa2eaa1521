/*
 * Exposes the single id view of activity_my_menu_detail, a FrameLayout container, and provides
 * static factories that produce a binding for it. The inflate overloads all reach inflateInternal
 * with that layout id. The bind overloads wrap a view that was inflated elsewhere. Forms without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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
 * Written by hand in the shape of the generated binding, from the ids of activity_my_menu_detail.
 */
public abstract class ActivityMyMenuDetailBinding extends ViewDataBinding {
  /**
   * The FrameLayout found by the webview_container id; it is final, so it stays the same view for
   * the binding's life.
   */
  @NonNull
  public final android.widget.FrameLayout webviewContainer;

  protected ActivityMyMenuDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webviewContainer = webviewContainer;
  }

  @NonNull
  public static ActivityMyMenuDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component so every three-argument call shares the four-argument
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyMenuDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the inflated root even when attachToRoot is
    // false; only true adds the view to root.
    return ViewDataBinding.<ActivityMyMenuDetailBinding>inflateInternal(inflater, R.layout.activity_my_menu_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyMenuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyMenuDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the inflated view is attached nowhere, and the caller has to
    // add binding.getRoot() itself.
    return ViewDataBinding.<ActivityMyMenuDetailBinding>inflateInternal(inflater, R.layout.activity_my_menu_detail, null, false, component);
  }

  public static ActivityMyMenuDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMyMenuDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an existing view of this layout; the cast assumes the library returns this binding
    // type for the layout id.
    return (ActivityMyMenuDetailBinding)bind(component, view, R.layout.activity_my_menu_detail);
  }
}
