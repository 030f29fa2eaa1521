/*
 * Abstract binding exposing a BigBannerView and the FrameLayout around it; it declares no
 * variables, so it only gives typed access to the two views.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMultiSectionBigBannerBinding extends ViewDataBinding {
    @NonNull
    public final kr.co.garmelix.pooqV2.presentation.navigation.band.BigBannerView bigBannerView;
    @NonNull
    public final android.widget.FrameLayout flBanner;

  /**
   * Stores the views the subclass resolved from its bindings array.
   */
  protected ItemMultiSectionBigBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , kr.co.garmelix.pooqV2.presentation.navigation.band.BigBannerView bigBannerView, android.widget.FrameLayout flBanner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bigBannerView = bigBannerView;
        this.flBanner = flBanner;
    }
}
