/*
 * Wires the app's object graph as nested scopes. A singleton component is made once from Builder,
 * and an activity-retained component is made per retained owner. Activity, fragment and view model
 * components follow, each holding references to the scopes above it. Singleton objects such as
 * PrefManager, the HTTP stack and the repositories are created lazily by an id-switching provider
 * and memoized with DoubleCheck, so every consumer shares one instance. View model components
 * build fresh use cases on each request around those shared repositories, and view models are
 * looked up by class-name keys. Every builder needs its required argument before build, which
 * otherwise throws.
 */
package kr.co.garmelix.pooqV2.presentation;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.quarania.data.api.SessionManager;
import com.quarania.data.api.endpoint.ContentsApiInterface;
import com.quarania.data.api.endpoint.DetailApiInterface;
import com.quarania.data.api.endpoint.PermissionApiInterface;
import com.quarania.data.database.PrefManager;
import com.quarania.data.datasource.contents.remote.ContentsTabListRemoteDataSource;
import com.quarania.data.datasource.contents.remote.ContentsTabListRemoteDataSourceImpl;
import com.quarania.data.datasource.detail.remote.DetailRemoteDataSource;
import com.quarania.data.datasource.detail.remote.DetailRemoteDataSourceImpl;
import com.quarania.data.datasource.permission.remote.ContentPermissionRemoteDataSource;
import com.quarania.data.datasource.permission.remote.ContentPermissionRemoteDataSourceImpl;
import com.quarania.data.datasource.settings.SettingsDataSource;
import com.quarania.data.datasource.settings.SettingsLocalDataSource;
import com.quarania.data.di.ApiModule;
import com.quarania.data.di.ApiModule_ProvideAuthInterceptorFactory;
import com.quarania.data.di.ApiModule_ProvideContentsApiServiceFactory;
import com.quarania.data.di.ApiModule_ProvideDetailApiServiceFactory;
import com.quarania.data.di.ApiModule_ProvideOkHttpClientFactory;
import com.quarania.data.di.ApiModule_ProvidePermissionApiServiceFactory;
import com.quarania.data.di.ApiModule_ProvideRetrofitFactory;
import com.quarania.data.di.ApiModule_ProvideSessionManagerFactory;
import com.quarania.data.di.LocalDataModule_ProvideSharedPreferencesFactory;
import com.quarania.data.repository.ContentPermissionRepositoryImpl;
import com.quarania.data.repository.EventRepositoryImpl;
import com.quarania.data.repository.NoticeRepositoryImpl;
import com.quarania.data.repository.SettingsRepositoryImpl;
import com.quarania.data.repository.detail.MovieDetailRepositoryImpl;
import com.quarania.data.repository.detail.VodDetailRepositoryImpl;
import com.quarania.domain.repository.ContentPermissionRepository;
import com.quarania.domain.repository.EventRepository;
import com.quarania.domain.repository.NoticeRepository;
import com.quarania.domain.repository.SettingsRepository;
import com.quarania.domain.repository.detail.MovieDetailRepository;
import com.quarania.domain.repository.detail.VodDetailRepository;
import com.quarania.domain.usecase.GetContentEventBanner;
import com.quarania.domain.usecase.GetContentPermissionUseCase;
import com.quarania.domain.usecase.GetCurrentDomainNameUseCase;
import com.quarania.domain.usecase.GetProgramNoticeList;
import com.quarania.domain.usecase.SetCurrentDomainNameUseCase;
import com.quarania.domain.usecase.detail.GetMovieDetailUseCase;
import com.quarania.domain.usecase.detail.GetMovieRelatedListUseCase;
import com.quarania.domain.usecase.detail.GetMovieSeriesListUseCase;
import com.quarania.domain.usecase.detail.GetVodDetailLandingUseCase;
import com.quarania.domain.usecase.detail.GetVodDetailUseCase;
import com.quarania.domain.usecase.detail.GetVodEpisodeListUseCase;
import com.quarania.domain.usecase.detail.GetVodRelatedListUseCase;

import java.util.Map;
import java.util.Set;

