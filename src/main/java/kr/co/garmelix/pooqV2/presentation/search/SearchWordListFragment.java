/*
 * Shows one tab of popular search words. newInstance puts the tab index into the arguments, and
 * onViewCreated reads it back and turns it into a request type and a search type for a
 * popular-words request sent through NetworkManager. A successful result replaces wordItems and
 * gets a new SearchWordListAdapter, or shows emptyLayout when it comes back empty. Tapping a word
 * hands its searchkeyword to the parent NavSearchFragment's performSearch. The first view creation
 * and pull-to-refresh both go through reload, which empties the list before requesting again.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.ViewIds;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseSearchPopular;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.search.adapter.SearchWordListAdapter;
import kr.co.garmelix.pooqV2.utils.Errors;

public class SearchWordListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bound views that SearchWordListFragment_ViewBinding fills from the layout and sets back to
     * null on unbind, so they are null once the view is unbound.
     */
    @BindView(R.id.wordList) RecyclerView wordList;
    @BindView(R.id.swipeLayout) SwipeRefreshLayout swipeLayout;
    @BindView(R.id.relative_empty) RelativeLayout emptyLayout;

    private SearchWordListAdapter adapter;
    /**
     * Tab position taken from the arguments: 0 and 1 select the vod and live branches in
     * getSearchType and getRequestType, and any other value falls through to movie.
     */
    private int tabIndex;
    /**
     * Current word list, replaced by each successful response. It is passed to the adapter built
     * in setupAdapter and read again by that adapter's click handler to find the tapped word.
     */
    private ArrayList<ResponseSearchPopular.Item> wordItems = new ArrayList<>();

    /**
     * Empties the list object that wordItems holds now and tells the adapter to redraw once one
     * exists; before the first successful load adapter is still null, so only the list is cleared.
     */
    private synchronized void clearWords() {
        wordItems.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the parent fragment only when it is a NavSearchFragment; for a top-level fragment or
     * any other parent it returns null, and word taps then do nothing.
     */
    private NavSearchFragment findParentSearchFragment() {
        Fragment fragment = getParentFragment();

        if (fragment != null && fragment instanceof NavSearchFragment) {
            return (NavSearchFragment) fragment;
        }

        return null;
    }

    /**
     * Search type sent with the request: tab 0 gives vod, tab 1 gives live, and every other index,
     * such as 2, gives movie.
     */
    private String getSearchType() {
        String type;

        if (tabIndex == 0) {
            type = "vod";
        } else if (tabIndex == 1) {
            type = "live";
        } else {
            type = "movie";
        }

        return type;
    }

    /**
     * Order-by value for the request; unlike getSearchType, tab 1 also maps to vod, so the live
     * tab sends live with vod while the movie tab sends movie with movie.
     */
    private java.lang.String getRequestType() {
        String orderBy;

        if (tabIndex == 0) {
            orderBy = "vod";
        } else if (tabIndex == 1) {
            orderBy = "vod";      // 실시간 검색어는 OrderBy를 vod로 주면됨
        } else {
            orderBy = "movie";
        }

        return orderBy;
    }

    /**
     * Sets up a vertical, fixed-size list and registers this fragment as the swipe listener so
     * that a pull calls onRefresh; wordList and swipeLayout must already be bound.
     */
    private void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);

        wordList.setLayoutManager(layoutManager);
        wordList.setHasFixedSize(true);
        wordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
            }
        });

        swipeLayout.setOnRefreshListener(this);
    }

    /**
     * 검색어 목록 탭 페이지 생성
     * @param tabIndex 0 - vod, 1 - live, 2 - movie
     */
    public static SearchWordListFragment newInstance(int tabIndex) {
        // Keeps the tab index in the argument bundle under the tabIndex key, which onViewCreated
        // reads back; any index outside 0 and 1 is treated as movie.
        SearchWordListFragment fragment = new SearchWordListFragment();

        Bundle b = new Bundle();
        b.putInt("tabIndex", tabIndex);
        fragment.setArguments(b);

        return fragment;
    }

    /**
     * 검색어 데이터 요청
     */
    private void requestPopularWords() {
        // Both type strings are computed from tabIndex when the call is made, so tabIndex must be
        // read from the arguments before the first request.
        NetworkManager.getInstance().requestSearchPopular(getRequestType(),
                getSearchType(),
            new NetworkManager.OnNetworkListener<ResponseSearchPopular>() {
                @Override
                public void OnNetworkResult(APIConstants.URL requestId, ResponseSearchPopular res) {
                    if (res.isSuccess()) {
                        // A null emptyLayout means the views were unbound before the response
                        // arrived, so the result is dropped without touching the list.
                        if (emptyLayout == null) return;

                        // The response list replaces the field, and each non-empty result attaches
                        // a fresh adapter; on an empty result the previous adapter stays attached
                        // to the list that reload cleared.
                        wordItems = res.getList();
                        if (wordItems.size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            setupAdapter();
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On failure an error dialog appears on the hosting activity, and
                        // emptyLayout and the list stay as they were.
                        Errors.showErrorDialog(getActivity(), res, false);
                    }
                }
        });
    }

    /**
     * The click listener reads wordItems when the tap happens, so position indexes whatever list
     * the field holds at that moment.
     */
    private void setupAdapter() {
        adapter = new SearchWordListAdapter(getContext(), wordItems, new SearchWordListAdapter.OnPopularWordListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (findParentSearchFragment() != null) {
                    findParentSearchFragment().performSearch(wordItems.get(position).searchkeyword);
                }
            }
        });
        wordList.setAdapter(adapter);
    }

    /**
     * Clears before requesting so the old words disappear while the new request is pending; the
     * lock covers only clearing and starting the request, not the callback that later replaces
     * wordItems.
     */
    public synchronized void reload() {
        clearWords();
        requestPopularWords();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_word_list, container, false);
        return bindButterKnife(view);
    }

    @Override
    public void onRefresh() {
        // The refresh spinner stops right after the request is sent, not when the response
        // arrives.
        reload();
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The tab index must be set before setupRecyclerView and reload, since the first request
        // derives both type strings from it; with no arguments tabIndex stays 0 and the vod tab
        // loads.
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("tabIndex");
        }

        setupRecyclerView();
        reload();

    }
}
