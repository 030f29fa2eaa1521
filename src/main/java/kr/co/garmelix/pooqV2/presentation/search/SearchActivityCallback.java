/*
 * Single-method callback that hands one SearchActivityByCompose action to its implementer.
 */
package kr.co.garmelix.pooqV2.presentation.search;

public interface SearchActivityCallback {
    void onSearchActivity(SearchActivityByCompose action);
}
