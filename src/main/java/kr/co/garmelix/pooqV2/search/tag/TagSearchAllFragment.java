/*
 * Shows the "all" tag search results inside a NavSearchFragment parent. Shortly after the view is
 * built, refreshList asks the server for results matching either the parent's selected tag or all
 * its tags, and appendResults fills the RecyclerView. When the server reports zero hits, an empty
 * message appears and a suggested tag list is fetched and offered in a chip dialog; picking a chip
 * closes the current activity and opens a new tag search. The parent is captured in onAttach and
 * read by every request, and results accumulate in searchResults until a refresh clears them.
 */
package kr.co.garmelix.pooqV2.search.tag;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.customview.chipcloud.ChipCloud;
import kr.co.garmelix.pooqV2.customview.chipcloud.ChipCloudOptions;
import kr.co.garmelix.pooqV2.elysium.search.NavSearchFragment;
import kr.co.garmelix.pooqV2.remote.model.ResponseSearch;
import kr.co.garmelix.pooqV2.remote.model.ResponseSearchData;
import kr.co.garmelix.pooqV2.remote.model.ResponseTagItem;
import kr.co.garmelix.pooqV2.remote.model.ResponseTagList;
import kr.co.garmelix.pooqV2.search.tag.adapter.TagSearchAdapter;
import kr.co.garmelix.pooqV2.tracking.ApiClient;
import kr.co.garmelix.pooqV2.tracking.ApiResponse;
import kr.co.garmelix.pooqV2.utils.ChipCloudDialog;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.ErrorDialogUtils;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;

public class TagSearchAllFragment extends BaseFragment {

    @BindView(R.id.recycler_contents)
    RecyclerView recycler;

    @BindView(R.id.linear_emtpy)
    LinearLayout emptyLayout;

    @BindView(R.id.text_message)
    TextView messageTxt;

    @BindView(R.id.chipCloud)
    ChipCloud chipCloud;

    private TagSearchAdapter adapter;
    private NavSearchFragment searchFragment;
    private ResponseTagList tagListResponse;
    /**
     * Server-reported hit count from the last search; it decides between showing the list and the
     * empty view.
     */
    private int totalCount = 0;
    /**
     * Only the first page is requested, at offset 0 with this size.
     */
    private int pageSize = 10;
    private List<ResponseSearch> searchResults = new ArrayList();

    public static TagSearchAllFragment newInstance() {
        TagSearchAllFragment fragment = new TagSearchAllFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds non-empty results, then builds a new adapter over the whole list on each call. With
     * totalCount 0 it shows the empty message and fetches suggested tags.
     */
    private void appendResults(List<ResponseSearch> results) {
        if(results != null && results.size() > 0) {
            searchResults.addAll(results);
        }

        if (totalCount > 0) {
            recycler.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            adapter = new TagSearchAdapter(searchFragment, searchResults, totalCount);
            recycler.setAdapter(adapter);
        } else {
            recycler.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            messageTxt.setText(searchFragment.getResources().getString(R.string.tag_all_search_empty_message));

            requestTagList();
        }
    }

    /**
     * Sums each result group's own total count, so groups of 4 and 7 give 11; this can differ from
     * totalCount, which comes from the response's search info.
     */
    public int getTagSearchTotalCount() {
        int mTagSearchTotalCount = 0;

        for(int i = 0; i < searchResults.size(); i++) {
            mTagSearchTotalCount += searchResults.get(i).getTotalcount();
        }
        return mTagSearchTotalCount;
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setHasFixedSize(true);
    }

    /**
     * The fixed "nonesearchresult" and "none" arguments request a tag list. The dialog opens only
     * if at least one tag group comes back, and a failed response shows an error dialog.
     */
    private void requestTagList() {
        ApiClient.getInstance(getActivity()).requestTagsList("nonesearchresult",
                "none",
                "none",
                new ApiClient.ApiCallback<ResponseTagList>() {
                    @Override
                    public void OnNetworkResult(ApiResponse.NetworkError error, ResponseTagList response) {
                        if (response.isSuccess()) {
                            if (response.getTagGroupList().size() > 0) {
                                tagListResponse = response;
                                showTagDialog();
                            }
                        } else {
                            ErrorDialogUtils.show(getActivity(), response, false);
                        }
                    }
                });
    }

    /**
     * Shows a loading dialog, then requests the first page sorted by "score". The callback returns
     * early if the fragment no longer has an activity; otherwise it dismisses the dialog,
     * optionally clears old results, stores the total and appends.
     */
    private void requestSearch(String text, ArrayList<ResponseTagItem> tags, boolean clearResult) {
        ((BaseActivity) getActivity()).showLoadingDialog(null, true);
        ApiClient.getInstance(searchFragment.getContext()).requestTagSearch(text, tags,
                0,
                pageSize,
                "score",
                new ApiClient.ApiCallback<ResponseSearchData>() {
                    @Override
                    public void OnNetworkResult(ApiResponse.NetworkError error, ResponseSearchData response) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.dismissLoadingDialog();

                        if (response.isSuccess()) {
                            // Clearing before appending makes a refresh replace the list rather
                            // than extend it.
                            if (clearResult) {
                                searchResults.clear();
                                adapter = null;
                            }
                            totalCount = response.searchInfo.getTotalCount();
                            appendResults(response.list);
                        } else {
                            ErrorDialogUtils.show(searchFragment.getContext(), response, false);
                        }
                    }
                });
    }

    /**
     * Chips show the fetched tag texts with no selection mode. Tapping one finishes the host
     * activity and starts a new tag search with the list reordered by CommonUtils2.sortTagList
     * around the tapped index, opening tab 0.
     */
    private void showTagDialog() {
        new ChipCloudDialog().show(searchFragment.getContext(),
                chipCloud,
                ChipCloud.ChipSelectMode.NONE,
                ChipCloudOptions.ChipAlignment.CENTER,
                tagListResponse.getItemTexts(),
                null,
                new ChipCloudDialog.ChipSelectListener() {
                    @Override
                    public void onSelected(int index) {
                        ArrayList<ResponseTagItem> tagItems = tagListResponse.getTagItemList();

                        getActivity().finish();

                        // 선택 태그 변경을 시도한 탭을 지정하지 않을 경우 VOD 탭이 기본
                        NavigationUtils.moveTagSearch(getActivity(), CommonUtils2.sortTagList(tagItems, index), 0);
                    }

                    @Override
                    public void onDeselected(int index) {
                    }
                });
    }

    /**
     * Does nothing until onAttach has set the parent. In TAG_CLICK mode only the tag at
     * curSelectedTagIndex is searched, so with index 2 of five tags just the third is sent;
     * otherwise the parent's whole tagList is sent. Both paths clear previous results.
     */
    public void refreshList() {
        if (searchFragment == null) {
            return;
        }

        if (searchFragment.tagSearchParamType.equals(TagSearchListFragment.TAG_CLICK)) {
            ArrayList<ResponseTagItem> tag = new ArrayList<>();
            tag.add(searchFragment.tagList.get(searchFragment.curSelectedTagIndex));
            requestSearch("all", tag, true);
        } else {
            requestSearch("all", searchFragment.tagList, true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent must be a NavSearchFragment or this cast throws.
        searchFragment = (NavSearchFragment) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result_all, container, false);
        bindButterKnife(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();

        // The first search runs 30 ms later on the main thread rather than inline.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshList();
            }
        }, 30);
    }
}
