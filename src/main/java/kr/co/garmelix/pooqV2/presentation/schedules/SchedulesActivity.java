/*
 * Shows one day's broadcast schedule split into hour tabs along a horizontal strip, and pages the
 * entries for the selected tab into a vertical list. setDate fixes the day in calendar and, after
 * a short delay, selects the tab for the current hour. Every tab selection runs selectTimeTab,
 * which recenters the strip, recolors the tabs and restarts loading from offset zero; a selection
 * comes from a tap, the prev/next buttons or the strip settling after a scroll. loadSchedules
 * turns the selected tab and the next one into a time range, and the network callback either
 * replaces or extends scheduleList, which the adapter reads directly. The destroyed flag and the
 * cleared handlers keep late callbacks away from views after onDestroy, while deleteAlarm and
 * registerAlarm toggle one entry's alarm on the server and swap its icon.
 */
package kr.co.garmelix.pooqV2.presentation.schedules;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmDelete;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmReg;
import kr.co.garmelix.pooqV2.data.model.ResponseSchedules;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.customview.ObservableHorizontalScrollView;
import kr.co.garmelix.pooqV2.presentation.notification.remote.event.ChannelState;
import kr.co.garmelix.pooqV2.presentation.schedules.adapter.ScheduleAdapter;
import kr.co.garmelix.pooqV2.utils.Errors;

