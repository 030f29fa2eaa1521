/*
 * Holds the five views of the my-team banner layout and the three values it binds: a
 * DebouncedItemListener, a CelllistDto cell item and a MyTeamViewModel. The views are final fields
 * set once through the constructor. Each value lives in a protected field that its getter returns
 * as is, so a subclass setter must store the value there for the getter to see it; until then the
 * getter returns null.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of ViewMyTeamBannerBindingImpl, in its constructor order.
 */
public abstract class ViewMyTeamBannerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flInterestTeam;

  @NonNull
  public final android.widget.LinearLayout llInterestTeam;

  @NonNull
  public final android.widget.TextView mTitle;

  @NonNull
  public final android.widget.TextView mTitleRight;

  @NonNull
  public final android.widget.TextView mTitleRight2;
  @Nullable
  protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mViewModel;

  @Nullable
  protected kr.co.garmelix.pooqV2.data.model.band.CelllistDto mCellItem;

  @Nullable
  protected kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamViewModel mMyTeam;


  /**
   * Parameters are matched by position, and three TextViews sit in a row, so swapping two at the
   * call site would still compile and bind the wrong views.
   */
  protected ViewMyTeamBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flInterestTeam,
      android.widget.LinearLayout llInterestTeam,
      android.widget.TextView mTitle,
      android.widget.TextView mTitleRight,
      android.widget.TextView mTitleRight2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flInterestTeam = flInterestTeam;
    this.llInterestTeam = llInterestTeam;
    this.mTitle = mTitle;
    this.mTitleRight = mTitleRight;
    this.mTitleRight2 = mTitleRight2;
  }


  /**
   * An override must store the value in mViewModel, since getViewModel reads that field and
   * nothing else.
   */
  public abstract void setViewModel(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener viewModel);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener getViewModel() {
    return mViewModel;
  }

  public abstract void setCellItem(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto cellItem);

  @Nullable
  public kr.co.garmelix.pooqV2.data.model.band.CelllistDto getCellItem() {
    return mCellItem;
  }

  public abstract void setMyTeam(@Nullable kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamViewModel myTeam);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamViewModel getMyTeam() {
    return mMyTeam;
  }
}
