/*
 * Loads popular search words for one tab and shows them in a RecyclerView, with an empty-state
 * layout when none come back. The tab index from newInstance's arguments selects the two type
 * strings sent to ApiClient. refreshList clears the current words and then requests new ones, and
 * each successful response replaces the word list and builds a new adapter. Tapping a row passes
 * its searchkeyword to the parent NavSearchFragment, which onAttach casts from getParentFragment.
 * Swipe-to-refresh runs the same refresh.
 */
package kr.co.garmelix.pooqV2.search.popularity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.elysium.search.NavSearchFragment;
import kr.co.garmelix.pooqV2.remote.model.ResponseSearchPopular;
import kr.co.garmelix.pooqV2.search.popularity.adapter.SearchWordAdapter;
import kr.co.garmelix.pooqV2.tracking.ApiClient;
import kr.co.garmelix.pooqV2.tracking.ApiResponse;
import kr.co.garmelix.pooqV2.utils.ErrorDialogUtils;

public class SearchWordListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.wordList) RecyclerView wordList;
    @BindView(R.id.swipeLayout) SwipeRefreshLayout swipeLayout;
    @BindView(R.id.relative_empty) RelativeLayout emptyLayout;

    private SearchWordAdapter wordAdapter;
    /**
     * Replaced wholesale by each successful response rather than appended to.
     */
    private ArrayList<ResponseSearchPopular.Item> words = new ArrayList<>();

    private int tabIndex;
    private NavSearchFragment navFragment;

    private synchronized void clearWords(){
        words.clear();
        if(wordAdapter != null)
            wordAdapter.notifyDataSetChanged();
    }

    /**
     * Tab 0 gives "vod", tab 1 gives "live", and any other index, such as 2 or -1, gives "movie".
     */
    private String getSearchType(){
        String type;
        if(tabIndex == 0) type = "vod";
        else if(tabIndex == 1) type = "live";
        else type = "movie";

        return type;
    }

    /**
     * Differs from getSearchType only for tab 1, which sends "vod" here; both strings go to
     * requestSearchPopular.
     */
    private String getApiSearchType() {
        String type;
        if(tabIndex == 0) type = "vod";
        else if(tabIndex == 1) type = "vod";
        else type = "movie";

        return type;
    }

    private void setupList(){
        // Builds the layout manager from the parent fragment's context, so onAttach must already
        // have set navFragment.
        LinearLayoutManager layoutManager = new LinearLayoutManager(navFragment.getContext(), LinearLayoutManager.VERTICAL, false);
        wordList.setLayoutManager(layoutManager);
        wordList.setHasFixedSize(true);

        wordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                int posFirstItem = layoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
            }
        });
        swipeLayout.setOnRefreshListener(this);
    }

    private void requestPopularWords(){
        ApiClient.getInstance(getActivity()).requestSearchPopular(getApiSearchType(), getSearchType(), new ApiClient.ApiCallback<ResponseSearchPopular>() {
            @Override
            public void OnNetworkResult(ApiResponse.NetworkError error, ResponseSearchPopular result) {
                if(result.isSuccess()){
                    // emptyLayout becomes null once the bindings are cleared, so a response that
                    // arrives after that point is dropped.
                    if(emptyLayout == null) return;

                    // The old adapter still holds the previous list until setupAdapter installs a
                    // new adapter over this one.
                    words = result.getList();

                    // An empty result shows the empty layout and keeps the adapter that clearWords
                    // already emptied.
                    if(words.size() > 0){
                        emptyLayout.setVisibility(View.GONE);
                        setupAdapter();
                    }else{
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    ErrorDialogUtils.show(getActivity(), result, false);
                }
            }
        });
    }

    private void setupAdapter(){
        // The click listener reads words when the tap happens, so a position indexes whichever
        // list the last response installed.
        wordAdapter = new SearchWordAdapter(getContext(), words, new SearchWordAdapter.OnItemSelectedListener() {
            @Override
            public void onSelected(View v, int position) {
                ResponseSearchPopular.Item item = words.get(position);
                navFragment.search(item.searchkeyword);
            }
        });

        wordList.setAdapter(wordAdapter);
    }

    public static SearchWordListFragment newInstance(int tabIndex) {
        SearchWordListFragment fragment = new SearchWordListFragment();

        Bundle args = new Bundle();
        // The key must match the one read in onViewCreated.
        args.putInt("tabIndex", tabIndex);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        navFragment = (NavSearchFragment)getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_word_list, container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Without arguments, tabIndex stays 0, which selects "vod" for both type strings.
        if(getArguments() != null)
            tabIndex = getArguments().getInt("tabIndex");

        // setupList must run first so the list has a layout manager before data arrives.
        setupList();
        refreshList();
    }

    @Override
    public void onRefresh() {
        refreshList();
        // The spinner is switched off as soon as the request is issued, not in the response
        // callback.
        swipeLayout.setRefreshing(false);
    }

    /**
     * Synchronized on the fragment, the same lock clearWords uses, so a clear cannot interleave
     * with another refresh's clear.
     */
    public synchronized void refreshList(){
        clearWords();
        requestPopularWords();
    }
}
