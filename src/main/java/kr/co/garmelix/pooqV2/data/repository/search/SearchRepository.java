/*
 * Runs the search-related REST calls (instant keyword search, popular contents, search lists and
 * multi-section results, tag search, genre lists, recommended keywords and program
 * recommendations) and returns each result in a new MutableLiveData filled by postValue from an
 * ApiCallback. First-page popular contents are also cached as JSON in PrefMgr, and a cached copy
 * younger than five minutes is posted instead of calling the network. Some calls are kept in
 * fields so cancel methods can stop them, and the instant search callbacks drop results once their
 * own call is cancelled.
 */
package kr.co.garmelix.pooqV2.data.repository.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.util.Strings;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.ApiCallback;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto;
import kr.co.garmelix.pooqV2.data.model.band.BandResponse;
import kr.co.garmelix.pooqV2.data.model.genre.MoviePlusGenreDto;
import kr.co.garmelix.pooqV2.data.model.genre.MoviePlusGenreResponse;
import kr.co.garmelix.pooqV2.data.model.genre.MovieSvodGenreDto;
import kr.co.garmelix.pooqV2.data.model.genre.MovieSvodGenreResponse;
import kr.co.garmelix.pooqV2.data.model.genre.VodGenreDto;
import kr.co.garmelix.pooqV2.data.model.genre.VodGenreResponse;
import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionDto;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionResponse;
import kr.co.garmelix.pooqV2.data.model.search.SearchListResponse;
import kr.co.garmelix.pooqV2.data.model.search.TagSearchBodyRequest;
import kr.co.garmelix.pooqV2.utils.DebugLogger;

import retrofit2.Call;

public class SearchRepository {

	private final String TAG = SearchRepository.class.getSimpleName();
	/**
	 * Latest call of each kind; a new request of that kind overwrites its field without cancelling
	 * the earlier call. Only the three genre calls and the instant search have methods here that
	 * cancel them.
	 */
	private Call<ListJsonDto> mTagSearchList;
	private Call<MultiSectionDto> mTagSearchMultiSectionCall;
	private Call<MultiSectionDto> mSearchMultiSectionCall;
	private Call<ListJsonDto> mInstanceSearchList;
	private Call<MovieSvodGenreDto> mMovieGenreListCall;
	private Call<MoviePlusGenreDto> mMoviePlusGenreListCall;
	private Call<VodGenreDto> mVodGenreListCall;
	private Call<ListJsonDto> mPopularContents;

	/**
	 * validCacheTime uses this as an exclusive upper bound on a cached entry's age.
	 */
	private final long INVALID_POPULAR_CACHE_DURATION_MS = TimeUnit.MINUTES.toMillis(5); //인기 컨텐츠 캐쉬 만료 시간... 5분

	/**
	 * Holder idiom: the singleton is built on first use of getInstance, and class initialisation
	 * guarantees one instance across threads.
	 */
	private static class LazyHolder {
		public static final SearchRepository INSTANCE = new SearchRepository();
	}

	public static SearchRepository getInstance() {
		return LazyHolder.INSTANCE;
	}

	/**
	 * Local Cache에서 키에 해당하는 인기 컨텐츠 리스트를 가져오기 위함.
	 */
	private SearchListResponse getCachedSearchListData(@NonNull String key) {
		// A missing or blank entry returns null without parsing.
		String cachedRows = PrefMgr.INSTANCE.getString(key, "");
		if (Strings.isEmptyOrWhitespace(cachedRows)) {
			return null;
		}

		SearchListResponse cachedListResponse;

		// Any exception while parsing, such as malformed JSON, is swallowed and gives null, so
		// callers treat an unreadable cache exactly like no cache.
		try {
			cachedListResponse = new Gson().fromJson(cachedRows, SearchListResponse.class);
		} catch (Exception e) {
			cachedListResponse = null;
		}

		return cachedListResponse;
	}


