/*
 * Shows the "all" tab of search results as a vertical list of sections, and falls back to a
 * recommendation list, a suggested-keyword message or an error message when there are no sections.
 * onCreate reads the keyword argument and builds the adapter. onViewCreated sets up the
 * RecyclerView and requests the multi-section search through a SearchViewModel scoped to the
 * parent fragment. The adapter then asks for each band's cells through multiSectionListener;
 * responses flow through onBandResponse and applyBandResult into bindCellList. Cell lists are
 * bound only to on-screen holders while scrolling is slow or idle, and refreshVisibleItems catches
 * up later. The fields multiSectionList, scrollDistance, contentTypeMap and transactionKey are
 * shared by these steps and by click logging.
 */
package kr.co.garmelix.pooqV2.presentation.search.result;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import jd.ScreenAnnotation;

import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.util.debug.DebugDialog;
import kr.co.garmelix.pooqV2.presentation.util.debug.DebugReporter;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.ApiCallback;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto;
import kr.co.garmelix.pooqV2.data.model.band.BandResponse;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionDto;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionResponse;
import kr.co.garmelix.pooqV2.data.model.search.SearchRecommendKeywordDto;
import kr.co.garmelix.pooqV2.databinding.FragmentSearchMultiSectionBinding;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBand1Binding;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBannerBinding;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionMultibannerBinding;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipCloud;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.FlowLayout;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipSelectionListener;
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionAdapter;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionViewHolder;
import kr.co.garmelix.pooqV2.presentation.navigation.list.NavListDetailFragment;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.search.NavSearchFragment;
import kr.co.garmelix.pooqV2.presentation.search.SearchActivity;
import kr.co.garmelix.pooqV2.presentation.search.SearchUtilsKt;
import kr.co.garmelix.pooqV2.presentation.search.SearchViewModel;
import kr.co.garmelix.pooqV2.presentation.search.adapter.SearchCustomerAdapter;
import kr.co.garmelix.pooqV2.presentation.util.ChipCloudHelper;
import kr.co.garmelix.pooqV2.presentation.util.DeviceUtils;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.Utils;

import actionlog.ActionLogger;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 검색 결과 - 전체 프래그먼트 (통합검색)
 */
@ScreenAnnotation
public class SearchResultAllFragment extends Hilt_SearchResultAllFragment {
    /**
     * Set in onCreateView and null before it; most helpers return early when it is null.
     */
    private FragmentSearchMultiSectionBinding binding;
    /**
     * Created once in onCreate, so it outlives each view; onDestroyView detaches it from the old
     * RecyclerView.
     */
    private MultiSectionAdapter adapter;
    /**
     * The list last given to the adapter, including a "changekeyword" header at index 0 when one
     * was added; band callback positions index into this list.
     */
    private List<MultiSectionListDto> multiSectionList;
    public MultiSectionDto sectionResult;

    /**
     * The view model is built on the first getValue() call, not at construction; createViewModel
     * needs the fragment to already have a parent fragment.
     */
    private Lazy<SearchViewModel> viewModelHolder = LazyKt.lazy(() -> createViewModel());

    private String keyword = "";
    /**
     * Absolute vertical delta of the latest onScrolled call in pixels, not a running total; it is
     * compared against 300 here and in applyBandResult.
     */
    private int scrollDistance = 0;
    /**
     * Maps a trimmed navigation URL to its content type, gathered from every band response and
     * passed to ActionLogger.logCellClick on section clicks.
     */
    private HashMap<String, String> contentTypeMap = new HashMap<>();
    /**
     * Null until a multi-section result arrives; it is then sent with recommend requests and click
     * logs.
     */
    private String transactionKey = null;

    public SearchResultAllFragment() {
    }

