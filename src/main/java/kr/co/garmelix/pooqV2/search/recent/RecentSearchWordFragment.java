/*
 * Shows the recent search keywords owned by the parent NavSearchFragment. The adapter is given
 * navFragment.recentKeywordList directly, and deletions go through the parent's methods instead of
 * a local copy. Selecting a keyword starts a search on the parent and logs a content click.
 * Deleting one keyword logs a delete, while deleting all is not logged.
 */
package kr.co.garmelix.pooqV2.search.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.elysium.search.NavSearchFragment;
import kr.co.garmelix.pooqV2.manager.EventLogManager;
import kr.co.garmelix.pooqV2.search.recent.adapter.RecentSearchWordAdapter;

public class RecentSearchWordFragment extends BaseFragment {
    @BindView(R.id.recycler_word) RecyclerView wordList;

    private RecentSearchWordAdapter adapter;
    private NavSearchFragment navFragment;


    private void setupList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        wordList.setLayoutManager(layoutManager);
        wordList.setHasFixedSize(true);

        setupAdapter();
    }


    /**
     * With isSelect true, logs a content-click action that lands on search results; with false,
     * logs a delete action with no landing page. The keyword goes into the data object in both
     * cases.
     */
    private void sendSearchLog(String keyword, Boolean isSelect){
        EventLogManager.instance().sendEventLogData(
                EventLogManager.EventCategory.SEARCH,
                EventLogManager.EventType.CLICK,
                null,
                EventLogManager.EventLabel.CURRENT_SEARCH_MAIN,
                null,
                (isSelect) ? EventLogManager.ActionType.ACTION_TYPE_CONTENT_CLICK : EventLogManager.ActionType.ACTION_TYPE_DELETE,
                EventLogManager.ActionItem.ACTION_ITEM_RESENT_KEYWORDS,
                null,
                (isSelect) ? EventLogManager.LandingPage.LANDING_SEARCH_RESULT : null,
                EventLogManager.instance().getDataObject(EventLogManager.ActionParam.ACTION_PARM_KEYWORDS.getValue(),keyword),
                null
        );
    }

    private void setupAdapter(){
        // The adapter is created only once, so later calls such as refresh just reattach the same
        // adapter over the shared keyword list.
        if(adapter == null)
            adapter = new RecentSearchWordAdapter((AppCompatActivity) getActivity(), navFragment.recentKeywordList, new RecentSearchWordAdapter.ActionListener() {
                @Override
                public void onDeleteAll() {
                    navFragment.removeAllKeyword();
                    // After clearing every keyword, hands control back to the parent through
                    // showSearchWord.
                    navFragment.showSearchWord();
                }

                @Override
                public void onDeleteItem(String keyword) {
                    navFragment.remvoeRecentKeyword(keyword);

                    sendSearchLog(keyword, false);
                }

                @Override
                public void onSelected(View v, int position) {
                    // Ignores a position at or past the list's end, for example when the parent's
                    // list shrank after the rows were drawn.
                    if(navFragment.recentKeywordList.size() > position) {
                        String searchKeyword = navFragment.recentKeywordList.get(position);
                        navFragment.search(searchKeyword);

                        sendSearchLog(searchKeyword, true);
                    }
                }
            });
        wordList.setAdapter(adapter);
    }




    public static RecentSearchWordFragment newInstance() {
        RecentSearchWordFragment fragment = new RecentSearchWordFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent is fetched here, before onViewCreated calls setupList, which needs
        // navFragment.recentKeywordList.
        navFragment = (NavSearchFragment)getParentFragment();

        View view = inflater.inflate(R.layout.fragment_recent_search_word, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);

        setupList();
    }


    /**
     * Requires wordList to be bound, since setupAdapter sets the adapter on it.
     */
    public void refresh() {
        setupAdapter();
    }
}
