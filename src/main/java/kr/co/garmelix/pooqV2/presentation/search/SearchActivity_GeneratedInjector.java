package kr.co.garmelix.pooqV2.presentation.search;

/**
 * Members injection of SearchActivity, which the activity component implements.
 */
public interface SearchActivity_GeneratedInjector {
    void injectSearchActivity(SearchActivity searchActivity);
}
