/*
 * Shows FAQ and notice results for a customer support search in a RecyclerView fed by a flat list
 * of Bundles, each tagged with an int "type" that picks its row kind. The search data object is
 * shared with the host NavSearchFragment. buildItemList turns it into header, row, more and
 * separator entries, and updateResultView then either attaches the adapter or shows an empty
 * message. requestSearch fetches either a fresh customer result set on pull-to-refresh or the next
 * page of FAQs or notices. appendSearchResults splices that page into the list at the positions
 * tracked by faqIndex and noticeIndex. The view must be created first, since that step reads
 * searchData and keyword.
 */
package kr.co.garmelix.pooqV2.search.result;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.elysium.search.NavSearchFragment;
import kr.co.garmelix.pooqV2.remote.model.ResponseSearch;
import kr.co.garmelix.pooqV2.remote.model.ResponseSearchData;
import kr.co.garmelix.pooqV2.remote.model.list.ListFaq;
import kr.co.garmelix.pooqV2.remote.model.list.ListNotice;
import kr.co.garmelix.pooqV2.search.result.adapter.SearchSupportAdapter;
import kr.co.garmelix.pooqV2.tracking.ApiClient;
import kr.co.garmelix.pooqV2.tracking.error.NetworkError;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.ErrorDialogUtils;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;