	/**
	 * 캐시 생성 시각이 만료 시간 이내인지 확인한다.
	 */
	private boolean validCacheTime(@Nullable SearchListResponse cachedListResponse) {
		// No cached response counts as expired.
		if (cachedListResponse == null) {
			return false;
		}

		long lastModifiedTimeMs = cachedListResponse.getGenerateTime();
		long curTimeMs = System.currentTimeMillis();
		// Strict less-than: a generate time 180000 ms ago gives 180000 < 300000, so it is valid;
		// at exactly 300000 ms the entry is expired. A generate time in the future gives a
		// negative age and therefore counts as valid.
		return (curTimeMs - lastModifiedTimeMs) < INVALID_POPULAR_CACHE_DURATION_MS;
	}

	/**
	 * Cancels the SVOD genre call if it is still live and clears the field; with nothing pending
	 * it does nothing. The next two methods follow the same pattern for their own calls.
	 */
	public void cancelMovieGenreListCall() {
		if (mMovieGenreListCall != null) {
			if (!mMovieGenreListCall.isCanceled()) {
				mMovieGenreListCall.cancel();
			}

			mMovieGenreListCall = null;
		}
	}

	public void cancelMoviePlusGenreListCall() {
		if (mMoviePlusGenreListCall != null) {
			if (!mMoviePlusGenreListCall.isCanceled()) {
				mMoviePlusGenreListCall.cancel();
			}

			mMoviePlusGenreListCall = null;
		}
	}

	public void cancelVodGenreListCall() {
		if (mVodGenreListCall != null) {
			if (!mVodGenreListCall.isCanceled()) {
				mVodGenreListCall.cancel();
			}

			mVodGenreListCall = null;
		}
	}

	/**
	 * The reference is kept after cancelling so the callbacks' isCanceled check still sees the
	 * cancelled call and drops its result. Each callback checks its own call, so a newer search
	 * replacing this field does not change which call a callback tests.
	 */
	public void clearInstanceSearchCall() {
		if (mInstanceSearchList == null) {
			return;
		}

		mInstanceSearchList.cancel();
	}

	public MutableLiveData<SearchListResponse> requestInstanceSearch(String keyword) {
		MutableLiveData<SearchListResponse> instanceSearchList = new MutableLiveData<>();

		// No earlier instant search is cancelled here; it keeps running and still posts into its
		// own LiveData unless clearInstanceSearchCall ran before this request, because that method
		// only reaches the call stored in the field.
		final Call<ListJsonDto> instanceSearchCall = RestfulService.getInstance().requestSearchKeywords("instance", keyword, "all");
		mInstanceSearchList = instanceSearchCall;
		instanceSearchCall.enqueue(new ApiCallback<ListJsonDto>() {
			@Override
			public void onSuccess(ListJsonDto response) {
				//=============================================================================================
				// 취소 처리한 경우 콜백을 무시하게 처리 하자.
				//=============================================================================================
				if (instanceSearchCall.isCanceled()) {
					return;
				}

				instanceSearchList.postValue(new SearchListResponse(response));
			}

			@Override
			public void onFailed(Throwable throwable) {
				//=============================================================================================
				// 취소 처리한 경우 콜백을 무시하게 처리 하자.
				//=============================================================================================
				if (instanceSearchCall.isCanceled()) {
					return;
				}

				instanceSearchList.postValue(new SearchListResponse(throwable));
			}

			@Override
			public void onNotModified() {
			}
		});

		return instanceSearchList;
	}

	/**
	 * Uses whatever PooqAPI instance the caller supplies, so the caller decides which service
	 * setup serves the request; the call is held only locally, so this class cannot cancel it.
	 */
	public MutableLiveData<CommonResponse> requestList(PooqAPI pooqAPI, String path) {
		MutableLiveData<CommonResponse> searchList = new MutableLiveData<>();

		Call<JsonObject> apiCall = pooqAPI.requestList(path);
		apiCall.enqueue(new ApiCallback<JsonObject>() {
			@Override
			public void onSuccess(JsonObject response) {
				searchList.postValue(new CommonResponse(response));
			}

			@Override
			public void onFailed(Throwable throwable) {
				searchList.postValue(new CommonResponse(throwable));
			}

			@Override
			public void onNotModified() {
			}
		});

		return searchList;
	}

