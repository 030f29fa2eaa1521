/*
 * Entry point that the Hilt base class casts its component to when injecting this fragment.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion;

public interface HomeMultiSectionFragmentByComposeInjector {
    void inject(HomeMultiSectionFragmentByCompose homeMultiSectionFragmentByCompose);
}
