package kr.co.garmelix.pooqV2.presentation.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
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
}