	public MutableLiveData<MoviePlusGenreResponse> requestMoviePlusGenreList(String key) {
		MutableLiveData<MoviePlusGenreResponse> movieGenreLiveData = new MutableLiveData<>();

		// Replaces mMoviePlusGenreListCall without cancelling a previous call;
		// cancelMoviePlusGenreListCall stops only the newest one.
		mMoviePlusGenreListCall = RestfulService.getInstance().requestMoviePlusGenreList(key);
		mMoviePlusGenreListCall.enqueue(new ApiCallback<MoviePlusGenreDto>() {
			@Override
			public void onSuccess(MoviePlusGenreDto response) {
				movieGenreLiveData.postValue(new MoviePlusGenreResponse(response));
			}

			@Override
			public void onFailed(Throwable throwable) {
				movieGenreLiveData.postValue(new MoviePlusGenreResponse(throwable));
			}

			@Override
			public void onNotModified() {
			}
		});

		return movieGenreLiveData;
	}

	public MutableLiveData<MovieSvodGenreResponse> requestMovieSvodGenreList(String key) {
		MutableLiveData<MovieSvodGenreResponse> movieGenreLiveData = new MutableLiveData<>();

		// Stored in mMovieGenreListCall, which cancelMovieGenreListCall cancels and clears; an
		// earlier call still pending is not cancelled here.
		mMovieGenreListCall = RestfulService.getInstance().requestMovieSvodGenreList(key);
		mMovieGenreListCall.enqueue(new ApiCallback<MovieSvodGenreDto>() {
			@Override
			public void onSuccess(MovieSvodGenreDto response) {
				movieGenreLiveData.postValue(new MovieSvodGenreResponse(response));
			}

			@Override
			public void onFailed(Throwable throwable) {
				movieGenreLiveData.postValue(new MovieSvodGenreResponse(throwable));
			}

			@Override
			public void onNotModified() {
			}
		});

		return movieGenreLiveData;
	}


	/**
	 * The cache key depends only on path ("popularSearchKeyword/a" for path "a"), so only the
	 * first page (offset 0) is read from and written to the cache; later pages always go to the
	 * network.
	 */
	public MutableLiveData<SearchListResponse> requestPopularContents(String path, int offset, int limit) {
		//=============================================================================================
		// path 로 local cache 관리할 수 있는 key 생성
		//=============================================================================================
		final String cacheKey = "popularSearchKeyword/" + path;
		// A new LiveData is returned on every call, whether it is filled from the cache or from
		// the network.
		MutableLiveData<SearchListResponse> popularSearchListLiveData = new MutableLiveData<>();

		//=======================================================
		// 우선 Local Cache에서 관련 데이터가 있으면, 그걸 먼저 전달
		//========================================================
		SearchListResponse localCacheResponse = offset == 0 ? getCachedSearchListData(cacheKey) : null;

		// A cached entry that exists but is five minutes old or older is ignored and the network
		// is asked; the stale entry stays in PrefMgr until a successful first-page response
		// overwrites it.
		if (localCacheResponse != null && validCacheTime(localCacheResponse)) {
			// postValue is used even on this synchronous path, so observers receive the cached
			// value on the main thread after this method has returned the LiveData.
			popularSearchListLiveData.postValue(localCacheResponse);

			return popularSearchListLiveData;
		}

		mPopularContents = RestfulService.getInstance().requestPopularContents(path, offset, limit, "all");
		mPopularContents.enqueue(new ApiCallback<ListJsonDto>() {
			@Override
			public void onSuccess(ListJsonDto response) {
				SearchListResponse listResponse = new SearchListResponse(response);

				// Only first-page results are written, matching the read condition above, so a
				// later page never replaces the cached first page. The stored JSON is the wrapped
				// SearchListResponse, which getCachedSearchListData parses back into the same
				// type.
				if (offset == 0) {
					PrefMgr.INSTANCE.put(cacheKey, new Gson().toJson(listResponse));
				}
				popularSearchListLiveData.postValue(listResponse);
			}

			@Override
			public void onFailed(Throwable throwable) {
				// A failure leaves any existing cache entry untouched and posts only the error
				// wrapper.
				popularSearchListLiveData.postValue(new SearchListResponse(throwable));
			}

			@Override
			public void onNotModified() {
			}
		});

		return popularSearchListLiveData;
	}

