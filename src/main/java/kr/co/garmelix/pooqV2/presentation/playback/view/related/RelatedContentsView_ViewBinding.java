/*
 * Binds a RelatedContentsView to its layout by looking up the title, list and empty-state views by
 * id and wiring the close button to onClickClose(). unbind() clears those three fields and removes
 * the close listener. It throws IllegalStateException if it is called again after the target has
 * been cleared.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.related;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class RelatedContentsView_ViewBinding implements Unbinder {
  private RelatedContentsView target;

  /**
   * Holds the close button, which has no target field, so unbind() can detach its listener.
   */
  private View closeButton;

  @UiThread
  public RelatedContentsView_ViewBinding(final RelatedContentsView target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_related_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Required like the others: a layout lacking tv_empty, or with a non-TextView there, throws
    // during binding.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_related_close, "method 'onClickClose'");
    closeButton = view;
    // Calls the package-private onClickClose(), which this class can reach because it sits in the
    // same package.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    RelatedContentsView target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recycler = null;
    target.tvEmpty = null;

    // Removing the listener drops the view's reference to the captured target.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
