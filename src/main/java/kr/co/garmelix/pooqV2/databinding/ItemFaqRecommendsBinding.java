/*
 * Declares the views of a recommended-keyword row (a layout and a keyword text) and the item and
 * position variables, which an implementing class binds through the abstract setters.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.ResponseSearchPopular;

public abstract class ItemFaqRecommendsBinding extends ViewDataBinding {
  public final LinearLayout linearLayout;

  public final TextView keywordsText;

  /**
   * Entry whose keywords the row shows; it is set through setItem.
   */
  protected ResponseSearchPopular.Item mItem;

  protected Integer mPosition;

  protected ItemFaqRecommendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, TextView keywordsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.keywordsText = keywordsText;
  }

  public abstract void setItem(ResponseSearchPopular.Item item);

  public abstract void setPosition(Integer position);
}
