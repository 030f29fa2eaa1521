/*
 * Shows the live-channel results of a tag search in a two-column grid and loads further pages as
 * the user scrolls. The parent NavSearchFragment, captured in onAttach, supplies the tag list and
 * search mode. onViewCreated sets up the grid and calls refreshList, which clears itemList and
 * calls requestLiveSearch. Each response stores the server's total in totalCount, picks the
 * "livelist" section through getLiveList and hands it to handleLiveResult, which appends to
 * itemList and creates or refreshes the adapter. Because the request offset is itemList.size(),
 * itemList must be cleared before a fresh search and only appended to between pages.
 */
package kr.co.garmelix.pooqV2.search.tag;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import kr.co.garmelix.pooqV2.network.ApiBase;
import kr.co.garmelix.pooqV2.network.ApiManager;
import kr.co.garmelix.pooqV2.remote.model.ResponseSearch;
import kr.co.garmelix.pooqV2.remote.model.ResponseSearchData;
import kr.co.garmelix.pooqV2.remote.model.ResponseTagItem;
import kr.co.garmelix.pooqV2.remote.model.list.ListLive;
import kr.co.garmelix.pooqV2.search.tag.adapter.TagSearchLiveAdapter;
import kr.co.garmelix.pooqV2.utils.ErrorNotifier;

