/*
 * Binds the deprecated related-contents panel to its inflated layout: title and list views go into
 * the target's fields, and the close button is wired to onClickClose(). unbind() nulls those
 * fields and detaches the listener, and it throws if it is called a second time.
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

public class PlayerRelatedContentView_ViewBinding implements Unbinder {
  private PlayerRelatedContentView target;

  /**
   * The close button has no field on the target, so this is the only reference unbind() can use to
   * remove its listener.
   */
  private View closeButton;

  @UiThread
  public PlayerRelatedContentView_ViewBinding(final PlayerRelatedContentView target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_related_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The lookup is required, so a layout without this id throws IllegalStateException, with the
    // method name in the message.
    view = Utils.findRequiredView(source, R.id.btn_related_close, "method 'onClickClose'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    PlayerRelatedContentView target = this.target;
    // The target is nulled on the first call, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recycler = null;

    // The listener captures target, so it is removed before the reference is dropped.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
