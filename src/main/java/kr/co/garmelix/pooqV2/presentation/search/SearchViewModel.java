package kr.co.garmelix.pooqV2.presentation.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.model.search.SearchListResponse;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.repository.multisection.MultiSectionRepository;
import kr.co.garmelix.pooqV2.data.repository.search.SearchRepository;
import kr.co.garmelix.pooqV2.presentation.base.BaseViewModel;
import kr.co.garmelix.pooqV2.presentation.util.UrlHelper;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;

public class SearchViewModel extends BaseViewModel {

    private MultiSectionRepository multiSectionRepository;
    private SearchRepository searchRepository;

    public MutableLiveData loadingState;

    // NavSearchFragment reports the measured soft keyboard state here on each layout pass.
    public MutableLiveData<Boolean> keyboardShown = new MutableLiveData<>();

    public SearchViewModel() {
        multiSectionRepository = MultiSectionRepository.getInstance();
        searchRepository = SearchRepository.getInstance();

        loadingState = new MutableLiveData<>(Boolean.FALSE);
        loading.set(false);
    }

    public MutableLiveData requestBand(String url, boolean credential, boolean common) {
        // Builds a client for the URL's host, taking the credential and common-parameter flags,
        // and requests the rest of the URL as the path.
        PooqAPI pooqAPI = RestfulService.provideApiService(UrlHelper.toHttpsHost(url), credential, common);
        String pathUrl = UrlHelper.stripFirstSegment(url);
        return multiSectionRepository.requestBand(pooqAPI, pathUrl);
    }

    public LiveData searchMultiSection(String category, String keyword, int page, int size, String orderType) {
        // Left empty when isQuaraniaOn() is true. Otherwise "all" is sent.
        String accessLevel = "";
        if (!UserSessionManager.getInstance().isQuaraniaOn()) {
            accessLevel = "all";
        }
        return searchRepository.requestSearchMultiSection(category, keyword, page, size, orderType, accessLevel);
    }

    public void setKeyboardShown(boolean isShown) {
        // Posted only on a change, so the observers react once per open or close.
        if (!Boolean.valueOf(isShown).equals(keyboardShown.getValue())) {
            keyboardShown.setValue(isShown);
        }
    }

    public void startLoading() {
        loadingState.setValue(Boolean.TRUE);
        loading.set(true);
    }

    public void finishLoading() {
        loadingState.setValue(Boolean.FALSE);
        loading.set(false);
    }

    public LiveData<SearchListResponse> getRankList(String path, int offset, int limit) {
        return searchRepository.requestPopularContents(path, offset, limit);
    }
}
