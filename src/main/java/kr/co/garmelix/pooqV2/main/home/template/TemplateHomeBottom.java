/*
 * Builds the home screen footer: it inflates a fixed layout, wires its icons and text links to
 * navigation calls, and shows a one-line notice in a TextSwitcher. setView fetches the notice list
 * when the list is empty, shows the first item and, when more than one arrives, starts a
 * main-thread loop that moves to the next notice every two seconds. The list, the current index,
 * the current notice and the derived link are shared by the fetch callback, the rotation step and
 * the notice click handler. The owner stops the loop through onDestroy.
 */
package kr.co.garmelix.pooqV2.main.home.template;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.network.ApiClient;
import kr.co.garmelix.pooqV2.network.ApiResponse;
import kr.co.garmelix.pooqV2.remote.model.ResponseMainBottomNotice;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;

public class TemplateHomeBottom extends LinearLayout implements View.OnClickListener {
    private Context context;
    private View contentView;

    private FrameLayout noticeLayout;
    private TextSwitcher textSwitcher;
    private ImageView noticeImage;
    private ImageView itemImage, itemImage2, itemImage3;
    private TextView itemText, itemText2, itemText3;
    /**
     * Link of the notice on screen with any "noticeid=" text removed; the notice click also strips
     * "noticeId=" before using the rest as the detail id.
     */
    private String bottomLink;

    /**
     * Starts empty so that setView's size check sends the request; the fetch callback replaces it
     * with the server's list, which may be null.
     */
    private ArrayList<ResponseMainBottomNotice.Bottom_list> noticeList = new ArrayList<>();
    private ResponseMainBottomNotice.Bottom_list currentNotice;
    /**
     * Created by the first startRotation call and kept afterwards; being non-null is what makes
     * later startRotation calls post nothing.
     */
    private Handler handler;
    /**
     * Index into noticeList of the notice on screen; reset to 0 on each successful fetch and
     * wrapped back to 0 by showNextNotice.
     */
    private int currentIndex = 0;

    public TemplateHomeBottom(Context context) {
        super(context);
        initViews();
    }

