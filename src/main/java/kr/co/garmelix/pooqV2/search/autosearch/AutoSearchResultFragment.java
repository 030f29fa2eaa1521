/*
 * Turns a search response into a flat list of Bundles that a RecyclerView shows as auto-complete
 * suggestions. Each program ("vodkeywordlist") or movie ("moviekeywordlist") instance with a
 * positive total count adds a header bundle, followed by one bundle per item. Data arrives through
 * the newInstance arguments read in onCreate, or later through refreshList. Both onViewCreated and
 * refreshList clear resultItems, rebuild it and create a new adapter over that same list. Header
 * titles come from the parent NavSearchFragment's resources, captured in onAttach, so the fragment
 * must be a child of that fragment.
 */
package kr.co.garmelix.pooqV2.search.autosearch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.elysium.search.NavSearchFragment;
import kr.co.garmelix.pooqV2.remote.model.ResponseSearchData;
import kr.co.garmelix.pooqV2.remote.model.ResponseSearchInstance;
import kr.co.garmelix.pooqV2.search.autosearch.adapter.AutoSearchResultAdapter;

import lib.app.common.util.log.LogTagHelper;

public class AutoSearchResultFragment extends BaseFragment {
    static {
        LogTagHelper.INSTANCE.makeLogTag(AutoSearchResultFragment.class);
    }

    /**
     * Shared by reference with every adapter this fragment creates, so it is cleared in place
     * rather than replaced.
     */
    private ArrayList<Bundle> resultItems = new ArrayList<>();

    private NavSearchFragment navSearchFragment;

    private ResponseSearchData searchData;
    private ArrayList<ResponseSearchInstance> searchInstances;
    private String keyword;

    private AutoSearchResultAdapter adapter;

    @BindView(R.id.recycler_auto_search)
    RecyclerView autoSearchList;

    /**
     * Appends without clearing, so callers clear resultItems first; needs searchInstances and
     * navSearchFragment set. Instances of any other type are skipped. Example: a vod instance with
     * totalcount "12" and three list entries adds four bundles: a header with count 12, then three
     * program rows. The header shows the reported total, not the list size.
     */
    private void buildResultItems() {
        for (int i = 0; i < searchInstances.size(); i++) {
            ResponseSearchInstance item = searchInstances.get(i);
            if (item.getType().equals("vodkeywordlist")) {
                // totalcount is a string; a non-numeric value makes parseInt throw
                // NumberFormatException, and a count of 0 adds nothing even if the list has
                // entries.
                if (Integer.parseInt(item.getTotalcount()) > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "header");
                    bundle.putString("title", navSearchFragment.getResources().getString(R.string.str_program));
                    bundle.putInt("count", Integer.parseInt(item.getTotalcount()));
                    resultItems.add(bundle);
                    for(int j = 0; j < item.getList().size(); j++){
                        final ResponseSearchInstance.Item keywords = (ResponseSearchInstance.Item) item.getList().get(j);
                        Bundle itemBundle = new Bundle();
                        // Rows carry the instance type, which the adapter maps to a view type;
                        // headers use "header" instead.
                        itemBundle.putString("type", item.getType());
                        itemBundle.putString("title", keywords.displaykeywords);
                        itemBundle.putString("channel", keywords.channelname);
                        itemBundle.putString("image", keywords.image);
                        itemBundle.putString("id", keywords.programid);
                        resultItems.add(itemBundle);
                    }
                }
            } else if (item.getType().equals("moviekeywordlist")) {
                if (Integer.parseInt(item.getTotalcount()) > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "header");
                    bundle.putString("title", navSearchFragment.getResources().getString(R.string.str_movie));
                    bundle.putInt("count", Integer.parseInt(item.getTotalcount()));
                    resultItems.add(bundle);

                    for (int j = 0; j < item.getList().size(); j++) {
                        final ResponseSearchInstance.Item keywords = (ResponseSearchInstance.Item) item.getList().get(j);
                        Bundle itemBundle = new Bundle();
                        itemBundle.putString("type", item.getType());
                        itemBundle.putString("title", keywords.displaykeywords);
                        // Movie rows carry only a title and id; the adapter's movie row needs
                        // neither channel nor image.
                        itemBundle.putString("id", keywords.movieid);
                        resultItems.add(itemBundle);
                    }
                }
            }
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager m = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        autoSearchList.setLayoutManager(m);
        // Tells RecyclerView that adapter content changes do not change the list's own size, so it
        // can skip relayout of itself.
        autoSearchList.setHasFixedSize(true);
        autoSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemIndex = manager.findLastCompletelyVisibleItemPosition();
                int itemCount = recyclerView.getAdapter().getItemCount();
            }
        });
    }

    /**
     * Builds a new adapter on each call so the current keyword is used for title highlighting; the
     * item list itself is shared, not copied.
     */
    private void setupAdapter() {
        adapter = new AutoSearchResultAdapter((AppCompatActivity)getActivity(), keyword,resultItems);
        autoSearchList.setAdapter(adapter);
    }

    public void scrollToTop() {

    }

    /**
     * Requires the view to be bound and the fragment attached, because it ends by calling
     * setupAdapter on autoSearchList and buildResultItems may read navSearchFragment; data must
     * not be null.
     */
    public void refreshList(String keyword, ResponseSearchData data) {
        resultItems.clear();

        this.keyword = keyword;
        searchData = data;
        searchInstances = searchData.searchInstanceList;

        buildResultItems();
        setupAdapter();
    }

    public AutoSearchResultFragment() {
    }

    /**
     * data is stored as a Serializable argument, so ResponseSearchData must be serializable for
     * the fragment to be recreated from its arguments.
     */
    public static AutoSearchResultFragment newInstance(String keyword, ResponseSearchData data) {
        AutoSearchResultFragment fragment = new AutoSearchResultFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putSerializable("data", data);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting throws ClassCastException if the parent fragment is of another type; with no
        // parent the field is null.
        navSearchFragment = (NavSearchFragment) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments keyword and searchInstances stay null, and onViewCreated then fails
        // inside buildResultItems, so the fragment must be created through newInstance.
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
            searchData = (ResponseSearchData) getArguments().getSerializable("data");
            searchInstances = searchData.searchInstanceList;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_search_result, container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager is set before the adapter. Clearing first keeps rows from doubling
        // when the view is recreated while the fragment instance and its list survive.
        setupRecyclerView();
        resultItems.clear();
        buildResultItems();
        setupAdapter();
    }
}
