/*
 * Declares the views and variable fields of a landscape band cell binding. Its poster content
 * comes from an included layout that has its own binding, clContentWrapper. A subclass passes in
 * every view already cast and implements the five setters. The protected fields hold what those
 * setters store for the binding pass. getSubtitle returns the last stored subtitle, or null before
 * any call.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCellBandLandscapeBinding extends ViewDataBinding {

    /**
     * Variable holders, all null until their setters run.
     */
    protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mEventHandler;
    protected java.lang.String mSubtitle;
    protected java.lang.Integer mPosition;
    protected java.lang.Integer mRowIndex;
    protected kr.co.garmelix.pooqV2.data.model.band.CelllistDto mCellItem;

    /**
     * This field is the binding of the included poster layout rather than a plain view; the
     * subclass forwards variables into it during its own pass.
     */
    public final kr.co.garmelix.pooqV2.databinding.ItemCellPosterLandscapeBinding clContentWrapper;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutGroup;
    public final android.widget.LinearLayout layoutTitleList;
    public final android.widget.TextView tvCellRankText;
    public final android.widget.TextView tvFirstTitle;
    public final android.widget.TextView tvSecondTitle;
    public final android.widget.TextView tvThirdTitle;

    /**
     * layoutCell is the last constructor argument but is assigned first. The order does not matter
     * because every view field is final and set exactly once.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout layoutCell;

    protected ItemCellBandLandscapeBinding(Object bindingComponent, View root, int localFieldCount
        , kr.co.garmelix.pooqV2.databinding.ItemCellPosterLandscapeBinding clContentWrapper
        , androidx.constraintlayout.widget.ConstraintLayout layoutGroup
        , android.widget.LinearLayout layoutTitleList
        , android.widget.TextView tvCellRankText
        , android.widget.TextView tvFirstTitle
        , android.widget.TextView tvSecondTitle
        , android.widget.TextView tvThirdTitle
    ,
      android.widget.FrameLayout layoutCell) {
        // localFieldCount tells the base class how many local fields to observe; the subclass
        // passes 1 for the included binding.
        super(bindingComponent, root, localFieldCount);
        this.layoutCell = layoutCell;
        this.clContentWrapper = clContentWrapper;
        this.layoutGroup = layoutGroup;
        this.layoutTitleList = layoutTitleList;
        this.tvCellRankText = tvCellRankText;
        this.tvFirstTitle = tvFirstTitle;
        this.tvSecondTitle = tvSecondTitle;
        this.tvThirdTitle = tvThirdTitle;
    }
    public abstract void setEventHandler(kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Handler);
    public abstract void setPosition(java.lang.Integer position);
    public abstract void setRowIndex(java.lang.Integer rowIndex);
    public abstract void setCellItem(kr.co.garmelix.pooqV2.data.model.band.CelllistDto cellItem);

  public abstract void setSubtitle(@Nullable java.lang.String subtitle);

  @Nullable
  public java.lang.String getSubtitle() {
    return mSubtitle;
  }
}
