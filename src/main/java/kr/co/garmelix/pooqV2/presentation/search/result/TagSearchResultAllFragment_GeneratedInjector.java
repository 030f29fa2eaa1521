package kr.co.garmelix.pooqV2.presentation.search.result;

/**
 * Members injection of TagSearchResultAllFragment, which the activity or fragment component implements.
 */
public interface TagSearchResultAllFragment_GeneratedInjector {
    void injectTagSearchResultAllFragment(TagSearchResultAllFragment tagSearchResultAllFragment);
}
