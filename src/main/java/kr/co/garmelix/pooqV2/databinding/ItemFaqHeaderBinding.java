/*
 * Declares the views of an FAQ header row (a type text, a title text, two images, a contents
 * layout and a web view) and the faq and position variables, which an implementing class binds
 * through the abstract setters.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.ResponseFaq;

public abstract class ItemFaqHeaderBinding extends ViewDataBinding {
  public final ImageView driverImage;

  public final ImageView moreImage;

  public final LinearLayout contentsLayout;

  public final TextView typeText;

  public final TextView titleText;

  public final WebView webView;

  /**
   * Stored by the subclass setters; it is not itself observed for changes.
   */
  protected ResponseFaq.List mFaq;

  protected Integer mPosition;

  protected ItemFaqHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView driverImage, ImageView moreImage, LinearLayout contentsLayout, TextView typeText,
      TextView titleText, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driverImage = driverImage;
    this.moreImage = moreImage;
    this.contentsLayout = contentsLayout;
    this.typeText = typeText;
    this.titleText = titleText;
    this.webView = webView;
  }

  public abstract void setFaq(ResponseFaq.List faq);

  public abstract void setPosition(Integer position);
}
