/*
 * Injection entry point that the generated movie base fragment casts its component to.
 */
package kr.co.garmelix.pooqV2.presentation.detail;

public interface MovieBottomSheetInjector {
    void inject(DetailMovieBottomSheetFragment fragment);
}
