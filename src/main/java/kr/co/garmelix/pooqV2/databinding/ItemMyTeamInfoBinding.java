/*
 * Abstract binding for a layout holding one image and two text views, with a CelllistDto cell
 * field; subclasses must implement bind(CelllistDto).
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;

public abstract class ItemMyTeamInfoBinding extends ViewDataBinding {

    public final ImageView image;

    public final TextView subtitle;

    public final TextView title;

    protected CelllistDto mCell;

    /**
     * The title is passed before the subtitle, opposite to the order the fields are declared.
     */
    protected ItemMyTeamInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView image, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void bind(CelllistDto item);
}
