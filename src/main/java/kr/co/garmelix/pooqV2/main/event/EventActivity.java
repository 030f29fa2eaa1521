/*
 * Hosts the event screen: two tabs in a pager that cannot be swiped (an event list and a winners
 * list), plus a frame over them that shows one detail screen at a time. onCreate binds the views,
 * reads the starting tab from the intent's args bundle, builds the fragments and adapter in
 * getData, then wires the pager and tabs in initLayout. Tapping a list item sets fragmentType,
 * changes the title and replaces the frame's content. Back, or either title button, removes the
 * open detail by its tag, or finishes the activity when no detail is open.
 */
package kr.co.garmelix.pooqV2.main.event;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragmentPagerAdapter;
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.data.model.ResponseEventID;
import kr.co.garmelix.pooqV2.data.model.ResponseEventNoticeID;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;

/*
 * LNB > 이벤트
 */
public class EventActivity extends BaseActivity {
    @BindView(R.id.tab_event)
    TabLayout tabEvent;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.frame_lay)
    FrameLayout frameLay;

    // fragment list와 fragment 타입 관리
    private int fragmentType = FRAGMENT_TYPE_NONE;
    /**
     * initLayout uses this list's size as the offscreen page limit, so with two entries both tabs
     * stay loaded.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * fragmentType records which detail, if any, covers the pager; onBackPressed uses it to choose
     * the tag to remove and the step to take.
     */
    public static final int FRAGMENT_TYPE_NONE = 0;
    public static final int FRAGMENT_TYPE_DETAIL = 1;
    public static final int FRAGMENT_TYPE_WINNER = 2;

    private String[] tabTitles;

    private Unbinder unbinder;
    // 이벤트 목록
    private EventListFragment eventListFragment;
    // 당첨자 목록
    private WinnersListFragment winnersListFragment;
    // 이벤트 상세 화면
    private DetailEventWebViewFragment detailFragment;
    // WbeView 화면
    private WebViewFragment webFragment;

    private BaseFragmentPagerAdapter pagerAdapter;

    /**
     * Index of the tab selected first; 0 unless the intent's args bundle carries tabIndex.
     */
    private int initialTab = 0;

    // 이벤트 상세화면
    private void openEventDetail(int position, ResponseEventID eventItem) {
        // Set before the detail is shown, so the next back press removes this detail instead of
        // finishing the activity.
        fragmentType = FRAGMENT_TYPE_DETAIL;

        setTitleBar(getString(R.string.event_tab_left), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);

        Bundle bundle = new Bundle();
        // 상세 화면 호출 시 eventID 전달
        bundle.putString(DetailEventFragment.BUNDLE_KEY_EVENT_ID, eventItem.getEventid());
        showDetailFragment(bundle);
    }

    // 탭 프래그먼트와 페이지 어댑터 구성
    private void getData() {
        // 이벤트 목록 프래그먼트
        eventListFragment = new EventListFragment();
        // Tapping an event opens its detail inside frame_lay rather than in a new activity.
        eventListFragment.setListener((position, item) -> {
            openEventDetail(position, item);
        });

        // 당첨자 목록 프래그먼트
        winnersListFragment = new WinnersListFragment();
        winnersListFragment.setListener((position, item) -> {
            openWinnerDetail(position, item);
        });

        // Fresh instances replace any list restored in onCreate. List fragments restored by the
        // fragment manager get the same two listeners below.
        for (Object restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof EventListFragment) {
                ((EventListFragment) restored).setListener((position, item) -> openEventDetail(position, item));
            } else if (restored instanceof WinnersListFragment) {
                ((WinnersListFragment) restored).setListener((position, item) -> openWinnerDetail(position, item));
            }
        }
        fragments = new ArrayList<>();
        fragments.add(eventListFragment);
        fragments.add(winnersListFragment);

        // 상세 프래그먼트 초기화
        detailFragment = DetailEventWebViewFragment.newInstance();

        // WebFragment 초기화
        webFragment = new WebViewFragment();

        // 탭 타이틀 설정
        tabTitles = getResources().getStringArray(R.array.eventTag);
        // 페이지 설정
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
    }

    // 당첨자 상세
    private void openWinnerDetail(int position, ResponseEventNoticeID eventItem) {
        // Set first so the next back press removes the winner page by its tag.
        fragmentType = FRAGMENT_TYPE_WINNER;

        setTitleBar(getString(R.string.event_tab_right), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);

        // web으로 요청해서 호출하기
        ItemWebUrl webItem = new ItemWebUrl(appData.getResources().getString(R.string.event_tab_right), WebUrlBuilder.getInstance(appData).getEventDetailUrl(eventItem.eventid));
        Bundle bundle = new Bundle();
        // The key "ItemWebUrl" matches the one DetailWinnersFragment reads; the URL comes from
        // WebUrlBuilder for the notice's eventid.
        bundle.putSerializable("ItemWebUrl", webItem);
        showWinnerFragment(bundle);
    }

    private void initLayout() {
        // Swiping is off, so pages change only through the tabs.
        viewpager.setSwipeEnabled(false);
        // Keeps every page alive: with two tabs the limit is 2, so switching tabs does not
        // recreate either list.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(pagerAdapter);

        // tab 설정
        tabEvent.setupWithViewPager(viewpager);
        // 초기 탭 선택
        viewpager.setCurrentItem(initialTab);

        // Added after the initial selection, so the starting tab is bolded separately below.
        tabEvent.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // bold 처리
                Utils.setTabTextStyle(tabEvent, tab.getPosition(), Typeface.BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // bold 해제
                Utils.setTabTextStyle(tabEvent, tab.getPosition(), Typeface.NORMAL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
        // 초기 탭 bold 처리
        Utils.setTabTextStyle(tabEvent, tabEvent.getSelectedTabPosition(), Typeface.BOLD);

        // 탭 패딩
        float textDp = 10;
        // The 10dp value is converted to pixels for this context before it is applied as the tab
        // margin.
        Utils.setTabMargin(tabEvent, Utils.dpToPx(tabEvent.getContext(), textDp));
    }

    private void hideDetailFragment(String tag) {
        // Removes the fragment only when one with this tag is present, so a stale tag is harmless;
        // the frame is hidden in either case.
        if (FragmentTransactions.hasFragment(getSupportFragmentManager(), tag)) {
            FragmentTransactions.removeFragment(getSupportFragmentManager(), tag);
        }

        frameLay.setVisibility(View.GONE);
    }

    // 이벤트 상세정보 화면 보여주기
    private void showDetailFragment(Bundle bundle) {
        if (bundle != null) {
            // The same detailFragment instance is reused for every event, and each call replaces
            // its argument bundle.
            detailFragment.setArguments(bundle);
        }

        // Tagged with DetailEventFragment's simple name even though the instance is a
        // DetailEventWebViewFragment; onBackPressed removes it by that same tag.
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), detailFragment, R.id.frame_lay, DetailEventFragment.class.getSimpleName());

        // frameLay becomes null only after onDestroy unbinds the views.
        if (frameLay != null) {
            frameLay.setVisibility(View.VISIBLE);
        }
    }

    // web 화면 보여주기
    private void showWinnerFragment(Bundle bundle) {
        if (bundle != null) {
            webFragment.setArguments(bundle);
        }

        // The tag is DetailWinnersFragment's name for a WebViewFragment instance. It must match the
        // tag used in onBackPressed.
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), webFragment, R.id.frame_lay, DetailWinnersFragment.class.getSimpleName());

        if (frameLay != null) {
            frameLay.setVisibility(View.VISIBLE);
        }
    }

    // backpress 처리로직
    @Override
    public void onBackPressed() {
        // FRAGMENT_TYPE 상세
        if (fragmentType == FRAGMENT_TYPE_DETAIL) {
            // Resetting first means the following back press finishes the activity.
            fragmentType = FRAGMENT_TYPE_NONE;

            // Restores the list title that openEventDetail replaced.
            setTitleBar(getString(R.string.menu_event), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);

            hideDetailFragment(DetailEventFragment.class.getSimpleName());
        } else if(fragmentType == FRAGMENT_TYPE_WINNER) {
            // FRAGMENT_TYPE 당첨자 상세
            fragmentType = FRAGMENT_TYPE_NONE;

            setTitleBar(getString(R.string.menu_event), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);

            hideDetailFragment(DetailWinnersFragment.class.getSimpleName());
        } else {
            // No detail is open, so the screen closes with a slide-out animation.
            finish();
            // Called after finish so this pair of animations is used for the exit.
            overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
        }
    }

    /**
     * Both the back and close buttons step back one level, so close on a detail returns to the
     * list rather than leaving.
     */
    @OnClick({R.id.titleLeftBtn0, R.id.titleRightBtn1})
    public void onClick(View view) {
        // 뒤로가기, 닫기 버튼 클릭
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

        setContentView(R.layout.activity_event);
        // Bound before initLayout, which needs the pager, tabs and frame.
        unbinder = ButterKnife.bind(this);

        setTitleBar(getString(R.string.menu_event), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);

        Bundle bundle = getIntent().getBundleExtra("args");
        if (bundle != null) {
            // getInt returns 0 when tabIndex is missing, so the first tab is the default.
            initialTab = bundle.getInt("tabIndex");
        }

        // state_retain is written only by onSaveInstanceState, so it is present only when the
        // activity is recreated from saved state.
        if (savedInstanceState != null && savedInstanceState.getBoolean("state_retain")) {

            this.isRetain = true;

            // 화면 리셋 시 기존 fragment 정보 가져오기
            this.fragments = (ArrayList) savedInstanceState.getSerializable("fragments");
        }

        // getData has to run before initLayout, because it creates the fragment list and
        // pagerAdapter that initLayout attaches.
        getData();

        initLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            // Clears the bound view fields and detaches the two title button listeners; nulling
            // unbinder keeps this from running twice.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Marks the bundle so onCreate can tell a recreation apart from a fresh start.
        outState.putBoolean("state_retain", true);
    }
}
