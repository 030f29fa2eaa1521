/*
 * Binds a list of broadcast schedule slots into rows whose buttons depend on where the current
 * time falls relative to each slot's start and end. Slots that have ended get a replay or order
 * button, slots airing now get an order or on-air button, and upcoming slots get a pre-order
 * button or an alarm toggle. The alarm toggle requires login and hands setting or cancelling to
 * the AlarmListener supplied by the host. The final row uses its own layout through view type 2.
 * Home shopping data can be replaced later through setHomeShopping, and a row animates in only
 * when it is bound at a higher position than any row before it.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.live.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseHomeShopping;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.TextFormatUtils;
import kr.co.garmelix.pooqV2.utils.Utils;

public class LiveScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Raw list whose elements are cast to ResponseChannelsID.Item when bound; null counts as empty
     * in getItemCount.
     */
    private ArrayList items;
    private ResponseLiveChannelsID liveChannels;
    private ResponseHomeShopping homeShopping;
    private PooqApplication application;
    private AlarmListener listener;

    /**
     * Called from the alarm button with the type "live", the tapped item and the button itself.
     */
    public interface AlarmListener {
        public void setAlarm(String type, ResponseChannelsID.Item item, ImageButton alarmButton);
        public void cancelAlarm(String type, ResponseChannelsID.Item item, ImageButton alarmButton);
    }

    public LiveScheduleAdapter(Activity activity, ArrayList items, ResponseLiveChannelsID liveChannelsID, ResponseHomeShopping homeshopping, AlarmListener listener) {
        this.activity = activity;
        this.items = items;
        this.liveChannels = liveChannelsID;
        this.homeShopping = homeshopping;
        this.listener = listener;
        // Casts the activity's application to PooqApplication, which supplies resources, the
        // isQuaraniaOn flag and the tutorial flag used during binding.
        this.application = (PooqApplication) activity.getApplication();
    }

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastAnimatedPosition = -1;
    private void startItemAnimation(View v, int position) {
        // Only positions past the previous maximum animate, so scrolling back does not replay the
        // animation. For example, after positions 0 to 5 are bound, rebinding 3 does nothing and
        // binding 6 animates.
        if(position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.item_appear_animation);
            v.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    /**
     * Only swaps the reference, so rows that are already bound keep their buttons until rebound.
     * The on-air order listener reads this field at click time.
     */
    public void setHomeShopping(ResponseHomeShopping homeShopping) {
        this.homeShopping = homeShopping;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 selects the last-row layout in onCreateViewHolder and type 1 every other row, so
        // a one-item list gets only the last-row layout.
        if(isLastPosition(position)) return 2;
        return 1;
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }
    private boolean isLastPosition(int position) {
        return position == items.size()-1 ? true : false;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, releaseDateView, tooltipView;
        Button replayButton, orderButton, preOrderButton, nowOrderButton, onAirButton;
        ImageButton alarmButton;

        /**
         * Looks up every control once; onBindViewHolder uses each of them without null checks, so
         * both row layouts need all of these ids.
         */
        public ItemViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.text_title);
            releaseDateView = (TextView) v.findViewById(R.id.text_release_date);
            alarmButton = (ImageButton) v.findViewById(R.id.button_alarm);
            replayButton = (Button) v.findViewById(R.id.button_replay);
            orderButton = (Button) v.findViewById(R.id.button_order);
            preOrderButton = (Button) v.findViewById(R.id.button_pre_order);
            nowOrderButton = (Button) v.findViewById(R.id.button_now_order);
            onAirButton = (Button) v.findViewById(R.id.button_onair);
            tooltipView = (TextView) v.findViewById(R.id.text_tooltip);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) vh;
        // Leaves the row as last bound when the position is past the current list.
        if(position >= items.size()) return;

        final ResponseChannelsID.Item item = (ResponseChannelsID.Item) items.get(position);
        itemViewHolder.titleView.setText( TextFormatUtils.toSpannedText(item.title, itemViewHolder.titleView.getContext()));
        // Shows the part after the first space of each time, the HH:mm part, so a slot running
        // from 21:30 to 22:40 shows "21:30 ~ 22:40".
        itemViewHolder.releaseDateView.setText(item.starttime.split(" ")[1]+" ~ "+item.endtime.split(" ")[1]);

        // SimpleDateFormat uses the device's default time zone, so the comparison with
        // System.currentTimeMillis treats the schedule times as local times.
        DateFormat dfm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date from = null;
        Date to = null;

        try{
            from = dfm.parse(item.starttime);
            to = dfm.parse(item.endtime);
        }catch(ParseException e){
            e.printStackTrace();
        }

        long fromTime = from.getTime();
        long toTime = to.getTime();
        long now = System.currentTimeMillis();

        // Every button is hidden first because holders are recycled; a row reused from another
        // slot would otherwise keep that slot's button.
        itemViewHolder.replayButton.setVisibility(View.GONE);
        itemViewHolder.alarmButton.setVisibility(View.GONE);
        itemViewHolder.orderButton.setVisibility(View.GONE);
        itemViewHolder.preOrderButton.setVisibility(View.GONE);
        itemViewHolder.nowOrderButton.setVisibility(View.GONE);
        itemViewHolder.onAirButton.setVisibility(View.GONE);

        // A slot counts as ended when its end is at or before now, and as on air only while now is
        // strictly between start and end. For example, with a 21:00 to 22:00 slot and now exactly
        // 21:00:00, neither test passes and the row falls to the upcoming branch.
        if(toTime <= now) { //VOD
            itemViewHolder.replayButton.setVisibility(View.VISIBLE);
            // An ispreorder of "n" in any case means a replay to the programme, and an empty
            // programid makes the button INVISIBLE so it keeps its space. Any other value turns
            // the button into an order link.
            if(item.getIspreorder().equalsIgnoreCase("n")) {
                if(item.programid.isEmpty()) {
                    itemViewHolder.replayButton.setVisibility(View.INVISIBLE);
                } else {
                    itemViewHolder.replayButton.setText(activity.getResources().getString(R.string.str_replay));
                }
            } else {
                itemViewHolder.replayButton.setText(application.getResources().getString(R.string.do_order));
            }
            // The listener is attached even when the button is invisible; its branches follow the
            // same ispreorder test as the label.
            itemViewHolder.replayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!item.getIspreorder().equalsIgnoreCase("n")) {
                        MoveActivityUtils.openExternalUrlNoFlag(activity, item.preorderlink);
                    } else {
                        MoveActivityUtils.openContent(activity, "program", item.programid);

                    }
                }
            });
        } else if(now > fromTime && now < toTime) { //ON-Air
            // The home shopping order URL takes precedence over the item's pre-order link. The
            // plain onAir button used otherwise gets no click listener here.
            if(homeShopping != null && !TextUtils.isEmpty(homeShopping.orderUrl)) {
                itemViewHolder.nowOrderButton.setVisibility(View.VISIBLE);
                itemViewHolder.nowOrderButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MoveActivityUtils.openExternalUrlNoFlag(activity, homeShopping.orderUrl);
                    }
                });
            } else if(!item.getIspreorder().equalsIgnoreCase("n")) {
                itemViewHolder.nowOrderButton.setVisibility(View.VISIBLE);
                itemViewHolder.nowOrderButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MoveActivityUtils.openExternalUrlNoFlag(activity, item.preorderlink);
                    }
                });
            } else {
                itemViewHolder.onAirButton.setVisibility(View.VISIBLE);
            }
        } else { //upcoming
            // Upcoming slots show no button at all while isQuaraniaOn is true.
            if (!application.isQuaraniaOn()) {
				if(!item.getIspreorder().equalsIgnoreCase("n")) {
					itemViewHolder.preOrderButton.setVisibility(View.VISIBLE);
					itemViewHolder.preOrderButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MoveActivityUtils.openExternalUrlNoFlag(activity, item.preorderlink);
						}
					});
				} else {
					itemViewHolder.alarmButton.setVisibility(View.VISIBLE);
					// Compares with "n" case-sensitively, unlike the ispreorder checks.
					if (item.alarm.equals("n")) {
						itemViewHolder.alarmButton.setImageResource(R.drawable.ic_detail_alart_off);
						// The flag is set before the tooltip shows, so the tooltip appears on only
						// the first row bound with the alarm off while the flag is unchecked.
						if (!application.isLiveScheduleTutorialChecked()) {
							application.setLiveScheduleTutorialChecked();
							itemViewHolder.tooltipView.setVisibility(View.VISIBLE);
							// Posts to the main looper so that the tooltip is hidden on the UI
							// thread 3000 ms later.
							Handler handler = new Handler(Looper.getMainLooper());
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if (itemViewHolder != null && itemViewHolder.tooltipView != null)
										itemViewHolder.tooltipView.setVisibility(View.GONE);
								}
							}, 3000);
						}
					} else {
						itemViewHolder.alarmButton.setImageResource(R.drawable.ic_detail_alart_on);
					}
					itemViewHolder.alarmButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (!UserSessionManager.getInstance().isLoggedIn()) {
								Intent intent = new Intent(activity, LoginActivity.class);
								intent.setAction(DeepLinkHandler.intentActionStart);
								activity.startActivity(intent);
							} else {
								// Reads item.alarm at click time, not bind time. Setting goes
								// straight to the listener, while cancelling first asks for
								// confirmation.
								if (item.alarm.equals("n")) {
									listener.setAlarm("live", item, itemViewHolder.alarmButton);
								} else {
									Utils.showTwoButtonDialog(activity,
											activity.getResources().getString(R.string.str_guide),
											activity.getResources().getString(R.string.str_alarm_cancle),
											activity.getResources().getString(R.string.str_ok),
											activity.getResources().getString(R.string.str_cancel),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialogInterface, int which) {
													// Cancelling is forwarded only when the dialog
													// reports which == 11; any other value does nothing.
													switch (which) {
														case 11: {
															listener.cancelAlarm("live", item, itemViewHolder.alarmButton);
														}
														break;
													}
												}
											});
								}
							}
						}
					});
				}
            }
        }

        // Runs for every slot state; only the early return above skips it.
        startItemAnimation(itemViewHolder.itemView, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if(viewType == 1) {
            View v = View.inflate(activity, R.layout.item_live_schedules, null);
            vh = new ItemViewHolder(v);
        } else if(viewType == 2) {
            View v = View.inflate(activity, R.layout.item_live_schedules_last, null);
            vh = new ItemViewHolder(v);
        }
        return vh;
    }
}
