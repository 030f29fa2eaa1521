/*
 * Gathers the fragment-scoped injection contracts. It extends Hilt's fragment component, adds the
 * default ViewModel factory entry point for fragments, and joins one injector, listener or
 * component interface for each fragment-level screen: bottom sheets, home sections, settings and
 * search results. It has no members of its own, so a concrete subclass must implement all the
 * abstract methods it inherits.
 */
package kr.co.garmelix.pooqV2.presentation;

import kr.co.garmelix.pooqV2.presentation.detail.MovieBottomSheetInjector;
import kr.co.garmelix.pooqV2.presentation.detail.subview.SubDialogComposeInjector;
import kr.co.garmelix.pooqV2.presentation.detail.VodBottomSheetInjector;
import kr.co.garmelix.pooqV2.presentation.live.LiveMainComponent;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.HomeMultiSectionFragmentByComposeInjector;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.HomeMultiSectionFragmentInjector;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.WrappingHomeMultiSectionFragmentInjector;
import kr.co.garmelix.pooqV2.presentation.search.NavSearchFragment_GeneratedInjector;
import kr.co.garmelix.pooqV2.presentation.search.result.SearchResultAllFragment_GeneratedInjector;
import kr.co.garmelix.pooqV2.presentation.search.result.TagSearchResultAllFragment_GeneratedInjector;
import kr.co.garmelix.pooqV2.presentation.setting.SettingsFragmentListener;

/**
 * Listing an interface here is what puts that fragment's injection method on the component; the
 * order of the list has no effect.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent, MovieBottomSheetInjector, VodBottomSheetInjector, SubDialogComposeInjector, LiveMainComponent,
        HomeMultiSectionFragmentByComposeInjector, HomeMultiSectionFragmentInjector, WrappingHomeMultiSectionFragmentInjector,
        SettingsFragmentListener, SearchResultAllFragment_GeneratedInjector, TagSearchResultAllFragment_GeneratedInjector,
        NavSearchFragment_GeneratedInjector {
}
