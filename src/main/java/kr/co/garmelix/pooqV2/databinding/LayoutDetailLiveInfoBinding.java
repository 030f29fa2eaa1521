/*
 * Base binding for the live info layout. It exposes the home-shopping product image, the info
 * container and the "more" product text view as public final fields, so outside code can fill them
 * directly. The constructor assigns them once from the views a concrete binding has located.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutDetailLiveInfoBinding extends ViewDataBinding {
  public final ImageView ivHomeshoppingProduct;

  public final LinearLayout layoutHomeshoppingInfo;

  public final TextView tvProductInfoMore;

  protected LayoutDetailLiveInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHomeshoppingProduct, LinearLayout layoutHomeshoppingInfo,
      TextView tvProductInfoMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHomeshoppingProduct = ivHomeshoppingProduct;
    this.layoutHomeshoppingInfo = layoutHomeshoppingInfo;
    this.tvProductInfoMore = tvProductInfoMore;
  }
}
