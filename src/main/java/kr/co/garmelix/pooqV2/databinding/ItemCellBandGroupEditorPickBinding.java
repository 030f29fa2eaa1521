/*
 * Declares the common shape of an editor-pick band cell binding: the views it exposes and the
 * protected fields that hold its bound variables. The views are an image button, a thumbnail, a
 * cell layout, a title list and three title rows. A subclass passes in the views already cast,
 * through the constructor. It also implements the setters, which store the variables and decide
 * whether they trigger a rebind. Only the subtitle has a getter here; it returns whatever
 * setSubtitle last stored, or null before any call.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCellBandGroupEditorPickBinding extends ViewDataBinding {

    /**
     * Variable holders, all null at first. Subclass setters write them and the subclass binding
     * pass reads them.
     */
    protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mEventHandler;
    protected kr.co.garmelix.pooqV2.data.model.band.CelllistDto mCellItem;
    protected java.lang.String mSubtitle;
    protected java.lang.Integer mPosition;
    protected java.lang.Integer mRowIndex;

    /**
     * Each view is assigned once in the constructor and is final, so an instance keeps the same
     * view objects for its whole life.
     */
    public final android.widget.ImageButton editButton;
    public final android.widget.ImageView thumbnailImage;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutCell;
    public final android.widget.LinearLayout layoutTitleList;
    public final android.widget.TextView tvFirstTitle;
    public final android.widget.TextView tvSecondTitle;
    public final android.widget.TextView tvThirdTitle;

    protected ItemCellBandGroupEditorPickBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton editButton
        , android.widget.ImageView thumbnailImage
        , androidx.constraintlayout.widget.ConstraintLayout layoutCell
        , android.widget.LinearLayout layoutTitleList
        , android.widget.TextView tvFirstTitle
        , android.widget.TextView tvSecondTitle
        , android.widget.TextView tvThirdTitle
    ) {
        // localFieldCount is the number of observable local fields the base class tracks for this
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.editButton = editButton;
        this.thumbnailImage = thumbnailImage;
        this.layoutCell = layoutCell;
        this.layoutTitleList = layoutTitleList;
        this.tvFirstTitle = tvFirstTitle;
        this.tvSecondTitle = tvSecondTitle;
        this.tvThirdTitle = tvThirdTitle;
    }
    public abstract void setEventHandler(kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Handler);
    public abstract void setCellItem(kr.co.garmelix.pooqV2.data.model.band.CelllistDto item);
    public abstract void setPosition(java.lang.Integer position);
    public abstract void setRowIndex(java.lang.Integer rowIndex);

  public abstract void setSubtitle(@Nullable java.lang.String subtitle);

  @Nullable
  public java.lang.String getSubtitle() {
    return mSubtitle;
  }
}
