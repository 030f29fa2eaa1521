/*
 * Binds the movie detail fragment's two MovieDetailView panels and two notice FrameLayouts on top
 * of the bindings its parent class makes. The constructor fills the fragment's fields from the
 * inflated view. unbind empties those fields and then hands over to the parent.
 */
package kr.co.garmelix.pooqV2.player.movie;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.player.BaseDetailFragment_ViewBinding;

public class MovieDetailFragment_ViewBinding extends BaseDetailFragment_ViewBinding {
  private MovieDetailFragment target;

  public MovieDetailFragment_ViewBinding(MovieDetailFragment target, View source) {
    // The parent binds its own views first, so if one of its lookups throws, none of the four
    // lookups below runs.
    super(target, source);

    this.target = target;

    target.viewMovieDetail = Utils.findRequiredViewAsType(source, R.id.view_movie_detail, "field 'viewMovieDetail'", MovieDetailView.class);
    target.viewMovieDetailRight = Utils.findRequiredViewAsType(source, R.id.view_movie_detail_right, "field 'viewMovieDetailRight'", MovieDetailView.class);
    target.layoutContentNoticeDetail = Utils.findRequiredViewAsType(source, R.id.layout_content_notice_detail, "field 'layoutContentNoticeDetail'", FrameLayout.class);
    target.layoutContentNoticeDetailRight = Utils.findRequiredViewAsType(source, R.id.layout_content_notice_detail_right, "field 'layoutContentNoticeDetailRight'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MovieDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMovieDetail = null;
    target.viewMovieDetailRight = null;
    target.layoutContentNoticeDetail = null;
    target.layoutContentNoticeDetailRight = null;

    // This runs only after the null check above, so a second unbind throws before the parent's
    // bindings are touched again.
    super.unbind();
  }
}