    public TemplateHomeBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public TemplateHomeBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Shared by all three constructors. The layout is inflated without a parent and then added
     * with full width and wrapped height, so every findViewById below searches this subtree. Each
     * clickable view routes to onClick, except the TextSwitcher, which has its own listener.
     */
    private void initViews() {
        context = getContext();
        contentView = LayoutInflater.from(context).inflate(R.layout.fragment_tab_home_bottom, null, false);
        addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        noticeLayout = (FrameLayout) findViewById(R.id.notice_layout);
        noticeImage	= findViewById(R.id.item_notice_image);
        noticeImage.setOnClickListener(this);
        itemImage 	= findViewById(R.id.item_image);
        itemImage.setOnClickListener(this);
        itemImage2 	= findViewById(R.id.item_image2);
        itemImage2.setOnClickListener(this);
        itemImage3 	= findViewById(R.id.item_image3);
        itemImage3.setOnClickListener(this);
        itemText 	= findViewById(R.id.item_text);
        itemText.setOnClickListener(this);
        itemText2 	= findViewById(R.id.item_text2);
        itemText2.setOnClickListener(this);
        // The label of the second text link is chosen from the pooqzone state at inflation;
        // onClick reads the same state again at tap time to pick the agreement page.
        if (UserManager.getInstance().isPooqzone()) {
            itemText2.setText(R.string.home_bottom_quarania_on_privacy_statement);
        } else {
            itemText2.setText(R.string.home_bottom_privacy_statement);
        }
        itemText3 	= findViewById(R.id.item_text3);
        itemText3.setOnClickListener(this);

        textSwitcher = findViewById(R.id.textSwitcher);
        // The factory builds the switcher's child labels; each stays on one line and is cut with
        // an ellipsis at the end, so a long notice does not wrap.
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSelected(true);
                textView.setTextColor(getResources().getColor(R.color.dp_surface_2));
                return textView;
            }
        });

        textSwitcher.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until a notice has loaded; after that bottomLink belongs to
                // the notice on screen.
                if (currentNotice != null) {
                    String noticeId = bottomLink.replace("noticeId=", "");
                    NavigationUtils.moveNoticeDetailActivity((Activity)getContext(), noticeId);
                }
            }
        });

        // Every setText call on the switcher plays these two animations, one on the outgoing label
        // and one on the incoming label.
        Animation in = AnimationUtils.loadAnimation(context, R.anim.slide_in_down);
        Animation out = AnimationUtils.loadAnimation(context, R.anim.slide_out_up);
        textSwitcher.setInAnimation(in);
        textSwitcher.setOutAnimation(out);
    }

    /**
     * A non-null handler marks the loop as started, so repeated calls do not post a second loop.
     * The first step runs after one full interval, moving on from the notice that setView just showed.
     */
    void startRotation() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(rotateRunnable, 2000); // 2 sec
        }
    }

    void stopRotation() {
        // Does nothing if the loop was never started.
        if (handler != null) {
            handler.removeCallbacks(rotateRunnable);
        }
    }

    // Shows the next notice and schedules itself again.
    Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
            // The next step is posted in the finally block, so it is scheduled even if
            // showNextNotice throws.
            try {
                showNextNotice();
            } finally {
                handler.postDelayed(rotateRunnable, 2000); // 2 sec
            }
        }
    };

    /**
     * Advances with wrap-around: with three notices the index goes 0, 1, 2, 0. On a null or empty
     * list it returns early, leaving the index and the shown text unchanged.
     */
    protected void showNextNotice() {
        if (noticeList == null || noticeList.size() <= 0) {
            return;
        }

        currentIndex++;

        if (currentIndex >= noticeList.size()) {
            currentIndex = 0;
        }
        currentNotice = noticeList.get(currentIndex);

        // Derived the same way as in setView, so the click handler and the shown text stay in
        // step.
        bottomLink = currentNotice.getBottom_link().replace("noticeid=", "");
        textSwitcher.setText(currentNotice.getBottom_text1());
    }

    /**
     * Only calls super; the rotation is started by setView and stopped through stopRotation, not
     * by attach or detach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Each id maps to one destination: the notice icon and the third text open the customer centre
     * with first arguments 1 and 0, the three images open fixed web pages, and the first two texts
     * open the service agreement screen with index 0, or 5 or 2 depending on the pooqzone state.
     * Ids not listed do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_notice_image:
                NavigationUtils.moveCustomerCenterActivity((Activity) getContext(), 1,"",false);
                break;
            case R.id.item_image:
                NavigationUtils.setBrowser((Activity)getContext(), "https://social.example/brand.official/");
                break;
            case R.id.item_image2:
                NavigationUtils.setBrowser((Activity)getContext(), "http://post.example/member?memberNo=10000000");
                break;
            case R.id.item_image3:
                NavigationUtils.setBrowser((Activity)getContext(), "https://video.example/c/channel");
                break;
            case R.id.item_text:
                NavigationUtils.startServiceAgreementActivity((Activity)getContext(), 0);
                break;
            case R.id.item_text2:
                if (UserManager.getInstance().isPooqzone()) {
                    NavigationUtils.startServiceAgreementActivity((Activity) getContext(), 5);
                } else {
                    NavigationUtils.startServiceAgreementActivity((Activity) getContext(), 2);
                }
            break;
            case R.id.item_text3:
                NavigationUtils.moveCustomerCenterActivity((Activity) getContext(), 0,"",false);
                break;
        }
    }

    public void onDestroy() {
        stopRotation();
    }

    /**
     * Sends the request only while the list is empty, so another call after a successful load
     * sends nothing. Only the first top-level group's bottom list is used. A list with items shows
     * the first notice and the layout and starts rotation for two or more items; a failed
     * response, a zero count or an empty list hides the layout.
     */
    public void setView() {
        if ( (noticeList != null) && (noticeList.size() == 0) ) {
            ApiClient.getInstance(getContext()).requestMainBottomNoties("all", new ApiClient.ApiCallback<ResponseMainBottomNotice>() {
                @Override
                public void OnNetworkResult(ApiResponse.NetworkError error, ResponseMainBottomNotice response) {
                    // The count arrives as a string and is parsed here; a value that is not a
                    // number throws NumberFormatException inside the callback.
                    if ((response.isSuccess()) && Integer.parseInt(response.getTop_list_count()) > 0) {
                        List<ResponseMainBottomNotice.Top_list> top_list = response.getTop_list();
                        // Replaces the field; a null list takes the else branch here, and
                        // showNextNotice also treats null as no notices.
                        noticeList = top_list.get(0).getBottom_list();
                        if (noticeList != null && noticeList.size() > 0) {
                            Logger.error("setView updateNextText bottom_list === " + noticeList.toString());
                            currentIndex = 0;
                            currentNotice = noticeList.get(currentIndex);
                            bottomLink = currentNotice.getBottom_link().replace("noticeid=", "");;
                            textSwitcher.setText(currentNotice.getBottom_text1());
                            // A single notice is not rotated, since each step would show the same
                            // item again.
                            if (noticeList.size() > 1) {
                                startRotation();
                            }
                            noticeLayout.setVisibility(View.VISIBLE);
                        }
                        else {
                            noticeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        noticeLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
