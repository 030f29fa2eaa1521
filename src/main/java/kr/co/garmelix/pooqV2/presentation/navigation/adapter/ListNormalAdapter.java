/*
 * Fills a RecyclerView with CelllistDto rows shown as landscape or portrait band cells, a
 * search-result header, a filter row, a search recommendation line or a baseball game row.
 * getItemViewType settles each row's view type and writes it back into the item.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder reads the stored type to
 * fill the binding. Cell clicks go to the DebouncedItemListener. Game rows can reserve or cancel
 * an alarm through the static toggleAlarm, whose outcome restyles the row's button and, for a
 * forced reservation, resets every other item. Header mode, keyword, listener and the shared
 * filter view are set from outside, before the rows are bound.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.remote.EventMgr;
import kr.co.garmelix.pooqV2.data.model.ResponseBase;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.databinding.ItemCellBandLandscapeBinding;
import kr.co.garmelix.pooqV2.databinding.ItemCellBandPortraitBinding;
import kr.co.garmelix.pooqV2.databinding.ItemCellListCalendarBinding;
import kr.co.garmelix.pooqV2.databinding.ItemSearchRecommendBinding;
import kr.co.garmelix.pooqV2.databinding.ItemSearchResultFilterBinding;
import kr.co.garmelix.pooqV2.databinding.ItemSearchResultListBinding;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BindingViewHolder;
import kr.co.garmelix.pooqV2.presentation.baseball.ToggleListener;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.utils.Utils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListNormalAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    /**
     * A raw list whose elements are all cast to CelllistDto. The adapter keeps the caller's list
     * object itself, so appendItems may add to that same list.
     */
    private List                items;
    private DebouncedItemListener listener;
    /**
     * Passed to BandAdapter.applyTitleVisibility for band cells of view type 1 and 2.
     */
    private String              keyword       = "";
    private String              sectionKey    = "";
    /**
     * Holds the count given to setSearchInfo. It is bound both as the header count and as the
     * filter row's filter index.
     */
    private int                 filterIndex   = 0;
    /**
     * Given to any row whose stored view type is negative, except a row that sits in the header
     * slot.
     */
    private int                 defaultViewType;
    /**
     * A single view shared by every filter row. Each bind moves it into the holder being bound.
     */
    private LinearLayout        filterView;
    private String              searchText    = "";
    /**
     * Together with a non-empty sectionKey, this turns row 0 into the header slot in
     * getItemViewType.
     */
    private boolean             showHeader    = false;
    /**
     * Replaces the whole list and redraws every row. Passing null is allowed and shows an empty
     * list.
     */
    public void setItems(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    //rendering Counter 변수
    private int    positionCounter = 0;

    /**
     * When the current list is null or empty, this adopts the incoming list object and redraws.
     * Otherwise it adds only items the list does not already contain, judged by the elements'
     * equals, and notifies one insert at the new last index for each. Example: the current list is
     * [A, B] and the incoming list is [B, C]. Only C is added, at index 2, with one
     * notifyItemInserted(2).
     */
    public void appendItems(List items) {
        if (this.items == null || this.items.isEmpty()) {
            this.items = items;
            this.notifyDataSetChanged();
        } else {
            for (Object item : items) {
                // contains scans the whole list for every incoming item, so appending n items to m
                // existing ones costs about n times m comparisons.
                if (!this.items.contains(item)) {
                    this.items.add(item);
                    this.notifyItemInserted(this.items.size() - 1);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = ((CelllistDto) items.get(position)).getViewType();
        // Outside header mode, meaning sectionKey is empty and showHeader is false, every row
        // turns a negative type into defaultViewType and stores it. In header mode, every row
        // except row 0 does the same. Example: sectionKey is "", showHeader is false,
        // defaultViewType is 2 and the item holds -1. The method returns 2, and the item now holds
        // 2.
        if ((TextUtils.isEmpty(sectionKey) && !showHeader) || position != 0) {
            if (type < 0) {
                type = defaultViewType;
                ((CelllistDto) items.get(position)).setViewType(type);
            }
        } else {
            // key header
            if (type < 0) {
                ((CelllistDto) items.get(position)).setViewType(0);
                // In header mode, a row 0 holding a negative type becomes type 0, the
                // search-result header layout. A row 0 that already holds a type keeps that type.
                return 0;
            }
        }
        return type;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // Skips binding when the holder no longer maps to an adapter position.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        CelllistDto item     = (CelllistDto) items.get(position);
        // Reads the type that getItemViewType stored. RecyclerView asks for a position's view type
        // before it creates or binds a holder, so this switch matches the inflated layout.
        int         itemType = item.getViewType();

        switch (itemType) {
            case 1:
                // positionCounter rises by one on every bind of type 1 or 2 and is never reset.
                // The value given to the navigation event therefore counts binds in order rather
                // than giving the adapter position, and a row bound again after scrolling receives
                // a new, larger number.
                if (item.getOnNavigationEvent() != null)
                    item.getOnNavigationEvent().setPosition(positionCounter++);
                ItemCellBandLandscapeBinding binding1 = (ItemCellBandLandscapeBinding) holder.getBinding();
                binding1.setEventHandler(listener);
                binding1.setCellItem(item);
                binding1.setRowIndex(-1);
                binding1.setPosition(holder.getAdapterPosition());
                binding1.executePendingBindings();
                // Replacing the layout params makes the cell fill the list width while wrapping
                // its height.
                binding1.layoutGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                binding1.layoutGroup.setOnClickListener(createCellClickListener(item));

                // Type 1 also hides or shows the title list based on the keyword. Default
                // landscape rows skip this step.
                BandAdapter.applyTitleVisibility(binding1.layoutTitleList, keyword);
                break;

            case 2:
                if (item.getOnNavigationEvent() != null)
                    item.getOnNavigationEvent().setPosition(positionCounter++);
                ItemCellBandPortraitBinding binding2 = (ItemCellBandPortraitBinding) holder.getBinding();
                binding2.setNavigation(listener);
                binding2.setCell(item);
                binding2.setItemIndex(-1);
                binding2.setSectionIndex(holder.getAdapterPosition());
                binding2.layoutRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                binding2.layoutRoot.setOnClickListener(createCellClickListener(item));
                // A long press passes the delete event to the listener with item index -1. The
                // listener's return value tells whether the press was consumed.
                binding2.layoutRoot.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // The adapter position is read when the press happens, so it reflects any
                        // moves made after binding.
                        return listener.onItemTouch(view, item.getOnLongPressDeleteEvent(), holder.getAdapterPosition(), -1);
                    }
                });

                BandAdapter.applyTitleVisibility(binding2.layoutBottomTags, keyword);
                binding2.executePendingBindings();

                break;

            case 0:
                ItemSearchResultListBinding binding3 = (ItemSearchResultListBinding) holder.getBinding();
                // The header shows the count stored by setSearchInfo.
                binding3.setCount(filterIndex);
                break;

            case 18:
                ItemSearchResultFilterBinding binding4 = (ItemSearchResultFilterBinding) holder.getBinding();
                binding4.setFilterIndex(filterIndex);
                // With no filter view set, the row's filterLayout is left untouched.
                if (filterView != null) {
                    try {
                        // A View can have only one parent. The shared filter view is therefore
                        // detached from the holder that last showed it, because addView would
                        // throw if it still had a parent.
                        if (filterView.getParent() != null) {
                            ((ViewGroup) filterView.getParent()).removeView(filterView);
                        }
                        binding4.filterLayout.removeAllViews();
                        binding4.filterLayout.addView(filterView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 23:
                ItemSearchRecommendBinding binding5 = (ItemSearchRecommendBinding) holder.getBinding();
                // Formats search_recommend_contents with the search title, then colours that title
                // inside the formatted text with #3887ff.
                SpannableString contents = Utils.colorizeSubstring(
                        String.format(binding5.getRoot().getContext().getString(R.string.search_recommend_contents), item.getSearchTitle()),
                        item.getSearchTitle(),
                        "#3887ff");
                binding5.textKeyword.setText(contents);
                break;

            case 7:
                ItemCellListCalendarBinding binding6 = (ItemCellListCalendarBinding) holder.getBinding();
                binding6.setCell(item);
                binding6.executePendingBindings();
                // Team images, texts and the status button are set directly on the views after the
                // data binding has executed, so these settings are applied last.
                bindTeamRow(binding6, item);
                break;

            default:
                // Any other type uses the landscape layout, matching the default in
                // onCreateViewHolder, but without the keyword title handling.
                ItemCellBandLandscapeBinding binding0 = (ItemCellBandLandscapeBinding) holder.getBinding();
                binding0.setEventHandler(listener);
                binding0.setCellItem(item);
                binding0.setRowIndex(-1);
                binding0.setPosition(holder.getAdapterPosition());
                binding0.executePendingBindings();
                binding0.layoutGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                binding0.layoutGroup.setOnClickListener(createCellClickListener(item));
                break;

        }
    }

    private void handleCellClick(CelllistDto item, View view) {
        // Passes the item's navigation event, click event and cell type to the listener. listener
        // is used without a null check, so setListener must be called before any click.
        listener.clickSection(item.getOnNavigationEvent(), item.getOnClickEvent(), item.getCellType());
    }

    private void bindTeamRow(ItemCellListCalendarBinding binding, CelllistDto item) {
        try {
            // A null home or away team throws here and is caught at the end, leaving the rest of
            // the row as it was.
            ImageLoader.getInstance().loadImageSimple(binding.getRoot().getContext(), item.getHome().getTeamImage(), binding.imageHomeTeam);
            ImageLoader.getInstance().loadImageSimple(binding.getRoot().getContext(), item.getAway().getTeamImage(), binding.imageAwayTeam);

            // Every bind first resets the centre and side texts to normal weight at 14dip. A
            // recycled holder may still carry the bold 20dip style set for a score.
            binding.textCenter.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dp_surface_2));
            binding.textCenter.setTypeface(Typeface.create(binding.textCenter.getTypeface(), Typeface.NORMAL));
            binding.textCenter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            binding.textHome.setTypeface(Typeface.create(binding.textHome.getTypeface(), Typeface.NORMAL));
            binding.textHome.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            binding.textAway.setTypeface(Typeface.create(binding.textAway.getTypeface(), Typeface.NORMAL));
            binding.textAway.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            // These status checks ignore case. A null status throws and is caught below.
            if (item.getGameStatus().equalsIgnoreCase("PREV")) {
                // Before the game, the sides show the pitchers, and an empty name shows the
                // uncertain string instead.
                String homePitcher = TextUtils.isEmpty(item.getHome().getTeamPitcher()) ? binding.getRoot().getContext().getString(R.string.uncertain) : item.getHome().getTeamPitcher();
                binding.textHome.setText(homePitcher);
                String awayPitcher = TextUtils.isEmpty(item.getAway().getTeamPitcher()) ? binding.getRoot().getContext().getString(R.string.uncertain) : item.getAway().getTeamPitcher();
                binding.textAway.setText(awayPitcher);
            } else if (item.getGameStatus().equalsIgnoreCase("LIVE") || item.getGameStatus().equalsIgnoreCase("END") ||
                    item.getGameStatus().equalsIgnoreCase("SUSPENDED")) {
                // For live, ended or suspended games, the row shows ":" between the two scores,
                // all in bold at 20dip, in the surface_1 colour.
                binding.setHandler(listener);
                binding.textCenter.setText(":");
                binding.textHome.setText(item.getHome().getTeamScore());
                binding.textAway.setText(item.getAway().getTeamScore());

                binding.textCenter.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dp_surface_1));
                binding.textCenter.setTypeface(binding.textCenter.getTypeface(), Typeface.BOLD);
                binding.textCenter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

                binding.textHome.setTypeface(binding.textHome.getTypeface(), Typeface.BOLD);
                binding.textHome.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

                binding.textAway.setTypeface(binding.textAway.getTypeface(), Typeface.BOLD);
                binding.textAway.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            } else if (item.getGameStatus().equalsIgnoreCase("CANCEL")) {
                // A cancelled game shows the notice in the centre on up to two lines and blanks
                // both sides.
                binding.textCenter.setText(binding.getRoot().getContext().getString(R.string.notice_baseball_canceled));
                binding.textCenter.setMaxLines(2);
                binding.textHome.setText("");
                binding.textAway.setText("");
            }

            // Runs for every status after the styling above. Its switch matches case exactly, so a
            // status such as "live" gets the score layout but no status button.
            applyGameStatus(binding, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void applyGameStatus(ItemCellListCalendarBinding binding, CelllistDto item) {
        // Hides the button and clears its click handler first, so a recycled holder never keeps
        // the previous row's button.
        binding.textStatus.setVisibility(View.INVISIBLE);
        binding.textStatus.setOnClickListener(null);

        int    colorRes = R.color.dp_surface_2;
        String text     = "";

        // Only the exact strings "END", "LIVE" and "PREV" match. Any other status leaves the
        // button hidden.
        switch (item.getGameStatus()) {
            case "END": // 경기종료 보기
                // A finished game shows the result button in tag3 only when recordYn is "y".
                // Clicking it goes through the normal cell click.
                if ("y".equalsIgnoreCase(item.getRecordYn())) {
                    binding.textStatus.setVisibility(View.VISIBLE);
                    binding.textStatus.setOnClickListener(createCellClickListener(item));
                    text = binding.getRoot().getContext().getString(R.string.baseball_result);
                    colorRes = R.color.tag3;
                }
                break;
            case "LIVE": // 경기 중계 보기
                if (!TextUtils.isEmpty(item.getSvcId())) {
                    binding.textStatus.setVisibility(View.VISIBLE);
                    binding.textStatus.setOnClickListener(createCellClickListener(item));
                    text = binding.getRoot().getContext().getString(R.string.baseball_watch);
                    colorRes = R.color.tag2;
                }
                break;
            case "PREV": // 경기 예정 알림 예약
                // A pending game needs a service id and alarmOn set to "y". alarmYn then picks the
                // reserved label in its own colour, or the reserve label in the default surface_2
                // colour.
                if (!TextUtils.isEmpty(item.getSvcId()) && "y".equalsIgnoreCase(item.getAlarmOn())) { // 알람 ON인 경우에만
                    binding.textStatus.setVisibility(View.VISIBLE);
                    binding.textStatus.setOnClickListener(createAlarmClickListener(binding.textStatus, item));
                    if ("y".equalsIgnoreCase(item.getAlarmYn())) {
                        text = binding.getRoot().getContext().getString(R.string.baseball_reserved);
                        colorRes = R.color.tag_baseball_reserved;
                    } else {
                        text = binding.getRoot().getContext().getString(R.string.baseball_reserve);
                    }
                }

                break;
        }

        // Visibility records whether a case matched. Only then are the text, its colour, a 1dp
        // outline and 15dp corners applied, all in the chosen colour.
        if (binding.textStatus.getVisibility() == View.VISIBLE) {
            int color = ContextCompat.getColor(binding.getRoot().getContext(), colorRes);
            binding.textStatus.setText(text);
            binding.textStatus.setTextColor(color);
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(Utils.dpToPx(binding.getRoot().getContext(), 1), color);
            bg.setCornerRadius(Utils.dpToPx(binding.getRoot().getContext(), 15));
            binding.textStatus.setBackgroundDrawable(bg);
        }
    }

    /**
     * it is the view that gets restyled. When item is null or it is not a TextView, the click does
     * nothing.
     */
    public View.OnClickListener createAlarmClickListener(View it, CelllistDto item) {
        return (v) -> {
            if (item != null && it instanceof TextView) {
                TextView textView = (TextView) it;
                toggleAlarm(it.getContext(), item, new ToggleListener() {
                    @Override
                    public void onToggled(boolean isAlarmset) {
                        int colorRes = R.color.dp_surface_2;
                        if (isAlarmset) {
                            try {
                                // A forced reservation carries isforce "y", added by toggleAlarm
                                // after the 551 dialog. The flag is removed so the next toggle is
                                // not forced, every item is set to "n" and all rows are redrawn.
                                // This item is set to "y" only afterwards; in the other order the
                                // loop would clear it.
                                JsonObject obj = item.getOnAlarmsEvent().getBodyJson();
                                // When the body has no isforce key, get returns null and
                                // getAsString throws. The catch then lets the normal path below
                                // mark the item reserved.
                                String isForce = obj.get("isforce").getAsString();
                                if ("y".equalsIgnoreCase(isForce)) {
                                    item.getOnAlarmsEvent().getBodyJson().remove("isforce");
                                    for (Object it : items) {
                                        ((CelllistDto) it).setAlarmYn("n");
                                    }
                                    notifyItemRangeChanged(0, getItemCount());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            item.setAlarmYn("y");
                            textView.setText(textView.getContext().getString(R.string.baseball_reserved));
                            colorRes = R.color.tag_baseball_reserved;
                        } else {
                            // false comes from a failed reservation or from a removal, and both
                            // revert the button to the reserve label in the default colour.
                            item.setAlarmYn("n");
                            textView.setText(textView.getContext().getString(R.string.baseball_reserve));
                        }
                        // Uses the same outline styling as applyGameStatus, so a toggled button
                        // looks like a freshly bound one.
                        final int color = ContextCompat.getColor(textView.getContext(), colorRes);
                        textView.setTextColor(color);
                        GradientDrawable bg = new GradientDrawable();
                        bg.setStroke(Utils.dpToPx(textView.getContext(), 1), color);
                        bg.setCornerRadius(Utils.dpToPx(textView.getContext(), 15));
                        textView.setBackgroundDrawable(bg);
                    }
                });
            }
        };
    }

    /**
     * Blocked with a toast when isQuaraniaOn. Logged-out users are sent to login. An existing alarm
     * ("y") is removed only after the dialog. Otherwise the on-alarm event is sent.
     */
    public static void toggleAlarm(Context context, CelllistDto item, ToggleListener listener) {
        // The application context must be a PooqApplication for this cast to succeed.
        if (((PooqApplication) context.getApplicationContext()).isQuaraniaOn()) {
            Utils.showToast(context, context.getString(R.string.not_supported_by_quarania_on));
            return;
        }

        if (UserSessionManager.getInstance().isLoggedIn()) {
            if (item.getAlarmYn().equalsIgnoreCase("y")) {
                Utils.showTwoButtonDialog(context, context.getString(R.string.str_guide), context.getString(R.string.str_alarm_cancle), context.getString(R.string.str_ok), context.getString(R.string.str_cancel), (dialog, which) -> {
                    // The removal is sent only when the dialog reports which == 11. Any other
                    // answer changes nothing and does not call the listener.
                    if (which == 11) {
                        EventMgr.getInstance().request(item.getOffAlarmsEvent(), new AlarmDeleteCallback(context, listener));
                    }
                });
            } else {
                EventMgr.getInstance().request(item.getOnAlarmsEvent(), new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // On a network failure, shows the throwable's message if there is one,
                        // then reports false so the button reverts.
                        if (t != null && !TextUtils.isEmpty(t.getLocalizedMessage()))
                            Utils.showToast(context, t.getLocalizedMessage());
                        if (listener != null) listener.onToggled(false);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response.isSuccessful()) {
                                Utils.showToast(context, context.getString(R.string.alarm_reservation_reg_completion));
                                if (listener != null) listener.onToggled(true);
                            } else if (response.errorBody() != null) {
                                JSONObject error       = new JSONObject(response.errorBody().string());
                                ResponseBase responseBase = new ResponseBase(error.getInt("resultcode"), (String) error.get("resultmessage"));
                                // On code 551, asks the user with the server's message. Confirming
                                // adds isforce "y" to the on-alarm body and calls toggleAlarm
                                // again. alarmYn is still not "y", so the retry resends the
                                // on-alarm event, and its success reaches the listener, which sees
                                // isforce and clears every other reservation.
                                if (responseBase.getResultCode() == 551) {
                                    Utils.showTwoButtonDialog(context, context.getString(R.string.str_guide), responseBase.getResultMessage(), context.getString(R.string.str_ok), context.getString(R.string.str_cancel), (dialog, which) -> {
                                        if (which == 11) {
                                            // When the event or its body is null, the retry is
                                            // sent without the isforce flag.
                                            if (item.getOnAlarmsEvent() != null && item.getOnAlarmsEvent().getBodyJson() != null)
                                                item.getOnAlarmsEvent().getBodyJson().addProperty("isforce", "y");
                                            toggleAlarm(context, item, listener);
                                        }
                                    });
                                } else if (responseBase.getResultCode() == 550 && responseBase.getResultMessage() != null && !responseBase.getResultMessage().isEmpty()) {
                                    Toast.makeText(context, responseBase.getResultMessage().trim(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            // A logged-out user is sent to LoginActivity with the start action. The listener is
            // not called, so the button stays unchanged.
            Intent i = new Intent(context, LoginActivity.class);
            i.setAction(DeepLinkHandler.intentActionStart);
            context.startActivity(i);
        }
    }


    public View.OnClickListener createCellClickListener(CelllistDto item) {
        // Each bind creates a fresh listener that captures the item bound at that time.
        return v -> {
            handleCellClick(item, v);
        };
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewDataBinding binding = null;

        // 0 is the search header, 18 the filter row, 23 the recommendation line, 7 the game row, 1
        // the landscape cell and 2 the portrait cell, and any other type uses the landscape cell.
        // This mapping must stay in step with the binding casts in onBindViewHolder.
        switch (viewType) {
            case 0:
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search_result_list,
                        parent, false);
                break;
            case 18:
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search_result_filter,
                        parent, false);
                break;

            case 23:
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search_recommend,
                        parent, false);
                break;

            case 7:
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_cell_list_calendar,
                        parent, false);
                break;
            case 1:
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_cell_band_landscape,
                        parent, false);
                break;
            case 2:
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_cell_band_portrait,
                        parent, false);
                break;
            default:
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_cell_band_landscape,
                        parent, false);
                break;
        }
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onViewRecycled(BindingViewHolder holder) {
        ViewDataBinding binding = holder.getBinding();

        // Drops the band cells' click closures so a recycled holder does not keep the old item.
        // The game row's status button is cleared in applyGameStatus instead.
        if (binding instanceof ItemCellBandLandscapeBinding) {
            ((ItemCellBandLandscapeBinding) binding).layoutGroup.setOnClickListener(null);
        } else if (binding instanceof ItemCellBandPortraitBinding) {
            ((ItemCellBandPortraitBinding) binding).layoutRoot.setOnClickListener(null);
            ((ItemCellBandPortraitBinding) binding).layoutRoot.setOnLongClickListener(null);
        }
        super.onViewRecycled(holder);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setListener(DebouncedItemListener listener) {
        this.listener = listener;
    }

    /**
     * The default is written into items the first time getItemViewType resolves them, so a later
     * change affects only items whose type is still negative.
     */
    public void setDefaultViewType(int defaultViewType) {
        this.defaultViewType = defaultViewType;
    }

    public boolean isFilterViewEmpty() {
        return filterView == null;
    }

    /**
     * Does not redraw anything. The new view appears the next time a filter row is bound.
     */
    public void setFilterView(LinearLayout filterView) {
        this.filterView = filterView;
    }

    /**
     * Row 0 becomes the search result header; its count shows through filterIndex.
     */
    public void setSearchInfo(String searchText, int count, String sectionKey) {
        // Does not notify the list. The header appears once the caller refreshes the adapter.
        this.searchText = searchText;
        this.filterIndex = count;
        this.sectionKey = sectionKey;
        this.showHeader = true;
    }
}
