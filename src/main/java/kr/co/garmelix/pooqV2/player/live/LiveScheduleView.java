/*
 * Shows one channel's schedule from now to 24 hours ahead as a paged list, with an error panel and
 * a progress overlay. setLiveDetailInfo must run before show: it sets the channel, title and time
 * window, and the first time it creates the adapter over channelItems. show makes the view visible
 * and reloads from offset 0; scrolling until the last row is fully visible requests the next page
 * while more remain, and each reply advances loadedCount. The adapter's alarm callbacks call the
 * alarm API and, on success, update the item's alarm flag and the button icon.
 */
package kr.co.garmelix.pooqV2.player.live;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.network.ApiClient;
import kr.co.garmelix.pooqV2.network.ApiResponse;
import kr.co.garmelix.pooqV2.presentation.schedules.adapter.ScheduleAdapter;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmDelete;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmReg;
import kr.co.garmelix.pooqV2.remote.model.ResponseChannelsID;
import kr.co.garmelix.pooqV2.remote.model.ResponseHomeShopping;
import kr.co.garmelix.pooqV2.remote.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.utils.ErrorDialogUtils;

/**
 * 채널 편성표
 *
 * @see ScheduleAdapter
 */

public class LiveScheduleView extends FrameLayout {

    /**
     * Set in initView; every network callback checks it for null before touching views.
     */
    private Unbinder unbinder;

    @BindView
    RecyclerView recycler;

    @BindView
    TextView tvTitle;

    @BindView
    ImageButton btnClose;

    @BindView
    FrameLayout layoutNetworkError;

    @BindView
    FrameLayout progressContainer;

    private LiveScheduleListener listener;

    public interface LiveScheduleListener {
        void liveScheduleHide();
    }

    /**
     * The adapter is built over this same list, so clearing or appending here changes what it
     * shows once it is notified.
     */
    private ArrayList<ResponseChannelsID.Item> channelItems = new ArrayList<>();

    private ScheduleAdapter adapter;
    private Calendar calendar;
    private String channelId;
    private String startTime;
    private String endTime;
    /**
     * Taken from each successful reply's page count; while it is 0 the scroll listener never
     * requests more.
     */
    private int totalPages = 0;
    private int pageSize = 10;
    /**
     * Offset sent with each request and advanced by each reply's count: two replies of 10 items
     * bring it to 20, so the third request starts at 20.
     */
    private int loadedCount = 0;
    // Set while a page request is out; requestSerial tells the latest request's reply.
    private boolean loading = false;
    /**
     * Bumped for every request; if a scroll request got serial 3 and a reload then takes 4, the
     * late reply to 3 is ignored.
     */
    private int requestSerial = 0;
    /**
     * Kept because initView runs inside the constructor and needs it to inflate and build the
     * layout manager.
     */
    private Context context;

