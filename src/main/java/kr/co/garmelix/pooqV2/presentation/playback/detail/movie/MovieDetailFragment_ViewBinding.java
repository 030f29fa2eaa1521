/*
 * Binds the four views of the movie detail fragment by id once the base class has bound its own
 * views, and stores them in the fragment's fields. It nulls them again on unbind. The constructor
 * needs an already inflated source view, and findRequiredViewAsType fails when an id is absent or
 * its view has another type. unbind works once: the first call nulls target, so a second call
 * throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.movie;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.playback.detail.BaseDetailFragment_ViewBinding;

public class MovieDetailFragment_ViewBinding extends BaseDetailFragment_ViewBinding {
    private MovieDetailFragment target;

    @UiThread
    public MovieDetailFragment_ViewBinding(MovieDetailFragment target, View source) {
        // The base binding runs first, so the shared fields of the base fragment are set before
        // the movie-specific ones.
        super(target, source);

        this.target = target;

        target.viewMovieDetail = Utils.findRequiredViewAsType(source, R.id.view_movie_detail,
                "field 'viewMovieDetail'", MovieDetailView.class);
        target.viewMovieDetailRight = Utils.findRequiredViewAsType(source, R.id.view_movie_detail_right,
                "field 'viewMovieDetailRight'", MovieDetailView.class);
        target.layoutContentNoticeDetail = Utils.findRequiredViewAsType(source,
                R.id.layout_content_notice_detail, "field 'layoutContentNoticeDetail'",
                FrameLayout.class);
        target.layoutContentNoticeDetailRight = Utils.findRequiredViewAsType(source,
                R.id.layout_content_notice_detail_right, "field 'layoutContentNoticeDetailRight'",
                FrameLayout.class);
    }

    @Override
    public void unbind() {
        MovieDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields are, so a repeated unbind throws
        // IllegalStateException.
        this.target = null;

        target.viewMovieDetail = null;
        target.viewMovieDetailRight = null;
        target.layoutContentNoticeDetail = null;
        target.layoutContentNoticeDetailRight = null;

        // The subclass fields are cleared first, and then the base clears its own.
        super.unbind();
    }
}
