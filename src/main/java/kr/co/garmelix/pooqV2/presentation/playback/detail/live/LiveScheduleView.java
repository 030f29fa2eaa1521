/*
 * Shows a channel's broadcast schedule for the next 24 hours in a list and lets the user set or
 * cancel a reminder alarm for each program. The constructor inflates and binds the layout. setup
 * must run before show, updateHomeShopping or any load, because it records the channel, computes
 * the time window and creates the list adapter. show makes the view visible and reloads the
 * schedule from the network; hide notifies the close listener and then hides the view. Network
 * callbacks return early when the bindings are gone, and alarm results update both the schedule
 * item and its icon.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.live;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmDelete;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmReg;
import kr.co.garmelix.pooqV2.data.model.ResponseChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseHomeShopping;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.presentation.notification.remote.event.ChannelState;
import kr.co.garmelix.pooqV2.presentation.playback.detail.live.adapter.LiveScheduleAdapter;
import kr.co.garmelix.pooqV2.utils.Errors;

public class LiveScheduleView extends FrameLayout {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.tv_live_schedule_title)
    TextView tvTitle;

    @BindView(R.id.btn_live_schedule_close)
    ImageButton btnClose;

    @BindView(R.id.layout_network_error)
    FrameLayout layoutNetworkError;

    @BindView(R.id.progress_container)
    FrameLayout progressContainer;

    private Context context;
    /**
     * Returned by ButterKnife.bind; the network callbacks treat a null value as the view being
     * unbound and skip their UI updates.
     */
    private Unbinder unbinder;

    /**
     * Passed to the adapter when it is created; loads clear this same list object and append to it
     * rather than replacing it.
     */
    private ArrayList<ResponseChannelsID.Item> items = new ArrayList<>();
    private Activity activity;
    private ResponseLiveChannelsID channel;
    private ResponseHomeShopping homeShopping;
    private LiveScheduleAdapter adapter;
    private CloseListener closeListener;
    private String channelId;

    private int offset = 0;
    private int pageSize = 10;
    private int page = 0;

    private Calendar calendar;
    private String startTime;
    private String endTime;

    public LiveScheduleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateView();
    }

    private void setupRecycler() {
        LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(llm);
        recycler.setHasFixedSize(true);
    }

    private void inflateView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added as the only child, so this view wraps the
        // layout's root.
        View layout = inflater.inflate(R.layout.view_live_schedule, null, false);
        unbinder = ButterKnife.bind(this, layout);
        addView(layout);
        // Depends on recycler having been bound by the bind call above.
        setupRecycler();
    }

    private void onCloseClicked(View v) {
        hide();
    }

    private void loadSchedule(boolean reset) {
        // The progress indicator stays visible until the network callback runs.
        progressContainer.setVisibility(VISIBLE);

        // A reset drops the current items and refreshes the list at once, so old rows are not
        // shown while the request runs.
        if (reset) {
            page = 0;
            items.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // Always asks for the first 100 entries within the stored time window; the page counters
        // are not passed.
        NetworkManager.getInstance().requestChannels(
                channelId,
                startTime,
                endTime,
                0,
                100,
                "old",
                new NetworkManager.OnNetworkListener<ResponseChannelsID>() {
                    @Override
                    public void OnNetworkResult(APIConstants.URL urlType, ResponseChannelsID resp) {
                        // The response may arrive after the bindings are gone; in that case
                        // nothing is touched.
                        if (unbinder == null) {
                            return;
                        }
                        progressContainer.setVisibility(GONE);
                        // A null or failed response replaces the list with the error layout and
                        // leaves the items unchanged.
                        if (resp == null || !resp.isSuccess()) {
                            layoutNetworkError.setVisibility(VISIBLE);
                            recycler.setVisibility(GONE);
                        } else {
                            appendItems(resp.list, reset);
                            layoutNetworkError.setVisibility(GONE);
                            recycler.setVisibility(VISIBLE);
                        }
                    }
                }
        );
    }

    private void appendItems(ArrayList<ResponseChannelsID.Item> items, boolean reset) {
        this.items.addAll(items);
        // Requires the adapter that setup creates.
        adapter.notifyDataSetChanged();
    }

    public void show() {
        setVisibility(VISIBLE);
        loadSchedule(true);
    }

    public void hide() {
        // The listener is told before the view is hidden.
        if (closeListener != null) {
            closeListener.onClose();
        }
        setVisibility(GONE);
    }

    public interface CloseListener {
        void onClose();
    }

    public void setup(ResponseLiveChannelsID channel, ResponseHomeShopping homeShopping, String channelId, Activity activity, CloseListener closeListener) {
        this.activity = activity;
        this.channel = channel;
        this.homeShopping = homeShopping;
        this.channelId = channelId;
        this.closeListener = closeListener;
        // For a channel named ABC the title reads "[ABC]" followed by the schedule label string.
        String title = "[" + channel.channelName + "]" + getResources().getString(R.string.menu_channel_schedules);
        tvTitle.setText(title);
        btnClose.setOnClickListener(this::onCloseClicked);

        calendar = Calendar.getInstance();
        String dateFormat = "yyyy-MM-dd HH:mm";
        // The window runs from now to the same minute 24 hours later, for example 14:05 today to
        // 14:05 tomorrow, both formatted as yyyy-MM-dd HH:mm.
        startTime = new SimpleDateFormat(dateFormat).format(calendar.getTime());
        calendar.add(Calendar.HOUR_OF_DAY, 24);
        endTime = new SimpleDateFormat(dateFormat).format(calendar.getTime());

        // The adapter is created once; later calls pass it only the new home-shopping data, and
        // the channel and activity given at creation are not sent again.
        if (adapter == null) {
            adapter = new LiveScheduleAdapter(activity, items, channel, homeShopping, new LiveScheduleAdapter.AlarmListener() {
                @Override
                public void setAlarm(String id, ResponseChannelsID.Item item, ImageButton image) {

                    // Registers a reminder for the program's channel and start time. On success
                    // the item is marked "y", recorded through ChannelState, and its button shows
                    // the on icon; otherwise an error dialog receives the response, which may be
                    // null.
                    NetworkManager.getInstance()
                            .requestAlarmReg(
                                    id
                                    , item.channelId
                                    , item.programid
                                    , item.starttime
                                    , new NetworkManager.OnNetworkListener<ResponseAlarmReg>() {
                                        @Override
                                        public void OnNetworkResult(APIConstants.URL url, ResponseAlarmReg resp) {
                                            if (unbinder == null) {
                                                return;
                                            }

                                            if (resp != null && resp.isSuccess()) {
                                                //알림 등록 성공후 아이콘 및 정보갱신
                                                Toast.makeText(activity, activity.getResources().getString(R.string.alarm_reservation_reg_completion), Toast.LENGTH_SHORT).show();
                                                item.alarm = "y";
                                                ChannelState.reserve(activity, item);
                                                image.setImageResource(R.drawable.ic_detail_alart_on);
                                            } else {
                                                Errors.showErrorDialog(activity, resp, false);
                                            }
                                        }
                                    }
                            );
                }

                @Override
                public void cancelAlarm(String id, ResponseChannelsID.Item item, ImageButton image) {
                    // Deletes the reminder by channel and start time. On success the item is
                    // marked "n", released through ChannelState, and its button shows the off
                    // icon; otherwise an error dialog is shown.
                    NetworkManager.getInstance()
                            .requestAlarmDelete(
                                    id
                                    , item.channelId
                                    , item.starttime
                                    , new NetworkManager.OnNetworkListener<ResponseAlarmDelete>() {
                                        @Override
                                        public void OnNetworkResult(APIConstants.URL url, ResponseAlarmDelete resp) {
                                            if (unbinder == null) {
                                                return;
                                            }

                                            if (resp != null && resp.isSuccess()) {
                                                //알림 삭제 성공후 아이콘 및 정보갱신
                                                Toast.makeText(activity, activity.getResources().getString(R.string.alarm_reservation_delete_completion), Toast.LENGTH_SHORT).show();
                                                item.alarm = "n";
                                                ChannelState.release(activity, item);
                                                image.setImageResource(R.drawable.ic_detail_alart_off);

                                            } else {
                                                Errors.showErrorDialog(activity, resp, false);
                                            }
                                        }
                                    }
                            );
                }
            });

            recycler.setAdapter(adapter);

        } else {
            adapter.setHomeShopping(homeShopping);
        }
    }

    /**
     * Requires a prior setup, because it forwards to the adapter created there.
     */
    public void updateHomeShopping(ResponseHomeShopping shopping) {
        this.homeShopping = shopping;
        adapter.setHomeShopping(shopping);
    }
}