public class SearchSupportFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.swipeLayout) SwipeRefreshLayout swipeLayout;
    @BindView(R.id.linear_emtpy) LinearLayout emptyLayout;
    @BindView(R.id.text_message) TextView messageTxt;

    private NavSearchFragment parentFragment;
    private SearchSupportAdapter adapter;
    private ResponseSearchData searchData;
    /**
     * Order in the list: top entries 1 and 2, FAQ header 4, FAQ rows 3, FAQ more 5, separator 9,
     * notice header 7, notice rows 6, notice more 8. Any part without data is left out.
     */
    private ArrayList<Bundle> items = new ArrayList<>();

    /**
     * faqIndex is the position just after the last FAQ row, and noticeIndex the position just
     * after the last notice row. The matching more entry sits at that spot when present, and new
     * rows are inserted there.
     */
    private int faqIndex = 0;
    private int noticeIndex = 0;
    private String keyword = "";

    /**
     * Offset sent with the next request; for paging it equals the number of entries of that kind
     * already loaded.
     */
    private int listOffset = 0;
    private int pageSize = 10;

    private void addNoticeSeparator() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 9);
        items.add(bundle);
    }

    private void addFaqMore() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 5);
        items.add(bundle);
    }

    private void addFaqHeader() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        items.add(bundle);
    }

    private void addSearchTopItems() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        items.add(bundle);

        bundle = new Bundle();
        bundle.putInt("type", 2);
        items.add(bundle);
    }

    /**
     * Rows are inserted at the tracked positions rather than appended, so they land above the more
     * entry. Each FAQ insert also shifts the notice section down by one, so both indices grow.
     * Example: two FAQs and one notice give 1,2,4,3,3,5,9,7,6,8 with faqIndex 5 and noticeIndex 9.
     * Three more FAQs move them to 8 and 12. If all FAQs are now loaded, the FAQ more entry at 8
     * is removed and noticeIndex drops to 11, still just after the last notice.
     */
    private void appendSearchResults(List<ResponseSearch> searchList, String type) {
        if (type.equals("faq")) {
            List<Object> resultList = findSearchChildList(searchList, "faqlist");

            for (int i = 0; i < resultList.size(); i++) {
                ListFaq faq = (ListFaq) resultList.get(i);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putSerializable("faq", faq);
                this.items.add(faqIndex, bundle);
                faqIndex++;
                noticeIndex++;
            }

            if (searchData.getSearchResultCount("faqlist") >= searchData.getSearchTotalCount("faqlist")) {
                removeFaqMore();
                noticeIndex--;
            }
        } else {
            List<Object> resultList = findSearchChildList(searchList, "noticelist");

            for (int i = 0; i < resultList.size(); i++) {
                ListNotice notice = (ListNotice) resultList.get(i);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 6);
                bundle.putSerializable("notice", notice);
                this.items.add(noticeIndex, bundle);
                noticeIndex++;
            }

            if (searchData.getSearchResultCount("noticelist") >= searchData.getSearchTotalCount("noticelist")) {
                removeNoticeMore();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void addNoticeMore() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 8);
        items.add(bundle);
    }

    private void addNoticeHeader() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 7);
        items.add(bundle);
    }

    /**
     * Uses the server totals rather than the loaded counts, so matches in either list make the
     * result non-empty.
     */
    private int getTotalCount() {
        int faqCount = searchData.getSearchTotalCount("faqlist");
        int noticeCount = searchData.getSearchTotalCount("noticelist");
        return faqCount + noticeCount;
    }

    /**
     * Returns the child list of the first entry whose type matches, or null when no entry has that
     * type.
     */
    private List<Object> findSearchChildList(List<ResponseSearch> searchList, String type) {
        for (int i = 0; i < searchList.size(); i++) {
            ResponseSearch search = searchList.get(i);
            if (search.getType().equals(type)) {
                return search.getChildList();
            }
        }
        return null;
    }

    public static SearchSupportFragment newInstance() {
        SearchSupportFragment fragment = new SearchSupportFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupRecycler() {
        // pull to refresh 설정
        swipeLayout.setOnRefreshListener(this);
        // The host's object is assigned by reference, so addItemList and removeSupportList in
        // requestSearch also change the data the host holds.
        searchData = parentFragment.searchData;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
    }

    /**
     * Removes only the first type 5 entry found and leaves the list unchanged if there is none.
     */
    private void removeFaqMore() {
        for (int i = 0; i < this.items.size(); i++) {
            if (items.get(i).getInt("type") == 5) {
                items.remove(i);
                break;
            }
        }
    }

    private void removeNoticeMore() {
        for (int i = 0; i < this.items.size(); i++) {
            if (items.get(i).getInt("type") == 8) {
                items.remove(i);
                break;
            }
        }
    }

    /**
     * The adapter is created only when there are results. Otherwise it stays null, which the other
     * methods check before notifying it.
     */
    private void updateResultView() {
        if (getTotalCount() > 0) {
            adapter = new SearchSupportAdapter(parentFragment, this, items);
            recycler.setAdapter(adapter);
        } else {
            // 결과 0 이면
            emptyLayout.setVisibility(View.VISIBLE);

            // keyword 검색 처리
            String subText = (String) PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0);
            // The empty message names the most recent saved keyword. Keywords over 30 characters
            // are cut, so a 42-character keyword shows its first 30 characters followed by the
            // three-dot string.
            if(subText.length() > 30){
                subText = subText.substring(0,30) + getString(R.string.str_three_dot);
            }

            String totalText = String.format(getString(R.string.search_empty_message), subText, parentFragment.getResources().getString(R.string.str_support));
            String result = Utils.highlightText(totalText,subText,"#a5a5a5","#3887ff");
            messageTxt.setText(Html.fromHtml(result));
        }
    }

    /**
     * Only appends; it never clears items, which requestSearch does on refresh. The indices are
     * set to the list size after each FAQ or notice row. The separator appears only when both
     * kinds are present, and each more entry only when fewer rows are loaded than the total.
     */
    private void buildItemList() {
        if (getTotalCount() > 0) {
            addSearchTopItems();

            if (searchData.getSearchResultCount("faqlist") > 0) {
                addFaqHeader();
                List<Object> resultList = searchData.getSearchTypeList("faqlist", 0);

                for (int i = 0; i < resultList.size(); i++) {
                    ListFaq faq = (ListFaq) resultList.get(i);

                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    bundle.putSerializable("faq", faq);
                    this.items.add(bundle);
                    faqIndex = items.size();
                }

                if (searchData.getSearchResultCount("faqlist") < searchData.getSearchTotalCount("faqlist")) {
                    addFaqMore();
                }

                if (searchData.getSearchResultCount("noticelist") > 0) {
                    // 공지사항이 있으면 구분자 추가
                    addNoticeSeparator();
                }
            }

            if (searchData.getSearchResultCount("noticelist") > 0) {
                addNoticeHeader();
                List<Object> resultList = searchData.getSearchTypeList("noticelist", 0);

                for (int i = 0; i < resultList.size(); i++) {
                    ListNotice notice = (ListNotice) resultList.get(i);

                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 6);
                    bundle.putSerializable("notice", notice);
                    this.items.add(bundle);
                    noticeIndex = items.size();
                }

                if (searchData.getSearchResultCount("noticelist") < searchData.getSearchTotalCount("noticelist")) {
                    addNoticeMore();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // searchData is read through this reference in setupRecycler, so the cast requires a
        // NavSearchFragment parent.
        parentFragment = (NavSearchFragment) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_support, container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // pull refresh 초기화
        this.listOffset = 0;
        // Paging offset and insert positions go back to zero because the list is rebuilt from
        // scratch. The customer request is made with isRefresh so items are cleared first.
        this.noticeIndex = 0;
        this.faqIndex = 0;
        requestSearch("customer", true);
        // The swipe spinner is turned off right away, and the loading dialog shown by
        // requestSearch stands in for progress.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupRecycler copies searchData from the host, buildItemList needs that
        // data, and updateResultView needs the filled list to create the adapter.
        setupRecycler();
        buildItemList();
        updateResultView();// 조회 결과 표시 여부

        // The first saved recent keyword becomes the word sent with later requests. It is passed
        // to the adapter only if one was created.
        keyword = (String) PrefMgr.INSTANCE.getStringArray("recent_keyword").get(0);
        if (adapter != null) adapter.setSearchWord(keyword);
    }

    /**
     * For faq and notice the offset is the count already held, so the next page starts after them.
     * For customer the offset keeps its current value, which onRefresh sets to 0.
     */
    public void requestSearch(String type, boolean isRefresh) {
        if (type.equals("faq")) {
            listOffset = searchData.getSearchTypeList("faqlist", 0).size();
        } else if (type.equals("notice")) {
            listOffset = searchData.getSearchTypeList("noticelist", 0).size();
        }

        // 새로고침인 경우 전부삭제
        if (isRefresh) {
            // Clearing is needed because buildItemList only appends, so rebuilding without it
            // would duplicate every row.
            this.items.clear();
            if (this.adapter != null) this.adapter.notifyDataSetChanged();
        }

        ((BaseActivity) getActivity()).showLoadingDialog(null, true);
        ApiClient.getInstance(getActivity()).requestSearch(
                type,
                keyword,
                listOffset,
                pageSize,
                "score",
                new ApiClient.ApiCallback<ResponseSearchData>() {
                    @Override
                    public void OnNetworkResult(NetworkError error, ResponseSearchData data) {
                        ((BaseActivity) getActivity()).dismissLoadingDialog();
                        // A customer response replaces the support lists and rebuilds all rows. A
                        // faq or notice page is added to the shared data and spliced into the
                        // existing rows.
                        if (data.isSuccess()) {
                            if (type.equals("customer")) {
                                searchData.removeSupportList();
                                searchData.addItemList(data.list);
                                buildItemList();
                                if (adapter != null) adapter.notifyDataSetChanged();
                            } else {
                                searchData.addItemList(data.list);
                                appendSearchResults(data.list, type);
                            }
                        } else {
                            // On a failed refresh the already cleared list is rebuilt from the
                            // unchanged searchData, so the previous rows return before the error
                            // dialog shows.
                            if (isRefresh) {
                                buildItemList();
                                if (adapter != null) adapter.notifyDataSetChanged();
                            }
                            ErrorDialogUtils.show(getActivity(), data, false);
                        }
                    }
                });
    }
}