    /**
     * The keyword is kept in the arguments Bundle under "keyword", so initAdapter can read it
     * again when the fragment is re-created.
     */
    public static SearchResultAllFragment newInstance(String keyword) {
        SearchResultAllFragment fragment = new SearchResultAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            adapter.notifyAllChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so keyword and adapter are ready when onViewCreated
        // triggers the first search.
        initAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_multi_section, container, false);
        // Makes LiveData used by the layout's data binding update with this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Auto-scroll is stopped and the adapter detached before the view goes away, because the
        // same adapter instance is reused by the next view.
        adapter.stopAutoScroll(binding.rvMultiSections);
        binding.rvMultiSections.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        // Uses the keyword from arguments; it runs again on each view re-creation, so returning
        // from the back stack repeats the search.
        loadSearchResults(keyword);
    }

    /**
     * 검색 결과 로드
     */
    public void loadSearchResults(String searchKeyword) {
        // An empty keyword loads nothing and never calls startLoading, so the matching
        // finishLoading is also skipped.
        if (viewModelHolder.getValue() != null && !TextUtils.isEmpty(searchKeyword)) {
            viewModelHolder.getValue().startLoading();
            // Observed with the view lifecycle owner, so delivery stops when the view is
            // destroyed; searchKeyword is captured so the response carries the keyword that was
            // requested.
            viewModelHolder.getValue().searchMultiSection("all", searchKeyword, 0, 30, "score")
                    .observe(getViewLifecycleOwner(), response -> onMultiSectionResponse(searchKeyword, response));
        }
    }

    /**
     * RecyclerView 설정
     */
    private void setupRecyclerView() {
        if (binding != null) {
            binding.setViewModel(viewModelHolder.getValue());

            // Keeps up to 100 off-screen item views attached and allows 100 recycled holders of
            // view type 3, which reduces rebinding of heavy band rows.
            binding.rvMultiSections.setItemViewCacheSize(100); // 캐시 크기를 증가
            binding.rvMultiSections.setDrawingCacheEnabled(true);
            binding.rvMultiSections.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            binding.rvMultiSections.getRecycledViewPool().setMaxRecycledViews(3, 100); // 뷰 홀더 수 증가
            // Row heights change at runtime because hideItem collapses rows to height 0.
            binding.rvMultiSections.setHasFixedSize(false);

            binding.rvMultiSections.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Example: dy = 450 exceeds 300, so cell lists are refreshed only if the list
                    // is already idle; dy = 120 refreshes at once.
                    scrollDistance = Math.abs(dy);

                    if (scrollDistance > 300) {
                        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            refreshVisibleItems();
                        }
                    } else {
                        refreshVisibleItems();
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Idle is the catch-up point for any cell list that applyBandResult deferred
                    // during a fast scroll.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        refreshVisibleItems();
                    } else {
                        // keyboardShown must hold a non-null value here, because it is unboxed.
                        if (viewModelHolder.getValue().keyboardShown.getValue()) {
                            // Any drag or settle start closes the soft keyboard while it is shown.
                            SearchUtilsKt.hideKeyboard(recyclerView);
                        }
                    }
                }
            });

            binding.rvMultiSections.setOnFlingListener(new RecyclerView.OnFlingListener() {
                @Override
                public boolean onFling(int velocityX, int velocityY) {
                    // Caps the fling speed at 13000 in either direction: velocityY = -20000
                    // becomes -13000. RecyclerView.fling calls this listener again with the capped
                    // value, which is not above 13000, so that call returns false and the normal
                    // fling runs.
                    if (Math.abs(velocityY) > 13000) {
                        velocityY = (int) Math.signum(velocityY) * 13000;
                        binding.rvMultiSections.fling(velocityX, velocityY);
                        return true;
                    }
                    return false;
                }
            });

            // Vertical, non-reversed layout; the measurement cache reuses child measurements
            // between layout passes.
            LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext(),
                    LinearLayoutManager.VERTICAL, false);
            layoutManager.setMeasurementCacheEnabled(true); // 측정 캐시 활성화
            binding.rvMultiSections.setLayoutManager(layoutManager);
        }
    }

    /**
     * RecyclerView가 idle 상태인지 확인
     */
    private boolean isRecyclerIdle() {
        // Counts as not idle when there is no binding, so applyBandResult then relies only on
        // scrollDistance.
        return binding != null && binding.rvMultiSections.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
    }

    /**
     * 응답 처리 메서드 - multiSection
     */
    private void onMultiSectionResponse(String searchKeyword, MultiSectionResponse response) {
        // Any exception during processing shows the error message; finishLoading still runs
        // afterwards because it sits outside the try.
        try {
            if (response.getResult() != null) {
                sectionResult = response.getResult();
                List<MultiSectionListDto> sections = response.getResult().getMultiSectionList();
                String changeKeyword = response.getResult().getChangeKeyword();
                String recommendViewType = response.getResult().getRecommendViewType();
                transactionKey = response.getResult().getTransactionKey();

                // A "program" or "movie" recommend type takes precedence over any sections and
                // hands off to the recommend list. The field keyword (the argument) is passed
                // here, not searchKeyword.
                if (TextUtils.equals(recommendViewType, "program")) {
                    loadRecommendSearch("program", keyword, transactionKey);
                } else if (TextUtils.equals(recommendViewType, "movie")) {
                    loadRecommendSearch("movie", keyword, transactionKey);

                } else if (sections != null && !sections.isEmpty()) {
                    // 키워드 변경 처리
                    if (!TextUtils.isEmpty(changeKeyword)) {
                        // A synthetic header row is inserted into the response list itself at
                        // index 0, so every real section moves down one position; band callback
                        // positions refer to this shifted list.
                        MultiSectionListDto item = new MultiSectionListDto();
                        item.setCellType("changekeyword");
                        item.setTitle(changeKeyword);
                        sections.add(0, item);
                    }

                    multiSectionList = sections;
                    // The adapter is filled before setSearchInfo is called on it.
                    updateAdapter(sections);
                    if (adapter != null) {
                        adapter.setSearchInfo(searchKeyword, 0, "");
                    }

                } else {
                    // 아무 데이터가 없을 경우, 추천 키워드 표시
                    showKeywordMessage(changeKeyword);
                }
            } else if (response.getError() != null) {
                // A response with neither result nor error shows nothing and only ends loading.
                showErrorMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorMessage();
        }

        // Pairs with startLoading in loadSearchResults.
        viewModelHolder.getValue().finishLoading();
    }

    /**
     * band 요청 처리
     */
    private void loadBandData(EventListDto listDto, int pos) {
        // Requests are skipped without a non-empty URL. The fragment itself is the observer owner,
        // so observation spans view re-creations rather than a single view.
        if (viewModelHolder.getValue() != null && listDto != null && !TextUtils.isEmpty(listDto.getUrl())) {
            viewModelHolder.getValue().requestBand(listDto.getUrl(), listDto.isAddCredential(), listDto.isAddCommonParams())
                    .observe(this, response -> onBandResponse(pos, response));
        }
    }

    /**
     * band 갱신 처리
     */
    private void onBandResponse(int pos, BandResponse response) {
        // Ignores band responses that arrive before any section list exists.
        if (multiSectionList == null || multiSectionList.size() <= 0) return;
        if (response.getResult() == null) {
            hideItem(pos);
            return;
        }

        BandJsonDto bandJsonDto = response.getResult();
        if (bandJsonDto.getBand() == null) {
            hideItem(pos);
            return;
        }

        List<CelllistDto> cellList = bandJsonDto.getBand().getCellList();
        // Content types are collected before the position check, so the map is updated even when
        // the row ends up hidden.
        collectContentTypes(cellList);

        // Example: with 5 sections, pos 5 is out of range and that row is hidden.
        if (multiSectionList.size() > pos) {
            MultiSectionListDto multiSectionListDto = multiSectionList.get(pos);
            if (cellList != null && cellList.size() > 0) {
                applyBandResult(multiSectionListDto, bandJsonDto, pos);
            } else {
                hideItem(pos);
            }
        } else {
            hideItem(pos);
        }
    }

    /**
     * 어댑터 생성 및 고객센터 리스너 설정
     */
    private void initAdapter() {
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword", "");
        }

        // Both listeners are field initializers, which run before onCreate, so they are non-null
        // here even though they are declared later in the class.
        adapter = new MultiSectionAdapter(multiSectionListener, dialogListener);
        adapter.setSearchState(true, false);
        adapter.setSearchSupportListener(new SearchCustomerAdapter.OnSearchSupportListener() {
            @Override
            public void onNoticeMoreClick(String keyword) {
                if (getActivity() != null){
                    // The notice and FAQ paths differ in the tab argument (1 for notices, 0 for
                    // FAQ) and in which of keyword or seq is filled; the other one is an empty
                    // string.
                    MoveActivityUtils.moveCustomerCenter(getActivity(), 1,keyword,"");
                }
            }

            @Override
            public void onFaqMoreClick(String keyword) {
                if (getActivity() != null){
                    MoveActivityUtils.moveCustomerCenter(getActivity(), 0,keyword,"");
                }
            }

            @Override
            public void onFaqClick(String seq) {
                if (getActivity() != null){
                    MoveActivityUtils.moveCustomerCenter(getActivity(), 0,"",seq);
                }
            }

            @Override
            public void onNoticeClick(String seq) {
                if (getActivity() != null){
                    MoveActivityUtils.moveNoticeDetail(requireContext(),seq);
                }
            }
        });
    }

    //Band 항목 표시
    private void applyBandResult(final MultiSectionListDto multiSectionListDto, final BandJsonDto bandJsonDto, final int pos) {
        // Resets the band scroll state and marks the cell list as not yet displayed, so the next
        // bindCellList call binds the new cells.
        multiSectionListDto.mBandScrollState = null;
        multiSectionListDto.mBandJsonDto = bandJsonDto;
        multiSectionListDto.mCellList = bandJsonDto.getBand().getCellList();
        multiSectionListDto.isDisplayedCellList = false;
        adapter.updateItem(pos, multiSectionListDto);

        // 빠르게 스크롤 중일 때는 바로 표시하지 않음
        if (!isRecyclerIdle() && scrollDistance >= 300) {
            return;
        }
        bindCellList(multiSectionListDto, pos);
    }

    /**
     * Binds a section's cells into its on-screen holder once. An already displayed section is only
     * rechecked for empty cells. If no holder sits at pos, the flag stays false, so a later
     * refreshVisibleItems call tries again.
     */
    private void bindCellList(MultiSectionListDto multiSectionListDto, int pos) {
        if (multiSectionListDto.isDisplayedCellList) {
            if (multiSectionListDto.mCellList == null)
                hideItem(pos);
            else if (multiSectionListDto.mCellList.size() == 0)
                hideItem(pos);
        } else {
            if (multiSectionListDto.mCellList != null && multiSectionListDto.mCellList.size() > 0) {
                RecyclerView.ViewHolder holder = binding.rvMultiSections.findViewHolderForLayoutPosition(pos);
                if (holder != null && holder instanceof MultiSectionViewHolder) {
                    // The flag is set before binding so repeated refreshes skip this row.
                    multiSectionListDto.isDisplayedCellList = true;
                    adapter.updateItem(pos, multiSectionList.get(pos));

                    // Dispatches by cell type: "banner_1" gets all cells as banners, "banner_2"
                    // gets only the first cell, and any "band_" prefix gets the type, cells and
                    // position. Other types are marked displayed without binding. Each cast relies
                    // on the holder's binding matching its cell type.
                    if (multiSectionListDto.getCellType().equals("banner_1")) {
                        ItemMultiSectionMultibannerBinding binding = (ItemMultiSectionMultibannerBinding) ((MultiSectionViewHolder) holder).getBinding();
                        binding.multiBannerView.setBanners(multiSectionListDto.mCellList);
                    } else if (multiSectionListDto.getCellType().equals("banner_2")) {
                        ItemMultiSectionBannerBinding binding = (ItemMultiSectionBannerBinding) ((MultiSectionViewHolder) holder).getBinding();
                        binding.setItem(multiSectionListDto.mCellList.get(0));
                        binding.executePendingBindings();
                    } else if (multiSectionListDto.getCellType().startsWith("band_")) {
                        ItemMultiSectionBand1Binding binding = (ItemMultiSectionBand1Binding) ((MultiSectionViewHolder) holder).getBinding();
                        binding.bandView.setCellList(multiSectionListDto.getCellType(), multiSectionListDto.mCellList,pos);
                    }
                }
            }
        }
    }

    /**
     * 추천 검색 Api 호출
     */
    private void loadRecommendSearch(String type, String keyword, String transactionKey) {
        // The keyword parameter shadows the field; it is observed with the view lifecycle owner.
        viewModelHolder.getValue().requestRecommend(type, keyword, transactionKey)
                .observe(getViewLifecycleOwner(), response -> {
                    showRecommendList(keyword, response);
                });
    }

    /**
     * 추천 검색 결과 표시 메서드
     */
    private void showRecommendList(String searchTitle, CommonResponse response) {
        try {
            if (response.getResult() != null) {
                Gson gson = new Gson();
                // The result is re-parsed from its string form. A parse failure or a missing top
                // list is caught and shows the error message.
                ListJsonDto listDto = gson.fromJson(response.getResult().toString(), ListJsonDto.class);
                // A header cell of view type 23 carrying the search title is put first in the top
                // list and also set as the detail fragment's header.
                CelllistDto celldto = new CelllistDto();
                celldto.setViewType(23);
                celldto.setSearchTitle(searchTitle);
                listDto.getCellToplist().getCelllist().add(0, celldto);

                NavListDetailFragment fragment = NavListDetailFragment.Companion.newInstance(listDto);
                fragment.setHeaderCell(celldto);
                // Replaces what the parent fragment manager shows in frame_fragment_container
                // under the tag "TAG_SEARCH_RECOMMEND".
                FragmentTransactions.replaceFragment(getParentFragmentManager(), fragment, R.id.frame_fragment_container, "TAG_SEARCH_RECOMMEND");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorMessage();
        }
    }

    /**
     * 검색 결과 없음 또는 검색어 변경 메시지 표시
     */
    private void showKeywordMessage(String changeKeyword) {
        if (binding == null) return;

        binding.layoutEmpty.getRoot().setVisibility(View.VISIBLE);
        binding.layoutEmpty.btnResearch.setVisibility(View.GONE);

        // The branch with no suggested keyword names the most recent saved keyword, not the field
        // keyword, and then loads recommendation chips.
        if (TextUtils.isEmpty(changeKeyword)) {
            binding.layoutEmpty.getRoot().setVisibility(View.VISIBLE);
            binding.layoutEmpty.btnResearch.setVisibility(View.GONE);

            String topKeyword = PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0);
            // Example: a 35-character keyword is cut to its first 30 characters followed by the
            // three-dot string.
            if (topKeyword.length() > 30) {
                topKeyword = topKeyword.substring(0, 30) + getString(R.string.str_three_dot);
            }
            String messageText = String.format(getResources().getString(R.string.search_all_empty_message), topKeyword);
            SpannableString spannableString = Utils.colorizeSubstring(messageText, topKeyword, "#3887ff");
            binding.layoutEmpty.tvMessage.setText(spannableString);
            loadRecommendKeywords();
        } else {
            // With a suggested keyword, the research button is shown and the message highlights
            // the recent keyword and the suggestion in two colors.
            binding.layoutEmpty.btnResearch.setVisibility(View.VISIBLE);

            String messageText = String.format(getResources().getString(R.string.search_changekeyword_message),
                    PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0), changeKeyword);
            binding.layoutEmpty.tvMessage.setText(Html.fromHtml(Utils.highlightText(messageText,
                    PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0), "#a5a5a5", "#3887ff")));

            String buttonText = String.format(getResources().getString(R.string.str_research_keyword), changeKeyword);
            binding.layoutEmpty.btnResearch.setText(buttonText);
            // Tapping the button runs a new search for the suggested keyword through the parent
            // NavSearchFragment.
            binding.layoutEmpty.btnResearch.setOnClickListener(view -> onChangeKeywordClick(changeKeyword, view));
        }
    }

    private void showErrorMessage() {
        if (binding == null) return;

        binding.layoutEmpty.getRoot().setVisibility(View.VISIBLE);
        binding.layoutEmpty.btnResearch.setVisibility(View.GONE);
        binding.layoutEmpty.tvMessage.setText(R.string.search_error_msg);
    }

    /**
     * Api 호출 추천 키워드
     */
    private void loadRecommendKeywords() {
        // On success the JSON array is parsed into keyword DTOs; parse errors, not-modified and
        // failures show nothing, so the chip area stays empty.
        RestfulService.provideApiService(true, true).requestSearchRecommendKeywords().enqueue(new ApiCallback<com.google.gson.JsonArray>() {
            @Override
            public void onSuccess(com.google.gson.JsonArray element) {
                if (element != null) {
                    try {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<SearchRecommendKeywordDto>>() {
                        }.getType();
                        List<SearchRecommendKeywordDto> listDto = gson.fromJson(element.toString(), listType);

                        if (listDto != null && !listDto.isEmpty()) {
                            showRecommendKeywords(listDto);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNotModified() {
            }

            @Override
            public void onFailed(Throwable error) {
            }
        });
    }

    /**
     * 추천 키워드 표시
     */
    private void showRecommendKeywords(final List<SearchRecommendKeywordDto> list) {
        // Shows at most 5 chips: with 8 keywords, labels hold indexes 0 to 4. Chip indexes map
        // back to the same list indexes because labels are built in order.
        int maxCount = Math.min(list.size(), 5);

        String[] labels = new String[maxCount];
        for (int i = 0; i < maxCount; i++) {
            labels[i] = list.get(i).getText();
        }

        if (getActivity() != null && binding != null) {
            new ChipCloudHelper().initChipCloud(getActivity(), binding.layoutEmpty.layoutChips,
                    ChipCloud.ChipCloudMode.NONE,
                    FlowLayout.Gravity.CENTER,
                    labels, null, new ChipSelectionListener() {
                @Override
                public void onChipSelected(int index) {
                    // The link is first tried as a deep link and falls back to moveToLink when it
                    // is not handled; the selection is logged either way.
                    if (!DeepLinkHandler.handleCaptvpooqUrl(getActivity(), list.get(index).getLink(), false)) {
                        MoveActivityUtils.moveToLink(getActivity(), list.get(index).getLink());
                    }
                    ActionLogger.logRecommendKeyword(list.get(index));
                }
                @Override
                public void onChipDeselected(int index) {
                }
            });
        }
    }

    //Band 항목을 비노출 처리
    private void hideItem(int pos) {
        // Acts only on a row whose holder is currently bound, collapsing it to GONE with height 0;
        // rows off screen are left unchanged.
        if (binding == null) return;

        RecyclerView.ViewHolder holder = binding.rvMultiSections.findViewHolderForAdapterPosition(pos);
        if (holder != null && holder instanceof MultiSectionViewHolder) {
            if (holder.itemView.getVisibility() == View.VISIBLE) {
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.getLayoutParams().height = 0;
            }
        }
    }

    /**
     * 셀의 이동 URL 별 콘텐츠 타입을 저장함
     */
    private void collectContentTypes(List<CelllistDto> cellList) {
        // Two sources fill the map. Body entries of the form "key:value" whose trimmed key is
        // "contenttype" supply the value, which is replaced by "vodbaseball" or "vod5gx" when the
        // URL contains "baseball" or "5gx"; the first value stored for a URL wins. Cells without a
        // display object but with a contentType overwrite any earlier value.
        if (cellList == null) return;

        for (CelllistDto dto : cellList) {
            if (dto.getOnDisplay() != null && dto.getOnNavigationEvent() != null) {
                List<String> bodyList = dto.getOnDisplay().getBodyList();
                String url = dto.getOnNavigationEvent().getUrl();

                if (bodyList == null || bodyList.isEmpty() || url == null) continue;

                for (int i = 0; i < bodyList.size(); i++) {
                    String[] contentSplit = bodyList.get(i).split(":");
                    if (contentSplit[0].trim().compareTo("contenttype") == 0) {
                        String contentType = contentSplit[1];
                        if (url.contains("baseball")) {
                            contentType = "vodbaseball";
                        } else if (url.contains("5gx")) {
                            contentType = "vod5gx";
                        }

                        if (!contentTypeMap.containsKey(url.trim()) && contentType != null) {
                            contentTypeMap.put(url.trim(), contentType.trim());
                        }
                    }
                }
            } else if (dto.getContentType() != null && dto.getOnNavigationEvent() != null) {
                String contentTypeKey = dto.getOnNavigationEvent().getUrl();
                String contentTypeValue = dto.getContentType();

                if (contentTypeKey != null && contentTypeValue != null) {
                    contentTypeMap.put(contentTypeKey.trim(), contentTypeValue.trim());
                }
            }
        }
    }

    // 검색어 변경
    private void onChangeKeywordClick(String keyword, View view) {
        // Does nothing unless the parent fragment is a NavSearchFragment.
        if (getActivity() != null && getParentFragment() instanceof NavSearchFragment) {
            NavSearchFragment parentFragment = (NavSearchFragment) getParentFragment();
            parentFragment.performSearch(keyword);
        }
    }

    /**
     * 어댑터 갱신
     */
    private void updateAdapter(List<MultiSectionListDto> finalSectionList) {
        if (adapter != null) {
            if (binding != null) {
                // Setting the adapter to null and back drops all existing holders, so every row is
                // created fresh for the new list.
                binding.rvMultiSections.setAdapter(null);
                binding.rvMultiSections.setAdapter(adapter);
            }

            adapter.updateItems(finalSectionList);
        }
    }

    /**
     * 화면 갱신
     */
    private void refreshVisibleItems() {
        // Example: first visible 2 and last visible 5 calls bindCellList for positions 2 to 5,
        // skipping any beyond the list size.
        if (binding != null && adapter != null && multiSectionList != null) {
            int firstVisible = ((LinearLayoutManager) binding.rvMultiSections.getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisible = ((LinearLayoutManager) binding.rvMultiSections.getLayoutManager()).findLastVisibleItemPosition();

            if (firstVisible != RecyclerView.NO_POSITION && lastVisible != RecyclerView.NO_POSITION) {
                for (int i = firstVisible; i < lastVisible + 1; i++) {
                    if (multiSectionList.size() > i) {
                        bindCellList(multiSectionList.get(i), i);
                    }
                }
            }
        }
    }

    private SearchViewModel createViewModel() {
        // Builds SearchViewModel with its no-argument constructor; the provider is scoped to the
        // parent fragment, so sibling fragments under the same parent get the same instance.
        // requireParentFragment throws when there is no parent.
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new SearchViewModel();
            }
        };
        return new ViewModelProvider(requireParentFragment(), factory).get(SearchViewModel.class);
    }

    /**
     * 상세 프래그먼트 이동
     */
    public void openFragment(Fragment fragment) {
        // Only NavigationHomeActivity and SearchActivity hosts are handled; under any other
        // activity nothing opens.
        if (getActivity() instanceof NavigationHomeActivity) {
            ((NavigationHomeActivity) getActivity()).navigateToFragment(fragment, R.id.fragment_navigation_detail_list);
        } else if (getActivity() instanceof SearchActivity) {
            FragmentTransactions.addFragment(getActivity().getSupportFragmentManager(), fragment, R.id.frame_lay, "searchResult");
        }
    }

    /**
     * Null until the first multi-section result arrives.
     */
    public String getTransactionKey() {
        return transactionKey;
    }

    //멀티 인터렉션 연결
    private DebouncedItemListener multiSectionListener = new DebouncedItemListener() {
        @Override
        public void onItemSelected(@Nullable EventListDto global) {
            if (global == null || getActivity() == null) {
                return;
            }
            // "on-viewmore" opens a deep link or else a web view built from the URL. "on-movetab"
            // maps the URL "VOD" to the episode title and opens the theme fragment for the
            // editor-pick title and the list fragment otherwise. Every non-null event with an
            // activity is logged.
            if (global.getType().equals("on-viewmore")) {
                final String webUrl = global.getUrl();
                if (!DeepLinkHandler.handleCaptvpooqUrl(getActivity(), webUrl, false)) {
                    WebViewFragment fragment = WebViewFragment.Companion.newInstance("", WebUrlBuilder.getInstance(PooqApplication.getInstance()).getWebUrl(webUrl, "", true), true, false);
                    openFragment(fragment);
                }
            } else if (global.getType().equals("on-movetab")) {
                String movieTitle;
                if (TextUtils.equals(global.getUrl(), "VOD")) {
                    movieTitle = getString(R.string.episode);
                } else {
                    movieTitle = global.getUrl();
                }
                BaseFragment fragment = null;
                if (getString(R.string.str_editorpick).equals(movieTitle)) {
                    fragment = SearchResultThemeFragment.newInstance(movieTitle, keyword);
                } else {
                    fragment = SearchResultListFragment.newInstance(movieTitle, keyword);
                }

                if (fragment != null)
                    openFragment(fragment);
            }

            ActionLogger.logEvent(global);
        }

        @Override
        public void onSectionClick(@Nullable EventListDto global, @Nullable EventListDto eventListDto, @Nullable String string) {
            // Only non-empty URLs are routed; the click is logged with the current transaction key
            // and the collected content types.
            if (getActivity() != null && global != null && global.getUrl() != null && !TextUtils.isEmpty(global.getUrl())) {
                final String webUrl = global.getUrl();
                DeepLinkHandler.handleCaptvpooqUrl(getActivity(), webUrl, false);
                ActionLogger.logCellClick(global, getTransactionKey(), contentTypeMap);
            }
        }

        //네비게이션 이동
        @Override
        public void onListLoaded(@Nullable MultiSectionListDto multiSectionListDto) {
            // The view-more event is preferred over the move-tab event. Editor-pick titles open
            // the theme fragment; "theme" content tries a deep link before the list detail;
            // everything else opens the result list with the event attached. Any exception,
            // including a null argument, is only printed.
            try {
                EventListDto eventListDto = multiSectionListDto.getOnViewMoreEvent();
                if (eventListDto == null) eventListDto = multiSectionListDto.getOnMoveTabEvent();
                if (eventListDto != null) {
                    if (getString(R.string.str_editorpick).equals(multiSectionListDto.getTitle())) {
                        SearchResultThemeFragment themeFragment = SearchResultThemeFragment.newInstance(multiSectionListDto.getTitle(), keyword);
                        openFragment(themeFragment);
                    } else if (TextUtils.equals(multiSectionListDto.getContentType(), "theme")) {
                        boolean isOpenedOtherUrl = DeepLinkHandler.handleCaptvpooqUrl(getActivity(), eventListDto.getUrl(), false);
                        if (!isOpenedOtherUrl) {
                            NavListDetailFragment themeDetailFragment = NavListDetailFragment.Companion.newInstanceFromEvent(eventListDto); // 테마
                            openFragment(themeDetailFragment);
                        }
                    } else {
                        SearchResultListFragment searchResultListFragment = SearchResultListFragment.newInstance(multiSectionListDto.getTitle(), keyword);
                        searchResultListFragment.setNavigationEvent(eventListDto);
                        openFragment(searchResultListFragment);
                    }
                    ActionLogger.logViewMore(multiSectionListDto);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onItemIndexSelected(@Nullable EventListDto valueDto, int position) {
            // Band requests from the adapter carry the row position, which onBandResponse uses to
            // find the section.
            loadBandData(valueDto, position);
        }

        @Override
        public boolean onItemTouch(@NonNull View view, @Nullable EventListDto deleteEvent, int pos, int index) {
            // Returns false, so touches are never consumed here.
            return false;
        }

        @Override
        public void onCellClick(@Nullable View view, @Nullable CelllistDto cellMessageDto) {
        }
    };

    /**
     * 공유하기 버튼
     */
    private DebugReporter dialogListener = new DebugReporter() {
        @Override
        public void report(final String title, final String url, boolean addCommonParams, boolean addCredential) {
            // The share dialog opens only when DeviceUtils.isClickAllowed() allows it.
            if (DeviceUtils.isClickAllowed()) {
                // The dialog offers two actions: opening the chosen link through an ACTION_VIEW
                // intent, or sharing text through a text/plain ACTION_SEND intent.
                DebugDialog dialog = new DebugDialog(getContext(), title, url, addCommonParams, addCredential, new DebugDialog.DebugDialogListener() {
                    @Override
                    public void onRequestUrlSelected(String link) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(link));
                        startActivity(intent);
                    }

                    @Override
                    public void onTextShared(String shareContent) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, shareContent);
                        intent.setType("text/plain");
                        startActivity(intent);
                    }
                });
                dialog.show();
            }
        }
    };
}
