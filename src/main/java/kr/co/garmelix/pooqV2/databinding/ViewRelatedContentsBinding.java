/*
 * Declares the view references of the related-contents panel (close button, recycler list,
 * empty-state text and title), assigned once by the constructor.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewRelatedContentsBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  public final TextView titleText;

  /**
   * The views are only stored. localFieldCount is passed up to size the base class's table of
   * observed fields.
   */
  protected ViewRelatedContentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, RecyclerView recyclerView, TextView emptyText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.titleText = titleText;
  }
}
