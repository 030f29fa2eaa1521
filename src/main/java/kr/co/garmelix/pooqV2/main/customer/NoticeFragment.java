/*
 * Shows a paged notice list from the server that can be filtered and searched, and keeps all
 * loaded pages in one LiveData-held ResponseNotice that the RecyclerView adapter is given.
 * initLayout wires the notice list, the filter list and the search box. Each time the fragment is
 * shown, updateUI clears the search and filter state, rebuilds the fixed filters, then either
 * searches the pending word or loads the first page. Each request waits for the loading view's
 * sleep callback. A successful result is merged into the current list and posted, and the LiveData
 * observer then advances noticeOffset by the count the server returned. Scrolling to the last item
 * requests the next page in the same mode, plain or search, as long as fewer pages are held than
 * the server's page count.
 */
package kr.co.garmelix.pooqV2.main.customer;

import android.content.DialogInterface;
import android.os.Bundle;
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
import kr.co.garmelix.pooqV2.base.BaseFragment2;
import kr.co.garmelix.pooqV2.presentation.customview.LoadingView;
import kr.co.garmelix.pooqV2.main.customer.adapter.FilterAdapter2;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.NoticeAdapter;
import kr.co.garmelix.pooqV2.remote.model.ResponseFilters;
import kr.co.garmelix.pooqV2.remote.model.ResponseNotice;
import kr.co.garmelix.pooqV2.tracking.ApiClient;
import kr.co.garmelix.pooqV2.tracking.ApiResponse;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;

public class NoticeFragment extends BaseFragment2 {

    /**
     * These fields are filled by NoticeFragment_ViewBinding and set to null again by its unbind,
     * which is why the load paths check loadingView before using it.
     */
    @BindView(R.id.edit_search) EditText editSearch;
    @BindView(R.id.relative_search_delete) RelativeLayout relativeSearchDelete;
    @BindView(R.id.image_search_dim) ImageView imageSearchDim;
    @BindView(R.id.image_filter_dim) ImageView imageFilterDim;
    @BindView(R.id.recycler_notice) RecyclerView recyclerNotice;
    @BindView(R.id.loadingView) LoadingView loadingView;
    @BindView(R.id.image_filter) ImageView imageFilter;
    @BindView(R.id.text_filter) TextView textFilter;
    @BindView(R.id.recycler_filter) RecyclerView recyclerFilter;
    @BindView(R.id.view_customer_no_search) RelativeLayout viewCustomerNoSearch;
    @BindView(R.id.view_customer_filter) LinearLayout viewCustomerFilter;
    @BindView(R.id.text_result) TextView textResult;

    private NoticeAdapter noticeAdapter;
    private FilterAdapter2 filterAdapter;

    /**
     * Set in onDestroy; both network callbacks return early when it is true, so a late response
     * never touches views or LiveData.
     */
    private boolean destroyed = false;
    boolean editFocused = false;
    boolean filterVisible = false;

    /**
     * noticeOffset is the item index sent with the next request; it grows by each successful
     * response's count and goes back to 0 whenever the list is cleared. pageCount is the total
     * number of pages the server reports, or 0 if it could not be parsed. pageLoading is raised by
     * the scroll listener and lowered by either callback, so scrolling starts at most one page
     * request at a time.
     */
    private int noticeOffset = 0;
    private int pageSize = 20;
    private int pageCount = 0;
    private boolean pageLoading = false;
    /**
     * searchWord is the keyword whose results are listed now, and empty means the plain list.
     * pendingSearchWord comes from setSearchWord, is used by updateUI and is cleared when the
     * fragment is hidden.
     */
    private String searchWord = "";
    private String pendingSearchWord = "";

    /**
     * Both are created lazily by their getters with an empty value, so getValue() is non-null here
     * once the getter has run.
     */
    private MutableLiveData<ResponseNotice> noticeList;
    private MutableLiveData<ArrayList<ResponseFilters.Item>> filterList;

    /**
     * allFilter is built by resetFilters; applyFilter(null), resetSearch and the filter observer
     * fall back to it.
     */
    private ResponseFilters.Item allFilter;
    private ResponseFilters.Item selectedFilter;

    public static NoticeFragment newInstance() {
        NoticeFragment noticeFragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        noticeFragment.setArguments(bundle);

        return noticeFragment;
    }

