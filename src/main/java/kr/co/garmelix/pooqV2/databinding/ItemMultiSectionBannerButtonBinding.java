/*
 * Abstract binding for a banner row with a band view, a cover layout, a destination button, and
 * notice, guide and destination texts. Its two variables are a BandDto and a MultiSectionAdapter.
 * The subclass fills the view fields, implements the setters and handles clicks; no getters are
 * declared for the variables.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMultiSectionBannerButtonBinding extends ViewDataBinding {
    @NonNull
    public final kr.co.garmelix.pooqV2.presentation.navigation.band.BandView bandView;
    @NonNull
    public final android.widget.FrameLayout flBandRoot;
    @NonNull
    public final android.widget.LinearLayout destinationButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout coverLayout;
    @NonNull
    public final android.widget.FrameLayout layoutNotice;
    @NonNull
    public final android.widget.TextView destinationText;
    @NonNull
    public final android.widget.TextView guideText;
    @NonNull
    public final android.widget.TextView noticeText;

    /**
     * The band supplies the texts and colours, and the adapter receives the destination button's
     * clicks; both are read only by subclass code.
     */
    protected kr.co.garmelix.pooqV2.data.model.band.BandDto mBand;
    protected kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionAdapter mAdapter;

  /**
   * The views arrive already resolved and cast by the subclass, so the parameter order must match
   * the subclass's super call argument by argument.
   */
  protected ItemMultiSectionBannerButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , kr.co.garmelix.pooqV2.presentation.navigation.band.BandView bandView, android.widget.FrameLayout flBandRoot, android.widget.LinearLayout destinationButton, androidx.constraintlayout.widget.ConstraintLayout coverLayout
        , android.widget.FrameLayout layoutNotice, android.widget.TextView destinationText, android.widget.TextView guideText, android.widget.TextView noticeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bandView = bandView;
        this.flBandRoot = flBandRoot;
        this.destinationButton = destinationButton;
        this.coverLayout = coverLayout;
        this.layoutNotice = layoutNotice;
        this.destinationText = destinationText;
        this.guideText = guideText;
        this.noticeText = noticeText;
    }
    public abstract void setBand(@Nullable kr.co.garmelix.pooqV2.data.model.band.BandDto Band);
    public abstract void setAdapter(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionAdapter Adapter);

}
