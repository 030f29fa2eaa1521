/*
 * Holds search screen state and forwards search, band, list, tag and recommendation requests to
 * the multi-section and search repositories, returning their LiveData to the caller. URL-based
 * requests build an API client with RestfulService from UrlHelper.toHttpsHost of the URL and send
 * only UrlHelper.stripFirstSegment of it as the path. Loading is tracked twice, as the
 * loadingState LiveData and the inherited loading flag, and startLoading and finishLoading set
 * both together.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.ResponseTagItem;
import kr.co.garmelix.pooqV2.data.model.band.BandResponse;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionResponse;
import kr.co.garmelix.pooqV2.data.model.search.TagSearchBodyRequest;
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

    /**
     * Both forms of the loading state start as off.
     */
    public SearchViewModel() {
        multiSectionRepository = MultiSectionRepository.getInstance();
        searchRepository = SearchRepository.getInstance();

        loadingState = new MutableLiveData<>(Boolean.FALSE);
        loading.set(false);
    }

    /**
     * The client gets the credential and common-parameter flags, and the band is requested at the
     * path left after stripFirstSegment.
     */
    public MutableLiveData<BandResponse> requestBand(String url, boolean credential, boolean common) {
        PooqAPI pooqAPI = RestfulService.provideApiService(UrlHelper.toHttpsHost(url), credential, common);
        String pathUrl = UrlHelper.stripFirstSegment(url);
        return multiSectionRepository.requestBand(pooqAPI, pathUrl);
    }

    /**
     * Category, keyword, paging and order are passed straight through; only accessLevel is derived
     * here.
     */
    public LiveData<MultiSectionResponse> searchMultiSection(String category, String keyword, int page, int size, String orderType) {
        // Left empty when isQuaraniaOn() is true. Otherwise "all" is sent.
        String accessLevel = "";
        if (!UserSessionManager.getInstance().isQuaraniaOn()) {
            accessLevel = "all";
        }
        return searchRepository.requestSearchMultiSection(category, keyword, page, size, orderType, accessLevel);
    }

    /**
     * The first call always stores a value, because keyboardShown starts with none: false differs
     * from null and is set, and a second false is then ignored. setValue must run on the main
     * thread.
     */
    public void setKeyboardShown(boolean isShown) {
        // Posted only on a change, so the observers react once per open or close.
        if (!Boolean.valueOf(isShown).equals(keyboardShown.getValue())) {
            keyboardShown.setValue(isShown);
        }
    }

    /**
     * startLoading and finishLoading also use setValue, so they must run on the main thread too.
     */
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

    public LiveData<CommonResponse> requestList(String url, boolean credential, boolean common) {
        // Same host and path split as requestBand.
        PooqAPI pooqAPI = RestfulService.provideApiService(UrlHelper.toHttpsHost(url), credential, common);
        return searchRepository.requestList(pooqAPI, UrlHelper.stripFirstSegment(url));
    }

    public LiveData<BandResponse> requestBand(String url, boolean credential, boolean common, String bodyParameter) {
        // The tag search band posts the event's body to the URL's path.
        PooqAPI pooqAPI = RestfulService.provideApiService(UrlHelper.toHttpsHost(url), credential, common);
        return searchRepository.requestTagSearchBand(pooqAPI, UrlHelper.stripFirstSegment(url), bodyParameter);
    }

    public LiveData<CommonResponse> requestSearch(String category, String keyword, int offset, int limit, String orderType, String planType) {
        return searchRepository.requestSearchList(category, keyword, offset, limit, orderType, planType);
    }

    /**
     * The body repeats the type and paging values from the query, but salesType goes only in the
     * query.
     */
    public LiveData<SearchListResponse> requestTagSearchList(String type, String salesType, int offset, int limit, String orderType, List<ResponseTagItem> tags) {
        return searchRepository.requestTagSearchList(type, salesType, offset, limit, orderType, tagSearchBody(type, offset, limit, orderType, tags));
    }

    /**
     * Builds the same body as requestTagSearchList, but asks for a multi-section response.
     */
    public LiveData<MultiSectionResponse> requestTagSearch(String type, int offset, int limit, String orderType, List<ResponseTagItem> tags) {
        return searchRepository.requestTagSearchMultiSection(type, offset, limit, orderType, tagSearchBody(type, offset, limit, orderType, tags));
    }

    public LiveData<CommonResponse> requestRecommend(String type, String keyword, String transactionKey) {
        // The first page of recommendations, as many as a search result page shows.
        return searchRepository.requestRecommendProgramContents(type, keyword, 0, 30, transactionKey);
    }

    public LiveData<CommonResponse> getSearchKeywords() {
        return searchRepository.requestSearchKeywords();
    }

    /**
     * Offset and limit are sent as strings, so offset 20 becomes "20"; searchtags holds the
     * caller's list itself.
     */
    private TagSearchBodyRequest tagSearchBody(String type, int offset, int limit, String orderType, List<ResponseTagItem> tags) {
        TagSearchBodyRequest body = new TagSearchBodyRequest();
        body.type = type;
        body.offset = String.valueOf(offset);
        body.limit = String.valueOf(limit);
        body.orderby = orderType;
        body.searchtags = tags;
        return body;
    }
}