	public MutableLiveData<CommonResponse> requestRecommendProgramContents(String apiKey, String programId, int offset, int limit, String sort) {
		MutableLiveData<CommonResponse> searchList = new MutableLiveData<>();

		// Builds the API service for this call with RestfulService.provideApiService instead of
		// using RestfulService.getInstance(); the call is held only locally and cannot be
		// cancelled here.
		PooqAPI pooqAPI = RestfulService.provideApiService(true, true);
		Call<JsonObject> apiCall = pooqAPI.requestRecommendProgramContents(apiKey, programId, offset, limit, sort, "2");
		apiCall.enqueue(new ApiCallback<JsonObject>() {
			@Override
			public void onSuccess(JsonObject response) {
				searchList.postValue(new CommonResponse(response));
			}

			@Override
			public void onFailed(Throwable throwable) {
				searchList.postValue(new CommonResponse(throwable));
			}

			@Override
			public void onNotModified() {
			}
		});

		return searchList;
	}

	public MutableLiveData<CommonResponse> requestSearchKeywords() {
		MutableLiveData<CommonResponse> searchList = new MutableLiveData<>();

		PooqAPI pooqAPI = RestfulService.provideApiService(true, true);
		// This endpoint returns a JSON array rather than an object; CommonResponse is built from
		// the array directly.
		Call<JsonArray> searchKeywordList = pooqAPI.requestSearchRecommendKeywords();
		searchKeywordList.enqueue(new ApiCallback<JsonArray>() {
			@Override
			public void onSuccess(JsonArray response) {
				searchList.postValue(new CommonResponse(response));
			}

			@Override
			public void onFailed(Throwable throwable) {
				searchList.postValue(new CommonResponse(throwable));
			}

			@Override
			public void onNotModified() {
			}
		});

		return searchList;
	}

	public MutableLiveData<CommonResponse> requestSearchList(String type, String qry, int offset, int limit, String orderBy, String mType) {
		MutableLiveData<CommonResponse> searchListLiveData = new MutableLiveData<>();

		// All six parameters pass through unchanged, and the call is held only locally, so nothing
		// in this class can cancel it.
		Call<JsonObject> apiCall = RestfulService.getInstance().requestSearchList(type, qry, offset, limit, orderBy, mType);
		apiCall.enqueue(new ApiCallback<JsonObject>() {
			@Override
			public void onSuccess(JsonObject response) {
				searchListLiveData.postValue(new CommonResponse(response));
			}

			@Override
			public void onFailed(Throwable throwable) {
				searchListLiveData.postValue(new CommonResponse(throwable));
			}

			@Override
			public void onNotModified() {
			}
		});

		return searchListLiveData;
	}

	public MutableLiveData<MultiSectionResponse> requestSearchMultiSection(String type, String qry, int offset, int limit, String orderBy, String mType) {
		MutableLiveData<MultiSectionResponse> searchMultiSectionLiveData = new MutableLiveData<>();

		// Stored in mSearchMultiSectionCall, replacing any earlier call without cancelling it.
		mSearchMultiSectionCall = RestfulService.getInstance().requestSearchMultiSection(type, qry, offset, limit, orderBy, mType, "2");
		mSearchMultiSectionCall.enqueue(new ApiCallback<MultiSectionDto>() {
			@Override
			public void onSuccess(MultiSectionDto response) {
				searchMultiSectionLiveData.postValue(new MultiSectionResponse(response));
			}

			@Override
			public void onFailed(Throwable throwable) {
				searchMultiSectionLiveData.postValue(new MultiSectionResponse(throwable));
			}

			@Override
			public void onNotModified() {
			}
		});

		return searchMultiSectionLiveData;
	}

