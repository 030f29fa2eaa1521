/*
 * Holds the views of a square band cell item (an outer frame, a card, an image and a constraint
 * root) plus two layout variables, a CelllistDto and a DebouncedItemListener. A concrete subclass must
 * implement both setters, and these protected fields are where the values can be kept for binding.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;

public abstract class ItemCellBandSquareBinding extends ViewDataBinding {

    /**
     * Null until a value is stored; protected so the implementing subclass can write and read it.
     */
    protected CelllistDto cellList;

    protected DebouncedItemListener handler;

    /**
     * Assigns each view exactly once. The final fields are declared below this constructor, which
     * Java allows.
     */

    protected ItemCellBandSquareBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout rootFrame
            , ImageView imageView
            , CardView cardView
            , ConstraintLayout constraintRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.imageView = imageView;
        this.cardView = cardView;
        this.constraintRoot = constraintRoot;
    }
    public final FrameLayout rootFrame;
    public final ImageView imageView;
    public final CardView cardView;
    public final ConstraintLayout constraintRoot;

    /**
     * Both setters are abstract, so the concrete binding alone decides how a null cell or handler
     * is treated.
     */
    public abstract void setCellList(CelllistDto cellList);
    public abstract void setHandler(DebouncedItemListener handler);

}
