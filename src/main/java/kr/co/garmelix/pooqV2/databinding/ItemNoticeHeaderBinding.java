/*
 * Declares the views of a notice row (type, title, date and new-mark texts, an image and an inner
 * layout) and the listener, notice and position variables, which an implementing class binds
 * through its abstract setters.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.ResponseNotice;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.NoticeCustomerAdapter;

public abstract class ItemNoticeHeaderBinding extends ViewDataBinding {
  public final ImageView driverImage;

  /**
   * Inner layout taken from slot 4; the implementing class keeps the row's actual root view in a
   * separate field.
   */
  public final LinearLayout rootLayout;

  public final TextView dateText;

  public final TextView newText;

  public final TextView titleText;

  public final TextView typeText;

  /**
   * Receives row clicks together with the position and notice; it is read when the click happens,
   * not during binding.
   */
  protected NoticeCustomerAdapter.NoticeItemListener mListener;

  protected ResponseNotice.List mNotice;

  protected Integer mPosition;

  protected ItemNoticeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView driverImage, LinearLayout rootLayout, TextView dateText, TextView newText,
      TextView titleText, TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driverImage = driverImage;
    this.rootLayout = rootLayout;
    this.dateText = dateText;
    this.newText = newText;
    this.titleText = titleText;
    this.typeText = typeText;
  }

  public abstract void setListener(NoticeCustomerAdapter.NoticeItemListener listener);

  public abstract void setNotice(ResponseNotice.List notice);

  public abstract void setPosition(Integer position);
}
