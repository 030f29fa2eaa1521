/*
 * Base type for the auto-scrolling banner cover item. It holds the banner ImageView and a label
 * variable, and it offers inflate helpers that build the binding from the
 * item_cover_1_banner_autoscroll layout. The three-argument inflate forwards to the four-argument
 * one with the default binding component.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public abstract class ItemCover1BannerAutoscrollBinding extends ViewDataBinding {
  // variables
  protected String mLabel;

  // views
  @NonNull
  public final android.widget.ImageView bannerImage;

  @SuppressLint("RestrictedApi")
  protected ItemCover1BannerAutoscrollBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, android.widget.ImageView bannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
  }
  /**
   * Uses DataBindingUtil.getDefaultComponent(), which stays null unless a default component was
   * set.
   */
  @NonNull
  public static ItemCover1BannerAutoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCover1BannerAutoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; the cast fails if that layout's
    // binding is not of this type.
    return (ItemCover1BannerAutoscrollBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_cover_1_banner_autoscroll, root, attachToRoot, component);
  }
  public abstract void setLabel(@Nullable String Label);
}
