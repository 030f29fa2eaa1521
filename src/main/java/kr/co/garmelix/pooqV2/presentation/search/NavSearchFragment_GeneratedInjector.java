package kr.co.garmelix.pooqV2.presentation.search;

/**
 * Members injection of NavSearchFragment, which the fragment component implements.
 */
public interface NavSearchFragment_GeneratedInjector {
    void injectNavSearchFragment(NavSearchFragment navSearchFragment);
}
