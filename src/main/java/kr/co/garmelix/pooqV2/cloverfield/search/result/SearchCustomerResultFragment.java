/*
 * Shows FAQ and notice search results for the most recent stored keyword as one flat list of
 * Bundles, each tagged with an int "type" row code. onViewCreated reads the keyword and calls
 * requestSearch("customer"). Its callback, onSearchResponse, stores the data, rebuilds items
 * through buildItems and hands them to a SearchResultAdapter2 in showResults. Later "faq" or
 * "notice" requests load further pages, whose rows appendSearchResults inserts at faqEndIndex or
 * noticeEndIndex. Those two indices must stay in step with every insertion into and removal from
 * items.
 */
package kr.co.garmelix.pooqV2.cloverfield.search.result;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.cloverfield.search.adapter.SearchResultAdapter2;
import kr.co.garmelix.pooqV2.elysium.search.NavSearchFragment;
import kr.co.garmelix.pooqV2.api.ApiClient;
import kr.co.garmelix.pooqV2.api.ApiResponse;
import kr.co.garmelix.pooqV2.remote.model.ResponseSearch;
import kr.co.garmelix.pooqV2.remote.model.ResponseSearchData;
import kr.co.garmelix.pooqV2.remote.model.list.ListFaq;
import kr.co.garmelix.pooqV2.remote.model.list.ListNotice;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.ErrorDialogUtils;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;

public class SearchCustomerResultFragment extends BaseFragment {

