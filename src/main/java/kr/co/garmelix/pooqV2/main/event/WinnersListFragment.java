/*
 * Shows the paged list of event winner notices, 15 per request, with pull-to-refresh and load-more
 * on scroll. The adapter is created in onCreate on a lazily built LiveData that holds one
 * ResponseEventNotice with every fetched item. getData appends each successful page to the held
 * list and sets it; the observer then advances offset and pageCount, refreshes the adapter, stops
 * the spinners and updates the empty view. Load-more compares the number of held items with
 * pageCount, and clicks go to the WinnerClickListener set through setListener.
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

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.customview.LoadingView;
import kr.co.garmelix.pooqV2.main.event.adapter.WinnerListAdapter;
import kr.co.garmelix.pooqV2.data.model.ResponseEventNotice;
import kr.co.garmelix.pooqV2.data.model.ResponseEventNoticeID;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;

public class WinnersListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private WinnerClickListener clickListener;

    @BindView(R.id.loadingView)       LoadingView loadingView;
    @BindView(R.id.view_no_data)      View viewNoData;
    @BindView(R.id.swipe_layout)      SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_list)     RecyclerView recyclerList;

    private WinnerListAdapter adapter;

    private MutableLiveData<ResponseEventNotice> currentEventNoticeList;

    /**
     * True from onRefresh until the observer runs or a request fails; a second pull is ignored
     * meanwhile.
     */
    private boolean refreshing = false;
    /**
     * True while a request is in flight; the scroll listener starts no load-more while it is set.
     */
    private boolean loading = false;
    /**
     * Advanced in the observer by each successful value's count and sent as the next request's
     * offset.
     */
    private int offset = 0;
    /**
     * Starts at 0, so the scroll listener loads nothing more until a successful response sets it.
     */
    private int pageCount;
    private int pageSize = 15;

    /**
     * Set after a successful load, so the empty view appears only once the server has answered.
     */
    private boolean hasLoaded = false;
    private boolean destroyed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // itemClickListener is a field initializer, so it is already assigned when onCreate runs.
        adapter = new WinnerListAdapter(getContext(), itemClickListener);
        // The adapter reads the LiveData directly, so notifyDataSetChanged in the observer is
        // enough to show new items.
        adapter.setData(getCurrentEventNoticeList());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_winners, container, false);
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

        initLayout();

        // Runs synchronously on each setValue while active, including the reset from onRefresh. It
        // stops the spinner and the loading progress. It is bound to the view, so a recreated view
        // holds one observer.
        getCurrentEventNoticeList().observe(getViewLifecycleOwner(), new Observer<ResponseEventNotice>() {
            @Override
            public void onChanged(ResponseEventNotice response) {
                if (response.isSuccess()) {
                    // Paging counters move here rather than in the network callback, e.g. offset
                    // 15 plus count 15 gives 30.
                    pageCount = response.getPageCount();
                    offset = offset + response.getCount();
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

        // Each resume requests the page at the current offset.
        getData();
    }

    @Override
    public void onRefresh() {
        if (refreshing) return;

        // Empties the held list; its setValue runs the observer at once, which hides the spinner
        // and clears refreshing.
        resetCurrentEventNoticeList();
        // Set after the reset, whose setValue runs the observer that clears the flag.
        refreshing = true;

        // Zeroed so the reload starts from the first page.
        pageCount = 0;
        offset = 0;

        // The spinner is shown again because the reset's observer call has just hidden it.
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
                // For an empty list both sides equal -1 (RecyclerView.NO_POSITION), so the check
                // also passes then.
                if((layoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount()-1)) {
                    // E.g. 15 held items with pageCount 40 triggers another request; at 40 items
                    // it stops.
                    if (!loading && getCurrentEventNoticeList().getValue().getList().size() < pageCount) {
                        getData();
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipe_colors));

        // Starts with no refresh pending once the listeners are attached.
        refreshing = false;
    }

    /**
     * Unlike the event list, clicks are forwarded even while a refresh is pending.
     */
    private WinnerListAdapter.ItemClickListener itemClickListener = new WinnerListAdapter.ItemClickListener() {
        @Override
        public void onClick(int idx, ResponseEventNoticeID eventItem) {
            if (clickListener != null) {
                clickListener.onClick(idx, eventItem);
            }
        }
    };

    public void getData() {
        // Skipped until views are bound; the request goes out only after the LoadingView reports
        // it is shown.
        if (loadingView != null) {
            loading = true;
            loadingView.show(null, true, new LoadingView.LoadingListener() {
                @Override
                public void onLoaded() {
                    // Asks for pageSize (15) items starting at the current offset.
                    NetworkManager.getInstance().requestEventNotice(offset, pageSize, new NetworkManager.OnNetworkListener<ResponseEventNotice>() {
                        @Override
                        public void OnNetworkResult(APIConstants.URL networkError, ResponseEventNotice response) {
                            loading = false;
                            // On failure the LiveData is left unchanged, and the spinners are
                            // stopped below, as the observer stops them after a success.
                            if (destroyed) return;

                            if (response.isSuccess()) {
                                ArrayList<ResponseEventNoticeID> eventItemList = response.getList();
                                // The new page is added to the held list in place, so the adapter
                                // keeps reading the same list object.
                                ArrayList<ResponseEventNoticeID> currentEventNoticeIDList = getCurrentEventNoticeList().getValue().getList();
                                currentEventNoticeIDList.addAll(eventItemList);

                                // The fresh response becomes the held value, carrying its paging
                                // fields with the full list.
                                response.setList(currentEventNoticeIDList);
                                getCurrentEventNoticeList().setValue(response);

                                hasLoaded = true;
                            } else {
                                refreshing = false;
                                swipeRefreshLayout.setRefreshing(false);
                                stopLoadingProgress();
                            }
                        }
                    });
                }
            });
        }
    }

    public void setListener(WinnerClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Creates the LiveData on first use with an empty list, so the adapter and scroll check can
     * read it before any load.
     */
    public MutableLiveData<ResponseEventNotice> getCurrentEventNoticeList() {
        if (currentEventNoticeList == null) {
            currentEventNoticeList = new MutableLiveData<>();
            ResponseEventNotice responseEvent = new ResponseEventNotice("");
            responseEvent.setList(new ArrayList<>());
            currentEventNoticeList.setValue(responseEvent);
        }

        return currentEventNoticeList;
    }

    /**
     * Keeps the held response but gives it a new empty list, then sets it so the observer runs.
     */
    public void resetCurrentEventNoticeList() {
        if (currentEventNoticeList != null) {
            ResponseEventNotice responseEventNotice = getCurrentEventNoticeList().getValue();
            responseEventNotice.setList(new ArrayList<>());
            currentEventNoticeList.setValue(responseEventNotice);
        }
    }

    /**
     * A non-empty list shows the RecyclerView; an empty one hides it and shows no-data only after
     * a successful load.
     */
    private void updateEmptyView() {
        if (getCurrentEventNoticeList().getValue() != null && getCurrentEventNoticeList().getValue().getList().size() > 0) {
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

    /**
     * Arguments are an empty bundle; no values are passed in.
     */
    public static WinnersListFragment newInstance() {
        WinnersListFragment fragment = new WinnersListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing when the views are not bound.
     */
    public void stopLoadingProgress() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    public interface WinnerClickListener {
        void onClick(int position, ResponseEventNoticeID event);
    }
}