public class TagSearchLiveFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created once, on the first response with a nonzero total; later pages reuse it.
     */
    private TagSearchLiveAdapter adapter;

    @BindView
    LinearLayout emptyLayout;
    /**
     * Accumulates every page received since the last refreshList; its size doubles as the offset
     * of the next request.
     */
    public List<ListLive> itemList = new ArrayList();

    @BindView
    TextView messageTxt;

    @BindView
    RecyclerView recycler;
    private NavSearchFragment searchFragment;

    @BindView
    SwipeRefreshLayout swipeLayout;
    /**
     * Server-reported total for the current search; paging stops once itemList holds this many
     * items.
     */
    private int totalCount = 0;
    /**
     * Page size sent with each request. Example: with totalCount 25, requests use offsets 0, 10
     * and 20, and the third brings itemList to 25, which ends paging.
     */
    private int pageSize = 10;

    /**
     * Treats a null or empty page as adding nothing. The empty message appears only when no
     * adapter exists yet and the total is 0; once an adapter exists, new data is pushed into it
     * instead.
     */
    private void handleLiveResult(Object obj) {
        List<ListLive> list = (List) obj;
        if (list != null && list.size() > 0) {
            this.itemList.addAll(list);
        }
        this.emptyLayout.setVisibility(8);
        TagSearchLiveAdapter bVar = this.adapter;
        if (bVar == null) {
            int i2 = this.totalCount;
            if (i2 > 0) {
                TagSearchLiveAdapter bVar2 = new TagSearchLiveAdapter(this.searchFragment, this.itemList, i2);
                this.adapter = bVar2;
                this.recycler.setAdapter(bVar2);
                return;
            }
            this.emptyLayout.setVisibility(0);
            this.messageTxt.setText(this.searchFragment.getResources().getString(R.string.tag_all_search_empty_message));
            return;
        }
        bVar.setItemList(this.itemList);
        this.adapter.notifyDataSetChanged();
    }

    private void setupRecycler() {
        this.swipeLayout.setOnRefreshListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i2) {
                // the first item spans the full width
                return i2 == 0 ? 2 : 1;
            }
        });
        this.recycler.setLayoutManager(gridLayoutManager);
        this.recycler.setHasFixedSize(true);
        this.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i2, int i3) {
                super.onScrolled(recyclerView, i2, i3);
                // Requests the next page only when the last item is fully visible and fewer items
                // are held than totalCount; the cast works because GridLayoutManager extends
                // LinearLayoutManager.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() != recyclerView.getAdapter().getItemCount() - 1 || TagSearchLiveFragment.this.itemList.size() >= TagSearchLiveFragment.this.totalCount) {
                    return;
                }
                // In keyword mode only the first tag is sent, the same choice refreshList makes,
                // so paging continues the same query.
                if (TagSearchLiveFragment.this.searchFragment.tagSearchParamType.equals("keyword")) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(TagSearchLiveFragment.this.searchFragment.tagList.get(0));
                    TagSearchLiveFragment.this.requestLiveSearch("live", arrayList);
                    return;
                }
                TagSearchLiveFragment.this.requestLiveSearch("live", TagSearchLiveFragment.this.searchFragment.tagList);
            }
        });
    }

    /**
     * Sends the tag search for the given type with offset itemList.size(), pageSize and sort
     * "score", showing a loading dialog until the callback runs.
     */
    private void requestLiveSearch(String str, ArrayList<ResponseTagItem> arrayList) {
        ((BaseActivity) getActivity()).showLoadingDialog(null, true);
        ApiManager.getInstance(this.searchFragment.getContext()).requestTagSearch(str, arrayList, this.itemList.size(), this.pageSize, "score", new ApiManager.ResultListener<ResponseSearchData>() {
            @Override
            public void OnNetworkResult(ApiBase.Status bVar, ResponseSearchData responseSearchData) {
                BaseActivity activity = (BaseActivity) TagSearchLiveFragment.this.getActivity();
                // The fragment may be detached by the time the callback runs; in that case there
                // is no activity and the result is dropped without touching views.
                if (activity == null) {
                    return;
                }
                activity.dismissLoadingDialog();
                // On failure, totalCount and itemList stay as they were and the error is reported
                // through ErrorNotifier.
                if (responseSearchData.isSuccess()) {
                    TagSearchLiveFragment.this.totalCount = responseSearchData.searchInfo.getTotalCount();
                    TagSearchLiveFragment tagSearchLiveFragment = TagSearchLiveFragment.this;
                    tagSearchLiveFragment.handleLiveResult(tagSearchLiveFragment.getLiveList(responseSearchData.list));
                    return;
                }
                ErrorNotifier.show(TagSearchLiveFragment.this.searchFragment.getContext(), responseSearchData, false);
            }
        });
    }

    public static TagSearchLiveFragment newInstance() {
        TagSearchLiveFragment tagSearchLiveFragment = new TagSearchLiveFragment();
        tagSearchLiveFragment.setArguments(new Bundle());
        return tagSearchLiveFragment;
    }

    /**
     * Returns the child list of the first section whose type is "livelist", or null when none
     * matches; handleLiveResult treats that null as an empty page.
     */
    public List<Object> getLiveList(List<ResponseSearch> list) {
        for (int i2 = 0; i2 < list.size(); i2++) {
            ResponseSearch responseSearch = list.get(i2);
            if (responseSearch.getType().equals("livelist")) {
                return responseSearch.getChildList();
            }
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must be hosted inside a NavSearchFragment, since the cast fails otherwise; later
        // requests read tags and mode from it.
        this.searchFragment = (NavSearchFragment) getParentFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_search_live, viewGroup, false);
        bindButterKnife(inflate);
        return inflate;
    }

    @Override
    public void onRefresh() {
        refreshList();
        // The swipe spinner is turned off right after the request is issued; progress shows
        // through the loading dialog that requestLiveSearch opens.
        this.swipeLayout.setRefreshing(false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupRecycler();
        refreshList();
    }

    public void refreshList() {
        // Does nothing before onAttach has set searchFragment.
        if (this.searchFragment == null) {
            return;
        }
        // Clearing resets the offset to 0, so the new search starts from the first page.
        this.itemList.clear();
        if (this.searchFragment.tagSearchParamType.equals("keyword")) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(this.searchFragment.tagList.get(0));
            requestLiveSearch("live", arrayList);
            return;
        }
        requestLiveSearch("live", this.searchFragment.tagList);
    }
}