    public LiveScheduleView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LiveScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LiveScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fetches the next page, appending without a reset, when the last item is fully
                // visible, fewer items are loaded than the response's page count, and no request
                // is out.
                if(manager.findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1 && loadedCount<totalPages && !loading) { //맨마지막 리스트를 사용자가 볼경우
                    loadChannels(false);
                }
            }
        });
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added, so this FrameLayout becomes its parent; bind
        // runs on the inflated view, which holds the bound ids.
        View view = inflater.inflate(R.layout.view_live_schedule, null, false);

        unbinder = ButterKnife.bind(this, view);
        addView(view);

        // Needs recycler, so it must come after bind.
        setupRecyclerView();
    }

    private void onCloseClick(View view) {
        hide();
    }

    /**
     * Adds to the list shared with the adapter and refreshes the whole list rather than only the
     * new range.
     */
    private void appendItems(ArrayList<ResponseChannelsID.Item> items, boolean reloading) {
        channelItems.addAll(items);
        adapter.notifyDataSetChanged();
    }

    private void loadChannels(boolean reloading) {
        // The overlay shows for every request, including pages fetched by scrolling.
        progressContainer.setVisibility(View.VISIBLE);
        // A reload resets the offset and empties the list before the request, so it starts again
        // from the first item.
        if (reloading) {
            loadedCount = 0;
            channelItems.clear();
            adapter.notifyDataSetChanged();
        }

        // Set before the call so scroll events during the request cannot start a second one.
        loading = true;
        final int serial = ++requestSerial;
        // Sends the 24-hour window, the current offset and the page size.
        ApiClient.getInstance(getContext()).requestChannels(channelId, startTime, endTime, loadedCount, pageSize, "old", new ApiClient.ApiCallback<ResponseChannelsID>() {
            @Override
            public void OnNetworkResult(ApiResponse.NetworkError networkError, ResponseChannelsID data) {
                // UI work is skipped once unbinder has been cleared, since the bound views are no
                // longer usable. A reply to a request that a reload has replaced is dropped.
                if (unbinder == null || serial != requestSerial) {
                    return;
                }
                loading = false;

                progressContainer.setVisibility(View.GONE);

                // On failure the list is hidden behind the error panel, while loadedCount and
                // totalPages stay as they were.
                if (data == null || !data.isSuccess()) {
                    layoutNetworkError.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                } else {
                    // A first reply with a count of 10 moves loadedCount from 0 to 10, the offset
                    // for the next page.
                    totalPages = data.getPageCount();
                    loadedCount += data.getCount();
                    appendItems(data.list, reloading);
                    layoutNetworkError.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The listener is told before the view hides; with no listener the view just hides.
     */
    public void hide() {
        if (listener != null)
            listener.liveScheduleHide();
        setVisibility(GONE);
    }

    /**
     * Later calls update channel, title and window, but the adapter keeps the liveChannelsID and
     * homeShopping it was created with the first time.
     */
    public void setLiveDetailInfo(ResponseLiveChannelsID liveChannelsID, ResponseHomeShopping homeShopping, String channelId, final Activity activity, LiveScheduleListener listener) {
        this.channelId = channelId;
        this.listener = listener;

        // A channel named ABC gives "[ABC]" followed by the schedule menu string.
        String channelname = "["+liveChannelsID.channelName + "]" + getResources().getString(R.string.menu_channel_schedules);
        tvTitle.setText(channelname);
        btnClose.setOnClickListener(view -> onCloseClick(view));

        //현재 시간부터 24시간 동안만 스케줄 표시
        calendar = Calendar.getInstance();
        // Called at 13:05, this gives a start of 13:05 today and an end of 13:05 tomorrow, in
        // yyyy-MM-dd HH:mm form; Calendar carries the day and month rollover.
        startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());
        calendar.add(Calendar.HOUR_OF_DAY, 24);
        endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());

        if (adapter == null) {
            adapter = new ScheduleAdapter(activity, channelItems, liveChannelsID, homeShopping, new ScheduleAdapter.AlarmActionListener() {
                @Override
                public void requestAlarmDelete(String profileId, ResponseChannelsID.Item item, ImageButton noticeImageButton) {
                    // On success the item's flag becomes "n" and the icon switches to off; on
                    // failure an error dialog is shown with whatever reply arrived, which may be
                    // null.
                    ApiClient.getInstance(activity.getApplicationContext()).requestAlarmDelete(profileId, item.channelId, item.starttime, new ApiClient.ApiCallback<ResponseAlarmDelete>() {
                        @Override
                        public void OnNetworkResult(ApiResponse.NetworkError networkError, ResponseAlarmDelete data) {
                            if (unbinder == null) {
                                return;
                            }

                            if (data != null && data.isSuccess()) {
                                Toast.makeText(activity, activity.getResources().getString(R.string.alarm_reservation_delete_completion), Toast.LENGTH_SHORT).show();
                                item.alarm = "n";
                                noticeImageButton.setImageResource(R.drawable.ic_detail_alart_off);
                            } else {
                                ErrorDialogUtils.show(activity, data, false);
                            }
                        }
                    });
                }

                @Override
                public void requestAlarmRegister(String profileId, ResponseChannelsID.Item item, ImageButton noticeImageButton) {
                    // Registration also sends the program id, which deletion does not; on success
                    // the flag becomes "y" and the icon switches to on.
                    ApiClient.getInstance(activity.getApplicationContext()).requestAlarmReg(profileId, item.channelId, item.programid, item.starttime, new ApiClient.ApiCallback<ResponseAlarmReg>() {
                        @Override
                        public void OnNetworkResult(ApiResponse.NetworkError networkError, ResponseAlarmReg data) {
                            if (unbinder == null) {
                                return;
                            }

                            if (data != null && data.isSuccess()) {
                                Toast.makeText(activity, activity.getResources().getString(R.string.alarm_reservation_reg_completion), Toast.LENGTH_SHORT).show();
                                item.alarm = "y";
                                noticeImageButton.setImageResource(R.drawable.ic_detail_alart_on);
                            } else {
                                ErrorDialogUtils.show(activity, data, false);
                            }
                        }
                    });
                }
            });
            // The adapter is set on the list only when it is first created.
            recycler.setAdapter(adapter);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        // Each show reloads from the start, so the list never resumes from a previous opening.
        loadChannels(true);
    }

    public void updateHomeShoppingData(ResponseHomeShopping data) {
        // Uses the adapter directly, so setLiveDetailInfo must have run first.
        adapter.updateHomeShoppingData(data);
    }
}
