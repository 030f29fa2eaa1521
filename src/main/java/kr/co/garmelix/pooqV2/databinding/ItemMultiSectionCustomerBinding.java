/*
 * Gives typed access to three views of the customer-centre row and exposes its section and
 * listener through getters over protected fields. A static inflate builds the binding from the
 * item_multi_section_customer layout.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a customer-centre row holding a CustomerCenterView, a layout and an image. Its
 * variables are a MultiSectionListDto section and a listener, whose setters are left to the subclass.
 */
public abstract class ItemMultiSectionCustomerBinding extends ViewDataBinding {
    @NonNull
    public final kr.co.garmelix.pooqV2.presentation.navigation.band.CustomerCenterView customerCenterView;
    @NonNull
    public final android.widget.LinearLayout layoutCustomer;
    @NonNull
    public final android.widget.ImageView imageCustomer;

    /**
     * Protected so the implementing class can assign them from its setters; the getters return
     * whatever was last stored, and null until then.
     */
    protected kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto mSection;
    protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mListener;

  /**
   * The view arguments come already resolved, and _localFieldCount is passed straight up to
   * ViewDataBinding.
   */
  protected ItemMultiSectionCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , kr.co.garmelix.pooqV2.presentation.navigation.band.CustomerCenterView customerCenterView, android.widget.LinearLayout layoutCustomer, android.widget.ImageView imageCustomer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customerCenterView = customerCenterView;
        this.layoutCustomer = layoutCustomer;
        this.imageCustomer = imageCustomer;
    }
    public abstract void setSection(@Nullable kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto Section);
    @Nullable
    public kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto getSection() {
        return mSection;
    }
    public abstract void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Listener);
    @Nullable
    public kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener getListener() {
        return mListener;
    }

    /**
     * Inflates item_multi_section_customer through ViewDataBinding.inflateInternal with the
     * globally registered default DataBindingComponent. With attachToRoot true the inflated view
     * is added to root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static ItemMultiSectionCustomerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
        boolean attachToRoot) {
        return ViewDataBinding.<ItemMultiSectionCustomerBinding>inflateInternal(inflater, kr.co.garmelix.pooqV2.R.layout.item_multi_section_customer, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