    @BindView(R.id.linear_emtpy)
    LinearLayout emptyLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.text_message)
    TextView messageTxt;
    @BindView(R.id.progress)
    ProgressBar mLoadingProgress;

    private SearchResultAdapter2 resultAdapter;
    NavSearchFragment parentSearchFragment;

    private ResponseSearchData searchData;
    /**
     * Rows passed to the adapter. The type codes used here are 2 section header, 4 FAQ header, 3
     * FAQ, 5 FAQ "more", 9 divider, 7 notice header, 6 notice and 8 notice "more".
     */
    private ArrayList<Bundle> items = new ArrayList<>();

    /**
     * Positions just after the last FAQ row and just after the last notice row; rows from later
     * pages are inserted at these positions.
     */
    private int faqEndIndex = 0;
    private int noticeEndIndex = 0;

    private String searchWord = "";

    /**
     * Offset sent with the next request; only "faq" and "notice" requests recompute it.
     */
    private int requestOffset = 0;
    private int pageSize = 10;

    /**
     * Appends rows in display order and expects items to be empty, which onSearchResponse ensures.
     * For example, 2 FAQs out of 5 in total plus 1 notice out of 1 give types 2,4,3,3,5,9,7,6,
     * with faqEndIndex 4 and noticeEndIndex 8. There is no notice "more" row because every notice
     * is already shown.
     */
    private void buildItems() {

        addCustomerHeader();

        if (searchData!=null && searchData.getSearchResultCount("faqlist") > 0) {
            addFaqHeader();
            List<Object> faqList = searchData.getSearchTypeList("faqlist", 0);
            for (int i=0; i < faqList.size(); i++) {
                ListFaq faq = (ListFaq)faqList.get(i);
                Bundle item = new Bundle();
                item.putInt("type", 3);
                item.putSerializable("faq", faq);
                items.add(item);
                faqEndIndex = items.size();
            }

            // A "more" row is added only while fewer FAQs are loaded than the server total.
            if (searchData.getSearchResultCount("faqlist") < searchData.getSearchTotalCount("faqlist")) {
                addFaqMoreItem();
            }

            // The divider appears only when a notice block follows the FAQ block.
            if (searchData.getSearchResultCount("noticelist") > 0) {
                addDividerItem();
            }
        }

        if (searchData!=null && searchData.getSearchResultCount("noticelist") > 0) {
            addNoticeHeader();
            List<Object> noticeList = searchData.getSearchTypeList("noticelist", 0);
            for (int i=0; i < noticeList.size(); i++) {
                ListNotice notice = (ListNotice)noticeList.get(i);
                Bundle item = new Bundle();
                item.putInt("type", 6);
                item.putSerializable("notice", notice);
                items.add(item);
                noticeEndIndex = items.size();
            }

            if (searchData.getSearchResultCount("noticelist") < searchData.getSearchTotalCount("noticelist")) {
                addNoticeMoreItem();
            }
        }
    }

    private void addCustomerHeader() {
        Bundle item = new Bundle();
        item.putInt("type", 2);
        items.add(item);
    }

    private void addFaqHeader() {
        Bundle item = new Bundle();
        item.putInt("type", 4);
        items.add(item);
    }

    private void addFaqMoreItem() {
        Bundle item = new Bundle();
        item.putInt("type", 5);
        items.add(item);
    }

    private void addNoticeMoreItem() {
        Bundle item = new Bundle();
        item.putInt("type", 8);
        items.add(item);
    }

    private void addNoticeHeader() {
        Bundle item = new Bundle();
        item.putInt("type", 7);
        items.add(item);
    }

    private void addDividerItem() {
        Bundle item = new Bundle();
        item.putInt("type", 9);
        items.add(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_support, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sum of the FAQ and notice totals. It is 0 before any data arrives, which sends showResults
     * to the empty state.
     */
    private int getTotalCount() {
        if (searchData==null) {
            return 0;
        }
        else {
            return searchData.getSearchTotalCount("faqlist") + searchData.getSearchTotalCount("noticelist");
        }
    }

    public static SearchCustomerResultFragment newInstance() {
        SearchCustomerResultFragment fragment = new SearchCustomerResultFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void showResults() {

        // When there are results, a new adapter replaces any earlier one. Otherwise the empty
        // message shows the keyword cut to 30 characters plus the three-dot string, so a
        // 35-character keyword keeps only its first 30.
        if (getTotalCount() > 0) {
            resultAdapter = new SearchResultAdapter2(parentSearchFragment, this, items);
            resultAdapter.setSearchWord(searchWord);
            recycler.setAdapter(resultAdapter);
        }
        else {
            emptyLayout.setVisibility(View.VISIBLE);

            PrefMgr appPref = PrefMgr.INSTANCE;
            String keyword = appPref.getStringArray("recent_keyword").get(0);
            if (keyword.length() > 30) {
                keyword = keyword.substring(0, 30) + getString(R.string.str_three_dot);
            }

            String message = String.format(getString(R.string.search_empty_message), keyword, getString(R.string.str_support));
            messageTxt.setText(Html.fromHtml(Utils.highlightText(message, keyword, "#a5a5a5", "#3887ff")));
        }
    }


    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);

        try {
            // The NavSearchFragment is expected two fragment levels up. If the lookup or cast
            // fails, the field stays null and onSearchResponse skips passing data to it.
            parentSearchFragment = (NavSearchFragment) getParentFragment().getParentFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress bar is hidden first, so it clears on both success and error. A "customer"
     * response replaces everything and resets both indices before the rebuild. Any other type is
     * first merged into searchData through addItemList and then appended; appendSearchResults
     * reads searchData's counts to decide whether to drop the "more" rows.
     */
    private void onSearchResponse(String type, ApiResponse.NetworkError error, ResponseSearchData result) {
        mLoadingProgress.setVisibility(View.GONE);

        if (result.isSuccess()) {
            if (type.equals("customer")) {
                searchData = result;
                if (parentSearchFragment != null) {
                    parentSearchFragment.setSearchData(result);
                }

                items.clear();
                faqEndIndex = 0;
                noticeEndIndex = 0;
                buildItems();
                showResults();
            }
            else {
                searchData.addItemList(result.list);
                appendSearchResults(result.list, type);
            }

        }
        else {
            ErrorDialogUtils.show(getActivity(), result, false);
        }
    }

    /**
     * For "faq" and "notice", the offset is the number of entries already held, so with 2 FAQs
     * loaded the request starts at offset 2 and asks for a page of 10. These types need searchData
     * to be set, and reset needs resultAdapter to exist. The response reaches onSearchResponse
     * with the same type.
     */
    public void requestSearch(String type, boolean reset) {

        if (type.equals("faq")) {
            requestOffset = searchData.getSearchTypeList("faqlist", 0).size();
        }
        else if (type.equals("notice")) {
            requestOffset = searchData.getSearchTypeList("noticelist", 0).size();
        }

        if (reset) {
            items.clear();
            resultAdapter.notifyDataSetChanged();
        }

        mLoadingProgress.setVisibility(View.VISIBLE);
        ApiClient.getInstance(getActivity()).requestSearch(type, searchWord, requestOffset, pageSize, "score",
             (error, result) -> onSearchResponse(type, error, result));
    }

    private void appendSearchResults(List<ResponseSearch> searchResults, String type) {
        if (type.equals("faq")) {
            List<Object> faqList = findResultList(searchResults, "faqlist");
            for (int i=0; i < faqList.size(); i++) {
                ListFaq listFaq = (ListFaq)faqList.get(i);
                Bundle item = new Bundle();
                item.putInt("type", 3);
                item.putSerializable("faq", listFaq);
                // Each FAQ goes in at faqEndIndex, which pushes the notice block down, so
                // noticeEndIndex moves too; starting from 4 and 8, three new FAQs leave them at 7
                // and 11.
                items.add(faqEndIndex, item);
                faqEndIndex++;
                noticeEndIndex++;
            }

            // Once every FAQ is loaded, the FAQ "more" row is removed; it sat before the notices,
            // so noticeEndIndex drops by one.
            if (searchData.getSearchResultCount("faqlist") >= searchData.getSearchTotalCount("faqlist")) {
                removeFaqMoreItem();
                noticeEndIndex--;
            }
        }
        else {
            List<Object> noticeList = findResultList(searchResults, "noticelist");
            for (int i=0; i < noticeList.size(); i++) {
                ListNotice listNotice = (ListNotice)noticeList.get(i);
                Bundle item = new Bundle();
                item.putInt("type", 6);
                item.putSerializable("notice", listNotice);
                items.add(noticeEndIndex, item);
                noticeEndIndex++;
            }

            if (searchData.getSearchResultCount("noticelist") >= searchData.getSearchTotalCount("noticelist")) {
                removeNoticeMoreItem();
            }
        }

        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Removes only the first row of type 8, if there is one.
     */
    private void removeNoticeMoreItem() {
        for (int i=0; i < items.size(); i++) {
            Bundle item = items.get(i);
            if (item.getInt("type") == 8) {
                items.remove(i);
                break;
            }
        }
    }

    private void removeFaqMoreItem() {
        for (int i=0; i < items.size(); i++) {
            Bundle item = items.get(i);
            if (item.getInt("type") == 5) {
                items.remove(i);
                break;
            }
        }
    }

    /**
     * Returns the child list of the first result whose type matches, or null when none matches.
     */
    private List<Object> findResultList(List<ResponseSearch> searchResults, String type) {
        for (int i=0; i < searchResults.size(); i++) {
            ResponseSearch search = searchResults.get(i);
            if (search.getType().equals(type)) {
                return search.getChildList();
            }
        }

        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the first request so parentSearchFragment is known when the response
        // arrives. The search word is the first entry of the stored recent keyword list.
        setupRecycler();

        PrefMgr appPref = PrefMgr.INSTANCE;
        searchWord = appPref.getStringArray("recent_keyword").get(0);
        requestSearch("customer", false);
    }
}