import kr.co.garmelix.pooqV2.presentation.clip.ClipDetailBottomSheetActivity;
import kr.co.garmelix.pooqV2.presentation.detail.DetailMovieBottomSheetFragment;
import kr.co.garmelix.pooqV2.presentation.detail.DetailVodBottomSheetFragment;
import kr.co.garmelix.pooqV2.presentation.detail.EventViewModel;
import kr.co.garmelix.pooqV2.presentation.detail.FavorViewModel;
import kr.co.garmelix.pooqV2.presentation.detail.MovieDetailViewModel;
import kr.co.garmelix.pooqV2.presentation.detail.UserPassViewModel;
import kr.co.garmelix.pooqV2.presentation.detail.VodDetailViewModel;
import kr.co.garmelix.pooqV2.presentation.detail.PlaybackFeatureGate;
import kr.co.garmelix.pooqV2.presentation.detail.TrailerFeatureGate;
import kr.co.garmelix.pooqV2.presentation.detail.DownloadFeatureGate;
import kr.co.garmelix.pooqV2.presentation.detail.SubtitleFeatureGate;
import kr.co.garmelix.pooqV2.presentation.detail.CastFeatureGate;
import kr.co.garmelix.pooqV2.presentation.detail.subview.SubDialogCompose;
import kr.co.garmelix.pooqV2.presentation.live.LiveMainFragment;
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity;
import kr.co.garmelix.pooqV2.presentation.navigation.list.ViewMoreListActivity;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.HomeMultiSectionFragment;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.HomeMultiSectionFragmentByCompose;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.WrappingHomeMultiSectionFragment;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.search.NavSearchFragment;
import kr.co.garmelix.pooqV2.presentation.search.SearchActivity;
import kr.co.garmelix.pooqV2.presentation.search.SearchActivityByCompose;
import kr.co.garmelix.pooqV2.presentation.search.result.SearchResultAllFragment;
import kr.co.garmelix.pooqV2.presentation.search.result.TagSearchResultAllFragment;
import kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageActivity;
import kr.co.garmelix.pooqV2.presentation.service.log.EventLogCallback;
import kr.co.garmelix.pooqV2.presentation.service.log.WeakEventLogSink;
import kr.co.garmelix.pooqV2.presentation.setting.LabActivity;
import kr.co.garmelix.pooqV2.presentation.setting.SettingsActivity;
import kr.co.garmelix.pooqV2.presentation.setting.SettingsFragment;
import kr.co.garmelix.pooqV2.presentation.playback.chat.PlayerChatViewModel;
import kr.co.garmelix.pooqV2.presentation.setting.SettingsViewModel;
import kr.co.garmelix.pooqV2.presentation.setting.FeatureSupport;
import kr.co.garmelix.pooqV2.presentation.shortform.ShortFormActivity;
import kr.co.garmelix.pooqV2.presentation.user.my.MyMenuDetailActivity;
import kr.co.garmelix.pooqV2.presentation.web.WebViewActivity;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class DaggerPooqApplication_HiltComponents {
  /**
   * Returns a new, empty Builder on each call; the caller must set the application context module
   * before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the two modules the singleton component needs. Build may be called more than once, and
   * each call returns a separate SingletonCImpl with its own singletons, sharing only the module
   * objects.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder setApplicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      // Rejects null at once with checkNotNull, a NullPointerException, so the failure shows at
      // the setter rather than later inside build.
      this.applicationContextModule = (dagger.hilt.android.internal.modules.ApplicationContextModule) dagger.internal.Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public FlagsComponentBase build() {
      // An ApiModule is created on demand when none is stored, so the component never receives a
      // null api module, and a second build reuses this same module object.
      if(apiModule == null) {
    	this.apiModule = new ApiModule();
      }
      // The context module has no default: if setApplicationContextModule was never called this
      // throws IllegalStateException. It is needed because SharedPreferences, provider id 9, is
      // made from this module's context.
      dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      return new SingletonCImpl(apiModule, applicationContextModule);
    }
  }

  /**
   * Root scope. Each Provider field below is filled once in initialize and read later by
   * SwitchingProvider.get to resolve dependencies, so these fields are the shared state that links
   * the bindings together.
   */
  private static final class SingletonCImpl extends FlagsComponentBase {
    private final ApiModule apiModule;

    private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    /**
     * Passed to every SwitchingProvider so its cases can reach sibling providers and the modules
     * after construction.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Ids are spread over these fields as logger 0, sharedPreferences 9, prefManager 8,
     * sessionManager 7, authInterceptor 6, okHttpClient 5, retrofit 4, detailApiService 3,
     * contentsApiService 10 and permissionApiService 14. An id need not follow field order; it
     * only has to match its case in SwitchingProvider.get.
     */
    private dagger.internal.Provider logger;

    private dagger.internal.Provider sharedPreferences;

    private dagger.internal.Provider prefManager;

    private dagger.internal.Provider sessionManager;

    private dagger.internal.Provider authInterceptor;

    private dagger.internal.Provider okHttpClient;

    private dagger.internal.Provider retrofit;

    private dagger.internal.Provider detailApiService;

    private dagger.internal.Provider contentsApiService;

    private dagger.internal.Provider detailRemoteDataSource;

    private dagger.internal.Provider detailRemoteDataSourceProvider;

    private dagger.internal.Provider eventRepository;

    private dagger.internal.Provider eventRepositoryProvider;

    private dagger.internal.Provider noticeRepository;

    private dagger.internal.Provider noticeRepositoryProvider;

    private dagger.internal.Provider permissionApiService;

    private dagger.internal.Provider contentPermissionRemoteDataSource;

    private dagger.internal.Provider contentPermissionRemoteDataSourceProvider;

    private dagger.internal.Provider contentPermissionRepository;

    private dagger.internal.Provider contentPermissionRepositoryProvider;

    private dagger.internal.Provider contentsTabListRemoteDataSource;

    private dagger.internal.Provider contentsTabListRemoteDataSourceProvider;

    private dagger.internal.Provider movieDetailRepository;

    private dagger.internal.Provider movieDetailRepositoryProvider;

    private dagger.internal.Provider settingsLocalDataSource;

    private dagger.internal.Provider settingsLocalDataSourceProvider;

    private dagger.internal.Provider settingsRepository;

    private dagger.internal.Provider settingsRepositoryProvider;

    private dagger.internal.Provider vodDetailRepository;

    private dagger.internal.Provider vodDetailRepositoryProvider;

    private SingletonCImpl(ApiModule apiModuleParam,
        dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
      // The modules are stored before initialize runs. The providers read apiModule and
      // applicationContextModule from this object only when get is first called, not during
      // construction.
      this.apiModule = apiModuleParam;
      this.applicationContextModule = applicationContextModuleParam;

      initialize(apiModuleParam, applicationContextModuleParam);

    }

    /**
     * Only creates providers and builds no binding yet. The order of assignment is free because
     * every field is set before the constructor returns, and SwitchingProvider resolves fields at
     * get time. For example, retrofit (id 4) is assigned after okHttpClient (id 5), which it
     * depends on, and reversing the two would still work.
     */
    private void initialize(final ApiModule apiModuleParam,
        final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck.provider wraps each provider, so the first get builds the object and every
      // later get, on any thread, returns that same instance.
      this.logger = dagger.internal.DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 0));
      this.sharedPreferences = dagger.internal.DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 9));
      this.prefManager = dagger.internal.DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 8));
      this.sessionManager = dagger.internal.DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 7));
      this.authInterceptor = dagger.internal.DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 6));
      this.okHttpClient = dagger.internal.DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 5));
      this.retrofit = dagger.internal.DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 4));
      this.detailApiService = dagger.internal.DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 3));
      this.contentsApiService = dagger.internal.DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 10));
      // The inner assignment keeps the unwrapped provider in detailRemoteDataSource, while the
      // Provider field that other cases read holds the memoized wrapper. That is what makes all
      // consumers share one data source; the same pattern repeats on the following lines.
      this.detailRemoteDataSourceProvider = dagger.internal.DoubleCheck.provider(this.detailRemoteDataSource = new SwitchingProvider(singletonCImpl, 2));
      this.eventRepositoryProvider = dagger.internal.DoubleCheck.provider(this.eventRepository = new SwitchingProvider(singletonCImpl, 1));
      this.noticeRepositoryProvider = dagger.internal.DoubleCheck.provider(this.noticeRepository = new SwitchingProvider(singletonCImpl, 11));
      this.permissionApiService = dagger.internal.DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 14));
      this.contentPermissionRemoteDataSourceProvider = dagger.internal.DoubleCheck.provider(this.contentPermissionRemoteDataSource = new SwitchingProvider(singletonCImpl, 13));
      this.contentPermissionRepositoryProvider = dagger.internal.DoubleCheck.provider(this.contentPermissionRepository = new SwitchingProvider(singletonCImpl, 12));
      this.contentsTabListRemoteDataSourceProvider = dagger.internal.DoubleCheck.provider(this.contentsTabListRemoteDataSource = new SwitchingProvider(singletonCImpl, 16));
      this.movieDetailRepositoryProvider = dagger.internal.DoubleCheck.provider(this.movieDetailRepository = new SwitchingProvider(singletonCImpl, 15));
      this.settingsLocalDataSourceProvider = dagger.internal.DoubleCheck.provider(this.settingsLocalDataSource = new SwitchingProvider(singletonCImpl, 18));
      this.settingsRepositoryProvider = dagger.internal.DoubleCheck.provider(this.settingsRepository = new SwitchingProvider(singletonCImpl, 17));
      this.vodDetailRepositoryProvider = dagger.internal.DoubleCheck.provider(this.vodDetailRepository = new SwitchingProvider(singletonCImpl, 19));
    }

    /**
     * Sets the application's log service to the memoized logger. That logger is the
     * WeakEventLogSink built by case 0, cast to EventLogCallback.
     */
    private PooqApplication injectApplicationFields(PooqApplication instance) {
      PooqApplicationFieldInjector.injectLogService(instance, (EventLogCallback) this.logger.get());
      return instance;
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
      // Returns an empty immutable set, so no class is named here.
      return ImmutableSet.of();
    }

    @Override
    public void injectPooqApplication(PooqApplication pooqApplication) {
      // Delegates to injectApplicationFields and discards its return value, since the application
      // object is changed in place.
      injectApplicationFields(pooqApplication);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder on each call. Every retained component it makes shares this
      // singleton scope, so all of them see the same repositories and HTTP client.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    // Creates the singleton binding selected by id.
    private static final class SwitchingProvider implements dagger.internal.Provider {
      private final SingletonCImpl singletonCImpl;

      /**
       * Selects the case in get. Ids 0 to 19 are used, and any other value throws AssertionError.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Dependencies resolve recursively through the memoized fields. The first
        // eventRepositoryProvider.get runs case 1, which asks for the detail data source (2). That
        // needs the detail API (3), then Retrofit (4), the OkHttp client (5), the auth interceptor
        // (6), the session manager (7), PrefManager (8) and SharedPreferences (9). Later gets
        // reuse each object built on that path.
        switch (id) {
          case 0:
          // The log sink takes no dependencies, so this case never touches the network or
          // preferences chain.
          return new WeakEventLogSink();

          case 1:
          // EventRepositoryImpl, NoticeRepositoryImpl (11), MovieDetailRepositoryImpl (15) and
          // VodDetailRepositoryImpl (19) all receive the one memoized DetailRemoteDataSourceImpl.
          return new EventRepositoryImpl((DetailRemoteDataSource) singletonCImpl.detailRemoteDataSourceProvider.get());

          case 2:
          // Needs both API services and PrefManager; the detail and contents services are created
          // from the same Retrofit instance.
          return new DetailRemoteDataSourceImpl((DetailApiInterface) singletonCImpl.detailApiService.get(), (ContentsApiInterface) singletonCImpl.contentsApiService.get(), (PrefManager) singletonCImpl.prefManager.get());

          case 3:
          return ApiModule_ProvideDetailApiServiceFactory.provideDetailApiService(singletonCImpl.apiModule, (Retrofit) singletonCImpl.retrofit.get());

          case 4:
          // Retrofit is built over the memoized OkHttp client, so the detail, contents and
          // permission services (ids 3, 10 and 14) share one client.
          return ApiModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.apiModule, (OkHttpClient) singletonCImpl.okHttpClient.get());

          case 5:
          // The interceptor provider's result is cast to ApiModule.ParamInterceptorImpl, the
          // parameter type that the OkHttp client factory takes.
          return ApiModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.apiModule, (ApiModule.ParamInterceptorImpl) singletonCImpl.authInterceptor.get());

          case 6:
          // The session manager and the interceptor both get the same memoized PrefManager, so
          // they work on one SharedPreferences instance.
          return ApiModule_ProvideAuthInterceptorFactory.provideAuthInterceptor(singletonCImpl.apiModule, (SessionManager) singletonCImpl.sessionManager.get(), (PrefManager) singletonCImpl.prefManager.get());

          case 7:
          return ApiModule_ProvideSessionManagerFactory.provideSessionManager(singletonCImpl.apiModule, (PrefManager) singletonCImpl.prefManager.get());

          case 8:
          // PrefManager wraps the SharedPreferences from case 9. It is shared by the session
          // manager, the interceptor and the data sources built by cases 2, 16 and 18.
          return new PrefManager((SharedPreferences) singletonCImpl.sharedPreferences.get());

          case 9:
          // Built from the application context held by the context module, which is why the
          // builder refuses to build without that module.
          return LocalDataModule_ProvideSharedPreferencesFactory.provideSharedPreferences(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10:
          // The contents service comes from the same Retrofit as the detail service, so both use
          // one client and its interceptor.
          return ApiModule_ProvideContentsApiServiceFactory.provideContentsApiService(singletonCImpl.apiModule, (Retrofit) singletonCImpl.retrofit.get());

          case 11:
          return new NoticeRepositoryImpl((DetailRemoteDataSource) singletonCImpl.detailRemoteDataSourceProvider.get());

          case 12:
          return new ContentPermissionRepositoryImpl((ContentPermissionRemoteDataSource) singletonCImpl.contentPermissionRemoteDataSourceProvider.get());

          case 13:
          return new ContentPermissionRemoteDataSourceImpl((PermissionApiInterface) singletonCImpl.permissionApiService.get());

          case 14:
          return ApiModule_ProvidePermissionApiServiceFactory.providePermissionApiService(singletonCImpl.apiModule, (Retrofit) singletonCImpl.retrofit.get());

          case 15:
          return new MovieDetailRepositoryImpl((DetailRemoteDataSource) singletonCImpl.detailRemoteDataSourceProvider.get(), (ContentsTabListRemoteDataSource) singletonCImpl.contentsTabListRemoteDataSourceProvider.get());

          case 16:
          // The tab list data source reuses the contents API service from case 10 and the shared
          // PrefManager. The movie (15) and VOD (19) repositories both take this one instance.
          return new ContentsTabListRemoteDataSourceImpl((ContentsApiInterface) singletonCImpl.contentsApiService.get(), (PrefManager) singletonCImpl.prefManager.get());

          case 17:
          // The settings repository reads through the local data source from case 18, whose only
          // constructor argument here is PrefManager.
          return new SettingsRepositoryImpl((SettingsDataSource) singletonCImpl.settingsLocalDataSourceProvider.get());

          case 18:
          return new SettingsLocalDataSource((PrefManager) singletonCImpl.prefManager.get());

          case 19:
          return new VodDetailRepositoryImpl((DetailRemoteDataSource) singletonCImpl.detailRemoteDataSourceProvider.get(), (ContentsTabListRemoteDataSource) singletonCImpl.contentsTabListRemoteDataSourceProvider.get());

          // Reached only if a provider was created with an id not listed above.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Scope kept per retained owner. It holds the singleton component and one binding, the retained
   * lifecycle.
   */
  private static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private dagger.internal.Provider activityRetainedLifecycle;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    private void initialize(final dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolderParam) {
      // Memoized, so getActivityRetainedLifecycle returns the same lifecycle object for the life
      // of this component.
      this.activityRetainedLifecycle = dagger.internal.DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder tied to this retained scope and the singleton scope.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (dagger.hilt.android.ActivityRetainedLifecycle) this.activityRetainedLifecycle.get();
    }

    private static final class SwitchingProvider implements dagger.internal.Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Id 0 is the only binding in this scope, so any other id is an error.
        if (id != 0) {
          throw new AssertionError(id);
        }
        return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Per view model scope, built by ViewModelCBuilder with a SavedStateHandle. Its providers create
   * view models on demand, each taking use cases that this class builds fresh around singleton
   * repositories.
   */
  private static final class ViewModelCImpl extends ViewModelComponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The handle given to the builder. FavorViewModel, MovieDetailViewModel, UserPassViewModel and
     * VodDetailViewModel all receive this same object.
     */
    private final SavedStateHandle savedStateHandle;

    private dagger.internal.Provider eventViewModelProvider;

    private dagger.internal.Provider favorViewModelProvider;

    private dagger.internal.Provider movieDetailViewModelProvider;

    private dagger.internal.Provider settingsViewModelProvider;

    private dagger.internal.Provider userPassViewModelProvider;

    private dagger.internal.Provider vodDetailViewModelProvider;

    private dagger.internal.Provider playerChatViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        dagger.hilt.android.ViewModelLifecycle ownerParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, ownerParam);

    }

    private void initialize(final SavedStateHandle savedStateHandleParam,
        final dagger.hilt.android.ViewModelLifecycle ownerParam) {
      // These providers are not wrapped in DoubleCheck, so every get constructs a new view model
      // instance.
      this.eventViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.favorViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.movieDetailViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.settingsViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.userPassViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.vodDetailViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.playerChatViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
    }

    /**
     * Like every use case getter below, this returns a new object per call, and only the
     * repository inside comes from the singleton scope. For example, SettingsViewModel's two use
     * cases wrap the same SettingsRepository.
     */
    private SetCurrentDomainNameUseCase getSetCurrentDomainNameUseCase() {
      return new SetCurrentDomainNameUseCase((SettingsRepository) singletonCImpl.settingsRepositoryProvider.get());
    }

    private GetContentEventBanner getContentEventBanner() {
      return new GetContentEventBanner((EventRepository) singletonCImpl.eventRepositoryProvider.get());
    }

    private GetContentPermissionUseCase getContentPermissionUseCase() {
      return new GetContentPermissionUseCase((ContentPermissionRepository) singletonCImpl.contentPermissionRepositoryProvider.get());
    }

    private GetCurrentDomainNameUseCase getCurrentDomainNameUseCase() {
      return new GetCurrentDomainNameUseCase((SettingsRepository) singletonCImpl.settingsRepositoryProvider.get());
    }

    /**
     * GetMovieDetailUseCase, GetMovieRelatedListUseCase and GetMovieSeriesListUseCase each wrap
     * the same memoized MovieDetailRepository.
     */
    private GetMovieDetailUseCase getMovieDetailUseCase() {
      return new GetMovieDetailUseCase((MovieDetailRepository) singletonCImpl.movieDetailRepositoryProvider.get());
    }

    private GetMovieRelatedListUseCase getMovieRelatedListUseCase() {
      return new GetMovieRelatedListUseCase((MovieDetailRepository) singletonCImpl.movieDetailRepositoryProvider.get());
    }

    private GetMovieSeriesListUseCase getMovieSeriesListUseCase() {
      return new GetMovieSeriesListUseCase((MovieDetailRepository) singletonCImpl.movieDetailRepositoryProvider.get());
    }

    private GetProgramNoticeList getProgramNoticeList() {
      return new GetProgramNoticeList((NoticeRepository) singletonCImpl.noticeRepositoryProvider.get());
    }

    /**
     * The four VOD use cases built here each wrap the one VodDetailRepository singleton.
     */
    private GetVodDetailLandingUseCase getVodDetailLandingUseCase() {
      return new GetVodDetailLandingUseCase((VodDetailRepository) singletonCImpl.vodDetailRepositoryProvider.get());
    }

    private GetVodDetailUseCase getVodDetailUseCase() {
      return new GetVodDetailUseCase((VodDetailRepository) singletonCImpl.vodDetailRepositoryProvider.get());
    }

    private GetVodEpisodeListUseCase getVodEpisodeListUseCase() {
      return new GetVodEpisodeListUseCase((VodDetailRepository) singletonCImpl.vodDetailRepositoryProvider.get());
    }

    private GetVodRelatedListUseCase getVodRelatedListUseCase() {
      return new GetVodRelatedListUseCase((VodDetailRepository) singletonCImpl.vodDetailRepositoryProvider.get());
    }

    /**
     * Each key is the class name that the matching SwitchingProvider case builds: e with 0, a with
     * 1, b with 2, f with 3, d with 4, c with 5, g with 6. A key paired with the wrong provider makes the
     * wrong view model come back for that name. ImmutableMap throws on a duplicate key.
     */
    @Override
    public Map getHiltViewModelMap() {
      // LazyClassKeyMap wraps this name-keyed map so it can be queried by view model class through
      // the class name. The builder is sized for the seven entries.
      return dagger.internal.LazyClassKeyMap.of(ImmutableMap.<String, dagger.internal.Provider>builderWithExpectedSize(7).put(LazyClassKeyProvider.e, eventViewModelProvider).put(LazyClassKeyProvider.a, favorViewModelProvider).put(LazyClassKeyProvider.b, movieDetailViewModelProvider).put(LazyClassKeyProvider.f, settingsViewModelProvider).put(LazyClassKeyProvider.d, userPassViewModelProvider).put(LazyClassKeyProvider.c, vodDetailViewModelProvider).put(LazyClassKeyProvider.g, playerChatViewModelProvider).build());
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
      // No assisted view models exist, so the map is empty.
      return ImmutableMap.of();
    }

    private static final class SwitchingProvider implements dagger.internal.Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Ids 0 to 6 match the order used in initialize, and any other id throws AssertionError.
        switch (id) {
          case 0: // kr.co.garmelix.pooqV2.presentation.detail.EventViewModel
          return new EventViewModel(viewModelCImpl.getContentEventBanner());

          case 1: // kr.co.garmelix.pooqV2.presentation.detail.FavorViewModel
          // Receives only the saved state handle and needs no singleton binding.
          return new FavorViewModel(viewModelCImpl.savedStateHandle);

          case 2: // kr.co.garmelix.pooqV2.presentation.detail.MovieDetailViewModel
          // Builds five fresh use cases. GetProgramNoticeList and GetContentPermissionUseCase are
          // built again separately by case 5, each time wrapping the same singleton repositories.
          return new MovieDetailViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.getProgramNoticeList(), viewModelCImpl.getContentPermissionUseCase(), viewModelCImpl.getMovieDetailUseCase(), viewModelCImpl.getMovieRelatedListUseCase(), viewModelCImpl.getMovieSeriesListUseCase());

          case 3: // kr.co.garmelix.pooqV2.presentation.setting.SettingsViewModel
          // Both use cases wrap the one SettingsRepository singleton, so reading and writing the
          // domain name go through the same repository object.
          return new SettingsViewModel(viewModelCImpl.getCurrentDomainNameUseCase(), viewModelCImpl.getSetCurrentDomainNameUseCase());

          case 4: // kr.co.garmelix.pooqV2.presentation.detail.UserPassViewModel
          return new UserPassViewModel(viewModelCImpl.savedStateHandle);

          case 5: // kr.co.garmelix.pooqV2.presentation.detail.VodDetailViewModel
          // Takes the handle plus six use cases, and each getter call here creates its own use
          // case object.
          return new VodDetailViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.getVodDetailLandingUseCase(), viewModelCImpl.getVodDetailUseCase(), viewModelCImpl.getProgramNoticeList(), viewModelCImpl.getContentPermissionUseCase(), viewModelCImpl.getVodEpisodeListUseCase(), viewModelCImpl.getVodRelatedListUseCase());

          case 6: // kr.co.garmelix.pooqV2.presentation.playback.chat.PlayerChatViewModel
          // Gets its own GetCurrentDomainNameUseCase, backed by the same SettingsRepository as
          // SettingsViewModel's use cases.
          return new PlayerChatViewModel(viewModelCImpl.getCurrentDomainNameUseCase());

          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Holds the names used as keys in getHiltViewModelMap, and the letters imply no order. This
     * table is separate from the one in ActivityCImpl, which gives the same letters to different
     * class names.
     */
    private static abstract class LazyClassKeyProvider {
      static String a = "kr.co.garmelix.pooqV2.presentation.detail.FavorViewModel";

      static String b = "kr.co.garmelix.pooqV2.presentation.detail.MovieDetailViewModel";

      static String c = "kr.co.garmelix.pooqV2.presentation.detail.VodDetailViewModel";

      static String d = "kr.co.garmelix.pooqV2.presentation.detail.UserPassViewModel";

      static String e = "kr.co.garmelix.pooqV2.presentation.detail.EventViewModel";

      static String f = "kr.co.garmelix.pooqV2.presentation.setting.SettingsViewModel";

      static String g = "kr.co.garmelix.pooqV2.presentation.playback.chat.PlayerChatViewModel";
    }
  }

  /**
   * Per activity scope. It stores the singleton and retained components for the builders it hands
   * out; the activity passed to the constructor is not stored.
   */
  private static final class ActivityCImpl extends ActivityComponent {
    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a fresh key map and a new ViewModelCBuilder bound to this activity's
      // retained component. View models made through that factory therefore resolve their
      // dependencies from that retained scope and the singleton scope.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Each inject method in this class has an empty body, so these activities receive no members
     * from this component.
     */
    @Override
    public void injectSettingsActivity(SettingsActivity activity) {
    }

    @Override
    public void inject(NavigationHomeActivity activity) {
    }

    @Override
    public void injectCoverPageActivity(CoverPageActivity activity) {
    }

    @Override
    public void injectLabActivity(LabActivity activity) {
    }

    @Override
    public void injectPlayerActivity(PlayerActivity activity) {
    }

    @Override
    public void onSearchActivity(SearchActivityByCompose compose) {
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragments get a builder holding this activity component, which FragmentCImpl uses for its
      // view model factory.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectViewMoreListActivity(ViewMoreListActivity activity) {
    }

    @Override
    public void injectWebViewActivity(WebViewActivity activity) {
    }

    @Override
    public void injectMyMenuDetailActivity(MyMenuDetailActivity activity) {
    }

    @Override
    public void injectClipDetailBottomSheetActivity(ClipDetailBottomSheetActivity activity) {
    }

    @Override
    public void injectShortFormActivity(ShortFormActivity activity) {
    }

    @Override
    public void injectSearchActivity(SearchActivity activity) {
    }

    /**
     * Keys use this class's own letter table. Traced, d is EventViewModel with PlaybackFeatureGate
     * and f is FavorViewModel with TrailerFeatureGate. Then b is MovieDetailViewModel with
     * DownloadFeatureGate, e is SettingsViewModel with FeatureSupport and c is UserPassViewModel
     * with SubtitleFeatureGate. Last, a is VodDetailViewModel with CastFeatureGate, and g is
     * PlayerChatViewModel with a constant true.
     */
    public Map getViewModelKeys() {
      // The gate methods run each time this map is built, once per getHiltInternalFactoryFactory
      // call, so a change in a gate shows only in factories built after it. ImmutableMap throws on
      // a duplicate key, so each letter may appear only once.
      return dagger.internal.LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(7).put(LazyClassKeyProvider.d, Boolean.valueOf(PlaybackFeatureGate.isEnabled())).put(LazyClassKeyProvider.f, Boolean.valueOf(TrailerFeatureGate.isEnabled())).put(LazyClassKeyProvider.b, Boolean.valueOf(DownloadFeatureGate.isEnabled())).put(LazyClassKeyProvider.e, Boolean.valueOf(FeatureSupport.isSupported())).put(LazyClassKeyProvider.c, Boolean.valueOf(SubtitleFeatureGate.isEnabled())).put(LazyClassKeyProvider.a, Boolean.valueOf(CastFeatureGate.isEnabled())).put(LazyClassKeyProvider.g, Boolean.TRUE).build());
    }

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Holds the same seven class names as the view model component's table, lettered differently:
     * here a is VodDetailViewModel, while there a is FavorViewModel. Read each letter against the
     * table in its own class.
     */
    private static abstract class LazyClassKeyProvider {
      static String a = "kr.co.garmelix.pooqV2.presentation.detail.VodDetailViewModel";

      static String b = "kr.co.garmelix.pooqV2.presentation.detail.MovieDetailViewModel";

      static String c = "kr.co.garmelix.pooqV2.presentation.detail.UserPassViewModel";

      static String d = "kr.co.garmelix.pooqV2.presentation.detail.EventViewModel";

      static String e = "kr.co.garmelix.pooqV2.presentation.setting.SettingsViewModel";

      static String f = "kr.co.garmelix.pooqV2.presentation.detail.FavorViewModel";

      static String g = "kr.co.garmelix.pooqV2.presentation.playback.chat.PlayerChatViewModel";
    }
  }

  /**
   * Per fragment scope. It keeps its parent components but not the fragment it was built for, and
   * each of its inject methods has an empty body.
   */
  private static final class FragmentCImpl extends FragmentComponent {
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the parent activity component, so a fragment's view models are keyed and
      // built exactly as its activity's are, through the same retained scope.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void inject(HomeMultiSectionFragment fragment) {
    }

    @Override
    public void injectSubDialogCompose(SubDialogCompose compose) {
    }

    @Override
    public void inject(HomeMultiSectionFragmentByCompose compose) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {
    }

    @Override
    public void inject(DetailMovieBottomSheetFragment fragment) {
    }

    @Override
    public void inject(LiveMainFragment fragment) {
    }

    @Override
    public void inject(DetailVodBottomSheetFragment fragment) {
    }

    @Override
    public void inject(WrappingHomeMultiSectionFragment fragment) {
    }

    @Override
    public void injectSearchResultAllFragment(SearchResultAllFragment fragment) {
    }

    @Override
    public void injectTagSearchResultAllFragment(TagSearchResultAllFragment fragment) {
    }

    @Override
    public void injectNavSearchFragment(NavSearchFragment fragment) {
    }

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Collects the two arguments a view model component needs; the singleton and retained components
   * are fixed when ActivityCImpl creates the builder.
   */
  private static final class ViewModelCBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;

    private dagger.hilt.android.ViewModelLifecycle owner;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public ViewModelComponent build() {
      // Both the handle and the lifecycle must be set first, or build throws
      // IllegalStateException; the lifecycle is then passed on to ViewModelCImpl.
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      dagger.internal.Preconditions.checkBuilderRequirement(owner, dagger.hilt.android.ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, owner);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected here with NullPointerException, so build's requirement check fails only
      // when the setter was never called.
      this.savedStateHandle = (SavedStateHandle) dagger.internal.Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle owner) {
      this.owner = (dagger.hilt.android.ViewModelLifecycle) dagger.internal.Preconditions.checkNotNull(owner);
      return this;
    }

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * Builds a FragmentCImpl for one fragment under the activity component given at creation.
   */
  private static final class FragmentCBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private Fragment fragment;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    @Override
    public FragmentComponent build() {
      // The fragment must be set before build; otherwise this throws IllegalStateException.
      dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = (Fragment) dagger.internal.Preconditions.checkNotNull(fragment);
      return this;
    }

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Builds one ActivityCImpl per call to build, reusing the scopes captured when
   * ActivityRetainedCImpl created this builder.
   */
  private static final class ActivityCBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = (Activity) dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // The activity must be set before build; a null argument was already refused in the setter.
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * Builds retained components that all share the singleton scope captured at creation.
   */
  private static final class ActivityRetainedCBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    private final SingletonCImpl singletonCImpl;

    @Override
    public ActivityRetainedComponentBase build() {
      // Without a prior savedStateHandleHolder call this throws IllegalStateException; a null
      // argument is already refused in the setter.
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = (dagger.hilt.android.internal.managers.SavedStateHandleHolder) dagger.internal.Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }
  }
}
