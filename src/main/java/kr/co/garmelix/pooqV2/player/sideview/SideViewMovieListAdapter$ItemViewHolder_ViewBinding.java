/*
 * Fills the four view fields of a SideViewMovieListAdapter$ItemViewHolder from its row view and
 * sends debounced taps on the row button to onItemClicked. There is only the two-argument
 * constructor, because a holder is not a View itself and the row view must be passed as the search
 * root. unbind clears the fields and detaches the listener, and it works only once.
 */
package kr.co.garmelix.pooqV2.player.sideview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SideViewMovieListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SideViewMovieListAdapter$ItemViewHolder target;

  private View itemButtonView;

  public SideViewMovieListAdapter$ItemViewHolder_ViewBinding(
      final SideViewMovieListAdapter$ItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivMovieThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_movie_thumbnail, "field 'ivMovieThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAgeTag = Utils.findRequiredViewAsType(source, R.id.iv_age_tag, "field 'ivAgeTag'", ImageView.class);
    target.layoutAgeRestriction = Utils.findRequiredViewAsType(source, R.id.layout_age_restriction, "field 'layoutAgeRestriction'", FrameLayout.class);
    // The button is looked up without a field, so itemButtonView holds the only reference needed
    // to remove its listener later.
    view = Utils.findRequiredView(source, R.id.btn_sideview_item, "method 'onItemClicked'");
    itemButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SideViewMovieListAdapter$ItemViewHolder target = this.target;
    // Fails on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMovieThumbnail = null;
    target.tvTitle = null;
    target.ivAgeTag = null;
    target.layoutAgeRestriction = null;

    itemButtonView.setOnClickListener(null);
    itemButtonView = null;
  }
}
