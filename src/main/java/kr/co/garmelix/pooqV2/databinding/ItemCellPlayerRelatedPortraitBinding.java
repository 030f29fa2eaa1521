/*
 * Holds the views of one related-item cell layout as public final fields, which the constructor
 * stores from views a subclass has already located. The protected click handler and cell start
 * null and are filled only through the two abstract setters.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCellPlayerRelatedPortraitBinding extends ViewDataBinding {

    public final FrameLayout thumbnailFrame;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView ageTagView;
    public final ImageView ageTagOverlay;
    public final ImageView thumbnailImage;
    public final ConstraintLayout rootLayout;
    public final FrameLayout shadowFrame;
    public final FrameLayout extraFrame;
    public final LinearLayout titleLayout1;
    public final LinearLayout titleLayout2;
    public final LinearLayout titleLayout3;
    public final TextView rankText;
    public final TextView title1Text;
    public final TextView title2Text;
    public final TextView title3Text;

    /**
     * Protected so the subclass can read these both when binding views and when a tap arrives.
     */
    protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener clickHandler;
    protected kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell;

    /**
     * Several parameters share a type, so a caller that swaps two of them still compiles but wires
     * the wrong view; the argument order must match this list exactly.
     */
    protected ItemCellPlayerRelatedPortraitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout thumbnailFrame, ImageView icon1, ImageView icon2, ImageView icon3
        , ImageView ageTagView, ImageView ageTagOverlay, ImageView thumbnailImage, ConstraintLayout rootLayout
        , FrameLayout shadowFrame, FrameLayout extraFrame, LinearLayout titleLayout1, LinearLayout titleLayout2
        , LinearLayout titleLayout3, TextView rankText, TextView title1Text, TextView title2Text
        , TextView title3Text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailFrame = thumbnailFrame;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.ageTagView = ageTagView;
        this.ageTagOverlay = ageTagOverlay;
        this.thumbnailImage = thumbnailImage;
        this.rootLayout = rootLayout;
        this.shadowFrame = shadowFrame;
        this.extraFrame = extraFrame;
        this.titleLayout1 = titleLayout1;
        this.titleLayout2 = titleLayout2;
        this.titleLayout3 = titleLayout3;
        this.rankText = rankText;
        this.title1Text = title1Text;
        this.title2Text = title2Text;
        this.title3Text = title3Text;
    }

    /**
     * The shown implementation stores the value, sets a dirty bit, notifies the property change
     * and requests a rebind.
     */
    public abstract void setClickHandler(kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener ClickHandler);
    public abstract void setCell(kr.co.garmelix.pooqV2.data.model.band.CelllistDto Cell);
}
