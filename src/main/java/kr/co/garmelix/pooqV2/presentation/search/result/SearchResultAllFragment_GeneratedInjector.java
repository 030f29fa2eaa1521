package kr.co.garmelix.pooqV2.presentation.search.result;

/**
 * Members injection of SearchResultAllFragment, which the activity or fragment component implements.
 */
public interface SearchResultAllFragment_GeneratedInjector {
    void injectSearchResultAllFragment(SearchResultAllFragment searchResultAllFragment);
}
