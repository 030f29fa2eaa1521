/*
 * Binds the product view's LinearLayout with id rootView into its rootView field and clears it in
 * unbind; a second unbind throws IllegalStateException because target is nulled first.
 */
package kr.co.garmelix.pooqV2.player.movie;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class MovieProductView_ViewBinding implements Unbinder {
  private MovieProductView target;

  /**
   * Uses the view itself as the search root, so the id must lie inside its own inflated hierarchy.
   */
  public MovieProductView_ViewBinding(MovieProductView target) {
    this(target, target);
  }

  public MovieProductView_ViewBinding(MovieProductView target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MovieProductView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
