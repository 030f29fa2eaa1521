/*
 * Declares a holder for eighteen view references and two variables: a DebouncedItemListener kept
 * as section and a CelllistDto kept as celllist. No inflate or bind factories are declared, so a
 * subclass must construct it and pass in every view. That subclass also implements setSection and
 * setCelllist. The getters return whatever those setters stored, or null if nothing was stored.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of ItemInstantPlayBindingImpl, in its constructor order.
 */
public abstract class ItemInstantPlayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView badgeImage;

  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final android.widget.TextView durationText;

  @NonNull
  public final android.widget.TextView extraText;

  @NonNull
  public final android.widget.ImageView iconImage;

  @NonNull
  public final android.widget.ProgressBar loadingProgress;

  @NonNull
  public final android.widget.ImageView overlayImage;

  @NonNull
  public final android.widget.FrameLayout layoutPlayer;

  @NonNull
  public final android.widget.LinearLayout layoutTitleList;

  @NonNull
  public final android.widget.ProgressBar playerProgressbar;

  @NonNull
  public final android.widget.ImageButton playButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.ImageView thumbnailImage;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Read back as is by getSection; null if nothing has stored a listener.
   */
  @Nullable
  protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mSection;

  /**
   * Read back by getCelllist; null until a CelllistDto is stored.
   */
  @Nullable
  protected kr.co.garmelix.pooqV2.data.model.band.CelllistDto mCelllist;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout layoutCell;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout contentFrame;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * Each field takes the parameter of the same name, so the order of the assignments below does
   * not matter. Callers, however, must follow this parameter order, which starts with playButton
   * and ends with layoutCell, contentFrame and progressBar. Views are stored without checks.
   */
  protected ItemInstantPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton playButton,
      androidx.cardview.widget.CardView cardView,
      android.widget.ImageView thumbnailImage,
      android.widget.ImageView badgeImage,
      android.widget.ImageView iconImage,
      android.widget.ImageView overlayImage,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.widget.FrameLayout layoutPlayer,
      android.widget.LinearLayout layoutTitleList,
      android.widget.ProgressBar playerProgressbar,
      android.widget.ProgressBar loadingProgress,
      android.widget.TextView titleText,
      android.widget.TextView subtitleText,
      android.widget.TextView durationText,
      android.widget.TextView extraText,
      android.widget.FrameLayout layoutCell,
      android.widget.FrameLayout contentFrame,
      android.widget.ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCell = layoutCell;
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
    this.badgeImage = badgeImage;
    this.cardView = cardView;
    this.durationText = durationText;
    this.extraText = extraText;
    this.iconImage = iconImage;
    this.loadingProgress = loadingProgress;
    this.overlayImage = overlayImage;
    this.layoutPlayer = layoutPlayer;
    this.layoutTitleList = layoutTitleList;
    this.playerProgressbar = playerProgressbar;
    this.playButton = playButton;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }

  /**
   * Abstract: what storing a listener does, including whether it triggers a rebind, is decided by
   * the subclass.
   */
  public abstract void setSection(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener section);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener getSection() {
    return mSection;
  }

  /**
   * Same contract as setSection, for the CelllistDto that getCelllist later returns.
   */
  public abstract void setCelllist(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto celllist);

  @Nullable
  public kr.co.garmelix.pooqV2.data.model.band.CelllistDto getCelllist() {
    return mCelllist;
  }
}
