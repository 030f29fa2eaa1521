/*
 * Hosts one event detail screen chosen by an intent extra: either an event web page fragment or a
 * winners fragment, added to frame_lay without a back stack entry. onCreate reads the type and the
 * two IDs from the intent, then getData sets the title bar and builds the chosen fragment with its
 * arguments. Both title buttons and the back key finish the activity with a slide-out animation.
 */
package kr.co.garmelix.pooqV2.main.event;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;

public class MoveEventActivity extends BaseActivity {
    /**
     * Intent key for the detail type; only the two values below are handled, and any other value
     * shows no title and no fragment.
     */
    public static final String BUNDLE_KEY_EVENT_DETAIL_TYPE = "BUNDLE_KEY_EVENT_DETAIL_TYPE";
    public static final int EVENT_DETAIL_TYPE = 1;
    public static final int EVENT_WINNER_DETAIL_TYPE = 2;

    private Unbinder unbinder;
    private int eventType = EVENT_DETAIL_TYPE;

    private DetailEventWebViewFragment eventWebFragment;
    private DetailWinnersFragment winnersFragment;

    /**
     * Read from intent extras in onCreate; each stays null when its extra is absent.
     */
    public String eventId;
    public String eventNoticeId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_event);
        unbinder = ButterKnife.bind(this);

        // Falls back to the event detail screen when no type is given.
        eventType = getIntent().getIntExtra(BUNDLE_KEY_EVENT_DETAIL_TYPE, EVENT_DETAIL_TYPE);
        // Extra keys are plain string literals, so senders must use the same text.
        eventId = getIntent().getStringExtra("BUNDLE_KEY_EVENT_ID");
        eventNoticeId = getIntent().getStringExtra("BUNDLE_KEY_WINNER_ID");

        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getData() {
        if (eventType == EVENT_DETAIL_TYPE) {
            setTitleBar(getString(R.string.menu_event), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
            // The event screen receives only the event ID, under the same key it was read from.
            eventWebFragment = DetailEventWebViewFragment.newInstance();

            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_EVENT_ID", eventId);
            addEventFragment(bundle);
        }
        else if (eventType == EVENT_WINNER_DETAIL_TYPE) {
            setTitleBar(getString(R.string.event_tab_right), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
            // The winner screen receives a title and a URL built from eventNoticeId instead of a
            // raw ID.
            winnersFragment = DetailWinnersFragment.newInstance();

            // The winner screen receives a title and a URL built from eventNoticeId, wrapped in a
            // serializable ItemWebUrl.
            ItemWebUrl item = new ItemWebUrl(
                    appData.getResources().getString(R.string.event_tab_right),
                    WebUrlBuilder.getInstance(appData).getEventDetailUrl(eventNoticeId));

            Bundle bundle = new Bundle();
            // Stored under the key "ItemWebUrl", which the winners fragment must read back.
            bundle.putSerializable("ItemWebUrl", item);
            addWinnersFragment(bundle);
        }
    }

    @OnClick({R.id.titleLeftBtn0, R.id.titleRightBtn1})
    public void onClick(View view) {
        // Back and close act the same way: both finish the activity.
        switch (view.getId()) {
            case R.id.titleLeftBtn0:
            case R.id.titleRightBtn1:
                onBackPressed();
                break;
        }
    }

    private void addEventFragment(Bundle bundle) {
        // Arguments are set before the transaction so the fragment can read them when it is
        // created.
        if (bundle != null) {
            eventWebFragment.setArguments(bundle);
        }
        // Added without a back stack entry, so the back key finishes the activity instead of
        // removing the fragment.
        FragmentTransactions.addFragmentWithoutBackStack(getSupportFragmentManager(), eventWebFragment, R.id.frame_lay, DetailEventFragment.class.getSimpleName());
    }

    private void addWinnersFragment(Bundle bundle) {
        if (bundle != null) {
            winnersFragment.setArguments(bundle);
        }
        FragmentTransactions.addFragmentWithoutBackStack(getSupportFragmentManager(), winnersFragment, R.id.frame_lay, DetailWinnersFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        finish();
        // Applied right after finish: the screen below holds still while this one slides out to
        // the left.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
    }
}
