/*
 * Shows the user's alarms as a paged list with swipe-to-delete. loadData shows the loading view,
 * then requests pageSize items starting at loadedCount and appends them to the list held in the
 * currentAlarms LiveData. That LiveData's observer updates pageCount and loadedCount, refreshes
 * the adapter and toggles the empty view. Reaching the last row fetches the next page, while
 * pull-to-refresh and onResume reload from zero; single and full deletes go through confirm
 * dialogs. isLoading keeps these paths from overlapping, and taps are ignored while the host
 * activity reports the settings screen.
 */
package kr.co.garmelix.pooqV2.main.alarm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.customview.LoadingView;
import kr.co.garmelix.pooqV2.customview.swipe.SwipeActionListener;
import kr.co.garmelix.pooqV2.customview.swipe.helper.DragCallback;
import kr.co.garmelix.pooqV2.customview.swipe.helper.SwipeCallback;
import kr.co.garmelix.pooqV2.customview.swipe.helper.SwipeTouchHelper;
import kr.co.garmelix.pooqV2.main.alarm.adapter.AlarmAdapter;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarms;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmsDelete;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.Errors;
import kr.co.garmelix.pooqV2.utils.Logger;

public class AlarmFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.text_alarm_delete)
    TextView textAlarmDelete;
    @BindView(R.id.text_alarm_read_delete)
    TextView textAlarmReadDelete;
    @BindView(R.id.text_alarm_setting)
    TextView textAlarmSetting;
    @BindView(R.id.view_no_alarm)
    View viewNoAlarm;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;


    private LinearLayoutManager layoutManager;

    /**
     * Set true before a fetch and cleared by the observer or a failed response; scroll paging,
     * refresh and the settings button check it.
     */
    private boolean isLoading = false;

    private AlarmAdapter alarmAdapter;

    /**
     * Taken from the last successful response; the scroll listener fetches more only while the
     * list holds fewer items than this.
     */
    private int pageCount;
    /**
     * Offset for the next request. It grows by each response's count and drops by one after a
     * single delete, so the next offset matches the shortened list; after two full pages it is
     * 200, and one delete makes it 199.
     */
    private int loadedCount = 0;
    private int pageSize = 100;
    /**
     * False until the first response of any kind arrives, so the empty notice stays hidden during
     * the first load.
     */
    private boolean loadCompleted = false;
    private boolean alreadyMarkedRead = false;
    /**
     * Set in onDestroy; every network callback except the mark-read one checks it and returns
     * without touching views.
     */
    private boolean isDestroyed = false;

    /**
     * Created lazily by getCurrentAlarmsList and shared with the adapter, which reads the same
     * list.
     */
    private MutableLiveData<ResponseAlarms> currentAlarms;

    private OnAlarmSettingListener listener;
    private SwipeTouchHelper swipeHelper;
    private ItemTouchHelper itemTouchHelper;

    public interface OnAlarmSettingListener {
        void onAlarmSetting();
    }

    /**
     * Needs the bound views, so it runs from onViewCreated.
     */
    private void initLayout() {
        // set RecyclerView
        layoutManager = new LinearLayoutManager(application);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerList.setLayoutManager(layoutManager);
        recyclerList.setAdapter(alarmAdapter);
        recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastvisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                int numberOfItems = recyclerView.getAdapter().getItemCount();

                // Fetches only when no load is running, the last row is fully visible and the list
                // is short of pageCount; with pageCount 250 and 100 rows shown, reaching row 99
                // requests from offset 100.
                if (!isLoading && lastvisibleItemPosition == numberOfItems - 1 && getCurrentAlarmsList().getValue().getList().size() < pageCount) {
                    isLoading = true;
                    // reset false appends the next page, and showImediate false lets the loading
                    // view decide when to appear.
                    loadData(null, false, false);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipe_colors));


        // Uses swipeHelper built in onCreate, which has run before onViewCreated.
        attachSwipeHelper();

        isLoading = false;
    }

    @OnClick({R.id.text_alarm_setting, R.id.text_alarm_delete, R.id.text_alarm_read_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_alarm_setting:
                if (listener != null) {
                    // A tap during a load is dropped so the screen does not switch mid-request.
                    if (isLoading)
                        return;
                    listener.onAlarmSetting();
                }
                break;

            case R.id.text_alarm_delete:
                // Ignored while the settings fragment is shown, and only offered when the list has
                // items.
                if (((AlarmActivity) getActivity()).getFragmentType() == AlarmActivity.FRAGMENT_TYPE_ALARM_SETTINGS) {
                    return;
                }
                if (getCurrentAlarmsList().getValue() != null && getCurrentAlarmsList().getValue().getList().size() > 0) {
                    if (isLoading)
                        return;

                    Utils.showConfirmDialog(getActivity(), getString(R.string.alarm_delete_title), getString(R.string.alarm_delete_contens), getString(R.string.str_ok), getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            // 11: confirm, 12: cancel
                            if (which == 11) {
                                // deleteAllAlarms refreshes the list from zero when the server
                                // confirms.
                                deleteAllAlarms();
                            } else if (which == 12) {
                                showToast("삭제 취소");
                            }
                        } //onClick
                    }); //DialogShow
                } //if
                break;
        }
    }

    /**
     * newInstance constructor for creating fragment with arguments
     */
    public static AlarmFragment newInstance() {
        AlarmFragment fragment = new AlarmFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate so it survives view recreation; a row tap opens the item's target URL
        // unless settings are shown.
        alarmAdapter = new AlarmAdapter(getContext(), swipeListener, new AlarmAdapter.OnAlarmItemClickListener() {
            @Override
            public void onClick(int position, ResponseAlarms.Item item) {
                if (((AlarmActivity) getActivity()).getFragmentType() == AlarmActivity.FRAGMENT_TYPE_ALARM_SETTINGS) {
                    return;
                }
                DeepLinkHandler.handleCaptvpooqUrl(getActivity(), item.getTargeturl(), false);
            }
        });

        // The adapter gets the LiveData itself, so the accumulated list from loadData is what it
        // draws after notifyDataSetChanged.
        alarmAdapter.setData(getCurrentAlarmsList());

        SwipeCallback swipeCallback = new SwipeCallback(alarmAdapter);
        swipeCallback.setSwipeDirect(1);

        swipeHelper = new SwipeTouchHelper(swipeCallback);

        DragCallback dragCallback = new DragCallback(alarmAdapter);
        // The drag callback's helper is what onStartDrag uses to begin dragging a row.
        itemTouchHelper = new ItemTouchHelper(dragCallback);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm_list, container, false);
        bindButterKnife(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initLayout();

        // Fires on each setValue from loadData and resetCurrentAlarmsList while the fragment is
        // active.
        getCurrentAlarmsList().observe(this, new Observer<ResponseAlarms>() {
            @Override
            public void onChanged(ResponseAlarms data) {
                // Only a successful response updates the counters; failures still clear the
                // loading flag, refresh spinner and dialog, and recompute the empty view.
                if (data.isSuccess()) {
                    pageCount = data.getPageCount();
                    loadedCount += data.getCount();
                    alarmAdapter.notifyDataSetChanged();
                }

                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                ((BaseActivity) getActivity()).dismissLoadingDialog();

                updateEmptyView();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads from offset zero with the loading view shown immediately.
        loadData(null, true, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    @Override
    public void onRefresh() {
        // Also reached from deleteAllAlarms after a successful delete; skipped if a load is
        // already running.
        if (isLoading)
            return;

        isLoading = true;
        resetCurrentAlarmsList();
        pageCount = 0;
        loadedCount = 0;
        swipeRefreshLayout.setRefreshing(true);
        loadData(null, true, true);
    }

    /**
     * Keeps the same response object, swaps its list for an empty one and posts it again; does
     * nothing before the LiveData exists.
     */
    public void resetCurrentAlarmsList() {
        if (currentAlarms != null) {
            ResponseAlarms alarms = getCurrentAlarmsList().getValue();
            alarms.setList(new ArrayList<>());
            currentAlarms.setValue(alarms);
        }
    }

    public void setListener(OnAlarmSettingListener listener) {
        this.listener = listener;
    }

    /**
     * With items, list and delete button show; empty before any response, only the delete button
     * stays; empty after a response, the notice shows and delete hides.
     */
    private void updateEmptyView() {
        if (getCurrentAlarmsList().getValue() != null && getCurrentAlarmsList().getValue().getList().size() > 0) {
            viewNoAlarm.setVisibility(View.GONE);
            recyclerList.setVisibility(View.VISIBLE);
            textAlarmDelete.setVisibility(View.VISIBLE);
        } else {
            if (!loadCompleted) {
                viewNoAlarm.setVisibility(View.GONE);
                textAlarmDelete.setVisibility(View.VISIBLE);
            } else {
                viewNoAlarm.setVisibility(View.VISIBLE);
                textAlarmDelete.setVisibility(View.GONE);
            }

            recyclerList.setVisibility(View.GONE);
        }
    }

    /**
     * The request waits for the loading view's onLoaded callback; without a bound loading view it
     * is sent at once.
     */
    public void loadData(final String dialogMsg, final boolean showImediate, final boolean reset) {
        if (loadingView != null) {
            loadingView.show(dialogMsg, showImediate, new LoadingView.LoadingListener() {
                @Override
                public void onLoaded() {
                    loadData(reset);
                }
            });
        } else {
            loadData(reset);
        }
    }


    /**
     * Creates the LiveData with an empty list, so callers can read getValue().getList() without a
     * null check.
     */
    public MutableLiveData<ResponseAlarms> getCurrentAlarmsList() {
        if (currentAlarms == null) {
            currentAlarms = new MutableLiveData<>();
            ResponseAlarms acInfo = new ResponseAlarms("");
            acInfo.setList(new ArrayList<>());
            currentAlarms.setValue(acInfo);

        }
        return currentAlarms;
    }


    public void loadData(boolean reset) {

        if (reset) {
            isLoading = true;
            resetCurrentAlarmsList();
            // Counters are zeroed after resetCurrentAlarmsList because its setValue posts the old
            // response to an active observer, which adds that response's count to loadedCount
            // again.
            pageCount = 0;
            loadedCount = 0;
        }

        // Asks for pageSize items starting at loadedCount.
        NetworkManager.getInstance().requestAlarms(loadedCount, pageSize, "new", new NetworkManager.OnNetworkListener<ResponseAlarms>() {

            @Override
            public void OnNetworkResult(APIConstants.URL error, ResponseAlarms result) {
                if (isDestroyed)
                    return;
                stopLoadingProgress();
                // Set on any response, so the empty notice may appear even after a failure.
                loadCompleted = true;
                if (result.isSuccess()) {
                    List<ResponseAlarms.Item> alarmList = result.getList();
                    // A non-empty page also triggers the mark-all-read request.
                    if (alarmList != null && alarmList.size() > 0 && !alreadyMarkedRead) {
                        markAllAlarmsRead();
                    }
                    // The new page is appended to the existing list and that list is placed in the
                    // new response before posting, so the value holds every item loaded so far
                    // while pageCount and count come from the latest page.
                    List<ResponseAlarms.Item> list = getCurrentAlarmsList().getValue().getList();
                    list.addAll(result.getList());
                    result.setList(list);
                    getCurrentAlarmsList().setValue(result);

                } else {
                    // Cleared here because a failed response is not posted and the observer will
                    // not run.
                    isLoading = false;
                    Errors.showErrorDialog(getActivity(), result, false);
                }

            }

        });
    }

    public void stopLoadingProgress() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    /**
     * Runs only with a bound loading view; on success removes the row at the swiped position and
     * lowers the offset, otherwise shows the server check dialog.
     */
    private void deleteAlarm(final String alarmid, final int position) {
        if (loadingView != null) {
            loadingView.show(null, true, new LoadingView.LoadingListener() {
                @Override
                public void onLoaded() {
                    NetworkManager.getInstance().requestAlarmsDelete(alarmid, new NetworkManager.OnNetworkListener<ResponseAlarmsDelete>() {

                        @Override
                        public void OnNetworkResult(APIConstants.URL error, ResponseAlarmsDelete result) {
                            if (isDestroyed)
                                return;
                            stopLoadingProgress();
                            if (result.isSuccess()) {
                                alarmAdapter.removeItem(position);
                                loadedCount--;
                            } else {
                                ((BaseActivity) getActivity()).showServerCheckDialog();
                            }

                        }
                    });
                }
            });
        }
    }

    /**
     * Deletes every alarm in one request; success reloads through onRefresh, failure shows the
     * server check dialog.
     */
    private void deleteAllAlarms() {

        if (loadingView != null) {
            loadingView.show(null, true, new LoadingView.LoadingListener() {
                @Override
                public void onLoaded() {
                    NetworkManager.getInstance().requestAlarmsTypeDelete("all", new NetworkManager.OnNetworkListener<ResponseAlarmsDelete>() {
                        @Override
                        public void OnNetworkResult(APIConstants.URL error, ResponseAlarmsDelete result) {
                            if (isDestroyed)
                                return;
                            stopLoadingProgress();
                            if (result.isSuccess()) {
                                onRefresh();
                            } else {
                                ((BaseActivity) getActivity()).showServerCheckDialog();
                            }

                        }
                    });
                }
            });
        }

    }


    /**
     * The response only logs the URL value and hides the loading view.
     */
    private void markAllAlarmsRead() {
        NetworkManager.getInstance().requestAllAlarmsRead(new NetworkManager.OnNetworkListener<ResponseAlarmsDelete>() {
            @Override
            public void OnNetworkResult(APIConstants.URL error, ResponseAlarmsDelete result) {
                Logger.error("OnNetworkResult == " + error);
                stopLoadingProgress();
                result.isSuccess();
            }
        });
    }

    /**
     * Given to the adapter in onCreate to handle swipe delete taps and drag handles.
     */
    private SwipeActionListener swipeListener = new SwipeActionListener() {
        @Override
        public void onClickDelete(final int position) {
            if (((AlarmActivity) getActivity()).getFragmentType() == AlarmActivity.FRAGMENT_TYPE_ALARM_SETTINGS) {
                return;
            }
            // The item is captured now so the confirm callback deletes this row's id.
            final ResponseAlarms.Item item = getCurrentAlarmsList().getValue().getList().get(position);
            // Closes the open swipe row before the dialog appears.
            swipeHelper.clearSwipeLayout(null);
            Utils.showConfirmDialog(getActivity(), getString(R.string.alarm_delete_title), getString(R.string.alarm_delete_message), getString(R.string.str_ok), getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // 11: confirm, 12: cancel
                    if (which == 11) {
                        deleteAlarm(item.getAlarmid(), position);
                    } else if (which == 12) {
                        showToast("삭제 취소");
                        // On cancel the swiped row is reset to its normal position.
                        alarmAdapter.onSwipeReset();
                    }
                } //onClick
            }); //DialogShow
        }

        @Override
        public void onStartDrag(RecyclerView.ViewHolder holder) {
            if (itemTouchHelper != null) {
                itemTouchHelper.startDrag(holder);
            }
        }
    };

    private void attachSwipeHelper() {
        // Clears the item touch helper's attachment before attaching the swipe helper to the list.
        detachSwipeHelper();
        swipeHelper.attachToRecyclerView(recyclerList);
    }

    private void detachSwipeHelper() {
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
    }

}
