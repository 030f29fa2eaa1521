/*
 * Shows a channel schedule for one day and one hour slot at a time. A horizontal bar of hour
 * labels, built from a string array, chooses the slot by tap, by the previous and next buttons, or
 * by scrolling a label under the centre. Each selection recentres the bar, recolours the labels
 * and reloads the list. Requests send a from and to time made of the selected date and label text,
 * and the results are paged into one shared list shown by one ScheduleAdapter, with more fetched
 * at the list's end. Two public methods register or delete an alarm for a listed item.
 */
package kr.co.garmelix.pooqV2.main.schedules;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.customview.ObservableHorizontalScrollView;
import kr.co.garmelix.pooqV2.presentation.schedules.adapter.ScheduleAdapter;
import kr.co.garmelix.pooqV2.tracking.ApiClient;
import kr.co.garmelix.pooqV2.tracking.response.NetworkError;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmDelete;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmReg;
import kr.co.garmelix.pooqV2.remote.model.ResponseSchedules;
import kr.co.garmelix.pooqV2.utils.ErrorDialogUtils;

public class SchedulesActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    @BindView Toolbar toolbar;
    @BindView LinearLayout horizontalBar;
    @BindView RecyclerView recycler;
    @BindView SwipeRefreshLayout swipeLayout;
    @BindView TextView todayTxt;
    @BindView TextView nowTimeTxt;
    @BindView TextView dateTxt;
    @BindView TextView nowTxt;
    @BindView ObservableHorizontalScrollView scrollView;
    @BindView ImageButton prevBtn;
    @BindView ImageButton nextBtn;
    @BindView ImageButton weekBtn;
    @BindView Button nowBtn;
    private ScheduleAdapter adapter;

    private Handler handler = new Handler();
    /**
     * This is the single list the adapter is built on; it is cleared and refilled in place and
     * never reassigned, so the adapter sees every change.
     */
    private ArrayList<ResponseSchedules.ResponseSchedules_ID> items = new ArrayList<>();

    /**
     * setDate sets this to now plus the day offset; loadForSelectedSlot uses only its date part.
     */
    private Calendar calendar;
    /**
     * selectedHour is the current hour of day, where the dot mark goes; selectedSlot is the bar
     * index that is chosen and loaded.
     */
    private int selectedHour = 0;
    private int selectedSlot = 0;
    /**
     * Week picker value: setDate receives weekMode minus 3, so 3 is today, 5 is two days ahead and
     * 0 is three days back.
     */
    private int weekMode = 3;

    /**
     * totalPages holds the server's pageCount and is compared with offset, the number of items
     * fetched since the last reload; pageSize is the limit sent with each request.
     */
    private int totalPages = 0;
    private int pageSize   = 500;
    private int offset     = 0;

    private Unbinder unbinder;

    /**
     * onDestroy sets this flag; network callbacks that arrive later check it and return before
     * touching views that unbind has cleared.
     */
    private boolean destroyed = false;

    private LayoutInflater inflater;

    /**
     * Restarts the selected slot from its first item. The list is cleared only when the response
     * arrives, so the old rows stay visible until then.
     */
    private void reload() {
        offset = 0;
        loadForSelectedSlot(true);
    }

    private void loadSchedules(String fromTime, String toTime, final boolean clearFirst) {
        showLoadingDialog(null, false);
        ApiClient.getInstance(getApplicationContext()).requestChannelsAll(fromTime, toTime, offset, pageSize, "new", new ApiClient.ApiCallback<ResponseSchedules>() {
            @Override
            public void OnNetworkResult(NetworkError networkError, ResponseSchedules result) {
                if (destroyed) return;
                dismissLoadingDialog();
                if (result != null && result.isSuccess()) {
                    if (clearFirst) {
                        items.clear();
                    }
                    // Example: a reload asks for offset 0 and gets 500 items, so offset becomes
                    // 500; scrolling to the end then fetches the next 500 only while pageCount is
                    // above 500.
                    totalPages = Integer.parseInt(result.pageCount);
                    offset += result.list.size();
                    showSchedules(result.list);
                } else {
                    // On failure the items and the offset stay as they were, so a later scroll or
                    // refresh repeats the same request.
                    ErrorDialogUtils.show(SchedulesActivity.this, result, false);
                }
            }
        });
    }

    /**
     * dayOffset is in days from today, but the hour comes from the current clock, so selectedHour
     * is the current hour whatever day is shown.
     */
    private void setDate(int dayOffset) {
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, dayOffset);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String dateStr = new SimpleDateFormat("MM").format(calendar.getTime());
        String dayStr  = new SimpleDateFormat("dd").format(calendar.getTime());
        String weekStr = new SimpleDateFormat("E", Locale.KOREAN).format(calendar.getTime());
        String timeStr = new SimpleDateFormat("HH:mm").format(calendar.getTime());
        selectedHour = Integer.valueOf(new SimpleDateFormat("HH").format(calendar.getTime()));
        // The today and current-time lines are written only for today; other days change only the
        // month/day label.
        if (dayOffset == 0) {
            todayTxt.setText("오늘은 " + dateStr + "월 " + dayStr + "일 " + weekStr + "요일입니다");
            nowTimeTxt.setText("현재 " + timeStr);
        }
        dateTxt.setText(dateStr + "/" + dayStr);

        // The delay lets the time bar be laid out first, so the item widths used for centring are
        // not zero. The post goes to the field handler, so the now button and onDestroy can
        // cancel it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectTimeSlot(selectedHour);
            }
        }, 300);
    }

    private void buildTimeBar() {
        String[] labels = getResources().getStringArray(R.array.pickerTimes);

        for (int i = 0; i < labels.length; i++) {
            TextView item = (TextView) inflater.inflate(R.layout.time_picker_item, horizontalBar, false);
            item.setText(labels[i]);
            item.setTag(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTimeSlot((int) v.getTag());
                }
            });
            horizontalBar.addView(item);
        }
    }

    private void selectTimeSlot(int slot) {
        selectedSlot = slot;
        TextView item = (TextView) horizontalBar.getChildAt(slot);

        // This local offset is separate from the paging field: it is half the space left beside
        // the item. Example: a 1000 px bar and a 100 px item give 450, so an item whose left edge
        // is at 1200 scrolls to 750 and sits in the middle.
        int offset = (scrollView.getWidth() - item.getWidth()) / 2;
        scrollView.smoothScrollTo(item.getLeft() - offset, item.getTop());

        for (int i = 0; i < horizontalBar.getChildCount(); i++) {
            TextView child = (TextView) horizontalBar.getChildAt(i);
            // The current-hour dot shows only while today is selected (weekMode 3); on other days
            // it is removed from that label.
            if (i == selectedHour) {
                if (weekMode == 3) {
                    child.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.dot_primary_variation, 0, 0);
                } else {
                    child.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            if (i == slot) {
                child.setTextColor(getResources().getColor(R.color.dp_primary_variation));
            } else {
                child.setTextColor(getResources().getColor(R.color.dp_surface_2));
            }
        }
        // Every selection reloads from the first item, including a repeat of the same slot.
        reload();
    }

    @SuppressLint("NewApi")
    private void init() {
        // Set here because buildTimeBar inflates its labels with it, which is why onCreate calls
        // init first.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                int itemTotalCount = recyclerView.getAdapter().getItemCount() - 1;
                // Fires when the last adapter position is fully visible; itemTotalCount is the
                // last index, not the count.
                if (lastVisibleItemPosition == itemTotalCount) {
                    // More items are appended only while the server's count exceeds the items
                    // loaded so far (offset).
                    if (offset < totalPages) {
                        loadForSelectedSlot(false);
                    }
                }
            }
        });

        swipeLayout.setOnRefreshListener(this);

        weekBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeekPickerDialog.show(SchedulesActivity.this, weekMode, true, new WeekPickerDialog.WeekSelectListener() {
                    @Override
                    public void onSelected(int weekNth) {
                        weekMode = weekNth;
                        setDate(weekMode - 3);
                    }
                });
            }
        });

        nowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops any pending delayed selection from an earlier setDate, so only the one
                // posted for today runs.
                handler.removeCallbacksAndMessages(null);
                weekMode = 3;
                setDate(0);
            }
        });

        prevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons stop at the ends of the bar, index 0 and 23, instead of wrapping
                // around.
                if (selectedSlot > 0) {
                    selectTimeSlot(selectedSlot - 1);
                }
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSlot < 23) {
                    selectTimeSlot(selectedSlot + 1);
                }
            }
        });

        scrollView.setOnScrollListener(new ObservableHorizontalScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {

            }

            @Override
            public void onEndScroll(ObservableHorizontalScrollView scrollView) {
                // Selection is driven only from here; onScrollChanged is empty, so positions
                // reached during a scroll trigger no loads.
                onTimeBarScrolled(scrollView.getScrollX());
            }
        });
    }

    /**
     * Appends to the shared list. The adapter is created on the first result and only notified
     * after that; with a null recycler the items are still kept but not shown.
     */
    private void showSchedules(ArrayList<ResponseSchedules.ResponseSchedules_ID> items) {
        this.items.addAll(items);
        if (recycler != null) {
            if (adapter == null) {
                adapter = new ScheduleAdapter(this, this.items);
                recycler.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void onTimeBarScrolled(int scrollX) {
        for (int i = 0; i < horizontalBar.getChildCount(); i++) {
            TextView child = (TextView) horizontalBar.getChildAt(i);
            // x is the content position at the middle of the visible bar. Example: scrollX 750 in
            // a 1000 px bar gives 1250, which selects the label spanning 1200 to 1300; if no label
            // covers x, nothing is selected.
            int x = scrollX + scrollView.getWidth() / 2;
            if (x >= child.getLeft() && x < child.getRight()) {
                selectTimeSlot(i);
                break;
            }
        }
    }

    private void loadForSelectedSlot(boolean clearFirst) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(calendar.getTime());

        // The label text is used as the time part, so the range runs from this slot's label to the
        // next slot's label on the same date.
        String fromDateTime = dateStr + " " +  getSlotLabel(selectedSlot);
        String toDateTime;

        if (selectedSlot < horizontalBar.getChildCount() - 1) {
            toDateTime = dateStr + " " + getSlotLabel(selectedSlot + 1);
        } else {
            // The last slot ends at midnight of the following day; the selected date itself stays unchanged.
            Calendar nextDay = (Calendar) calendar.clone();
            nextDay.add(Calendar.DATE, 1);
            dateStr = sdf.format(nextDay.getTime());
            toDateTime = sdf.format(nextDay.getTime()) + " 00:00";
        }

        loadSchedules(fromDateTime, toDateTime, clearFirst);
    }

    /**
     * Reads the label back from the inflated bar, so the bar must be built before any load.
     */
    private String getSlotLabel(int slot) {
        TextView view = (TextView) horizontalBar.getChildAt(slot);
        return view.getText().toString();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleLeftBtn0:
            case R.id.titleRightBtn1:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedules);
        unbinder = ButterKnife.bind(this);

        setTitleBar(getResources().getString(R.string.menu_schedules), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
        // Order matters: init sets the inflater, buildTimeBar needs it to add the labels, and
        // setDate's delayed selection reads those labels.
        init();
        buildTimeBar();
        setDate(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRefresh() {
        reload();
        // The refresh spinner is hidden at once; progress is shown by the loading dialog that
        // loadSchedules opens.
        swipeLayout.setRefreshing(false);
    }

    /**
     * Deletes the alarm for one item, identified by channel and start time. On success the item's
     * flag becomes "n" and the given button shows the off icon; on failure an error dialog shows
     * and nothing changes.
     */
    public void requestAlarmDelete(Activity mContext, String pid, ResponseSchedules.ResponseSchedules_ID item, RelativeLayout item_panel, ImageButton alarm) {
        ApiClient.getInstance(getApplicationContext()).requestAlarmDelete(pid, item.channelId, item.startTime, new ApiClient.ApiCallback<ResponseAlarmDelete>() {
            @Override
            public void OnNetworkResult(NetworkError geterror, ResponseAlarmDelete result) {
                if (destroyed) return;
                if (result != null && result.isSuccess()) {
                    item.alarm = "n";
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.alarm_reservation_delete_completion),Toast.LENGTH_SHORT).show();
                    alarm.setImageResource(R.drawable.ic_detail_alart_off);
                } else {
                    ErrorDialogUtils.show(SchedulesActivity.this, result, false);
                }
            }
        });
    }

    /**
     * Registers an alarm and also sends the program id; on success the item's flag becomes "y" and
     * the button shows the on icon.
     */
    public void requestAlarmReg(Activity mContext, String pid, ResponseSchedules.ResponseSchedules_ID item, RelativeLayout item_panel, ImageButton alarm) {
        ApiClient.getInstance(getApplicationContext()).requestAlarmReg(pid, item.channelId, item.programId, item.startTime, new ApiClient.ApiCallback<ResponseAlarmReg>() {
            @Override
            public void OnNetworkResult(NetworkError geterror, ResponseAlarmReg result) {
                if (destroyed) return;
                if (result != null && result.isSuccess()) {
                    item.alarm = "y";
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.alarm_reservation_reg_completion), Toast.LENGTH_SHORT).show();
                    alarm.setImageResource(R.drawable.ic_detail_alart_on);
                } else {
                    ErrorDialogUtils.show(SchedulesActivity.this, result, false);
                }
            }
        });
    }
}
