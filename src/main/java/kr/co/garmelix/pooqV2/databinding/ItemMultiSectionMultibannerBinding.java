/*
 * Abstract binding for the multi-banner layout, holding its banner frame and its MultiBannerView
 * so callers can reach them directly. Instances come from the inflate overloads, which all go
 * through inflateInternal with the multi-banner layout id. They can also come from bind on a view
 * already inflated from that layout. A subclass supplies the two views, found by id, through the
 * protected constructor in frame-then-banner order.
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
 * Written by hand in the shape of the generated binding, from the ids of item_multi_section_multibanner that its users read.
 */
public abstract class ItemMultiSectionMultibannerBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View bannerFrame;

  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.navigation.band.MultiBannerView multiBannerView;

  /**
   * The two views must arrive in this order: frame first, then banner view.
   */
  protected ItemMultiSectionMultibannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View bannerFrame,
      kr.co.garmelix.pooqV2.presentation.navigation.band.MultiBannerView multiBannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerFrame = bannerFrame;
    this.multiBannerView = multiBannerView;
  }

  @NonNull
  public static ItemMultiSectionMultibannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMultiSectionMultibannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id drives both what is inflated and which binding class comes back.
    return ViewDataBinding.<ItemMultiSectionMultibannerBinding>inflateInternal(inflater, R.layout.item_multi_section_multibanner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMultiSectionMultibannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMultiSectionMultibannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached from any parent; the caller adds the root where it belongs.
    return ViewDataBinding.<ItemMultiSectionMultibannerBinding>inflateInternal(inflater, R.layout.item_multi_section_multibanner, null, false, component);
  }

  public static ItemMultiSectionMultibannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMultiSectionMultibannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from the multi-banner layout.
    return (ItemMultiSectionMultibannerBinding)bind(component, view, R.layout.item_multi_section_multibanner);
  }
}
