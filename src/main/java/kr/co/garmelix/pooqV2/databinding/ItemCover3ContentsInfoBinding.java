/*
 * Declares the views of a cover page contents-info block and two bindable values, a contents item
 * and the cover page view model, and gives static ways to get a binding. The inflate overloads
 * build a new view tree from item_cover_3_contents_info, while bind wraps a view already inflated
 * from that layout. All of them funnel into ViewDataBinding with a binding component, the default
 * one when none is given. A subclass supplies the views and implements the setters.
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
 * Written by hand in the shape of the generated binding, from ItemCover3ContentsInfoBindingImpl and item_cover_3_contents_info.
 */
public abstract class ItemCover3ContentsInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivDot1;

  @NonNull
  public final android.widget.ImageView ivDot2;

  @NonNull
  public final android.widget.ImageView ivDot4;

  @NonNull
  public final android.widget.ImageView ivDot5;

  @NonNull
  public final android.widget.ImageView ivTriangleArrow;

  @NonNull
  public final android.widget.TextView tvEpisodeNumber;

  @NonNull
  public final android.widget.TextView tvGenre;

  @NonNull
  public final android.widget.TextView tvPlaytime;

  @NonNull
  public final android.widget.TextView tvReleaseDate;

  @NonNull
  public final android.widget.TextView tvTargetAge;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentsInfoLayout;

  @Bindable
  protected kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel.Contents mItem;

  @Bindable
  protected kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageViewModel mViewModel;

  /**
   * Five ImageViews and then six TextViews arrive in sequence, so argument order alone decides
   * which field holds which view.
   */
  protected ItemCover3ContentsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivDot1,
      android.widget.ImageView ivDot2,
      android.widget.ImageView ivDot4,
      android.widget.ImageView ivDot5,
      android.widget.ImageView ivTriangleArrow,
      android.widget.TextView tvEpisodeNumber,
      android.widget.TextView tvGenre,
      android.widget.TextView tvPlaytime,
      android.widget.TextView tvReleaseDate,
      android.widget.TextView tvTargetAge,
      android.widget.TextView tvTitle,
      androidx.constraintlayout.widget.ConstraintLayout contentsInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivDot4 = ivDot4;
    this.ivDot5 = ivDot5;
    this.ivTriangleArrow = ivTriangleArrow;
    this.tvEpisodeNumber = tvEpisodeNumber;
    this.tvGenre = tvGenre;
    this.tvPlaytime = tvPlaytime;
    this.tvReleaseDate = tvReleaseDate;
    this.tvTargetAge = tvTargetAge;
    this.tvTitle = tvTitle;
    this.contentsInfoLayout = contentsInfoLayout;
  }

  /**
   * The subclass decides whether storing a new item triggers a rebind; getItem just reads mItem.
   */
  public abstract void setItem(@Nullable kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel.Contents item);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel.Contents getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageViewModel viewModel);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemCover3ContentsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCover3ContentsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false but a root given, root
    // still supplies layout parameters for the new view.
    return ViewDataBinding.<ItemCover3ContentsInfoBinding>inflateInternal(inflater, R.layout.item_cover_3_contents_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCover3ContentsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCover3ContentsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the view is inflated detached and without parent-derived layout parameters.
    return ViewDataBinding.<ItemCover3ContentsInfoBinding>inflateInternal(inflater, R.layout.item_cover_3_contents_info, null, false, component);
  }

  public static ItemCover3ContentsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCover3ContentsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the view under this layout id; the cast assumes that
    // binding is of this type.
    return (ItemCover3ContentsInfoBinding)bind(component, view, R.layout.item_cover_3_contents_info);
  }
}
