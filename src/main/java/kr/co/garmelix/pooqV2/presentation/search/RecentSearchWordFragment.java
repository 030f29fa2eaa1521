/*
 * Shows the parent NavSearchFragment's recent search keywords in a vertical list. Taps on the list
 * become actions on the parent: running a search, removing one keyword, or clearing all of them.
 * The adapter is built from the parent's recentKeywords, and refresh reattaches it to the
 * RecyclerView after the parent changes that list. Searches and single deletions each send a click
 * event to the application's UI event log. When the fragment is not nested in a NavSearchFragment,
 * no adapter is set and the list stays empty.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.search.adapter.RecentWordListAdapter;

import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType2;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingParam;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;

import org.json.JSONException;
import org.json.JSONObject;

public class RecentSearchWordFragment extends BaseFragment {
    private final String tag = RecentSearchWordFragment.class.getSimpleName();

    RecyclerView wordList;
    private RecentWordListAdapter adapter;

    /**
     * get parent search fragment
     *
     * @return NavSearchFragment
     */
    private NavSearchFragment getSearchParent() {
        Fragment fragment = getParentFragment();
        // Returns null both when there is no parent and when the parent is some other fragment
        // type.
        if (fragment == null || !(fragment instanceof NavSearchFragment)) {
            return null;
        }
        return (NavSearchFragment) fragment;
    }

    private void setupRecycler() {
        wordList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Tells RecyclerView that item changes do not alter the RecyclerView's own size, so it can
        // skip relayout of itself.
        wordList.setHasFixedSize(true);

        setupAdapter();
    }

    /**
     * Assembles a UI event record through the builder from the current page plus the event, action
     * and landing fields, passing null arguments through unchanged.
     */
    private UIEventData buildEventData(UiEventType2 eventType, CurrentPage current,
                                       UiEventType actionType,
                                       UiEventAction actionItem,
                                       JSONObject actionParam,
                                       LandingPage landingType,
                                       JSONObject landingParam) {
        return new UIEventData.Builder(current)
                .eventType(eventType)
                .actionType(actionType)
                .actionItem(actionItem)
                .actionParam(actionParam)
                .landing(landingType)
                .landingParam(landingParam)
                .build();
    }

    /**
     * get newInstance
     *
     * @return RecentSearchWordFragment
     */
    public static RecentSearchWordFragment newInstance() {
        // The arguments bundle is empty; this fragment takes no parameters.
        RecentSearchWordFragment fragment = new RecentSearchWordFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recent_search_word, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The recycler is set up only once the view exists, because setupAdapter attaches to
        // wordList.
        wordList = view.findViewById(R.id.recycler_word);
        setupRecycler();
    }

    /**
     * With isSearch true, logs a content click that lands on search results; with false, logs a
     * delete with no landing page. The keyword always goes into the landing parameters. isSearch
     * is a boxed Boolean and must not be null, since it is unboxed in the conditionals.
     */
    private void sendKeywordLog(String keyword, Boolean isSearch) {
        try {
            PooqApplication.getInstance().sendUiEventLog(buildEventData(UiEventType2.CLICK,
                    CurrentPage.CURRENT_SEARCH_MAIN,
                    isSearch ? UiEventType.ACTION_TYPE_CONTENT_CLICK : UiEventType.ACTION_TYPE_DELETE,
                    UiEventAction.ACTION_ITEM_RESENT_KEYWORDS,
                    null,
                    isSearch ? LandingPage.LANDING_SEARCH_RESULT : null,
                    new JSONObject().put(LandingParam.LANDING_PARAM_KEYWORDS.getValue(), keyword)));
        } catch (JSONException e) {
            // If building the JSON parameter fails, the error is printed and no event is sent.
            e.printStackTrace();
        }
    }

    private void setupAdapter() {
        // Without a NavSearchFragment parent there is no keyword list to show, so nothing is
        // bound.
        if (getSearchParent() == null) {
            return;
        }

        // The adapter is created once and then reused, so later calls such as refresh only
        // reattach it.
        if (adapter == null) {
            adapter = new RecentWordListAdapter(getSearchParent().recentKeywords, new RecentWordListAdapter.OnWordActionListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Clicks outside the list's range are dropped.
                    if (getSearchParent().recentKeywords.size() > position) {
                        // The keyword is read from the parent's current list, so a list of three
                        // keywords maps position 2 to the last one. The search runs before the log
                        // is sent.
                        String keyword = getSearchParent().recentKeywords.get(position);
                        getSearchParent().performSearch(keyword);
                        sendKeywordLog(keyword, true);
                    }
                }

                @Override
                public void onKeywordDelete(String keyword) {
                    // The parent owns the list, so deletion is delegated to it before logging.
                    getSearchParent().removeRecentKeyword(keyword);
                    sendKeywordLog(keyword, false);
                }

                @Override
                public void onClearAll() {
                    // Once everything is cleared, the parent is told to show its initial fragment.
                    // Unlike the other two actions, no log event is sent here.
                    getSearchParent().clearRecentKeywords();
                    getSearchParent().showInitialFragment();
                }
            });
        }

        // Reattaching the adapter on every call is how refresh updates the list; no notify call is
        // made here.
        wordList.setAdapter(adapter);
    }

    /**
     * refresh RecentWordList
     */
    public void refresh() {
        setupAdapter();
    }
}
