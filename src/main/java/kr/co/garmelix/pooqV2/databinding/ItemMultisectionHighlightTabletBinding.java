package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of ItemMultisectionHighlightTabletBindingImpl, in its constructor order.
 */
public abstract class ItemMultisectionHighlightTabletBinding extends ViewDataBinding {
  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.navigation.band.BandView bandView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContents;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTextSubtitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTextTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTitle;

  @NonNull
  public final androidx.cardview.widget.CardView cvTextSubtitleShadow;

  @NonNull
  public final androidx.cardview.widget.CardView cvTextTitleShadow;

  @NonNull
  public final android.widget.FrameLayout flBandView;

  @NonNull
  public final android.widget.ImageView ivBackground;

  @NonNull
  public final android.widget.TextView moreText;

  @NonNull
  public final android.widget.TextView subtitleLabel;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView titleLabel;

  @NonNull
  public final android.widget.TextView titleText;

  @Nullable
  protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mPresenter;

  @Nullable
  protected kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto mItem;

  protected ItemMultisectionHighlightTabletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      kr.co.garmelix.pooqV2.presentation.navigation.band.BandView bandView,
      androidx.constraintlayout.widget.ConstraintLayout clContents,
      androidx.constraintlayout.widget.ConstraintLayout clTextSubtitle,
      androidx.constraintlayout.widget.ConstraintLayout clTextTitle,
      androidx.constraintlayout.widget.ConstraintLayout clTitle,
      androidx.cardview.widget.CardView cvTextSubtitleShadow,
      androidx.cardview.widget.CardView cvTextTitleShadow,
      android.widget.FrameLayout flBandView,
      android.widget.ImageView ivBackground,
      android.widget.TextView moreText,
      android.widget.TextView subtitleLabel,
      android.widget.TextView subtitleText,
      android.widget.TextView titleLabel,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bandView = bandView;
    this.clContents = clContents;
    this.clTextSubtitle = clTextSubtitle;
    this.clTextTitle = clTextTitle;
    this.clTitle = clTitle;
    this.cvTextSubtitleShadow = cvTextSubtitleShadow;
    this.cvTextTitleShadow = cvTextTitleShadow;
    this.flBandView = flBandView;
    this.ivBackground = ivBackground;
    this.moreText = moreText;
    this.subtitleLabel = subtitleLabel;
    this.subtitleText = subtitleText;
    this.titleLabel = titleLabel;
    this.titleText = titleText;
  }

  public abstract void setPresenter(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener presenter);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener getPresenter() {
    return mPresenter;
  }

  public abstract void setItem(@Nullable kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto item);

  @Nullable
  public kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto getItem() {
    return mItem;
  }

}
