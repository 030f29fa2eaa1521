/*
 * Holds final references to the six views of appbar_home, from the image logo to the collapsing
 * toolbar layout, and exposes static inflate and bind overloads for R.layout.appbar_home. Every
 * overload without a component supplies DataBindingUtil.getDefaultComponent() and forwards; every
 * path ends in ViewDataBinding.inflateInternal or ViewDataBinding's bind with that layout id.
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
 * Written by hand in the shape of the generated binding, from the ids of appbar_home.
 */
public abstract class AppbarHomeBinding extends ViewDataBinding {
  /**
   * btnLive and liveButton are separate Button fields for separate ids, as are btnMediaRoute and
   * the MediaRouteButton mediaRouteButton; picking one over the other changes which view is
   * touched.
   */
  @NonNull
  public final android.widget.Button btnLive;

  @NonNull
  public final android.widget.Button btnMediaRoute;

  @NonNull
  public final android.widget.ImageView imageLogo;

  @NonNull
  public final android.widget.Button liveButton;

  @NonNull
  public final androidx.mediarouter.app.MediaRouteButton mediaRouteButton;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;

  /**
   * Parameter order follows the subclass's slot order 1 to 6, so the first argument is the view in
   * slot 1.
   */
  protected AppbarHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnLive,
      android.widget.Button btnMediaRoute,
      android.widget.ImageView imageLogo,
      android.widget.Button liveButton,
      androidx.mediarouter.app.MediaRouteButton mediaRouteButton,
      com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLive = btnLive;
    this.btnMediaRoute = btnMediaRoute;
    this.imageLogo = imageLogo;
    this.liveButton = liveButton;
    this.mediaRouteButton = mediaRouteButton;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static AppbarHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppbarHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppbarHomeBinding>inflateInternal(inflater, R.layout.appbar_home, root, attachToRoot, component);
  }

  @NonNull
  public static AppbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppbarHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so no layout parameters come from a parent and the caller must
    // attach the view.
    return ViewDataBinding.<AppbarHomeBinding>inflateInternal(inflater, R.layout.appbar_home, null, false, component);
  }

  public static AppbarHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AppbarHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppbarHomeBinding)bind(component, view, R.layout.appbar_home);
  }
}
