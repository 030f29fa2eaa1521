/*
 * Shows a paged notice list with a category filter dropdown and keyword search. Pages come from
 * NetworkManager and accumulate in a MutableLiveData whose observer updates the adapter, the
 * paging counters and the empty-result view. initViews must run first, because it binds the views
 * and creates the adapters the other methods use. loadData() then resets search and filter state
 * and fetches either a pending keyword search or the plain list. Reaching the list's last item
 * requests the next page in whichever mode is active.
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
import kr.co.garmelix.pooqV2.data.model.ResponseFilters;
import kr.co.garmelix.pooqV2.data.model.ResponseNotice;
import kr.co.garmelix.pooqV2.presentation.base.BaseLazyViewPagerFragment;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.NoticeAdapter;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.NoticeFilterAdapter;
import kr.co.garmelix.pooqV2.presentation.customview.LoadingView;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.utils.Utils;

@Deprecated
public class NoticeFragment extends BaseLazyViewPagerFragment {
    @BindView(R.id.view_customer_filter)
    LinearLayout viewCustomerFilter;
    @BindView(R.id.view_customer_no_search)
    RelativeLayout viewCustomerNoSearch;
    @BindView(R.id.text_result)
    TextView textResult;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.relative_search_delete)
    RelativeLayout relativeSearchDelete;
    @BindView(R.id.image_search_dim)
    ImageView imageSearchDim;
    @BindView(R.id.image_filter_dim)
    ImageView imageFilterDim;
    @BindView(R.id.recycler_notice)
    RecyclerView recyclerNotice;
    @BindView(R.id.recycler_filter)
    RecyclerView recyclerFilter;
    @BindView(R.id.image_filter)
    ImageView imageFilter;
    @BindView(R.id.text_filter)
    TextView textFilter;
    @BindView(R.id.loadingView)
    LoadingView loadingView;

    /**
     * Both adapters are given the LiveData objects below, and each LiveData observer calls
     * notifyDataSetChanged on its adapter.
     */
    private NoticeAdapter noticeAdapter;
    private NoticeFilterAdapter filterAdapter;
    /**
     * Holds one ResponseNotice whose list accumulates every page loaded so far. A result code of
     * 999 marks a cleared list, which the observer skips.
     */
    private MutableLiveData noticeData;
    /**
     * Holds the filter items; initFilters appends to the held list in place instead of posting a
     * new value.
     */
    private MutableLiveData filterData;
    private ResponseFilters.Item selectedFilter;
    private ResponseFilters.Item defaultFilter;

    private boolean destroyed = false;
    boolean searchFocused = false;
    boolean filterOpened = false;
    /**
     * Item offset sent with each request. The observer adds each response's count to it, so after
     * two responses of 20 items it is 40. It goes back to 0 whenever the list is cleared for a
     * fresh load.
     */
    private int page = 0;
    private int pageSize = 20;
    /**
     * Total page count reported by the server. Scroll paging compares it with loaded items /
     * pageSize to decide whether to request more.
     */
    private int pageCount = 0;
    /**
     * Set when a scroll-triggered load starts and cleared when a response arrives, so repeated
     * scroll events at the bottom send only one request.
     */
    private boolean pageLoading = false;
    /**
     * Current search term. When it is empty the list is in plain mode; when it is not, next-page
     * loads go through search.
     */
    private String searchKeyword = "";
    /**
     * Keyword searched on the next loadData() instead of loading the plain list; releaseData()
     * clears it.
     */
    private String pendingKeyword = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void initViews(View view) {
        // Views must be bound before the setup methods run, because those methods dereference the
        // views directly.
        bindButterKnife(view);
        setupNoticeList();
        setupFilterList();
        setupSearchInput();
    }

    @Override
    public void releaseData() {
        pendingKeyword = "";
    }

    public void loadInitialData() {
        loadData();
    }

    /**
     * Created lazily with an empty list, so callers can cast getValue() and add to it without a
     * null check.
     */
    public MutableLiveData getFilterData() {
        if (filterData == null) {
            filterData = new MutableLiveData();
            filterData.setValue(new ArrayList<ResponseFilters.Item>());
        }
        return filterData;
    }

    private void initFilters() {
        // Replacing the list with a new empty one first keeps repeated calls from duplicating the
        // three entries.
        clearFilterList();
        ArrayList<ResponseFilters.Item> filterArrayList = (ArrayList<ResponseFilters.Item>) getFilterData().getValue();
        // Each item's id is what loadNotices and startSearch send as the category, and "all" is
        // the default.
        defaultFilter = new ResponseFilters.Item("all", "all", getString(R.string.str_all), "", "");
        ResponseFilters.Item item1 = new ResponseFilters.Item("service", "service", getString(R.string.service), "", "");
        ResponseFilters.Item item2 = new ResponseFilters.Item("contents", "contents", getString(R.string.contents), "", "");
        filterArrayList.add(defaultFilter);
        filterArrayList.add(item1);
        filterArrayList.add(item2);

        filterOpened = false;
        selectedFilter = defaultFilter;
        textFilter.setText(selectedFilter.text);
        setFilterVisible(filterOpened);
    }

    /**
     * Created lazily holding an empty-list response, so the merge and paging code can always call
     * getList() on the value.
     */
    public MutableLiveData getNoticeData() {
        if (noticeData == null) {
            noticeData = new MutableLiveData();
            ResponseNotice data = new ResponseNotice("");
            data.setList(new ArrayList<ResponseNotice.List>());
            noticeData.setValue(data);
        }
        return noticeData;
    }

    public boolean isFilterOpened() {
        return filterOpened;
    }

    public boolean isSearchFocused() {
        return searchFocused;
    }

    /**
     * Marks the fragment as destroyed so that pending network results are ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard that may still be attached to the search field as the view is
        // torn down.
        Utils.hideKeyboard(getContext(), editSearch);
    }

    public void setPendingKeyword(String pendingKeyword) {
        this.pendingKeyword = pendingKeyword;
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_search_init:
                // Returns to the default filter and clears the search, then loads the plain list
                // from offset 0.
                applyFilter(null);
                loadNotices();
                break;
            case R.id.relative_search_delete:
                if (editSearch != null) {
                    editSearch.setText("");
                }
                // The text watcher also hides this button when the text becomes empty; here it is
                // hidden directly as well.
                relativeSearchDelete.setVisibility(View.GONE);
                break;
            case R.id.linear_filter_btn:
                // Kept in step with the visibility so isFilterOpened() reports the dropdown's real
                // state.
                filterOpened = !filterOpened;
                setFilterVisible(filterOpened);
                break;
            case R.id.image_search_dim:
                setSearchDimVisible(false);
                Utils.hideKeyboard(getContext(), editSearch);
                break;
            case R.id.image_filter_dim:
                filterOpened = false;
                setFilterVisible(false);
                break;
        }
    }

    /**
     * Shows or hides the filter list together with its dim overlay and swaps the arrow icon.
     * Callers update filterOpened themselves.
     */
    public void setFilterVisible(boolean visible) {
        if (visible) {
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
     * Hiding the dim also hides the keyboard, so losing focus and tapping the dim both dismiss
     * input.
     */
    public void setSearchDimVisible(boolean visible) {
        if (visible) {
            imageSearchDim.setVisibility(View.VISIBLE);
        } else {
            imageSearchDim.setVisibility(View.GONE);
            Utils.hideKeyboard(getContext(), editSearch);
        }
    }

    public void loadData() {
        // resetSearch runs before initFilters, so on the first call selectedFilter is set to a
        // still-null defaultFilter. initFilters then creates the default and selects it before any
        // request reads selectedFilter.id.
        resetSearch();

        initFilters();

        // A non-empty pending keyword replaces the plain list load, so the screen can open
        // directly on search results.
        if (pendingKeyword != null && !"".equals(pendingKeyword)) {
            searchNotices(pendingKeyword);
        } else {
            // 기본 필터해제 후 노티인 전체 목록 API 호출
            loadNotices();
        }
    }

    private void searchNotices(String query) {
        startSearch(query);
    }

    private void loadNotices() {
        // Clears the adapter's query because this path loads the plain list, not search results.
        noticeAdapter.setSearchQuery(null);
        if (loadingView != null) {
            // The request is sent only from onLoaded, so with no loading view nothing is
            // requested.
            loadingView.show(null, true, new LoadingView.LoadingListener() {
                @Override
                public void onLoaded() {
                    // Sends the selected filter id along with the current offset and pageSize; the
                    // second argument is always "all".
                    NetworkManager.getInstance().requestNotice(selectedFilter.id, "all", page, pageSize, new NetworkManager.OnNetworkListener() {
                        @Override
                        public void OnNetworkResult(APIConstants.URL url, Object response) {
                            handleNotice(url, (ResponseNotice) response);
                        }

                        public void handleNotice(APIConstants.URL url, ResponseNotice response) {
                            if (destroyed) {
                                return;
                            } else {
                                hideLoading();
                                pageLoading = false;
                                // On success the new items are appended to the list already held,
                                // and that combined list is placed in the response before posting.
                                // For example, 20 held plus 20 new posts a response with 40.
                                if (response.isSuccess()) {
                                    List<ResponseNotice.List> addList = response.getList();
                                    List<ResponseNotice.List> newList = ((ResponseNotice) getNoticeData().getValue()).getList();
                                    newList.addAll(addList);
                                    response.setList(newList);
                                    getNoticeData().setValue(response);
                                } else {
                                    // On failure the held list is kept. updateResultView may show
                                    // the no-result text, and an alert shows the server message,
                                    // or a generic client message if the server message is empty.
                                    updateResultView();
                                    String clientMessage = !TextUtils.isEmpty(response.getResultMessage()) ? response.getResultMessage() : getResources().getString(R.string.common_error_message_client);
                                    Utils.showAlertDialog(getActivity(), getResources().getString(R.string.app_name), clientMessage, getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == 11) dialog.dismiss();
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns to plain-list mode at offset 0 with the default filter, panels closed, and the
     * search text, keyword and adapter search cleared. clearNoticeList posts a 999-coded value, so
     * this reset is not counted as a page.
     */
    private void resetSearch() {
        page = 0;
        searchFocused = false;
        setFilterVisible(false);
        filterOpened = false;
        setSearchDimVisible(false);
        clearNoticeList();
        searchKeyword = "";
        editSearch.setText("");
        noticeAdapter.setSearchQuery(searchKeyword);
        relativeSearchDelete.setVisibility(View.GONE);
        selectedFilter = defaultFilter;
        noticeAdapter.clearSearch();
    }

    /**
     * Null selects the default filter. The remaining steps reset the same state as resetSearch so
     * the next load starts at offset 0 with no keyword. This method sends no request itself.
     */
    private void applyFilter(ResponseFilters.Item item) {
        if (item == null) {
            selectedFilter = defaultFilter;
        } else {
            selectedFilter = item;
        }

        textFilter.setText(selectedFilter.text);

        page = 0;
        searchFocused = false;
        setFilterVisible(false);
        filterOpened = false;
        setSearchDimVisible(false);
        clearNoticeList();
        noticeAdapter.clearSearch();
        searchKeyword = "";
        editSearch.setText("");
        noticeAdapter.setSearchQuery(searchKeyword);
        relativeSearchDelete.setVisibility(View.GONE);
    }

    private void setupFilterList() {
        // Tapping a filter applies it, redraws the filter list so the selection shows, and reloads
        // from the first page. A null item is ignored.
        filterAdapter = new NoticeFilterAdapter(application, new NoticeFilterAdapter.OnNoticeFilterClickListener() {
            @Override
            public void onFilterClick(int position, ResponseFilters.Item item) {
                if (item != null) {
                    applyFilter(item);
                    filterAdapter.notifyDataSetChanged();
                    loadNotices();
                }
            }
        });
        filterAdapter.setData(getFilterData());
        // Each time a new filter list is posted, as clearFilterList does, the dropdown closes and
        // the label returns to the default filter.
        getFilterData().observe(this, new Observer<ArrayList<ResponseFilters.Item>>() {
            @Override
            public void onChanged(ArrayList<ResponseFilters.Item> items) {
                filterAdapter.notifyDataSetChanged();
                filterOpened = false;
                selectedFilter = defaultFilter;
                if (selectedFilter != null && selectedFilter.text != null) {
                    textFilter.setText(selectedFilter.text);
                }
                setFilterVisible(filterOpened);
            }
        });
        recyclerFilter.setAdapter(filterAdapter);
    }

    private void setupNoticeList() {
        noticeAdapter = new NoticeAdapter(application, new NoticeAdapter.OnNoticeClickListener() {
            @Override
            public void onNoticeClick(int position, ResponseNotice.List item) {
                // Opens the detail screen for the tapped notice by its id.
                MoveActivityUtils.moveNoticeDetail(requireContext(), item.getNoticeid());
            }
        });
        noticeAdapter.setData(getNoticeData());
        getNoticeData().observe(this, new Observer<ResponseNotice>() {
            @Override
            public void onChanged(ResponseNotice responseNotice) {
                // 999 is the marker set by clearNoticeList. Skipping it keeps a cleared list from
                // changing page or pageCount or showing the no-result view.
                if (responseNotice.getResultCode() == 999) return;
                if (responseNotice.isSuccess()) {
                    try {
                        // pagecount and count arrive as strings. If either fails to parse,
                        // pageCount becomes 0, which stops further scroll loads, and page stays
                        // unchanged.
                        pageCount = Integer.parseInt(responseNotice.getPagecount());
                        page += Integer.parseInt(responseNotice.getCount());
                    } catch (Exception e) {
                        pageCount = 0;
                    }
                    noticeAdapter.notifyDataSetChanged();
                }
                updateResultView();
            }
        });
        recyclerNotice.setItemAnimator(new DefaultItemAnimator());
        recyclerNotice.setAdapter(noticeAdapter);
        recyclerNotice.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
                super.onScrolled(mRecyclerView, dx, dy);

                // The cast requires the list's layout manager to be a LinearLayoutManager.
                int lastVisibleItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                int itemTotalCount = mRecyclerView.getAdapter().getItemCount() - 1;

                // Acts only when the last adapter item is completely visible.
                if (lastVisibleItemPosition == itemTotalCount) {
                    // Stops on an empty list, and when the loaded pages already reach pageCount.
                    // With pageSize 20 and 40 items, ceil(2.0) = 2, so a pageCount of 2 stops here
                    // while a pageCount of 3 loads more.
                    if (((ResponseNotice) getNoticeData().getValue()).getList().size() <= 0)
                        return;
                    else if (Math.ceil(((float) ((ResponseNotice) getNoticeData().getValue()).getList().size()) / pageSize) >= pageCount)
                        return;
                    else if (!pageLoading) {
                        // Set before the request so later scroll events wait for its response.
                        pageLoading = true;
                        // Continues in the active mode and sends the current offset held in page.
                        if (!TextUtils.isEmpty(searchKeyword)) {
                            startSearch(searchKeyword);
                        } else
                            loadNotices();
                    }
                }
            }
        });
    }

    /**
     * Shows the list if it holds items. Otherwise, when a keyword is set, it shows the quoted
     * keyword with the no-result text and clears the keyword. With an empty list and no keyword,
     * only the filter bar visibility changes.
     */
    private void updateResultView() {
        viewCustomerNoSearch.setVisibility(View.GONE);
        viewCustomerFilter.setVisibility(View.VISIBLE);
        if (getNoticeData().getValue() != null && ((ResponseNotice) getNoticeData().getValue()).getList().size() > 0) {
            recyclerNotice.setVisibility(View.VISIBLE);
        } else if (!(searchKeyword == null || (searchKeyword != null && "".equals(searchKeyword)))) {
            textResult.setText("'" + searchKeyword + "' " + getString(R.string.notice_search_no_result));
            viewCustomerNoSearch.setVisibility(View.VISIBLE);
            searchKeyword = "";
        }
    }

    /**
     * Posting a new empty list notifies the filter observer. This does nothing before
     * getFilterData() has created the LiveData.
     */
    public void clearFilterList() {
        if (filterData != null) {
            filterData.setValue(new ArrayList<ResponseFilters.Item>());
        }
    }

    public void clearNoticeList() {
        if (noticeData != null) {
            ResponseNotice responseNotice = (ResponseNotice) getNoticeData().getValue();
            // Reuses the held response, tags it 999 so the observer skips it, and gives it an
            // empty list that later pages are appended to.
            responseNotice.setResultCode(999);
            responseNotice.setList(new ArrayList<ResponseNotice.List>());
            noticeData.setValue(responseNotice);
        }
    }

    private void setupSearchInput() {
        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the dim overlay and closes the filter dropdown; losing focus
                // hides the dim and the keyboard.
                searchFocused = hasFocus;
                if (hasFocus) {
                    filterOpened = false;
                    setFilterVisible(false);
                }
                setSearchDimVisible(hasFocus);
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
                // Shows the clear button only while the field has text.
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
                // On the search action, empty text or the keyword already in use only clears the
                // focus flag and closes the filter. A new keyword clears the list and searches
                // from offset 0.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if ("".equals(editSearch.getText().toString())) {
                        searchFocused = false;
                        setFilterVisible(false);
                        return false;
                    } else if (searchKeyword.equals(editSearch.getText().toString())) {
                        searchFocused = false;
                        setFilterVisible(false);
                        return false;
                    } else {
                        clearNoticeList();
                        noticeAdapter.clearSearch();
                        page = 0;
                        startSearch(editSearch.getText().toString());
                    }
                }
                // Returns false in every case, so the editor's default action handling still runs.
                return false;
            }
        });
    }

    /**
     * Stores the keyword first so updateResultView and scroll paging use it. Clearing focus
     * triggers the focus listener, which hides the dim and the keyboard.
     */
    private void startSearch(String query) {
        searchKeyword = query;
        editSearch.clearFocus();
        viewCustomerNoSearch.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingView.show(null, true, new LoadingView.LoadingListener() {
                @Override
                public void onLoaded() {
                    // The callback keeps the query this request was sent with, even if
                    // searchKeyword changes before the response arrives.
                    NetworkManager.getInstance().requestSearchNotice(selectedFilter.id, query, page, pageSize, new NetworkManager.OnNetworkListener() {
                        @Override
                        public void OnNetworkResult(APIConstants.URL url, Object response) {
                            handleNotice(url, (ResponseNotice) response);
                        }

                        public void handleNotice(APIConstants.URL url, ResponseNotice response) {
                            if (destroyed) {
                                return;
                            } else {
                                hideLoading();
                                pageLoading = false;
                                if (response.isSuccess()) {
                                    // The adapter's query is set only once results come back
                                    // successfully.
                                    noticeAdapter.setSearchQuery(query);

                                    List<ResponseNotice.List> addList = response.getList();
                                    List<ResponseNotice.List> newList = ((ResponseNotice) getNoticeData().getValue()).getList();
                                    newList.addAll(addList);
                                    response.setList(newList);
                                    getNoticeData().setValue(response);
                                } else {
                                    updateResultView();
                                    String clientMessage = !TextUtils.isEmpty(response.getResultMessage()) ? response.getResultMessage() : getResources().getString(R.string.common_error_message_client);
                                    Utils.showAlertDialog(getActivity(), getResources().getString(R.string.app_name), clientMessage, getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == 11) dialog.dismiss();
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            });
        }
    }
}
