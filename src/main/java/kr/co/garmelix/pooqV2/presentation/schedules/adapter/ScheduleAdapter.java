/*
 * Fills a list of schedule rows, each with a thumbnail, a title, a start-to-end time range and
 * controls chosen by comparing the row's start and end with the current clock. onBindViewHolder
 * parses both times, hides every optional control, then shows the ones for a finished, running or
 * upcoming broadcast. ItemViewHolder sends clicks on those controls back to the owning
 * SchedulesActivity, which registers or deletes alarms and updates the row views it is handed.
 * Binding and clicking share the items list, and every element must be a
 * ResponseSchedules.ResponseSchedules_ID or the casts throw.
 */
package kr.co.garmelix.pooqV2.presentation.schedules.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.wvbusiness.definition.ContentType;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseSchedules;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.schedules.SchedulesActivity;
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.ImageLoadUtils;
import kr.co.garmelix.pooqV2.utils.Utils;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list read by position in both onBindViewHolder and the click handler, with each element
     * cast to ResponseSchedules.ResponseSchedules_ID.
     */
    private ArrayList items;
    /**
     * Used to inflate rows, open content, start login and receive the alarm register and delete
     * calls.
     */
    private SchedulesActivity activity;

    /**
     * Consulted during binding to decide whether upcoming rows show the alarm button.
     */
    private PooqApplication app;

    public ScheduleAdapter(SchedulesActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        this.app = (PooqApplication) activity.getApplication();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.item_schedules, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // A position past the end of the list leaves the row as it was last bound.
        if (position < items.size()) {
            ResponseSchedules.ResponseSchedules_ID item = (ResponseSchedules.ResponseSchedules_ID) items.get(position);

            // thumbnail
            ImageLoadUtils.loadImageWithSize(itemHolder.itemView.getContext(), item.image, itemHolder.thumbnail, 0, 0, true);
            // title
            itemHolder.titleText.setText(item.title);

            // Times come as "yyyy-MM-dd HH:mm", so the element after the first space is the HH:mm
            // part, and a row reads like "20:30 ~ 21:40". A value with no space throws
            // ArrayIndexOutOfBoundsException.
            itemHolder.releaseDateText.setText(item.startTime.split(" ")[1] + " ~ " + item.endTime.split(" ")[1]);

            // 현재 시간과 비교하여 처리
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date startDate = null;
            Date endDate = null;
            try {
                startDate = dateFormat.parse(item.startTime);
                endDate = dateFormat.parse(item.endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long st = startDate.getTime();
            long et = endDate.getTime();
            long now = System.currentTimeMillis();

            // Every optional control is hidden first, so each branch below only turns on what its
            // state needs. A holder bound again after the clock has moved on would otherwise keep
            // controls from its earlier state.
            itemHolder.replayButton.setVisibility(View.GONE);
            itemHolder.watchButton.setVisibility(View.GONE);
            itemHolder.alarmButton.setVisibility(View.GONE);
            itemHolder.progressBar.setVisibility(View.GONE);
            itemHolder.disableFrame.setVisibility(View.GONE);
            // Finished means the end is at or before now. Replay needs a programId, and the
            // disable overlay covers every finished row.
            if (et <= now) {
                // 과거
                if (!TextUtils.isEmpty(item.programId)) {
                    itemHolder.replayButton.setVisibility(View.VISIBLE);
                }
                itemHolder.disableFrame.setVisibility(View.VISIBLE);
            } else if (now > st && now < et) {
                // 현재
                if (!TextUtils.isEmpty(item.channelId)) {
                    // Watch is offered only when the item has a channelId.
                    itemHolder.watchButton.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.watchButton.setVisibility(View.GONE);
                }
                // Running means now lies strictly between start and end, so end minus start is
                // positive and progressPercent cannot divide by zero.
                itemHolder.progressBar.setVisibility(View.VISIBLE);
                itemHolder.progressBar.setProgress(progressPercent(st, et, now));
            } else {
                // 미래
                if (!app.isQuaraniaOn()) {
                    // Upcoming covers every other case, including now exactly equal to start. The
                    // alarm button appears only when isQuaraniaOn() is false; its icon is off for
                    // alarm value "n" and on for any other value.
                    itemHolder.alarmButton.setVisibility(View.VISIBLE);
                    if (item.alarm.equals("n")) {
                        itemHolder.alarmButton.setImageResource(R.drawable.ic_detail_alart_off);
                    } else {
                        itemHolder.alarmButton.setImageResource(R.drawable.ic_detail_alart_on);
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds one row's views and handles clicks on the thumbnail and the three buttons. The row
     * layout and the alarm button are passed to the activity so it can update them after an alarm
     * change.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout layoutRow;

        ImageView thumbnail;
        TextView titleText;
        TextView releaseDateText;

        Button watchButton;
        ImageButton alarmButton;
        Button replayButton;

        ProgressBar progressBar;

        FrameLayout disableFrame;

        public ItemViewHolder(View itemView) {
            super(itemView);

            layoutRow = itemView.findViewById(R.id.layout_row);

            thumbnail = itemView.findViewById(R.id.image_thumb);
            titleText = itemView.findViewById(R.id.text_title);
            releaseDateText = itemView.findViewById(R.id.text_release_date);

            watchButton = itemView.findViewById(R.id.button_watch);
            alarmButton = itemView.findViewById(R.id.button_alarm);
            replayButton = itemView.findViewById(R.id.button_replay);

            progressBar = itemView.findViewById(R.id.progressbar);

            disableFrame = itemView.findViewById(R.id.frame_disable);

            alarmButton.setOnClickListener(this);
            replayButton.setOnClickListener(this);
            watchButton.setOnClickListener(this);
            thumbnail.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A click that arrives after the row was removed or before layout is ignored.
            if(getAdapterPosition()==RecyclerView.NO_POSITION) return;

            // The position is read again at click time, so a row that has moved since binding
            // resolves to its current item.
            final ResponseSchedules.ResponseSchedules_ID item = (ResponseSchedules.ResponseSchedules_ID) items.get(getAdapterPosition());
            switch (v.getId()) {
                // The thumbnail and the watch button both open the live channel by channelId,
                // while replay opens the item by programId under type "program".
                case R.id.image_thumb:
                case R.id.button_watch:
                    MoveActivityUtils.openContent(activity, ContentType.LIVE.getType(), item.channelId);
                    break;
                case R.id.button_replay:
                    MoveActivityUtils.openContent(activity, "program", item.programId);
                    break;
                case R.id.button_alarm: {
                    // 로그인 체크
                    if (!UserSessionManager.getInstance().isLoggedIn()) {
                        // Without a login, the alarm click only opens LoginActivity with the deep
                        // link start action and returns, so nothing is registered.
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.setAction(DeepLinkHandler.intentActionStart);
                        activity.startActivity(intent);
                        return;
                    }
                    // Alarm value "n" means no alarm is set yet, so the click registers one. Any
                    // other value asks for confirmation before deleting.
                    if (item.alarm.equals("n")) {
                        activity.registerAlarm(activity, "live", item, layoutRow, alarmButton);
                    } else {
                        Utils.showTwoButtonDialog(activity, activity.getResources().getString(R.string.str_guide),
                                activity.getResources().getString(R.string.str_alarm_cancle),
                                activity.getResources().getString(R.string.str_ok),
                                activity.getResources().getString(R.string.str_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only a button value of 11 from the dialog deletes the
                                        // alarm; any other value leaves it in place.
                                        if (which == 11) {
                                            activity.deleteAlarm(activity, "live", item,
                                                    layoutRow, alarmButton);
                                        }
                                    }
                                });
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns how far target lies between start and end, as a percentage cut down to an int. The
     * float cast avoids integer division. For example, start 0, end 3,600,000 ms and target
     * 900,000 ms give 0.25 × 100 = 25.
     */
    private int progressPercent(long start, long end, long target) {
        return (int) ((float) (target - start) / (end - start) * 100f);
    }
}
