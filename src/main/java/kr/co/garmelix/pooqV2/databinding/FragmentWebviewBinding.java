/*
 * Exposes five typed views, a FrameLayout for content, two Buttons, a Toolbar and a custom web
 * view, plus a bindable webUrl value. Its inflate and bind factories return the concrete binding
 * for fragment_webview. The subclass implements setWebUrl and decides what the value drives, while
 * getWebUrl returns whatever was last stored in mWebUrl.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated binding, from the ids of fragment_webview.
 */
public abstract class FragmentWebviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentsLayout;

  @NonNull
  public final android.widget.Button leftButton;

  @NonNull
  public final android.widget.Button rightButton;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.web.QuaraniaWebView webView;

  /**
   * Protected so that the subclass can write it in its setter and read it while binding. It is
   * null until setWebUrl is called.
   */
  @Bindable
  protected kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl mWebUrl;

  protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout contentsLayout,
      android.widget.Button leftButton,
      android.widget.Button rightButton,
      androidx.appcompat.widget.Toolbar toolbar,
      kr.co.garmelix.pooqV2.presentation.web.QuaraniaWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentsLayout = contentsLayout;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * The annotation allows a null argument. What changes on screen depends on the subclass.
   */
  public abstract void setWebUrl(@Nullable kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl webUrl);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl getWebUrl() {
    return mWebUrl;
  }

  /**
   * Forwards to the four-argument form with the app-wide default component, which is null unless
   * one was set.
   */
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true and a non-null root, the inflated views are added to root. The returned
   * binding still wraps the layout's own root view.
   */
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view where it
   * is needed.
   */
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, null, false, component);
  }

  public static FragmentWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view belongs to an inflated fragment_webview.
   */
  public static FragmentWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWebviewBinding)bind(component, view, R.layout.fragment_webview);
  }
}
