/*
 * Implements the movie player fragment's listener interface and only keeps the movie detail
 * fragment passed to its constructor.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.movie;

import kr.co.garmelix.pooqV2.presentation.playback.playerview.movie.MoviePlayerFragment;

public final class MovieDetailMoviePlayerCallback implements MoviePlayerFragment.MoviePlayerListener {
    public final MovieDetailFragment fragment;

    public MovieDetailMoviePlayerCallback(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

}
