/*
 * Implements the base player fragment's state listener and only stores the movie detail fragment
 * it is constructed with.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.movie;

import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment;

public final class MovieDetailPlayerCallback implements BasePlayerFragment.StateListener {
    public final MovieDetailFragment fragment;

    public MovieDetailPlayerCallback(MovieDetailFragment fragment) {this.fragment = fragment;}
}
