/*
 * Shows a searchable FAQ list that can be filtered by category and offers popular keywords, and
 * loads further pages as the list is scrolled to its end. Three LiveData holders (FAQ list,
 * categories, popular keywords) are filled by NetworkManager callbacks and observed to refresh
 * their adapters. Each FAQ page is appended to the list already held, so the list grows until a
 * reset clears it. loadData calls refreshData, which resets search state, requests categories and
 * popular keywords, then loads FAQs for a pending code, a pending search or the default "all"
 * category. searchKeyword and popularFaqCode record whether the list holds typed-search,
 * popular-keyword or category results, and the scroll listener uses them to pick what to load
 * next.
 */
package kr.co.garmelix.pooqV2.presentation.customer.fragment;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseFaq;
import kr.co.garmelix.pooqV2.data.model.ResponseFilters;
import kr.co.garmelix.pooqV2.data.model.ResponseSearchPopular;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseLazyViewPagerFragment;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.FaqAdapter;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.FaqFilterAdapter;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.RecommendsAdapter;
import kr.co.garmelix.pooqV2.presentation.customview.AlphaItemAnimator;
import kr.co.garmelix.pooqV2.presentation.customview.LoadingView;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * FAQ 리스트를 보여주기 위한 {@link androidx.fragment.app.Fragment}
 */
@Deprecated
public class FaqFragment extends BaseLazyViewPagerFragment {
    // 화면을 구성하는 각 뷰들
    @BindView(R.id.text_filter) TextView textFilter;
    @BindView(R.id.image_filter_dim) ImageView imageFilterDim;
    @BindView(R.id.image_filter) ImageView imageFilter;
    @BindView(R.id.recycler_filter) RecyclerView recyclerFilter;
    @BindView(R.id.relative_search_delete) RelativeLayout relativeSearchDelete;
    @BindView(R.id.edit_search) EditText editSearch;
    @BindView(R.id.image_search_dim) ImageView imageSearchDim;
    @BindView(R.id.recycler_recommends) RecyclerView recyclerRecommends;
    @BindView(R.id.text_result) TextView textResult;
    @BindView(R.id.view_customer_noSearch) RelativeLayout viewCustomerNoSearch;
    @BindView(R.id.recycler_faq) RecyclerView recyclerFaq;
    @BindView(R.id.view_customer_filter) LinearLayout viewCustomerFilter;
    /**
     * Every FAQ list or search request is sent from this view's onLoaded callback, so when the
     * view is not bound no list request is made at all.
     */
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    // FAQ 리스트 구성을 위한 각 어댑터
    private FaqAdapter faqAdapter;
    private FaqFilterAdapter filterAdapter;
    private RecommendsAdapter recommendsAdapter;
    // 각 데이터들을 관리하기 위해 사용되는 LiveData
    private MutableLiveData faqLiveData;        // 서버에서 가져온 FAQ 리스트
    private MutableLiveData filtersLiveData;    // 카테고리 목록
    private MutableLiveData popularLiveData;    // 인기 검색어 목록
    // 상태들을 저장하기 위해 사용되는 기타 변수들
    boolean searchFocused = false;          // 검색어 입력창이 포커스 되었는지 여부
    boolean filterOpen = false;             // 카테고리 선택창이 열려 있는지 여부
    /**
     * Offset sent with the next list or search request. Each successful response adds its row
     * count, so two pages of 20 leave it at 40. Every clear of the list sets it back to 0.
     */
    private int pageOffset = 0;
    private int pageSize = 20;
    /**
     * Total page count reported by the server. A parse failure sets it to 0, which stops scroll
     * paging.
     */
    private int pageCount = 0;
    /**
     * Category whose id is sent first with every list and search request. It must be non-null
     * before any load, and resets fall back to defaultFilter.
     */
    private ResponseFilters.Item selectedFilter;
    private ResponseFilters.Item defaultFilter;
    /**
     * Non-empty while the list holds typed-search results. The scroll listener checks it before
     * popularFaqCode, and updateEmptyView empties it after reporting no results.
     */
    private String searchKeyword = "자동";
    // 페이지가 새로 열려 데이터를 갱신해야 되는 경우 사용되는 변수들
    private String pendingQuery = "";
    /**
     * Set from outside. refreshData runs it as a search only when pendingQuery is empty, and
     * clears it straight away.
     */
    private String pendingSearch = "";
    /**
     * Code of the popular keyword whose results are shown. When it is non-empty and searchKeyword
     * is empty, the next page goes through loadFaqs with this code.
     */
    private String popularFaqCode = "";
    /**
     * Blocks further page requests from the scroll listener until updateEmptyView runs after a
     * response.
     */
    private boolean pageLoading = false;