    /**
     * The adapter and the observer share the one LiveData returned by getCurrentNoticeList, so
     * every page merged into it reaches the list through this observer.
     */
    private void setupNoticeList() {
        noticeAdapter = new NoticeAdapter(appData, new NoticeAdapter.OnClickListener() {
            @Override
            public void onClick(int position, ResponseNotice.List noticeData) {
                NavigationUtils.moveNoticeDetailActivity(getActivity(), noticeData.getNoticeid());
            }
        });

        noticeAdapter.setData(getCurrentNoticeList());
        getCurrentNoticeList().observe(this, new Observer<ResponseNotice>() {
            @Override
            public void onChanged(ResponseNotice responseNotice) {
                // result code 999 marks a list that was only reset, not a server response
                if(responseNotice.getResultCode() != 999) {
                    if (responseNotice.isSuccess()) {
                        try {
                            // pagecount and count arrive as strings. Example: the first page
                            // returns count "20" and pagecount "3", so noticeOffset goes from 0 to
                            // 20 and pageCount becomes 3. If either value fails to parse,
                            // pageCount is 0, and the scroll check then never asks for another
                            // page.
                            pageCount = Integer.parseInt(responseNotice.getPagecount());
                            noticeOffset += Integer.parseInt(responseNotice.getCount());
                        } catch (Exception e) {
                            pageCount = 0;
                        }

                        // Only a successful response refreshes the adapter; the empty-view update
                        // below runs in both cases.
                        noticeAdapter.notifyDataSetChanged();
                    }

                    updateNoticeEmptyView();
                }
            }
        });

        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        recyclerNotice.setItemAnimator(animator);
        recyclerNotice.setAdapter(noticeAdapter);

        recyclerNotice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast requires the RecyclerView's layout manager to be a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastCompleteItem = layoutManager.findLastCompletelyVisibleItemPosition();
                int adapterItemCount = recyclerView.getAdapter().getItemCount();

                // Example with pageSize 20 and pageCount 3: when 40 items are held, ceil(40/20) is
                // 2, which is less than 3, so page 3 is requested. When 60 items are held, ceil is
                // 3 and paging stops. An empty list never triggers a request here, so the first
                // page always comes from updateUI, a filter action or a search action.
                if ((lastCompleteItem == adapterItemCount - 1) && (getCurrentNoticeList().getValue().getList().size() > 0) &&
                        (Math.ceil((float) getCurrentNoticeList().getValue().getList().size() / (float) pageSize) < pageCount) &&
                        !pageLoading) {
                    // pageLoading is raised before the request starts, so further onScrolled calls
                    // made while the request runs do not send a duplicate.
                    pageLoading = true;
                    // The next page continues in the same mode, plain or search, as the pages
                    // already shown.
                    if (!TextUtils.isEmpty(searchWord)) {
                        searchNotices(searchWord);
                    } else {
                        loadNotices();
                    }
                }
            }
        });
    }

    /**
     * The no-result view is hidden and the filter bar shown first. With no items and a search
     * word, the message "'word' + no-result text" appears and searchWord is cleared, so searching
     * the same text again passes the equality check in the editor-action listener.
     */
    private void updateNoticeEmptyView() {
        viewCustomerNoSearch.setVisibility(View.GONE);
        viewCustomerFilter.setVisibility(View.VISIBLE);

        if((getCurrentNoticeList().getValue() != null && getCurrentNoticeList().getValue().getList().size() > 0)){
            recyclerNotice.setVisibility(View.VISIBLE);

        } else {
            if(searchWord != null && !"".equals(searchWord)){
                textResult.setText("'"+searchWord+"' "+ getString(R.string.notice_search_no_result));
                viewCustomerNoSearch.setVisibility(View.VISIBLE);
                searchWord = "";
            }
        }
    }

    private void setupSearchView() {
        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // editFocused mirrors the search box's focus for isHasEditTextFocus. Gaining focus
                // closes the filter panel and shows the search dim.
                editFocused = hasFocus;

                if (hasFocus) {
                    filterVisible = false;
                    updateFilterView(false);
                }

                updateSearchView(hasFocus);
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
            public void afterTextChanged(Editable editable) {
                // The delete button is shown only while the box holds text.
                if("".equals(editable.toString())){
                    relativeSearchDelete.setVisibility(View.GONE);
                }else{
                    relativeSearchDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // The parameter named keyCode receives the IME action id. Only the search action
                // is handled, and returning false leaves the default editor handling in place.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text sends no request; it only drops the focus flag and closes the
                    // filter panel.
                    if("".equals(editSearch.getText().toString())){
                        editFocused = false;
                        updateFilterView(false);
                        return false;
                    }

                    // If the text equals the keyword already listed, nothing is re-fetched.
                    if (searchWord.equals(editSearch.getText().toString())) {
                        editFocused = false;
                        updateFilterView(false);
                        return false;
                    }

                    // The list, the adapter and the offset must be cleared first, because
                    // searchNotices requests from noticeOffset and appends to the current list.
                    // Without this, results would start at the old offset and appear below the old
                    // items.
                    resetCurrentNoticeList();
                    noticeAdapter.reset();

                    noticeOffset = 0;

                    searchNotices(editSearch.getText().toString());
                }

                return false;
            }
        });
    }

    /**
     * Rebuilds the three fixed choices (all, service, contents), selects all, shows its text as
     * the label and closes the filter panel.
     */
    private void resetFilters() {
        resetCurrentFilterList();

        ArrayList<ResponseFilters.Item> list = getCurrentFilterList().getValue();
        allFilter = new ResponseFilters.Item("all", "all", getString(R.string.str_all), "", "");
        ResponseFilters.Item serviceFilter = new ResponseFilters.Item("service", "service", getString(R.string.service), "", "");
        ResponseFilters.Item contentsFilter = new ResponseFilters.Item("contents", "contents", getString(R.string.contents), "", "");
        selectedFilter = allFilter;
        list.add(allFilter);
        list.add(serviceFilter);
        list.add(contentsFilter);

        filterVisible = false;
        textFilter.setText(selectedFilter.text);
        updateFilterView(filterVisible);
    }

    /**
     * Clears any search highlight and then requests one page for selectedFilter from noticeOffset.
     * It does nothing once loadingView is null.
     */
    private void loadNotices() {
        noticeAdapter.setSearchTextColor(null);
        if (loadingView != null) {
            loadingView.startLoadingProgress(null, true, new LoadingView.CompleteSleepListener() {
                @Override
                public void onCompleteSleep() {
                    ApiClient.getInstance(getActivity()).requestNotice(selectedFilter.id, "all", noticeOffset, pageSize,
                            new ApiClient.ApiCallback<ResponseNotice>() {
                                @Override
                                public void OnNetworkResult(ApiResponse.NetworkError error, ResponseNotice response) {
                                    if (destroyed) {
                                        return;
                                    }

                                    stopLoadingProgress();
                                    // Lowering pageLoading lets the scroll listener ask for the
                                    // next page.
                                    pageLoading = false;

                                    if (response.isSuccess()) {
                                        // The incoming items are appended to the held list, and
                                        // that merged list is placed into the new response before
                                        // posting. The LiveData therefore keeps all pages together
                                        // with the latest count and pagecount. Example: 20 held
                                        // plus 20 incoming gives 40 items, and the observer moves
                                        // noticeOffset from 20 to 40.
                                        List<ResponseNotice.List> incoming = response.getList();
                                        List<ResponseNotice.List> current = getCurrentNoticeList().getValue().getList();
                                        current.addAll(incoming);
                                        response.setList(current);
                                        getCurrentNoticeList().setValue(response);

                                    } else {
                                        // On failure the held list is not changed; the empty state
                                        // is refreshed and an alert shows the server message, or
                                        // the generic client error when that message is empty.
                                        updateNoticeEmptyView();
                                        String errorMessage = (!TextUtils.isEmpty(response.getResultMessage())) ?
                                                response.getResultMessage() : getResources().getString(R.string.common_error_message_client);

                                        Utils.showAlertDialog(getActivity(), getResources().getString(R.string.app_name),
                                                errorMessage,getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        switch (which) {
                                                            case 11:
                                                                dialog.dismiss();
                                                                break;
                                                        }
                                                    }
                                                });
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * searchWord is set before the request, so the scroll listener and the empty view use this
     * keyword. clearFocus fires the focus listener if the box had focus, which hides the dim and
     * the keyboard.
     */
    private void searchNotices(final String keyword) {
        searchWord = keyword;
        editSearch.clearFocus();
        viewCustomerNoSearch.setVisibility(View.GONE);

        if (loadingView != null) {
            loadingView.startLoadingProgress(null, true, new LoadingView.CompleteSleepListener() {
                @Override
                public void onCompleteSleep() {
                    ApiClient.getInstance(getActivity()).requestSearchNotice(selectedFilter.id, keyword, noticeOffset, pageSize,
                            new ApiClient.ApiCallback<ResponseNotice>() {
                                @Override
                                public void OnNetworkResult(ApiResponse.NetworkError error, ResponseNotice response) {
                                    if (destroyed) {
                                        return;
                                    }

                                    stopLoadingProgress();
                                    pageLoading = false;

                                    if (response.isSuccess()) {
                                        // The keyword highlight is applied only when results
                                        // arrive.
                                        noticeAdapter.setSearchTextColor(keyword);
                                        List<ResponseNotice.List> incoming = response.getList();
                                        List<ResponseNotice.List> current = getCurrentNoticeList().getValue().getList();
                                        current.addAll(incoming);
                                        response.setList(current);
                                        getCurrentNoticeList().setValue(response);

                                    } else {
                                        updateNoticeEmptyView();
                                        String errorMessage = (!TextUtils.isEmpty(response.getResultMessage())) ?
                                                response.getResultMessage() : getResources().getString(R.string.common_error_message_client);

                                        Utils.showAlertDialog(getActivity(), getResources().getString(R.string.app_name),
                                                errorMessage, getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        switch (which) {
                                                            case 11:
                                                                dialog.dismiss();
                                                                break;
                                                        }
                                                    }
                                                });
                                    }
                                }
                            });
                }

            });
        }
    }

    /**
     * Resets the offset, the overlays, the list, the search box and the highlight, and sets the
     * selection back to allFilter. In updateUI this runs before resetFilters, so on the first show
     * selectedFilter is null until resetFilters builds allFilter.
     */
    private void resetSearch() {
        noticeOffset = 0;
        editFocused = false;
        updateFilterView(false);
        filterVisible = false;
        updateSearchView(false);

        resetCurrentNoticeList();

        searchWord = "";
        editSearch.setText("");
        noticeAdapter.setSearchTextColor(searchWord);

        relativeSearchDelete.setVisibility(View.GONE);

        selectedFilter = allFilter;
        noticeAdapter.reset();
    }

    /**
     * A null filter means "all". applyFilter only resets state and the label; both callers follow
     * it with loadNotices.
     */
    private void applyFilter(ResponseFilters.Item filter) {
        if (filter == null) {
            selectedFilter = allFilter;

        } else {
            selectedFilter = filter;
        }

        textFilter.setText(selectedFilter.text);
        noticeOffset = 0;
        editFocused = false;
        updateFilterView(false);
        filterVisible = false;
        updateSearchView(false);

        // The list is cleared before the caller's loadNotices, because loading appends from
        // noticeOffset, which was just reset to 0.
        resetCurrentNoticeList();
        noticeAdapter.reset();

        searchWord = "";
        editSearch.setText("");
        noticeAdapter.setSearchTextColor(searchWord);
        relativeSearchDelete.setVisibility(View.GONE);
    }

    /**
     * A tap on a non-null item applies it, redraws the filter list and loads the first page under
     * the new filter.
     */
    private void setupFilterList() {
        filterAdapter = new FilterAdapter2(appData, new FilterAdapter2.OnClickListener() {
            @Override
            public void onClick(int position, ResponseFilters.Item filterData) {
                if (filterData != null) {
                    applyFilter(filterData);
                    filterAdapter.notifyDataSetChanged();
                    loadNotices();
                }
            }
        });
        filterAdapter.setData(getCurrentFilterList());
        // Any new filter list value resets the selection to allFilter and closes the panel. The
        // null check covers the case where this runs before resetFilters has built allFilter.
        getCurrentFilterList().observe(this, new Observer<ArrayList<ResponseFilters.Item>>() {
            @Override
            public void onChanged(ArrayList<ResponseFilters.Item> items) {
                filterAdapter.notifyDataSetChanged();

                filterVisible = false;
                selectedFilter = allFilter;

                if ((selectedFilter != null) && (selectedFilter.text != null)) {
                    textFilter.setText(selectedFilter.text);
                }

                updateFilterView(filterVisible);
            }
        });
        recyclerFilter.setAdapter(filterAdapter);
    }

    /**
     * Lazily creates the LiveData with an empty list; code here never posts null to it.
     */
    public MutableLiveData<ArrayList<ResponseFilters.Item>> getCurrentFilterList() {
        if (filterList == null) {
            filterList = new MutableLiveData<ArrayList<ResponseFilters.Item>>();
            ArrayList<ResponseFilters.Item> list = new ArrayList<ResponseFilters.Item>();
            filterList.setValue(list);
        }

        return filterList;
    }

    /**
     * Lazily creates the LiveData with a response holding an empty list, so setData, observe and
     * the merge code all work on one shared instance.
     */
    public MutableLiveData<ResponseNotice> getCurrentNoticeList() {
        if (noticeList == null) {
            noticeList = new MutableLiveData<ResponseNotice>();
            ResponseNotice notice = new ResponseNotice("");
            notice.setList(new ArrayList<>());
            noticeList.setValue(notice);
        }

        return noticeList;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    /**
     * Hides the soft keyboard when the view is torn down.
     */
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        Utils.hideKeyboard(getContext(),editSearch);
    }

    /**
     * Each show fully resets and reloads, so the list and the search are not kept from an earlier
     * visit.
     */
    @Override
    public void onShowToUser() {
        updateUI();
    }

    public void updateUI() {
        resetSearch();
        resetFilters();
        // updateUI does not clear pendingSearchWord, so showing the fragment again before it is
        // hidden repeats the same search.
        if (pendingSearchWord != null && !"".equals(pendingSearchWord)) {
            searchNotices(pendingSearchWord);

        } else {
            loadNotices();
        }
    }

    /**
     * After hiding, the next show loads the plain list unless setSearchWord is called again.
     */
    @Override
    public void onHiddenToUser() {
        pendingSearchWord = "";
    }

    /**
     * bindView must run first, because each setup method uses the bound views.
     */
    @Override
    public void initLayout(View view) {
        bindView(view);
        setupNoticeList();
        setupFilterList();
        setupSearchView();
    }

    /**
     * The click handler is attached by the generated binding; one method covers all five ids.
     */
    @OnClick({R.id.relative_search_delete, R.id.image_search_init, R.id.image_search_dim, R.id.image_filter_dim, R.id.linear_filter_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_search_delete:
                if (editSearch != null) {
                    editSearch.setText("");
                }
                relativeSearchDelete.setVisibility(View.GONE);
                break;
            // Tapping the search dim closes it and the keyboard but leaves editFocused unchanged.
            case R.id.image_search_dim:
                updateSearchView(false);
                Utils.hideKeyboard(getContext(),editSearch);
                break;
            case R.id.image_filter_dim:
                filterVisible = false;
                updateFilterView(false);
                break;
            // Goes back to the "all" filter with an empty search, then loads the first page.
            case R.id.image_search_init:
                applyFilter(null);
                loadNotices();
                break;
            case R.id.linear_filter_btn:
                filterVisible = !filterVisible;
                updateFilterView(filterVisible);
                break;
        }
    }

    /**
     * Expose the panel and focus flags to callers outside this class.
     */
    public boolean isFilterVisiable(){
        return filterVisible;
    }

    public boolean isHasEditTextFocus(){
        return editFocused;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }



    /**
     * Hiding the dim also hides the soft keyboard.
     */
    public void updateSearchView(boolean show){
        if(show) {
            imageSearchDim.setVisibility(View.VISIBLE);
        }else {
            imageSearchDim.setVisibility(View.GONE);
            Utils.hideKeyboard(getContext(), editSearch);
        }
    }

    /**
     * Shows or hides the dim and the filter list together, and swaps the arrow icon to match.
     */
    public void updateFilterView(boolean show) {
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
     * The word is only stored here; it is searched at the next updateUI.
     */
    public void setSearchWord(String word) {
        pendingSearchWord = word;
    }

    public void stopLoadingProgress() {
        if (loadingView != null) {
            loadingView.stopLoadingProgress();
        }
    }

    /**
     * Changes the held response in place and marks it with 999, so the observer skips the empty
     * update instead of counting it as a page. It does nothing before the LiveData exists.
     */
    public void resetCurrentNoticeList() {
        if (noticeList != null) {
            ResponseNotice notice = getCurrentNoticeList().getValue();
            notice.setResultCode(999);
            notice.setList(new ArrayList<ResponseNotice.List>());
            noticeList.setValue(notice);
        }
    }

    /**
     * Posting a fresh empty list fires the filter observer; it does nothing before the LiveData
     * exists.
     */
    public void resetCurrentFilterList() {
        if (filterList != null) {
            filterList.setValue(new ArrayList<ResponseFilters.Item>());
        }
    }
}