	public MutableLiveData<BandResponse> requestTagSearchBand(PooqAPI pooqAPI, String qry, String bodyParameter) {
		MutableLiveData<BandResponse> bandLiveData = new MutableLiveData<>();

		// bodyParameter is parsed by Gson on the calling thread before anything is enqueued, so a
		// malformed JSON string throws here instead of reaching onFailed; the second argument is
		// fixed to "score".
		Call<BandJsonDto> tagSearchBandCall = pooqAPI.requestTagSearchBand(qry, "score", new Gson().fromJson(bodyParameter, JsonElement.class));
		tagSearchBandCall.enqueue(new ApiCallback<BandJsonDto>() {
			@Override
			public void onNotModified() {
				DebugLogger.INSTANCE.logDebug("Band", "onNotModified");
			}

			@Override
			public void onSuccess(BandJsonDto response) {
				bandLiveData.postValue(new BandResponse(response));
			}

			@Override
			public void onFailed(Throwable throwable) {
				bandLiveData.postValue(new BandResponse(throwable));
			}
		});
		return bandLiveData;
	}

	public MutableLiveData<SearchListResponse> requestTagSearchList(String type, String qry, int offset, int limit, String orderBy, TagSearchBodyRequest body) {
		MutableLiveData<SearchListResponse> tagSearchListLiveData = new MutableLiveData<>();

		// The TagSearchBodyRequest is passed as an object, unlike requestTagSearchBand, which
		// sends a body parsed from a JSON string.
		mTagSearchList = RestfulService.getInstance().requestTagSearchListResult(type, qry, offset, limit, orderBy, body);
		mTagSearchList.enqueue(new ApiCallback<ListJsonDto>() {
			@Override
			public void onSuccess(ListJsonDto response) {
				tagSearchListLiveData.postValue(new SearchListResponse(response));
			}

			@Override
			public void onFailed(Throwable throwable) {
				tagSearchListLiveData.postValue(new SearchListResponse(throwable));
			}

			@Override
			public void onNotModified() {
			}
		});

		return tagSearchListLiveData;
	}

	public MutableLiveData<MultiSectionResponse> requestTagSearchMultiSection(String qry, int offset, int limit, String orderBy, TagSearchBodyRequest body) {
		MutableLiveData<MultiSectionResponse> tagSearchMultiSectionLiveData = new MutableLiveData<>();

		// Overwrites mTagSearchMultiSectionCall; no earlier tag search is cancelled before this
		// one is enqueued.
		mTagSearchMultiSectionCall = RestfulService.getInstance().requestTagSearchResult(qry, offset, limit, orderBy, "2", body);
		mTagSearchMultiSectionCall.enqueue(new ApiCallback<MultiSectionDto>() {
			@Override
			public void onSuccess(MultiSectionDto response) {
				tagSearchMultiSectionLiveData.postValue(new MultiSectionResponse(response));
			}

			@Override
			public void onFailed(Throwable throwable) {
				tagSearchMultiSectionLiveData.postValue(new MultiSectionResponse(throwable));
			}

			@Override
			public void onNotModified() {
			}
		});

		return tagSearchMultiSectionLiveData;
	}

	public MutableLiveData<VodGenreResponse> requestVodGenreList(String key) {
		MutableLiveData<VodGenreResponse> vodGenreLiveData = new MutableLiveData<>();

		// Overwrites mVodGenreListCall, so cancelVodGenreListCall stops only the newest VOD genre
		// request.
		mVodGenreListCall = RestfulService.getInstance().requestVodGenreList(key);
		mVodGenreListCall.enqueue(new ApiCallback<VodGenreDto>() {
			@Override
			public void onSuccess(VodGenreDto response) {
				vodGenreLiveData.postValue(new VodGenreResponse(response));
			}

			@Override
			public void onFailed(Throwable throwable) {
				vodGenreLiveData.postValue(new VodGenreResponse(throwable));
			}

			@Override
			public void onNotModified() {
			}
		});

		return vodGenreLiveData;
	}
}
