/*
 * Declares the views of one filter list row, an icon, a container and a title text, and the three
 * variables a subclass binds to them: a ResponseFilters.Item, a
 * CustomerFilterAdapter.CustomerFilterItemListener and the row's position.
 */
package kr.co.garmelix.pooqV2.databinding;

import kr.co.garmelix.pooqV2.data.model.ResponseFilters;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.CustomerFilterAdapter;

public abstract class ItemFaqFilterBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView icon;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView titleText;
    protected ResponseFilters.Item mItem;
    protected CustomerFilterAdapter.CustomerFilterItemListener mListener;
    /**
     * Boxed Integer, so it is null rather than 0 until a position is stored.
     */
    protected Integer mPosition;
    protected ItemFaqFilterBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.LinearLayout container
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
    }
    /**
     * All three setters are abstract; the subclass decides how each stored value reaches the
     * views.
     */
    public abstract void setListener(kr.co.garmelix.pooqV2.presentation.customer.adapter.CustomerFilterAdapter.CustomerFilterItemListener listener);
    public abstract void setItem(kr.co.garmelix.pooqV2.data.model.ResponseFilters.Item item);
    public abstract void setPosition(java.lang.Integer position);
}
