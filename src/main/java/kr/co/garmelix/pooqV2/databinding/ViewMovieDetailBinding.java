/*
 * Declares the binding type for the view_movie_detail layout: twelve views found by id, held in
 * public final fields, plus static factories that inflate the layout and bind it or attach to a
 * view inflated earlier. The constructor takes the twelve views as positional arguments and stores
 * each in the field of the same name. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(), and each passes R.layout.view_movie_detail to the
 * library.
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
 * Written by hand in the shape of the generated binding of view_movie_detail.xml: one field a view id, no
 * variables.
 */
public abstract class ViewMovieDetailBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor; callers fill or toggle these containers themselves,
   * since no binding expression writes to them.
   */
  @NonNull
  public final android.widget.FrameLayout actorContainer;

  @NonNull
  public final android.widget.Button closeButton;

  @NonNull
  public final android.widget.FrameLayout deliberationContainer;

  @NonNull
  public final android.widget.TextView deliberationView;

  @NonNull
  public final android.widget.FrameLayout directorContainer;

  @NonNull
  public final android.widget.FrameLayout genreContainer;

  @NonNull
  public final android.widget.FrameLayout infoContainer;

  @NonNull
  public final android.widget.TextView infoView;

  /**
   * Typed TextView, unlike the *Container fields above, which are FrameLayouts.
   */
  @NonNull
  public final android.widget.TextView originTitleContainer;

  @NonNull
  public final android.widget.TextView originTitleView;

  @NonNull
  public final android.widget.TextView synopsisView;

  @NonNull
  public final android.widget.TextView titleView;

  /**
   * Views are matched by position, not type: six TextViews and five FrameLayouts share types, so
   * passing two of them swapped still compiles but wires the wrong views to the fields.
   */
  protected ViewMovieDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout actorContainer,
      android.widget.Button closeButton,
      android.widget.FrameLayout deliberationContainer,
      android.widget.TextView deliberationView,
      android.widget.FrameLayout directorContainer,
      android.widget.FrameLayout genreContainer,
      android.widget.FrameLayout infoContainer,
      android.widget.TextView infoView,
      android.widget.TextView originTitleContainer,
      android.widget.TextView originTitleView,
      android.widget.TextView synopsisView,
      android.widget.TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actorContainer = actorContainer;
    this.closeButton = closeButton;
    this.deliberationContainer = deliberationContainer;
    this.deliberationView = deliberationView;
    this.directorContainer = directorContainer;
    this.genreContainer = genreContainer;
    this.infoContainer = infoContainer;
    this.infoView = infoView;
    this.originTitleContainer = originTitleContainer;
    this.originTitleView = originTitleView;
    this.synopsisView = synopsisView;
    this.titleView = titleView;
  }

  @NonNull
  public static ViewMovieDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; false uses root only for its
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMovieDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the library's binding for this layout id, typed as this class.
    return ViewDataBinding.<ViewMovieDetailBinding>inflateInternal(inflater, R.layout.view_movie_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMovieDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMovieDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not resolved against one.
    return ViewDataBinding.<ViewMovieDetailBinding>inflateInternal(inflater, R.layout.view_movie_detail, null, false, component);
  }

  public static ViewMovieDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewMovieDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_movie_detail layout for this cast to hold.
    return (ViewMovieDetailBinding)bind(component, view, R.layout.view_movie_detail);
  }
}
