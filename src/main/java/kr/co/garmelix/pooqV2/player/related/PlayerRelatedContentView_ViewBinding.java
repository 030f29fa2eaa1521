/*
 * Connects PlayerRelatedContentView's tvTitle and recycler fields and its close button to the
 * views found under a source root, and undoes this in unbind. Construction fills the fields and
 * installs a click listener that calls onClickClose; unbind clears both and may run only once.
 */
package kr.co.garmelix.pooqV2.player.related;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PlayerRelatedContentView_ViewBinding implements Unbinder {
  private PlayerRelatedContentView target;

  private View viewClose;

  @UiThread
  public PlayerRelatedContentView_ViewBinding(PlayerRelatedContentView target) {
    // Uses the target view itself as the root in which the ids are looked up.
    this(target, target);
  }

  @UiThread
  public PlayerRelatedContentView_ViewBinding(final PlayerRelatedContentView target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing or the view has another type; the quoted text names
    // the member in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_related_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_related_close, "method 'onClickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerRelatedContentView target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recycler = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
