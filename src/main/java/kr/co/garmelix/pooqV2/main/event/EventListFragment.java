/*
 * Shows a paged list of events in a RecyclerView with pull-to-refresh and load-more on scroll. One
 * MutableLiveData holds a single ResponseEvent whose list collects every page fetched so far.
 * getData waits for the LoadingView's onLoaded callback, then requests a page at the current
 * offset, appends the items to the held list and sets the value. The view-bound observer then
 * refreshes the adapter, stops the spinner and loading progress, and shows or hides the empty
 * view. onRefresh empties the list and zeroes the counters before reloading, and item clicks go to
 * the EventClickListener set through setListener unless a refresh is pending.
 */
package kr.co.garmelix.pooqV2.main.event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.customview.LoadingView;
import kr.co.garmelix.pooqV2.main.event.adapter.EventListAdapter;
import kr.co.garmelix.pooqV2.data.model.ResponseEvent;
import kr.co.garmelix.pooqV2.data.model.ResponseEventID;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.utils.Errors;

public class EventListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private EventClickListener clickListener;
    private EventListAdapter.ItemClickListener itemClickListener;
    private EventListAdapter adapter;
    /**
     * True from onRefresh until the observer's next onChanged; while set, a second pull is ignored
     * and item clicks are dropped.
     */
    private boolean refreshing = false;
    /**
     * True from the start of getData until the network callback runs; the scroll listener will not
     * start a load-more while it is set.
     */
    private boolean loading = false;

    @BindView(R.id.loadingView)       LoadingView loadingView;
    @BindView(R.id.view_no_data)      View viewNoData;
    @BindView(R.id.swipe_layout)      SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_list)     RecyclerView recyclerList;

    /**
     * Created lazily by getCurrentEventList and kept with the retained instance, so the
     * accumulated list outlives a recreated view.
     */
    private MutableLiveData<ResponseEvent> currentEventList;

    /**
     * Number of items fetched so far, advanced by each successful response's count and sent as the
     * next request's offset.
     */
    private int offset = 0;
    private int pageSize = 100;
    /**
     * Taken from the last successful response and compared with offset to decide whether more
     * items exist, e.g. offset 100 and pageCount 250 allow another load.
     */
    private int pageCount = 0;

    /**
     * Set after a successful load and cleared by onRefresh, so updateEmptyView can tell "not
     * loaded yet" from "loaded but empty".
     */
    private boolean hasLoaded = false;
    /**
     * Lets a network result that arrives after onDestroy be dropped before it touches the views or
     * the LiveData.
     */
    private boolean destroyed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the list and paging counters, across configuration
        // changes while only the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_list, container, false);
        bindButterKnife(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        itemClickListener = this::onItemClick;
        adapter = new EventListAdapter(getContext(), itemClickListener);
        // The adapter is given the LiveData itself, so calling notifyDataSetChanged after setValue
        // is enough to show the grown list.
        adapter.setData(getCurrentEventList());

        initLayout();

        // Bound to the view lifecycle, so a recreated view gets a fresh observer; it also runs on
        // the reset that onRefresh triggers.
        getCurrentEventList().observe(getViewLifecycleOwner(), new Observer<ResponseEvent>() {
            @Override
            public void onChanged(ResponseEvent responseEventI) {
                // Only a successful value refreshes the adapter, but the flags, spinner and
                // progress are cleared in every case.
                if (responseEventI.isSuccess()) {
                    adapter.notifyDataSetChanged();
                }

                refreshing = false;
                swipeRefreshLayout.setRefreshing(false);
                stopLoadingProgress();

                updateEmptyView();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume with the current offset, so after the first load it requests the
        // items that follow those already held.
        getData();
    }

    @Override
    public void onRefresh() {
        // Ignores a pull while the previous refresh has not yet delivered a value.
        if (refreshing) return;

        // Cleared so the empty view stays hidden during the reload instead of showing "no data"
        // right after the reset.
        hasLoaded = false;

        resetCurrentEventList();
        // Set after the reset, whose setValue runs the observer that clears the flag.
        refreshing = true;

        // The counters are zeroed so the reload starts from the first page.
        pageCount = 0;
        offset = 0;

        swipeRefreshLayout.setRefreshing(true);
        getData();
    }

    private void initLayout() {
        recyclerList.setAdapter(adapter);
        recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Request more when the last item is fully visible
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With an empty list itemCount-1 is -1, which equals RecyclerView.NO_POSITION, so
                // an empty list also passes this check.
                if((layoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount()-1)) {
                    // Stops once offset reaches pageCount, e.g. offset 250 with pageCount 250
                    // requests nothing more.
                    if (!loading && offset < pageCount) {
                        getData();
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipe_colors));

        refreshing = false;
    }

    private void onItemClick(int idx, ResponseEventID eventItem) {
        // Clicks are dropped while refreshing, since the list is being emptied and rebuilt.
        if (clickListener != null && !refreshing) {
            clickListener.onClick(idx, eventItem);
        }
    }

    public void getData() {
        // Does nothing until the views are bound; the request is sent only after the LoadingView
        // reports it is shown.
        if (loadingView != null) {
            loading = true;
            loadingView.show(null, true, new LoadingView.LoadingListener() {
                @Override
                public void onLoaded() {
                    // Requests the "all" set at the current offset, pageSize items per call.
                    NetworkManager.getInstance().requestEvent("all", offset, pageSize, new NetworkManager.OnNetworkListener<ResponseEvent>() {
                        @Override
                        public void OnNetworkResult(APIConstants.URL networkError, ResponseEvent response) {
                            // Cleared before the destroyed check so the flag never stays set after
                            // a late result.
                            loading = false;
                            if (destroyed) return;

                            if (response.isSuccess()) {
                                // Paging state is updated here, in the callback, before the new
                                // value is set.
                                pageCount = response.getPageCount();
                                // E.g. offset 100 plus a count of 100 gives 200 for the next
                                // request.
                                offset = offset + response.getCount();
                                List<ResponseEventID> eventItemList = response.getList();
                                // The held list and the new page are merged in place, so the
                                // adapter keeps reading the same list object.
                                List<ResponseEventID> currentEventList = getCurrentEventList().getValue().getList();
                                currentEventList.addAll(eventItemList);

                                // The fresh response becomes the held value, carrying the latest
                                // paging fields together with every item loaded so far.
                                response.setList(currentEventList);
                                getCurrentEventList().setValue(response);

                                hasLoaded = true;
                            }
                            else {
                                // On failure an error dialog is shown and the LiveData is not
                                // updated.
                                Errors.showErrorDialog(getActivity(), response, false);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Creates the LiveData on first use with an empty list, so callers can read
     * getValue().getList() before any load.
     */
    public MutableLiveData<ResponseEvent> getCurrentEventList() {
        if (currentEventList == null) {
            currentEventList = new MutableLiveData<>();
            ResponseEvent responseEvent = new ResponseEvent("");
            responseEvent.setList(new ArrayList<>());
            currentEventList.setValue(responseEvent);
        }
        return currentEventList;
    }

    /**
     * Keeps the same ResponseEvent but swaps in a new empty list; setValue then notifies the
     * observer at once, on the main thread.
     */
    public void resetCurrentEventList() {
        if (currentEventList != null) {
            ResponseEvent responseEvent = getCurrentEventList().getValue();
            responseEvent.setList(new ArrayList<>());
            currentEventList.setValue(responseEvent);
        }
    }

    /**
     * A non-empty list shows the RecyclerView; an empty one hides it and shows the no-data view
     * only once a load has succeeded.
     */
    private void updateEmptyView() {
        if (getCurrentEventList().getValue() != null && getCurrentEventList().getValue().getList().size() > 0) {
            viewNoData.setVisibility(View.GONE);
            recyclerList.setVisibility(View.VISIBLE);
        }
        else {
            if (! hasLoaded) {
                viewNoData.setVisibility(View.GONE);
            }
            else {
                viewNoData.setVisibility(View.VISIBLE);
            }

            recyclerList.setVisibility(View.GONE);
        }
    }

    public static EventListFragment newInstance() {
        EventListFragment fragment = new EventListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener receives the adapter position and the clicked event item.
     */
    public void setListener(EventClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Safe to call before binding or after unbinding, since it checks for a null loadingView.
     */
    public void stopLoadingProgress() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    public interface EventClickListener {
        void onClick(int position, ResponseEventID event);
    }
}
