/*
 * Gathers the activity-scoped dependency-injection contracts. It extends Hilt's activity component
 * and adds entry points for the default ViewModel factories and for building fragment components,
 * plus one injector or callback interface for each activity-level screen. It declares no members
 * of its own, so every method it carries is an abstract method inherited from those interfaces,
 * which a concrete subclass must supply.
 */
package kr.co.garmelix.pooqV2.presentation;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kr.co.garmelix.pooqV2.presentation.clip.ClipDetailBottomSheetActivity_GeneratedInjector;
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeInjector;
import kr.co.garmelix.pooqV2.presentation.navigation.list.ViewMoreListInjector;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivityInjector;
import kr.co.garmelix.pooqV2.presentation.search.SearchActivityCallback;
import kr.co.garmelix.pooqV2.presentation.search.SearchActivity_GeneratedInjector;
import kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageInjector;
import kr.co.garmelix.pooqV2.presentation.setting.LabActivityListener;
import kr.co.garmelix.pooqV2.presentation.shortform.ShortFormActivity_GeneratedInjector;
import kr.co.garmelix.pooqV2.presentation.setting.SettingsActivityListener;
import kr.co.garmelix.pooqV2.presentation.user.my.MyMenuDetailInjector;
import kr.co.garmelix.pooqV2.presentation.web.WebViewActivity_GeneratedInjector;

/**
 * Each listed interface adds its methods to this type; dropping one removes that screen's
 * injection method from anything reached through this component.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, NavigationHomeInjector, ViewMoreListInjector, PlayerActivityInjector,
        SearchActivityCallback, CoverPageInjector, LabActivityListener, SettingsActivityListener, MyMenuDetailInjector,
        WebViewActivity_GeneratedInjector, ClipDetailBottomSheetActivity_GeneratedInjector, ShortFormActivity_GeneratedInjector,
        SearchActivity_GeneratedInjector {
}
