/*
 * Abstract binding for a row holding a single MyTeamBannerView. It carries one
 * DebouncedItemListener variable, whose setter the subclass supplies and whose getter returns the
 * stored field.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMultiSectionBand41Binding extends ViewDataBinding {
    @NonNull
    public final kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamBannerView bannerView;

    protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mListener;

  /**
   * Receives the banner view already resolved from the bindings array by the subclass and passes
   * the observable-field count up unchanged.
   */
  protected ItemMultiSectionBand41Binding(Object _bindingComponent, View _root, int _localFieldCount
        , kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamBannerView bannerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
    }
    public abstract void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Listener);

    @Nullable
    public kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener getListener() {
        return mListener;
    }

}
