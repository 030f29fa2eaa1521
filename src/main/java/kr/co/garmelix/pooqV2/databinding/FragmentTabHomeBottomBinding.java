/*
 * Holds final, non-null references to sixteen views so callers reach them without findViewById:
 * three image and text pairs, a notice image inside a frame, two linear containers, a text
 * switcher and five further text views, two of them AppCompatTextView. The class is abstract and
 * its only constructor is protected, so an instance exists only through a subclass that finds the
 * views and passes them in. Nothing here inflates a layout or binds data, and the fields never
 * change after construction.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of FragmentTabHomeBottomBindingImpl, in its constructor order.
 */
public abstract class FragmentTabHomeBottomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView itemImage;

  @NonNull
  public final android.widget.ImageView itemImage2;

  @NonNull
  public final android.widget.ImageView itemImage3;

  @NonNull
  public final android.widget.ImageView itemNoticeImage;

  @NonNull
  public final android.widget.TextView itemText;

  @NonNull
  public final android.widget.TextView itemText2;

  @NonNull
  public final android.widget.TextView itemText3;

  @NonNull
  public final android.widget.LinearLayout layoutImageContainer;

  @NonNull
  public final android.widget.LinearLayout layoutTextContainer;

  @NonNull
  public final android.widget.FrameLayout noticeLayout;

  @NonNull
  public final android.widget.TextSwitcher textSwitcher;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvFooterBizInfo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvFooterCustomerInfo;

  @androidx.annotation.NonNull
  public final android.widget.TextView footerBottom;

  @androidx.annotation.NonNull
  public final android.widget.TextView footerBizInfo;

  @androidx.annotation.NonNull
  public final android.widget.TextView privacyStatement;

  /**
   * A subclass must pass the views by position in exactly this order. Several neighbours share a
   * type (four ImageViews, then three TextViews), so a swapped argument still compiles but puts
   * the wrong view in a field.
   */
  protected FragmentTabHomeBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView itemImage,
      android.widget.ImageView itemImage2,
      android.widget.ImageView itemImage3,
      android.widget.ImageView itemNoticeImage,
      android.widget.TextView itemText,
      android.widget.TextView itemText2,
      android.widget.TextView itemText3,
      android.widget.LinearLayout layoutImageContainer,
      android.widget.LinearLayout layoutTextContainer,
      android.widget.FrameLayout noticeLayout,
      android.widget.TextSwitcher textSwitcher,
      androidx.appcompat.widget.AppCompatTextView tvFooterBizInfo,
      androidx.appcompat.widget.AppCompatTextView tvFooterCustomerInfo,
      android.widget.TextView footerBottom,
      android.widget.TextView footerBizInfo,
      android.widget.TextView privacyStatement) {
    // Java requires the base constructor to run first. It receives the binding component, the root
    // view and the count of observed fields, and only after it returns are the view fields
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments follow a different order from the parameters, which is harmless because each
    // final field is set exactly once from the parameter of the same name.
    this.footerBottom = footerBottom;
    this.footerBizInfo = footerBizInfo;
    this.privacyStatement = privacyStatement;
    this.itemImage = itemImage;
    this.itemImage2 = itemImage2;
    this.itemImage3 = itemImage3;
    this.itemNoticeImage = itemNoticeImage;
    this.itemText = itemText;
    this.itemText2 = itemText2;
    this.itemText3 = itemText3;
    this.layoutImageContainer = layoutImageContainer;
    this.layoutTextContainer = layoutTextContainer;
    this.noticeLayout = noticeLayout;
    this.textSwitcher = textSwitcher;
    this.tvFooterBizInfo = tvFooterBizInfo;
    this.tvFooterCustomerInfo = tvFooterCustomerInfo;
  }
}