@Deprecated
public class SchedulesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreate and nulled after unbinding in onDestroy, so the binding is released only
     * once.
     */
    private Unbinder unbinder;

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.horizontalbar) LinearLayout horizontalBar;
    @BindView(R.id.recycler) RecyclerView recycler;

    @BindView(R.id.button_week) ImageButton weekBtn;
    @BindView(R.id.text_today) TextView todayTxt;
    @BindView(R.id.text_now_time) TextView nowTimeTxt;
    @BindView(R.id.text_date) TextView dateTxt;
    @BindView(R.id.button_now) Button nowBtn;
    @BindView(R.id.text_now) TextView nowTxt;

    @BindView(R.id.scrollView) ObservableHorizontalScrollView scrollView;
    @BindView(R.id.button_prev) ImageButton prevBtn;
    @BindView(R.id.button_next) ImageButton nextBtn;


    @BindView(R.id.swipeLayout) SwipeRefreshLayout swipeLayout;

    private LayoutInflater inflater;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Calendar calendar;
    /**
     * Raw list shared by reference with the adapter: callbacks clear or append to it and then only
     * notify, so it must not be swapped for a new list once the adapter exists.
     */
    private ArrayList scheduleList = new ArrayList();
    private ScheduleAdapter adapter;

    /**
     * Current hour of day (0 to 23) from the last setDate; it picks both the tab selected after a
     * date change and the tab that can carry the today dot.
     */
    private int hour = 0;
    /**
     * Index of the highlighted child of horizontalBar, which is also the tab whose time range
     * loadSchedules requests.
     */
    private int selectedIndex = 0;
    /**
     * 3 stands for today: setDate receives weekIndex - 3, so index 5 shows two days ahead and
     * index 0 three days back.
     */
    private int weekIndex = 3; // 주차별 index

    /**
     * pageCount comes from the last response, and itemOffset counts the entries already received
     * for the current tab and is sent as the start of the next request; pageSize is the requested
     * page length.
     */
    private int pageCount = 0;
    private int pageSize = 500;
    private int itemOffset = 0;

    /**
     * Set in onDestroy; network callbacks check it before touching views or showing dialogs.
     */
    private boolean destroyed = false;

    /**
     * Carries the delayed tab selection posted by setDate; it is cleared by the now button and in
     * onDestroy so that a stale selection does not run.
     */
    private final Handler postHandler = new Handler(Looper.getMainLooper());

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedules);

        unbinder = ButterKnife.bind(this);

        setTitleBar(getResources().getString(R.string.menu_schedules), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w );

        // Order matters: init creates the inflater that initTimeTabs uses, and the tabs must exist
        // before setDate's delayed selectTimeTab reads them.
        init();
        initTimeTabs();
        setDate(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unbinding nulls every bound view field; the handlers are cleared right after so that no
        // posted selection runs against the nulled views.
        if ( unbinder != null ) {
            unbinder.unbind();
            unbinder = null;
        }

        destroyed = true;

        postHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
    }
    private void init() {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

                // 맨 아래로 내렸을때 다음 페이지 읽어옴
                if (lm.findLastCompletelyVisibleItemPosition() == (recyclerView.getAdapter().getItemCount() - 1)) {
                    // Loads the next page only while itemOffset is below the pageCount of the last
                    // response; loadSchedules(false) appends to the list instead of clearing it.
                    if (itemOffset < pageCount) {
                        loadSchedules(false);
                    }
                }
            }
        });
        swipeLayout.setOnRefreshListener(this);

        weekBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog returns a new weekIndex; since 3 means today, a choice of 1 calls
                // setDate(-2).
                DateSelectionDialog.newInstance(SchedulesActivity.this, weekIndex, true, new DateSelectionDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int selectedWeekIndex) {
                        weekIndex = selectedWeekIndex;
                        setDate(weekIndex - 3);
                    }
                });
            }
        });

        nowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels a delayed tab selection that is still pending before setDate posts a
                // fresh one for the current hour of today.
                postHandler.removeCallbacksAndMessages(null);
                weekIndex = 3;
                setDate(0);
            }
        });

        prevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first tab; the matching upper bound in nextBtn is 23, the largest
                // hour index.
                if (selectedIndex > 0) {
                    selectTimeTab(selectedIndex - 1);
                }
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex < 23) {
                    selectTimeTab(selectedIndex + 1);
                }
            }
        });

        scrollView.setOnScrollListener(new ObservableHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScrolled(ObservableHorizontalScrollView v, int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollEnded(ObservableHorizontalScrollView v) {
                // Only the settled position is used, so the tab under the strip's center is
                // selected once scrolling ends, not on every scroll step.
                selectTabAtScroll(v.getScrollX());
            }
        });

    }

    private void updateSchedules(ArrayList schedules) {
        // This always appends; callers clear scheduleList first when a fresh load replaces the
        // list.
        scheduleList.addAll(schedules);

        if (recycler != null) {
            // The adapter is created once, wrapping scheduleList itself, so later loads only need
            // notifyDataSetChanged.
            if (adapter == null) {
                adapter = new ScheduleAdapter(this, scheduleList);
                recycler.setAdapter(adapter);

            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void selectTabAtScroll(int scrollX) {
        for (int i = 0; i < horizontalBar.getChildCount(); i++) {
            TextView txtView = (TextView) horizontalBar.getChildAt(i);
            // Visual center of the strip in content coordinates: scrollX 450 on a 400-wide strip
            // gives x 650, which selects a tab spanning 600 to 700.
            int x = scrollX + (scrollView.getWidth() / 2);
            if (x >= txtView.getLeft() && x < txtView.getRight()) {
                selectTimeTab(i);
                break;
            }
        }
    }

    private void loadSchedules(boolean isFirst) {
        // The range runs from the selected tab's label to the next tab's label on the same day;
        // for the last tab it ends at 00:00 of the following day, so the final slot still gets an
        // end time.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String date = df.format(calendar.getTime());
        String fromDate = date + " " + getTabText(selectedIndex);
        String toDate;
        if (selectedIndex < horizontalBar.getChildCount() - 1) {
            toDate = date + " " + getTabText(selectedIndex + 1);
        } else {
            Calendar nextDay = (Calendar) calendar.clone();
            nextDay.add(Calendar.DAY_OF_MONTH, 1);
            date = df.format(nextDay.getTime());
            toDate = df.format(nextDay.getTime()) + " 00:00";
        }
        requestSchedules(fromDate, toDate, isFirst);
    }

    private String getTabText(int index) {
        TextView txtView = (TextView) horizontalBar.getChildAt(index);
        return txtView.getText().toString();
    }

    /**
     * Restarts paging at offset zero, and the true flag makes the callback clear the old list
     * before adding the new page.
     */
    private void resetAndLoadSchedules() {
        itemOffset = 0;
        loadSchedules(true);
    }

    private void requestSchedules(String fromDate, String toDate, boolean isFirst) {
        // The loading dialog is dismissed in the callback, and only while the activity is still
        // alive.
        showLoadingDialog(null ,false);
        NetworkManager.getInstance().requestChannelsAll(fromDate, toDate, itemOffset, pageSize, "new", new NetworkManager.OnNetworkListener() {

            @Override
            public void OnNetworkResult(APIConstants.URL method, Object object) {
                handleSchedulesResult(method, (ResponseSchedules) object);
            }

            public void handleSchedulesResult(APIConstants.URL method, ResponseSchedules response) {
                if (!destroyed) {
                    dismissLoadingDialog();

                    if(response != null && response.isSuccess()) {
                        // isFirst is captured from the call, so the list is cleared only for the
                        // response to a reset load.
                        if (isFirst) {
                            scheduleList.clear();
                        }
                        // itemOffset advances by the number of entries actually returned, for
                        // example from 0 to 500 after a full page, and the next scroll-triggered
                        // load starts there.
                        pageCount = Integer.parseInt(response.pageCount);
                        itemOffset += response.list.size();
                        updateSchedules(response.list);
                    } else{
                        Errors.showErrorDialog(SchedulesActivity.this, response, false);
                    }
                }
            }


        });
    }
    /**
     * dayOffset is a day offset from now. The time of day is kept, so hour is
     * the current hour on the chosen date.
     */
    private void setDate(int dayOffset) {
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);

        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat dfMonth = new SimpleDateFormat("MM");
        SimpleDateFormat dfDay = new SimpleDateFormat("dd");
        SimpleDateFormat dfWeekday = new SimpleDateFormat("E", Locale.KOREAN);

        SimpleDateFormat dfTime = new SimpleDateFormat("HH:mm");
        SimpleDateFormat dfHour = new SimpleDateFormat("HH");

        String month = dfMonth.format(calendar.getTime());
        String day = dfDay.format(calendar.getTime());
        String weekday = dfWeekday.format(calendar.getTime());
        String time = dfTime.format(calendar.getTime());

        // hour is fixed here, before the delayed runnable reads it to choose the tab.
        hour = Integer.valueOf(dfHour.format(calendar.getTime()));

        // The header and current-time text are refreshed only for today; other days update only
        // dateTxt.
        if (dayOffset == 0) {
            todayTxt.setText("오늘은 " + month + "월 " + day + "일 " + weekday + "요일입니다");
            nowTimeTxt.setText("현재 " + time);
        }

        dateTxt.setText(month + "/" + day);

        // The delay lets the first layout pass run when this is called from onCreate, because
        // selectTimeTab reads tab positions and widths to center the strip.
        postHandler.postDelayed(new Runnable() {
            public void run() {
                selectTimeTab(hour);

            }
        }, 300);
    }

    private void initTimeTabs() {
        // Each tab's tag is its index, so clicks map straight to selectTimeTab; the label text is
        // reused by loadSchedules as the time in the request range.
        String[] times = getResources().getStringArray(R.array.pickerTimes);
        for (int i = 0; i < times.length; i++) {
            TextView txtView = (TextView) inflater.inflate(R.layout.time_picker_item, horizontalBar, false);
            txtView.setText(times[i]);
            txtView.setTag(i);
            txtView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    selectTimeTab(index);
                }
            });
            horizontalBar.addView(txtView);
        }
    }

    private void selectTimeTab(int index) {
        selectedIndex = index;
        TextView selectedView = (TextView) horizontalBar.getChildAt(index);
        // Centers the tab: left 600, strip width 400 and tab width 100 give 600 - 150 = 450, which
        // places the tab from 150 to 250 on screen.
        int scrollX = selectedView.getLeft() - (scrollView.getWidth() - selectedView.getWidth()) / 2;
        scrollView.smoothScrollTo(scrollX, selectedView.getTop());

        for (int i = 0; i < horizontalBar.getChildCount(); i++) {
            TextView txtView = (TextView) horizontalBar.getChildAt(i);

            // The dot marks the current-hour tab only when weekIndex is 3, which is when today is
            // shown.
            if (i == hour) {
                if (weekIndex == 3) {
                    txtView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.dot_primary_variation, 0, 0);
                } else {
                    txtView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            if (i == index) {
                txtView.setTextColor(getResources().getColor(R.color.dp_primary_variation));
            } else {
                txtView.setTextColor(getResources().getColor(R.color.dp_surface_2));
            }
        }

        // Every selection reloads from scratch, including a repeat of the same tab.
        resetAndLoadSchedules();
    }

    public void deleteAlarm(Activity context, String token,
                            final ResponseSchedules.ResponseSchedules_ID schedule,
                            final RelativeLayout alarmLayout,
                            final ImageButton alarmBtn) {
        // Response handling is skipped once the activity is destroyed; on success the schedule's
        // alarm flag becomes n, ChannelState releases it, and the passed button's icon is switched
        // off.
        NetworkManager.getInstance().requestAlarmDelete(token, schedule.channelId, schedule.startTime, new NetworkManager.OnNetworkListener() {

            @Override
            public void OnNetworkResult(APIConstants.URL method, Object object) {
                handleDeleteResult(method, (ResponseAlarmDelete) object);
            }

            public void handleDeleteResult(APIConstants.URL method, ResponseAlarmDelete response) {
                if (!destroyed) {
                    if (response != null && response.isSuccess()) {
                        schedule.alarm = "n";
                        ChannelState.release(context, schedule);
                        Toast.makeText(context, context.getResources().getString(R.string.alarm_reservation_delete_completion), Toast.LENGTH_SHORT).show();
                        alarmBtn.setImageResource(R.drawable.ic_detail_alart_off);
                    } else {
                        Errors.showErrorDialog(SchedulesActivity.this, response, false);
                    }
                }
            }

        });
    }

    public void registerAlarm(Activity context, String token,
                              final ResponseSchedules.ResponseSchedules_ID schedule,
                              final RelativeLayout alarmLayout,
                              final ImageButton alarmBtn) {
        // Works like deleteAlarm but also sends programId; on success it sets the alarm flag to y
        // and registers the entry through ChannelState.reserve.
        NetworkManager.getInstance().requestAlarmReg(token, schedule.channelId, schedule.programId, schedule.startTime, new NetworkManager.OnNetworkListener() {

            @Override
            public void OnNetworkResult(APIConstants.URL method, Object object) {
                handleRegResult(method, (ResponseAlarmReg) object);
            }

            public void handleRegResult(APIConstants.URL method, ResponseAlarmReg response) {
                if (!destroyed) {
                    if (response != null && response.isSuccess()) {
                        schedule.alarm = "y";
                        ChannelState.reserve(context, schedule);
                        Toast.makeText(context, context.getResources().getString(R.string.alarm_reservation_reg_completion), Toast.LENGTH_SHORT).show();
                        alarmBtn.setImageResource(R.drawable.ic_detail_alart_on);
                    } else {
                        Errors.showErrorDialog(SchedulesActivity.this, response, false);
                    }
                }
            }

        });
    }


    @OnClick({R.id.titleLeftBtn0, R.id.titleRightBtn1})
    public void onClick(View view) {
        int viewId = view.getId();
        // Both title buttons close the screen through onBackPressed, so they share its exit
        // animation.
        if (viewId == R.id.titleLeftBtn0 || viewId == R.id.titleRightBtn1) {
            onBackPressed();

        }
    }


    @Override public void onBackPressed() {
        finish();
        // Called right after finish so that closing uses the hold and slide-out animations instead
        // of the default transition.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
    }

    @Override public void onRefresh() {
        resetAndLoadSchedules();
        // The spinner is hidden at once; while the reload runs, the loading dialog from
        // requestSchedules shows progress instead.
        swipeLayout.setRefreshing(false);
    }
}
