/*
 * Holds the views of one cell layout and the values a cell is bound from: the cell data, a
 * listener, a search keyword and two position indexes. The subclass constructor hands every view
 * over once and stores it in a public final field. The variables live in protected fields written
 * by abstract setters, so the subclass decides which setters schedule a rebind. In
 * ItemCellBandMyViewBindingImpl only setCell and setKeyword do; the others only store the value.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;

public abstract class ItemCellBandMyViewBinding extends ViewDataBinding {
  public final FrameLayout layoutFrame;

  public final ImageView imageDetail;

  public final ImageView imageNavigation;

  public final ImageView imageAge;

  public final CardView cardThumbnail;

  public final LinearLayout layoutTags;

  public final ConstraintLayout layoutRoot;

  public final LinearLayout layoutBottomTags;

  public final ProgressBar progressBar;

  public final TextView textTitle1;

  public final TextView textTitle2;

  /**
   * Source of every bound view; when it is null the subclass still runs each view binding, passing
   * null values.
   */
  protected CelllistDto mCell;

  protected DebouncedItemListener mNavigation;

  /**
   * Passed to each title row together with the title list, so changing it alone refreshes the
   * titles; it may be null.
   */
  protected String mKeyword;

  protected Integer mSectionIndex;

  protected Integer mItemIndex;


  /**
   * These three views are not bound to data. They are filled from slots that the subclass maps by
   * view id, and the constructor assigns them before the tagged views.
   */
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout layoutCell;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout layoutTitleList;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton ibCta;

  /**
   * Only stores the views the subclass has already found and cast. _localFieldCount goes unchanged
   * to ViewDataBinding, and the subclass passes 0.
   */
  protected ItemCellBandMyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutFrame, ImageView imageDetail, ImageView imageNavigation,
      ImageView imageAge, CardView cardThumbnail, LinearLayout layoutTags,
      ConstraintLayout layoutRoot, LinearLayout layoutBottomTags, ProgressBar progressBar,
      TextView textTitle1, TextView textTitle2,
      android.widget.FrameLayout layoutCell,
      android.widget.LinearLayout layoutTitleList,
      android.widget.ImageButton ibCta) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCell = layoutCell;
    this.layoutTitleList = layoutTitleList;
    this.ibCta = ibCta;
    this.layoutFrame = layoutFrame;
    this.imageDetail = imageDetail;
    this.imageNavigation = imageNavigation;
    this.imageAge = imageAge;
    this.cardThumbnail = cardThumbnail;
    this.layoutTags = layoutTags;
    this.layoutRoot = layoutRoot;
    this.layoutBottomTags = layoutBottomTags;
    this.progressBar = progressBar;
    this.textTitle1 = textTitle1;
    this.textTitle2 = textTitle2;
  }

  public abstract void setCell(CelllistDto cell);

  public abstract void setNavigation(DebouncedItemListener navigation);

  public abstract void setSectionIndex(Integer sectionIndex);

  public abstract void setItemIndex(Integer itemIndex);

  public abstract void setKeyword(@Nullable java.lang.String keyword);

  /**
   * Returns the keyword as last stored by setKeyword, which can be null; it may not be on screen
   * yet if a rebind is still pending.
   */
  @Nullable
  public java.lang.String getKeyword() {
    return mKeyword;
  }
}
