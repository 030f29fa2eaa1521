/*
 * Base for the player multi-banner item, whose only view field is a MultiBannerView. The
 * constructor stores that view once, and there are no bindable variables. The four inflate
 * overloads reduce to two inflateInternal calls with
 * R.layout.item_player_multi_section_multibanner. The forms without a component use
 * DataBindingUtil's default one, and bind attaches the binding to a view already inflated from
 * that layout.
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
 * Written by hand in the shape of the generated binding, from the ids of item_player_multi_section_multibanner.
 */
public abstract class ItemPlayerMultiSectionMultibannerBinding extends ViewDataBinding {
  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.navigation.band.MultiBannerView multiBannerView;

  /**
   * Receives the MultiBannerView already found by the subclass; the base class gets the root and
   * the observable field count.
   */
  protected ItemPlayerMultiSectionMultibannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      kr.co.garmelix.pooqV2.presentation.navigation.band.MultiBannerView multiBannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiBannerView = multiBannerView;
  }

  @NonNull
  public static ItemPlayerMultiSectionMultibannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlayerMultiSectionMultibannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root and uses root for its layout params.
    return ViewDataBinding.<ItemPlayerMultiSectionMultibannerBinding>inflateInternal(inflater, R.layout.item_player_multi_section_multibanner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlayerMultiSectionMultibannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlayerMultiSectionMultibannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<ItemPlayerMultiSectionMultibannerBinding>inflateInternal(inflater, R.layout.item_player_multi_section_multibanner, null, false, component);
  }

  public static ItemPlayerMultiSectionMultibannerBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPlayerMultiSectionMultibannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast to this type; the layout id selects which binding class the library creates for the
    // view.
    return (ItemPlayerMultiSectionMultibannerBinding)bind(component, view, R.layout.item_player_multi_section_multibanner);
  }
}
