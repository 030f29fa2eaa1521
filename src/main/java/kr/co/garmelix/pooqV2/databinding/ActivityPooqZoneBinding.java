/*
 * Gives typed access to the two views of activity_pooq_zone that this class exposes, a
 * RelativeLayout and the project's PooqWebView, together with static factories that produce its
 * binding. The inflate overloads inflate the layout through inflateInternal, either into a given
 * parent or detached. The bind overloads build the binding over a view that is already inflated.
 * Overloads without a component use DataBindingUtil's default.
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
 * Written by hand in the shape of the generated binding, from the ids of activity_pooq_zone.
 */
public abstract class ActivityPooqZoneBinding extends ViewDataBinding {
  /**
   * RelativeLayout held as relativeLogo; it is final and set once in the constructor.
   */
  @NonNull
  public final android.widget.RelativeLayout relativeLogo;

  /**
   * The layout's PooqWebView; this binding only holds the reference and does not configure or load
   * it.
   */
  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.customview.PooqWebView webView;

  protected ActivityPooqZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout relativeLogo,
      kr.co.garmelix.pooqV2.presentation.customview.PooqWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLogo = relativeLogo;
    this.webView = webView;
  }

  @NonNull
  public static ActivityPooqZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPooqZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the inflated view; attachToRoot decides whether
    // the view is also added to root.
    return ViewDataBinding.<ActivityPooqZoneBinding>inflateInternal(inflater, R.layout.activity_pooq_zone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPooqZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPooqZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the result is detached, and the caller must add getRoot() to a
    // hierarchy.
    return ViewDataBinding.<ActivityPooqZoneBinding>inflateInternal(inflater, R.layout.activity_pooq_zone, null, false, component);
  }

  public static ActivityPooqZoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPooqZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_pooq_zone; the cast expects the library to
    // return this binding type for that layout id.
    return (ActivityPooqZoneBinding)bind(component, view, R.layout.activity_pooq_zone);
  }
}