    private String searchTerm = null;
    /**
     * Set in onDestroy. Each network callback checks it first, so a response that arrives late
     * touches no views.
     */
    private boolean destroyed = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_faq;
    }

    /**
     * Order matters. Views must be bound before the init methods use them, and initRecommends
     * creates defaultFilter, which later loads and resets rely on.
     */
    @Override
    public void initViews(View view) {
        bindButterKnife(view);
        initFaqList();          // FAQ 리스트 노출을 위한 처리 작업 설정
        initFilterList();       // 카테고리 리스트 노출을 위한 처리 작업 설정
        initRecommends();       // 문의 추천 리스트 노출을 위한 처리 작업 설정
        initSearchListeners();  // 검색어 입려 창 이벤트 처리 작업 설정
    }

    @Override
    public void releaseData() {
    }

    @Override
    public void loadData() {
        // 필터, 추천 목록을 조회하고 최 상단으로 FAQ 리스트를 가져오기 위한 함수 호출
        refreshData();
    }

    /**
     * Created lazily with an empty list, so adapters and observers never meet a null list before
     * the first response. The same holder is handed to faqAdapter.
     */
    public MutableLiveData getFaqLiveData() {
        if (faqLiveData == null) {
            faqLiveData = new MutableLiveData<ResponseFaq>();
            ResponseFaq data = new ResponseFaq("");
            data.setList(new ArrayList());
            faqLiveData.setValue(data);
        }
        return faqLiveData;
    }

    /**
     * Same lazy pattern: starts with an empty category list until loadFilters publishes.
     */
    public MutableLiveData getFiltersLiveData() {
        if (filtersLiveData == null) {
            filtersLiveData = new MutableLiveData<ResponseFilters>();
            ResponseFilters data = new ResponseFilters("");
            data.setFaqcategory(new ArrayList());
            filtersLiveData.setValue(data);
        }
        return filtersLiveData;
    }

    /**
     * Same lazy pattern: starts with an empty keyword list until loadRecommends publishes.
     */
    public MutableLiveData getPopularLiveData() {
        if (popularLiveData == null) {
            popularLiveData = new MutableLiveData<ResponseSearchPopular>();
            ResponseSearchPopular data = new ResponseSearchPopular("");
            data.setList(new ArrayList());
            popularLiveData.setValue(data);
        }
        return popularLiveData;
    }

    public boolean isFilterOpen() {
        return filterOpen;
    }

    @OnClick({
            R.id.linear_filter_btn,     // 카테고리 선택 처리를 위해 클릭된 경우
            R.id.image_filter_dim,      // 카테고리 선택창이 열려 있는 상태에서 배경 블러 영역을 클릭한 경우
            R.id.image_search_dim,      // 검색어 입력창에 포커스가 지정된 상태에서 배경 블러 영역을 클릭한 경우
            R.id.relative_search_delete,   // 검색어 입력창에 입력된 글자들을 삭제하기 위한 버튼이 눌러진 경우
            R.id.image_search_init
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_filter_btn:    // 카테고리 선택 버튼인 경우
                // Toggles only when at least one category is held. After loadFilters answers, the
                // list holds at least the prepended default category.
                if (getFiltersLiveData().getValue() != null && ((ResponseFilters) getFiltersLiveData().getValue()).getFaqcategory().size() > 0) {
                    filterOpen = !filterOpen;
                    setFilterOpen(filterOpen);  // 필터 창을 열거나 닫음
                }
                break;
            case R.id.image_filter_dim:     // 카테고리 선택창이 열려 있는 상태에서 배경 블러 영역을 클릭한 경우
                filterOpen = false;
                setFilterOpen(false);   // 필터 선택 창이 닫혀야 하므로 닫음
                break;
            case R.id.image_search_init:     // 검색 초기화 버튼을 누른 경우
                // applyFilter(null) returns to the default category and clears search state, so
                // the load below sends the default id "all" in both id positions.
                applyFilter(null);
                loadFaqs(selectedFilter.id);
                break;
            case R.id.image_search_dim:     // 검색어 입력창이 열려 있는 상태에서 배경 블러 영역을 클릭한 경우
                setSearchDimmed(false);
                Utils.hideKeyboard(getContext(), editSearch);  // 키보드가 켜져 있으므로 키보드를 내림
                break;
            case R.id.relative_search_delete:  // 검색어 입력창에 입력된 검색어 텍스트 내용을 삭제하기 위해 버튼을 누른 경우
                // Setting empty text also fires afterTextChanged, which hides the delete button.
                if (editSearch != null) editSearch.setText("");
                relativeSearchDelete.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the soft keyboard tied to editSearch so it does not stay open after the view is
        // gone.
        Utils.hideKeyboard(getContext(), editSearch);
    }

    public boolean isSearchFocused() {
        return searchFocused;
    }

    /**
     * FAQ 리스트를 가져와서 반환 처리하는 부분
     *
     * @param filterId
     */
    private void loadFaqs(final String filterId) {
        // 리스트 데이터 갱신을 위해 초기 검색어를 설정
        faqAdapter.setSearchQuery(null);
        // 로딩 화면이 필요한 경우임을 설정함
        if (loadingView != null)
            loadingView.show(null, true, new LoadingView.LoadingListener() {
                @Override
                public void onLoaded() {
                    // The request waits until the loading view reports it is shown. The selected
                    // category id goes first and filterId second. filterId is "none" after a
                    // category tap, a popular keyword code, a pending code, or the category id
                    // itself.
                    NetworkManager.getInstance().requestFaqs(selectedFilter.id, filterId, pageOffset, pageSize, new NetworkManager.OnNetworkListener() {
                        @Override
                        public void OnNetworkResult(APIConstants.URL url, Object result) {
                            handleFaqResult(url, (ResponseFaq) result);
                        }

                        public void handleFaqResult(APIConstants.URL url, ResponseFaq response) {
                            if (isDestroyed(FaqFragment.this))
                                return; // Fragment가 이미 close된 상태일 수 있음.

                            hideLoading();  // 로딩 화면을 더이상 보여줄 필요가 없음
                            // 정상적으로 목록을 가져온 경우 목록 데이터를 설정함.
                            if (response.isSuccess()) {
                                List<ResponseFaq.List> updatedList = response.getList();
                                // The new page is appended to the list already held, and the
                                // response is republished carrying the combined list. For example,
                                // 20 rows held plus 20 received gives 40 rows. The observer then
                                // advances pageOffset by the response count.
                                List<ResponseFaq.List> currentList = ((ResponseFaq) getFaqLiveData().getValue()).getList();
                                currentList.addAll(updatedList);
                                response.setList(currentList);
                                // pendingQuery serves as the highlight keyword for this result.
                                getFaqAdapter(FaqFragment.this).setHighlightKeyword(getPendingQuery(FaqFragment.this));
                                FaqFragment.this.getFaqLiveData().setValue(response);
                            } else {
                                // 정상적으로 처리하지 못한 경우 화면을 갱신함
                                FaqFragment.refreshEmptyStateOf(FaqFragment.this);
                                // The server's message is shown when present. An empty one falls
                                // back to the generic client error string.
                                String errorMsg = !TextUtils.isEmpty(response.getResultMessage()) ? response.getResultMessage() : getResources().getString(R.string.common_error_message_client);
                                Utils.showAlertDialog(FaqFragment.this.getActivity(), getResources().getString(R.string.app_name), errorMsg, getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        if (which == 11)
                                            dialogInterface.dismiss();
                                    }
                                });
                            }
                            // Cleared on success and on failure alike, so a pending code applies
                            // to this one load only. Later page loads highlight with an empty
                            // keyword.
                            FaqFragment.this.setPendingQueryOf(FaqFragment.this, "");
                        }
                    });
                }
            });
    }

    // 서버에 인기 검색어를 요청하여 가져오기 위해 사용되는 부분
    private void loadRecommends() {
        // Popular keywords are requested on each refresh. A failed response leaves the previously
        // published list in place.
        NetworkManager.getInstance().requestFaqsRecommend(new NetworkManager.OnNetworkListener() {
            @Override
            public void OnNetworkResult(APIConstants.URL url, Object result) {
                handlePopularResult(url, (ResponseSearchPopular) result);
            }

            public void handlePopularResult(APIConstants.URL url, ResponseSearchPopular response) {
                if (isDestroyed(FaqFragment.this))
                    return; // Fragment가 이미 close된 상태일 수 있음.

                if (response.isSuccess()) {
                    // 인기 검색어를 정상적으로 가져온 경우 처리함.
                    getPopularLiveData().setValue(response);
                }
            }
        });
    }

    // 서버에 필터링 데이터를 요청하여 가져오기 위해 사용되는 부분
    private void loadFilters() {
        NetworkManager.getInstance().requestFilters("faqcategory", new NetworkManager.OnNetworkListener() {
            @Override
            public void OnNetworkResult(APIConstants.URL url, Object result) {
                handleFiltersResult(url, (ResponseFilters) result);
            }

            public void handleFiltersResult(APIConstants.URL url, ResponseFilters response) {
                if (isDestroyed(FaqFragment.this))
                    return; // Fragment가 이미 close된 상태일 수 있음.
                // 카테고리 목록에 '전체'가 제일 위로 나오도록 설정함
                ArrayList<ResponseFilters.Item> newCategory = new ArrayList<ResponseFilters.Item>();
                // The default "all" entry is put first, ahead of the server's categories. This
                // runs without checking isSuccess.
                ArrayList<ResponseFilters.Item> currentCategory = response.getFaqcategory();
                newCategory.add(getDefaultFilter(FaqFragment.this));
                newCategory.addAll(currentCategory);
                response.setFaqcategory(newCategory);
                // Publishing triggers the filter observer, which also closes the panel and returns
                // the selection to the default category.
                getFiltersLiveData().setValue(response);
            }
        });
    }

    /**
     * Searches within the selected category. searchKeyword is set at once, so the scroll listener
     * and the empty view treat the list as search results even before the response arrives.
     */
    private void searchFaqs(final String keyword) {
        searchKeyword = keyword;
        // 검색을 진행하기 위해 키보드 포커스를 초기화함
        editSearch.clearFocus();
        // 검색 결과 없음 화면을 숨김
        viewCustomerNoSearch.setVisibility(View.GONE);
        // 로딩 화면이 필요한 경우임을 설정함
        if (loadingView != null)
            loadingView.show(null, true, new LoadingView.LoadingListener() {
                @Override
                public void onLoaded() {
                    searchKeyword = keyword;
                    // Offset and size come from the shared paging fields. A new search therefore
                    // needs clearFaqList and pageOffset = 0 beforehand, as the editor action does.
                    NetworkManager.getInstance().requestSearchFaq(selectedFilter.id, keyword, pageOffset, pageSize, new NetworkManager.OnNetworkListener() {
                        @Override
                        public void OnNetworkResult(APIConstants.URL url, Object result) {
                            handleFaqResult(url, (ResponseFaq) result);
                        }

                        public void handleFaqResult(APIConstants.URL url, ResponseFaq response) {
                            if (isDestroyed(FaqFragment.this))
                                return; // Fragment가 이미 close된 상태일 수 있음.

                            hideLoading();  // 로딩 화면을 더이상 보여줄 필요가 없음
                            // 정상적으로 목록을 가져온 경우 목록 데이터를 설정함.
                            if (response.isSuccess()) {
                                // 검색어를 리스트 어댑터에 입력함
                                faqAdapter.setSearchQuery(keyword);
                                // 처리된 데이터를 추가함
                                List<ResponseFaq.List> updatedList = response.getList();
                                List<ResponseFaq.List> currentList = ((ResponseFaq) getFaqLiveData().getValue()).getList();
                                currentList.addAll(updatedList);
                                response.setList(currentList);
                                getFaqAdapter(FaqFragment.this).setHighlightKeyword(getPendingQuery(FaqFragment.this));
                                FaqFragment.this.getFaqLiveData().setValue(response);
                            } else {
                                // 정상적으로 처리하지 못한 경우 화면을 갱신함
                                FaqFragment.refreshEmptyStateOf(FaqFragment.this);
                                String errorMsg = !TextUtils.isEmpty(response.getResultMessage()) ? response.getResultMessage() : getResources().getString(R.string.common_error_message_client);
                                Utils.showAlertDialog(FaqFragment.this.getActivity(), getResources().getString(R.string.app_name), errorMsg, getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        if (which == 11)
                                            dialogInterface.dismiss();
                                    }
                                });
                            }
                        }
                    });
                }
            });
    }

    /**
     * Returns the screen to its start state: panel closed, dimming off, list cleared with paging
     * at offset 0, and every search mode emptied. refreshData calls this before any load.
     */
    private void resetSearch() {
        // 페이지 관련 설정을 초기화
        pageOffset = 0;
        // 검색어 입력창의 포커스를 해제하고 필터 및 어두운 처리도 초기화함
        searchFocused = false;
        filterOpen = false;
        setFilterOpen(filterOpen);
        setSearchDimmed(searchFocused);

        // 검색입력창을 초기화함
        clearFaqList();
        searchKeyword = "";
        popularFaqCode = "";
        editSearch.setText("");
        faqAdapter.setSearchQuery(searchKeyword);
        relativeSearchDelete.setVisibility(View.GONE);

        // 기본 카테고리 정보로 설정함
        selectedFilter = defaultFilter;
        faqAdapter.clearSearch();
    }

    /**
     * Switches category and wipes the list and every search mode, but loads nothing. Callers start
     * the load themselves with the second id they need.
     */
    private void applyFilter(ResponseFilters.Item filter) {
        if (filter == null)
            selectedFilter = defaultFilter;     // 기본 카테고리로
        else
            selectedFilter = filter;            // 선택된 카테고리로
        // 선택된 카테고리의 이름을 카테고리 선택창에 입력함
        textFilter.setText(selectedFilter.text);
        // 페이지 관련 설정을 초기화함
        pageOffset = 0;
        // 키보드 포커스를 해제 하고
        searchFocused = false;
        // 카테고리 선택창을 닫기 위한 설정을 함
        filterOpen = false;
        setFilterOpen(filterOpen);
        setSearchDimmed(searchFocused);
        // FAQ 리스트를 초기화 함
        clearFaqList();
        faqAdapter.clearSearch();
        searchKeyword = "";
        popularFaqCode = "";
        editSearch.setText("");
        faqAdapter.setSearchQuery(searchKeyword);
        relativeSearchDelete.setVisibility(View.GONE);
    }

    private void initFaqList() {
        faqAdapter = new FaqAdapter(application);
        faqAdapter.setData(getFaqLiveData());
        getFaqLiveData().observe(this, new Observer<ResponseFaq>() {
            @Override
            public void onChanged(ResponseFaq responseFaq) {
                // 목록을 비운 경우(결과 코드 999)는 화면을 갱신하지 않음
                if (responseFaq.getResultCode() == 999) {
                    return;
                }

                if (responseFaq.isSuccess()) {
                    try {
                        // The paging counters arrive as strings. pageCount takes the server's page
                        // total, and pageOffset moves by this response's row count, so count "20"
                        // moves the offset from 20 to 40. If parsing fails, pageCount becomes 0,
                        // which halts scroll paging.
                        pageCount = Integer.parseInt(responseFaq.getPagecount());
                        pageOffset += Integer.parseInt(responseFaq.getCount());
                    } catch (Exception e) {
                        pageCount = 0;
                    }
                    // Expanded states are reset before the full redraw of the grown list.
                    FaqFragment.getFaqAdapter(FaqFragment.this).resetExpandedFlags();
                    FaqFragment.getFaqAdapter(FaqFragment.this).notifyDataSetChanged();
                }

                ((BaseActivity) getActivity()).dismissLoadingDialog();

                // Reached for every non-999 value, successful or not, which releases pageLoading.
                // The host activity must be a BaseActivity for the dismissLoadingDialog cast just
                // before.
                FaqFragment.refreshEmptyStateOf(FaqFragment.this);
            }
        });

        recyclerFaq.setItemAnimator(new DefaultItemAnimator());
        recyclerFaq.setAdapter(faqAdapter);
        // This replaces the DefaultItemAnimator set just before, so AlphaItemAnimator is the one
        // in effect.
        recyclerFaq.setItemAnimator(new AlphaItemAnimator());
        recyclerFaq.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts only when the last adapter row is fully visible. The layout manager must be
                // a LinearLayoutManager for this cast.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1) {
                    // More pages exist while the pages already held number fewer than pageCount.
                    // With pageSize 20 and 40 rows, ceil(2.0) = 2, so a pageCount of 3 loads
                    // another page; 60 rows give 3 and stop. An empty list never pages.
                    if (!pageLoading && ((ResponseFaq) getFaqLiveData().getValue()).getList().size() > 0 && Math.ceil((float) ((ResponseFaq) getFaqLiveData().getValue()).getList().size() / pageSize) < pageCount) {
                        // Stays set until updateEmptyView clears it after the response, so
                        // repeated scroll events send only one request.
                        pageLoading = true;
                        // A non-empty searchKeyword continues the search, and a popular keyword
                        // continues its results. Otherwise the next page of the selected category
                        // is loaded.
                        if (!TextUtils.isEmpty(searchKeyword)) {
                            searchFaqs(searchKeyword);
                        } else if (!TextUtils.isEmpty(popularFaqCode)) {
                            loadFaqs(popularFaqCode);
                        } else {
                            loadFaqs(selectedFilter.id);
                        }
                    }
                }
            }
        });
    }

    private void initFilterList() {
        filterAdapter = new FaqFilterAdapter(application, new FaqFilterAdapter.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position, ResponseFilters.Item item) {
                // A category tap first clears the list and search state through applyFilter, then
                // loads the category's first page with "none" as the second id.
                if (item != null) {
                    applyFilter(item);  // 선택한 카테고리를 사용자가 선택한 카테고리로 지정

                    // 카테고리 선택창의 목록을 갱신함
                    FaqFragment.getFilterAdapter(FaqFragment.this).notifyDataSetChanged();

                    // 새롭게 선택된 카테고리의 FAQ 리스트를 가져옴
                    loadFaqs("none");
                }
            }
        });
        filterAdapter.setData(getFiltersLiveData());
        getFiltersLiveData().observe(this, new Observer<ResponseFilters>() {
            @Override
            public void onChanged(ResponseFilters responseFilter) {
                if (responseFilter.isSuccess()) {
                    // 정상적으로 카테고리 정보를 받아온 경우 리스트 목록을 갱신
                    FaqFragment.getFilterAdapter(FaqFragment.this).notifyDataSetChanged();
                }

                // Every publication of the categories, successful or not, closes the panel and
                // reselects the default, so a category chosen earlier is dropped when categories
                // reload.
                filterOpen = false;                 // 카테고리 선택창 변수를 초기화함
                selectedFilter = defaultFilter;     // 선택한 카테고리를 기본 카테고리로 되돌림
                textFilter.setText(selectedFilter.text);    // 카테고리 이름을 카테고리 선택창에 설정
                setFilterOpen(filterOpen);      // 카테고리 선택창 상태 값을 false로 설정 (닫혀있는 상태)
            }
        });
        recyclerFilter.setAdapter(filterAdapter);
    }

    private void initRecommends() {
        recommendsAdapter = new RecommendsAdapter(application, new RecommendsAdapter.OnKeywordClickListener() {
            @Override
            public void onKeywordClick(int position, ResponseSearchPopular.Item item) {
                // Keyword taps are acted on only once popular keywords are loaded.
                if (getPopularLiveData() != null && ((ResponseSearchPopular) getPopularLiveData().getValue()).getList().size() > 0) {
                    editSearch.setText(item.displaykeywords);    // 클릭된 키워드 값을 입력함
                    // Switches to popular-keyword mode. The list and paging are reset, and
                    // searchKeyword is emptied so the scroll listener picks popularFaqCode. The
                    // keyword's code, not its display text, is sent to the server.
                    clearFaqList();
                    getFaqAdapter(FaqFragment.this).clearSearch();
                    pageOffset = 0;
                    searchKeyword = "";
                    popularFaqCode = item.searchkeyword;
                    loadFaqs(item.searchkeyword);            // 키워드에 의한 검색을 수행함
                    // Must follow loadFaqs, which sets the adapter's search query to null before
                    // the request goes out. This call then sets the display text as the query.
                    getFaqAdapter(FaqFragment.this).setSearchQuery(item.displaykeywords);
                }
            }
        });

        // Default category with id "all". Because it is created here, initRecommends must run
        // before any load or reset that falls back to defaultFilter.
        selectedFilter = defaultFilter = new ResponseFilters.Item("all", "all", getString(R.string.str_all), "", "");

        recommendsAdapter.setData(getPopularLiveData());
        getPopularLiveData().observe(this, new Observer<ResponseSearchPopular>() {
            @Override
            public void onChanged(ResponseSearchPopular responseRecommend) {
                if (responseRecommend.isSuccess()) {
                    FaqFragment.getRecommendsAdapter(FaqFragment.this).notifyDataSetChanged();
                }
            }
        });
        recyclerRecommends.setAdapter(recommendsAdapter);
    }

    /**
     * Runs after each FAQ response and on failures. It releases pageLoading and chooses between
     * the list and the no-result view. With an empty list and no keyword, the list's visibility is
     * left as it was.
     */
    private void updateEmptyView() {
        pageLoading = false;
        viewCustomerNoSearch.setVisibility(View.GONE);
        viewCustomerFilter.setVisibility(View.VISIBLE);

        if (getFaqLiveData().getValue() != null && ((ResponseFaq) getFaqLiveData().getValue()).getList().size() > 0) {
            recyclerFaq.setVisibility(View.VISIBLE);
        } else if (searchKeyword != null && !"".equals(searchKeyword)) {
            // With keyword "abc" and no rows, this shows 'abc' followed by the no-result text. The
            // keyword is then cleared, so pressing search again with the same text sends a new
            // request instead of being ignored.
            textResult.setText("'" + searchKeyword + "' " + getString(R.string.faq_search_no_result));
            viewCustomerNoSearch.setVisibility(View.VISIBLE);
            recyclerFaq.setVisibility(View.GONE);
            searchKeyword = "";
        }
    }

    private void initSearchListeners() {
        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus closes the category panel and dims the screen. Losing focus
                // removes the dim, and setSearchDimmed also hides the keyboard.
                searchFocused = hasFocus;
                if (hasFocus) {
                    filterOpen = false;
                    setFilterOpen(false);
                }
                setSearchDimmed(hasFocus);
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete button is visible only while the field holds text.
                if ("".equals(s.toString())) {
                    relativeSearchDelete.setVisibility(View.GONE);
                } else {
                    relativeSearchDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text, or the same keyword as the current search, only clears
                    // searchFocused and closes the panel. A new keyword clears the list and
                    // popular mode, then searches from offset 0.
                    if ("".equals(editSearch.getText().toString())) {
                        searchFocused = false;
                        setFilterOpen(false);
                    } else {
                        if (searchKeyword.equals(editSearch.getText().toString())) {
                            searchFocused = false;
                            setFilterOpen(false);
                        } else {
                            clearFaqList();
                            getFaqAdapter(FaqFragment.this).clearSearch();
                            pageOffset = 0;
                            popularFaqCode = "";
                            searchFaqs(editSearch.getText().toString());
                        }
                    }
                }
                // Returning false leaves the action to the editor's default handling as well.
                return false;
            }
        });
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    /**
     * Changes views only. Callers keep the filterOpen field in step themselves.
     */
    public void setFilterOpen(boolean show) {
        if (show) {
            imageFilterDim.setVisibility(View.VISIBLE);
            recyclerFilter.setVisibility(View.VISIBLE);
            imageFilter.setBackgroundResource(R.drawable.ic_closd_w);
        } else {
            imageFilterDim.setVisibility(View.GONE);
            recyclerFilter.setVisibility(View.GONE);
            imageFilter.setBackgroundResource(R.drawable.ic_open_w);
        }
    }

    /**
     * Removing the dim also hides the keyboard. searchFocused is not changed here.
     */
    public void setSearchDimmed(boolean show) {
        if (show) {
            imageSearchDim.setVisibility(View.VISIBLE);
        } else {
            imageSearchDim.setVisibility(View.GONE);
            Utils.hideKeyboard(getContext(), editSearch);
        }
    }

    /**
     * The first load is chosen in this order: pendingQuery as a code, then pendingSearch as a
     * search, otherwise the selected category, which resetSearch has set to the default. Filters
     * and popular keywords are requested alongside without waiting for them.
     */
    public void refreshData() {
        // 검색 화면을 초기화함
        resetSearch();

        // 필터 목록을 가져오기 위한 함수 호출
        loadFilters();

        // 추천 검색어를 가져오기 위한 함수 호출
        loadRecommends();

        if (pendingQuery != null && !"".equals(pendingQuery)) {
            this.loadFaqs(pendingQuery);
        } else if (pendingSearch != null && !"".equals(pendingSearch)) {
            searchKeyword = pendingSearch;
            pendingSearch = "";
            searchFaqs(searchKeyword);
        } else {
            this.loadFaqs(selectedFilter.id);
        }
    }

    /**
     * Empties the list in the current value and tags it with result code 999 so the observer skips
     * the redraw. It does nothing before the LiveData exists, and it leaves the paging fields to
     * the caller.
     */
    public void clearFaqList() {
        if (faqLiveData != null) {
            ResponseFaq data = (ResponseFaq) getFaqLiveData().getValue();
            data.setResultCode(999);
            data.setList(new ArrayList());
            faqLiveData.setValue(data);
        }
    }

    /**
     * Takes effect on the next refreshData.
     */
    public void setPendingQuery(String pendingQuery) {
        this.pendingQuery = pendingQuery;
    }

    /**
     * Takes effect on the next refreshData, and only when no pendingQuery is set.
     */
    public void setPendingSearch(String pendingSearch) {
        this.pendingSearch = pendingSearch;
    }

    /**
     * Static accessors take the fragment explicitly. The listeners in this class use several of
     * them to reach adapters, the default category, the destroyed flag and pendingQuery.
     */
    static FaqAdapter getFaqAdapter(FaqFragment instance) {
        return instance.faqAdapter;
    }

    static FaqFilterAdapter getFilterAdapter(FaqFragment instance) {
        return instance.filterAdapter;
    }

    static ResponseFilters.Item getDefaultFilter(FaqFragment instance) {
        return instance.defaultFilter;
    }

    static boolean isDestroyed(FaqFragment instance) {
        return instance.destroyed;
    }

    static int getPageSize(FaqFragment instance) {
        return instance.pageSize;
    }

    static String getSearchKeyword(FaqFragment instance) {
        return instance.searchKeyword;
    }

    static int getPageOffset(FaqFragment instance) {
        return instance.pageOffset;
    }

    static RecommendsAdapter getRecommendsAdapter(FaqFragment instance) {
        return instance.recommendsAdapter;
    }

    static String getPendingQuery(FaqFragment instance) {
        return instance.pendingQuery;
    }

    static void setSearchKeyword(FaqFragment instance, String keyword) {
        instance.searchKeyword = keyword;
    }

    static void setPageOffset(FaqFragment instance, int offset) {
        instance.pageOffset = offset;
    }

    static ResponseFilters.Item getSelectedFilter(FaqFragment instance) {
        return instance.selectedFilter;
    }

    static int getPageCount(FaqFragment instance) {
        return instance.pageCount;
    }

    static void setPageCount(FaqFragment instance, int pageCount) {
        instance.pageCount = pageCount;
    }

    static void setPendingQueryOf(FaqFragment instance, String pendingQuery) {
        instance.pendingQuery = pendingQuery;
    }

    /**
     * Static entry points that run the private load, search and filter methods on a given
     * instance.
     */
    static void loadFaqsFor(FaqFragment instance, String filterId) {
        instance.loadFaqs(filterId);
    }

    static void searchFaqsFor(FaqFragment instance, String keyword) {
        instance.searchFaqs(keyword);
    }

    static void applyFilterFor(FaqFragment instance, ResponseFilters.Item item) {
        instance.applyFilter(item);
    }

    static void setSelectedFilter(FaqFragment instance, ResponseFilters.Item selectedFilter) {
        instance.selectedFilter = selectedFilter;
    }

    static void refreshEmptyStateOf(FaqFragment instance) {
        instance.updateEmptyView();
    }
}
