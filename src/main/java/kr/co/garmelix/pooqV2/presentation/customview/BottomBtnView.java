/*
 * Floating bottom bar that lays a scroll-to-top button, a refresh button and channel, genre and
 * sort filter labels over a list screen. initViews inflates the layout, binds the views, and
 * resets the labels and visibility. setType then picks which filter containers and whether the
 * refresh button are shown, keyed by a number from 1 to 9. setRecyclerView or setNestedScrollView
 * adds scroll listeners that show or hide the top button and reapply the stored type after
 * scrolling. onClick scrolls whichever list is attached back to its top.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.utils.Logger;

public class BottomBtnView extends FrameLayout implements View.OnClickListener {

    private BaseActivity activity;
    private PooqApplication application;

    private LinearLayout softKeyLayout;
    private LinearLayout bottomEmptyLayout;

    private ImageButton refreshButton;
    private ImageButton channelButton;
    private ImageButton genreButton;
    private ImageButton forwardNestedScroll;
    private ImageButton topButton;
    private TextView channelText;
    private TextView genreText;
    private TextView onNestedScrollChange;

    private FrameLayout channelContainer;
    private FrameLayout genreContainer;
    private FrameLayout getType;

    /**
     * These hold the last values passed to setGenre, setCahnnel and setSort; initViews overwrites
     * these defaults with null straight away.
     */
    private String selectedGenre = "장르";
    private String selectedChannel = "채널";
    private String selectedSort = "정렬";

    /**
     * Last height given to setSoftKeyHeight, used as a layout-params height, so in pixels.
     */
    private int softKeyHeight = 0;

    private NestedScrollView nestedScrollView;
    private RecyclerView recyclerView;

    /**
     * Layout mode last given to setType; the scroll callbacks pass it back to setType to reapply
     * the same visibility.
     */
    private int type = 1;

    /**
     * Latest scrollY reported by the NestedScrollView listener, read later by the delayed settle
     * check.
     */
    private int scrollOffset = 0;
    /**
     * Time in milliseconds of the latest NestedScrollView event at or past 50; -1 means no settle
     * check is pending.
     */
    private long lastScrollTime = -1;

    public BottomBtnView(Context context) {
        super(context);
        initViews(context);
    }


    private void initViews(Context context) {
        // Class.cast throws ClassCastException when the context is not a BaseActivity, so this
        // view can only be built from such an activity.
        activity = BaseActivity.class.cast(context);
        application = (PooqApplication) activity.getApplication();

        View view = View.inflate(getContext(), R.layout.view_bottom_btn, null);
        addView(view);

        softKeyLayout = view.findViewById(R.id.linear_softley);
        bottomEmptyLayout = view.findViewById(R.id.linear_bottom_empty);

        channelContainer = view.findViewById(R.id.btn_float_channel_container);
        channelButton = view.findViewById(R.id.btn_floating_channel);
        channelButton.setOnClickListener(this);
        channelText = view.findViewById(R.id.tv_floating_channel);

        genreContainer = view.findViewById(R.id.btn_float_genre_container);
        genreButton = view.findViewById(R.id.btn_floating_genre);
        genreButton.setOnClickListener(this);
        genreText = view.findViewById(R.id.tv_floating_genre);

        // getType and the next two fields are bound to the sort container, the sort button and the
        // sort label.
        getType = view.findViewById(R.id.btn_float_sort_container);
        forwardNestedScroll = view.findViewById(R.id.btn_floating_sort);
        forwardNestedScroll.setOnClickListener(this);
        onNestedScrollChange = view.findViewById(R.id.tv_floating_sort);

        topButton = view.findViewById(R.id.floating_top);
        topButton.setOnClickListener(this);
        refreshButton = view.findViewById(R.id.button_refresh);
        refreshButton.setOnClickListener(this);

        // These calls must come after every view above is bound, because they write to the labels
        // and containers. Null gives each label its default text, type 1 hides all filter
        // containers and the refresh button, and false hides the empty spacer.
        setGenre(null);
        setSort(null);
        setCahnnel(null);

        setType(1);
        setBottomBtnEmpty(false);
    }

    public ImageButton getButtonRefresh() {
        return refreshButton;
    }

    public void hideTopButton() {
        if (topButton != null) topButton.setVisibility(View.GONE);
    }

    public void setEventListener(OnEventListener eventListener) {
    }

    @Override
    public void onClick(View v) {

        // Only the top button has a case; clicks on the channel, genre, sort and refresh buttons
        // registered in initViews reach no branch here.
        switch (v.getId()) {
            case R.id.floating_top: // 맨위로 가는 버튼

                // When both lists are attached both are reset; either one alone is enough to hide
                // the button.
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    if (topButton != null)
                        topButton.setVisibility(View.GONE);
                }

                if (nestedScrollView != null) {
                    nestedScrollView.scrollTo(0, 0);
                    if (topButton != null)
                        topButton.setVisibility(View.GONE);
                }

                break;
        }
    }

    public void setBottomBtnEmpty(boolean isVisiable) {
        Logger.debug("BottomView setBottomBtnEmpty == " + isVisiable);
        // True shows the bottomEmptyLayout spacer; false removes it from layout with GONE.
        if (isVisiable) {
            bottomEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            bottomEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Null, empty input and the value "전체" all show the default "채널" label, and any other value is
     * shown as is. selectedChannel keeps the raw input, null included.
     */
    public void setCahnnel(String channel) {
        selectedChannel = channel;
        if (!TextUtils.isEmpty(selectedChannel)) {
            if ("전체".equals(channel)) {
                channelText.setText("채널");
            } else
                channelText.setText(channel);
        } else
            channelText.setText("채널");
    }

    public interface OnEventListener {
    }

    /**
     * 장르 표시
     *
     * @param genre
     */
    public void setGenre(String genre) {
        // Same labelling rule as setCahnnel: setGenre("전체") stores "전체" in selectedGenre but shows
        // "장르".
        selectedGenre = genre;
        if (!TextUtils.isEmpty(genre)) {
            if ("전체".equals(genre)) {
                genreText.setText("장르");
            } else
                genreText.setText(genre);
        } else
            genreText.setText("장르");
    }

    public void setNestedScrollView(NestedScrollView nestedScrollView) {

        // setOnScrollChangeListener replaces any listener set earlier on that view, so calling
        // this again with the same view does not stack callbacks.
        this.nestedScrollView = nestedScrollView;

        // At the start the top button shows only when the view is scrolled away from the top.
        if (nestedScrollView != null) {
            if (nestedScrollView.getChildCount() == 0) {
                if (topButton != null)
                    topButton.setVisibility(View.GONE);
            } else if (this.nestedScrollView.getScrollY() == 0) {
                if (topButton != null)
                    topButton.setVisibility(View.GONE);
            } else {
                if (topButton != null)
                    topButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (topButton != null)
                topButton.setVisibility(View.GONE);
        }

        if (this.nestedScrollView != null) {
            this.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollOffset = scrollY;
                    // Within 50 pixels of the top, the button is hidden at once and the type
                    // reapplied, with no delayed check.
                    if (scrollY < 50) {
                        if (topButton != null)
                            topButton.setVisibility(View.GONE);

                        setType(type);

                    } else {
                        // 맨위로 올라가는 버튼
                        if (lastScrollTime == -1) {
                            // Only the first event of a burst, while lastScrollTime is -1,
                            // schedules the settle check; later events in the same burst only
                            // refresh lastScrollTime below.
                            handleNestedScroll(v, scrollX, scrollY, oldScrollX, oldScrollY);

                            // 스크롤이 100ms 동안 멈출 때까지 대기 후 처리.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The check waits until more than 100 ms pass with no new
                                    // event. With events at 0, 40 and 90 ms, the run at 100 ms
                                    // sees a 10 ms gap and reposts itself; the run at 200 ms sees
                                    // 110 ms and settles.
                                    if (System.currentTimeMillis() - lastScrollTime > 100) {
                                        // run scheduled task
                                        lastScrollTime = -1;
                                        // oldScrollY is the value from the event that scheduled
                                        // this check, and when the latest offset equals it the
                                        // visibility is left as is. Otherwise the latest offset
                                        // against 50 decides whether the button hides or shows,
                                        // and the stored type is reapplied.
                                        if (scrollOffset != oldScrollY) {
                                            if (scrollOffset < 50) {
                                                if (topButton != null)
                                                    topButton.setVisibility(View.GONE);
                                                setType(type);

                                            } else {
                                                topButton.setVisibility(View.VISIBLE);
                                                setType(type);
                                            }
                                        }
                                    } else {
                                        postDelayed(this, 100);
                                    }
                                }
                            }, 100);
                        }
                        // Stamped on every event at or past 50, including the one that just
                        // scheduled the check.
                        lastScrollTime = System.currentTimeMillis();
                    }
                }
            });
        }
    }

    private void handleNestedScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }


    public void setRecyclerView(RecyclerView recyclerView) {

        this.recyclerView = recyclerView;

        // With no RecyclerView, the top button and the three filter containers are hidden and no
        // scroll listener is added.
        if (recyclerView == null) {
            if (topButton != null)
                topButton.setVisibility(View.GONE);
            if (channelContainer != null)
                channelContainer.setVisibility(View.GONE);
            if (genreContainer != null)
                genreContainer.setVisibility(View.GONE);
            if (getType != null)
                getType.setVisibility(View.GONE);

            return;
        }

        // Initial state: an empty list, or a first laid-out child whose top sits at 0, hides the
        // button; any other case shows it.
        if (recyclerView.getChildCount() == 0) {
            if (topButton != null)
                topButton.setVisibility(View.GONE);
        } else if (recyclerView.getChildAt(0).getTop() == 0) {
            if (topButton != null)
                topButton.setVisibility(View.GONE);
        } else {
            topButton.setVisibility(View.VISIBLE);
        }


        // addOnScrollListener adds to the list's listeners, so each call to this method registers
        // one more listener on the same RecyclerView.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When scrolling stops, the stored type is reapplied and the button is shown if
                // the list can still scroll up (direction -1). It is not hidden here; hiding
                // happens in onScrolled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setType(type);

                    if (recyclerView.canScrollVertically(-1)) {
                        if (topButton != null)
                            topButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // An offset of 0 means the list is at its top. The hide is posted, so it runs from
                // the message queue after this callback returns.
                if (recyclerView.computeVerticalScrollOffset() == 0) {
                    setType(type);

                    // 맨위로 이동 버튼 미표시
                    if (topButton != null) {
                        topButton.post(() -> hideTopButton());
                    }
                }
            }
        });
    }

    public void setSoftKeyHeight(int softKeyHeight) {
        this.softKeyHeight = softKeyHeight;
        // The cast requires softKeyLayout's parent to be a LinearLayout. The logged height is the
        // old value, because setLayoutParams only requests a new layout pass.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) softKeyLayout.getLayoutParams();
        params.height = softKeyHeight;
        softKeyLayout.setLayoutParams(params);
        Logger.debug("hasSoftMenu getHeight =  " + softKeyLayout.getHeight());
    }

    public void setSort(String sort) {
        Logger.debug("setSort  === " + sort);
        selectedSort = sort;
        if (!TextUtils.isEmpty(sort)) {
            if ("전체".equals(selectedSort)) {
                onNestedScrollChange.setText("정렬");
            } else
                onNestedScrollChange.setText(sort);
        } else
            onNestedScrollChange.setText("정렬");
    }

    /**
     * Visibility by type: 1 hides all four; 2 shows channel and genre; 3, 6 and 7 show genre and
     * sort; 4 and 5 show genre only; 8 shows sort only; 9 shows only refresh. Any other number is
     * stored but changes no visibility.
     */
    public void setType(int type) {
        this.type = type;
        if (type == 1) { // hide 장르 , 정렬, 채널

            channelContainer.setVisibility(View.GONE);
            genreContainer.setVisibility(View.GONE);
            getType.setVisibility(View.GONE);
            refreshButton.setVisibility(View.GONE);

        } else if (type == 2) { // 정렬 해제

            channelContainer.setVisibility(View.VISIBLE);
            genreContainer.setVisibility(View.VISIBLE);
            getType.setVisibility(View.GONE);
            refreshButton.setVisibility(View.GONE);

        } else if (type == 3) { // 채널 해제

            channelContainer.setVisibility(View.GONE);
            genreContainer.setVisibility(View.VISIBLE);
            getType.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.GONE);

        } else if (type == 4) {

            channelContainer.setVisibility(View.GONE);
            genreContainer.setVisibility(View.VISIBLE);
            getType.setVisibility(View.GONE);
            refreshButton.setVisibility(View.GONE);

        } else if (type == 5) {

            channelContainer.setVisibility(View.GONE);
            genreContainer.setVisibility(View.VISIBLE);
            getType.setVisibility(View.GONE);
            refreshButton.setVisibility(View.GONE);

        } else if (type == 6) {

            channelContainer.setVisibility(View.GONE);
            genreContainer.setVisibility(View.VISIBLE);
            getType.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.GONE);

        } else if (type == 7) {

            channelContainer.setVisibility(View.GONE);
            genreContainer.setVisibility(View.VISIBLE);
            getType.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.GONE);

        } else if (type == 8) {

            channelContainer.setVisibility(View.GONE);
            genreContainer.setVisibility(View.GONE);
            getType.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.GONE);

        } else if (type == 9) {
            channelContainer.setVisibility(View.GONE);
            genreContainer.setVisibility(View.GONE);
            getType.setVisibility(View.GONE);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }


}
