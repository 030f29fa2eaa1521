/*
 * Holds typed references to the views of the activity_web layout and gives static entry points
 * that either inflate that layout or attach to a view that is already inflated. Each inflate
 * overload ends in ViewDataBinding.inflateInternal and each bind overload ends in
 * ViewDataBinding's bind, always with R.layout.activity_web, so the concrete subclass chosen for
 * that layout builds the object. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The view fields are final and are set once by the
 * protected constructor, which a subclass calls after it has located the views.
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
 * Written by hand in the shape of the generated binding, from the ids of activity_web.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  /**
   * This is the binding of the included app bar layout rather than a view; its own fields reach
   * the included views.
   */
  @NonNull
  public final AppbarLayoutBinding appbarLayout;

  @NonNull
  public final com.kakao.usermgmt.LoginButton buttonKakao;

  @NonNull
  public final android.widget.FrameLayout contentLayout;

  /**
   * Typed only as View, so callers must cast before using widget-specific methods; titleRightBtn1
   * and titlebar are typed the same way.
   */
  @NonNull
  public final android.view.View titleLeftBtn0;

  @NonNull
  public final android.widget.ImageButton titleRightBtn0;

  @NonNull
  public final android.view.View titleRightBtn1;

  @NonNull
  public final android.widget.TextView titleTxt;

  @NonNull
  public final android.view.View titlebar;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.customview.PooqWebView webView;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 1, matching the one included app bar binding.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppbarLayoutBinding appbarLayout,
      com.kakao.usermgmt.LoginButton buttonKakao,
      android.widget.FrameLayout contentLayout,
      android.view.View titleLeftBtn0,
      android.widget.ImageButton titleRightBtn0,
      android.view.View titleRightBtn1,
      android.widget.TextView titleTxt,
      android.view.View titlebar,
      androidx.appcompat.widget.Toolbar toolbar,
      kr.co.garmelix.pooqV2.presentation.customview.PooqWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.buttonKakao = buttonKakao;
    this.contentLayout = contentLayout;
    this.titleLeftBtn0 = titleLeftBtn0;
    this.titleRightBtn0 = titleRightBtn0;
    this.titleRightBtn1 = titleRightBtn1;
    this.titleTxt = titleTxt;
    this.titlebar = titlebar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; when it is false, root only
   * supplies layout parameters, and a null root supplies none.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
