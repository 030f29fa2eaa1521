/*
 * Declares the views and variable fields of a launcher-style band cell: an icon image, a group
 * layout, a shadow frame, three title rows and a root frame. A subclass supplies the cast views
 * through the constructor. It also implements the five setters that fill the protected variable
 * fields. The class does nothing else.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCellBandLauncherBinding extends ViewDataBinding {

    /**
     * Variable holders, all null at first and written only by subclass setters.
     */
    protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mEventHandler;
    protected java.lang.String mSubtitle;
    protected java.lang.Integer mPosition;
    protected java.lang.Integer mRowIndex;
    protected kr.co.garmelix.pooqV2.data.model.band.CelllistDto mCellItem;

    public final android.widget.ImageView ivImageView;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutGroup;
    public final android.widget.FrameLayout shadowFrame;
    public final android.widget.TextView tvFirstTitle;
    public final android.widget.TextView tvSecondTitle;
    public final android.widget.TextView tvThirdTitle;
    /**
     * rootLayout is passed last but assigned first. Every view field is final and set once, so the
     * order has no effect.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout rootLayout;

    protected ItemCellBandLauncherBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivImageView
        , androidx.constraintlayout.widget.ConstraintLayout layoutGroup
        , android.widget.FrameLayout shadowFrame
        , android.widget.TextView tvFirstTitle
        , android.widget.TextView tvSecondTitle
        , android.widget.TextView tvThirdTitle
    ,
      android.widget.FrameLayout rootLayout) {
        // localFieldCount is the number of observable local fields the base class tracks; the
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.ivImageView = ivImageView;
        this.layoutGroup = layoutGroup;
        this.shadowFrame = shadowFrame;
        this.tvFirstTitle = tvFirstTitle;
        this.tvSecondTitle = tvSecondTitle;
        this.tvThirdTitle = tvThirdTitle;
    }
    public abstract void setEventHandler(kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Handler);
    public abstract void setPosition(java.lang.Integer position);
    public abstract void setRowIndex(java.lang.Integer rowIndex);
    public abstract void setCellItem(kr.co.garmelix.pooqV2.data.model.band.CelllistDto cellItem);
    public abstract void setSubtitle(java.lang.String subtitle);
}
