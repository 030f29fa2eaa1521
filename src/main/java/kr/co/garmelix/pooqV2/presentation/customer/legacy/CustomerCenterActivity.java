/*
 * Hosts the customer-center screen as a tabbed, non-swipeable pager whose three pages are, in
 * order, FAQ, notices and inquiry list. onCreate reads the start page and an optional search word
 * or id from the intent, then hands them to the matching fragment before the pager is built. It
 * then jumps to the requested page. A page listener keeps currentPage up to date; onBackPressed
 * uses it to close the FAQ or notice page's search dim or filter first, and only finishes the
 * activity when neither is open. The title buttons close the screen and the kakao_advice button
 * opens a consultation page.
 */
package kr.co.garmelix.pooqV2.presentation.customer.legacy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.CustomerPagerAdapter;
import kr.co.garmelix.pooqV2.presentation.customer.fragment.FaqFragment;
import kr.co.garmelix.pooqV2.presentation.customer.fragment.NoticeFragment;
import kr.co.garmelix.pooqV2.presentation.customer.fragment.QnaFragment;
import kr.co.garmelix.pooqV2.presentation.customer.fragment.QnaListFragment;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import lib.app.common.util.log.LogTagHelper;
import kr.co.garmelix.pooqV2.utils.Utils;

@Deprecated
public class CustomerCenterActivity extends BaseActivity {
    private static final String LOG_TAG = LogTagHelper.INSTANCE.makeLogTag(CustomerCenterActivity.class);

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tab_customer)
    TabLayout tabCustomer;

    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    @BindView(R.id.kakao_advice)
    ImageButton kakaoAdvice;

    private Unbinder butterKnifeUnbinder;

    private CustomerPagerAdapter pagerAdapter;
    /**
     * Page list in tab order; pagerType, currentPage and the checks in onPageSelected and
     * onBackPressed all use these positions (0 FAQ, 1 notice, 2 inquiry list).
     */
    private ArrayList fragments = new ArrayList<>();
    private String[] tabTags;
    private int startPage = 0;

    private FaqFragment faqFragment;
    private NoticeFragment noticeFragment;
    private QnaFragment qnaFragment;
    private QnaListFragment qnaListFragment;

    // 중첩된 Fragment에 뒤로가기를 적용하기 위해
    private int currentPage = 0;

    /**
     * Page index to open, 0 (FAQ) when the intent has no value; it also decides which fragment
     * receives the search word or id.
     */
    private int pagerType = 0;      // BUNDLE_KEY_PAGER_TYPE

    private String searchWord = ""; // BUNDLE_KEY_SEARCH_WORD
    private String searchId = "";  // BUNDLE_KEY_SEARCH_ID

    private boolean searchWordExpanded = false; // BUNDLE_KEY_SEARCH_WORD_EXPENED

    private boolean destroyed = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_center);
        butterKnifeUnbinder = ButterKnife.bind(this);

        pagerType = getIntent().getIntExtra("BUNDLE_KEY_PAGER_TYPE", 0);
        // getStringExtra returns null when the extra is absent, replacing the "" default, which is
        // why setupFragments tests for both null and empty.
        searchWord = getIntent().getStringExtra("BUNDLE_KEY_SEARCH_WORD");
        searchId = getIntent().getStringExtra("BUNDLE_KEY_SEARCH_ID");
        searchWordExpanded = getIntent().getBooleanExtra("BUNDLE_KEY_SEARCH_WORD_EXPENED", false);

        setTitleBar(getString(R.string.menu_customer_center), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
        // Order matters: the fragments and adapter must exist before setupViewPager sets the
        // adapter, and a page can be selected only once the adapter is set.
        setupFragments();
        setupViewPager();
        // setupViewPager has already selected startPage (0); this call moves to the requested
        // page, e.g. pagerType 1 opens the notice page, and ViewPager clamps an index past the
        // last page.
        viewpager.setCurrentItem(pagerType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check and reset keep unbind() to a single call, since a second call throws.
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
            butterKnifeUnbinder = null;
        }

        destroyed = true;
    }


    private void setupFragments() {
        // 자주묻는질문
        faqFragment = new FaqFragment();

        // FAQ takes both values when present: the id as a pending query and the word as a pending
        // search, both set before the fragment is attached.
        if (pagerType == 0) {
            if (searchId != null && !"".equals(searchId)) {
                faqFragment.setPendingQuery(searchId);
            }
        }

        if (pagerType == 0) {
            if (searchWord != null && !"".equals(searchWord)) {
                faqFragment.setPendingSearch(searchWord);
            }
        }

        // 공지사항
        noticeFragment = new NoticeFragment();

        // The notice page takes a single keyword: the word wins, and the id is used only when the
        // word is null or empty, e.g. word "" and id "12" gives keyword "12".
        if (pagerType == 1) {
            if (searchWord != null && !"".equals(searchWord)) {
                noticeFragment.setPendingKeyword(searchWord);
            } else if (searchId != null && !"".equals(searchId)) {
                noticeFragment.setPendingKeyword(searchId);
            }
        }

        // 1:1문의하기
        qnaFragment = new QnaFragment();

        // 1:1문의내역
        qnaListFragment = new QnaListFragment();

        // Three pages in this order; the customerCenterTag titles are passed alongside and are
        // matched to them by position.
        fragments = new ArrayList();
        fragments.add(faqFragment);
        fragments.add(noticeFragment);
        fragments.add(qnaListFragment);
        tabTags = getResources().getStringArray(R.array.customerCenterTag);

        pagerAdapter = new CustomerPagerAdapter(getSupportFragmentManager(), fragments, tabTags);
    }

    private void setupViewPager() {
        // With swiping off, pages change only through the tabs or setCurrentItem.
        viewpager.setSwipeEnabled(false);
        // The limit equals the page count, so every page stays alive off-screen and keeps the
        // search and filter state that onPageSelected and onBackPressed read.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(pagerAdapter);
        tabCustomer.setupWithViewPager(viewpager);
        tabCustomer.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Utils.setTabTextStyle(tabCustomer, tab.getPosition(), 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Utils.setTabTextStyle(tabCustomer, tab.getPosition(), 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // startPage is 0, so the FAQ page is selected before the page listener below is added.
        viewpager.setCurrentItem(startPage);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;

                // Leaving the FAQ page closes its search dim and filter, so the page comes back
                // with neither open.
                if (currentPage != 0) {
                    if (faqFragment.isSearchFocused()) {
                        faqFragment.setSearchDimmed(false);
                    }

                    if (faqFragment.isFilterOpen()) {
                        faqFragment.setFilterOpen(false);
                    }
                }

                // Page 2, the inquiry list, hides kakao_advice; pages 0 and 1 show it.
                if (currentPage == 2) {
                    kakaoAdvice.setVisibility(View.GONE);

                    // 1:1문의에서는 카카오톡 마크를 감춤
                } else {
                    kakaoAdvice.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        Utils.setTabItemMargin(tabCustomer, Utils.dpToPx(tabCustomer.getContext(), 10.0f));
    }

    /**
     * BACK 버튼 처리 관련
     * 각 Tab에 대한 처리 코드가 별도로 필요.
     */
    @Override
    public void onBackPressed() {
        // Each branch returns after closing one overlay, so one back press undoes one layer: the
        // search dim first, then the filter, then the screen.
        if (currentPage == 0) {
            if (faqFragment.isSearchFocused()) {
                faqFragment.setSearchDimmed(false);
                // 검색중(검색창) 이라면 검색 취소 처리만 한다.
                return;
            } else if (faqFragment.isFilterOpen()) {
                faqFragment.setFilterOpen(false);
                // 필터 오픈되었다면 필터 닫기 처리만 한다.
                return;
            }
        } else if (currentPage == 1) {
            if (noticeFragment.isSearchFocused()) {
                noticeFragment.setSearchDimVisible(false);
                // 검색중(검색창) 이라면 검색 취소 처리만 한다.
                return;
            } else if (noticeFragment.isFilterOpened()) {
                noticeFragment.setFilterVisible(false);
                // 필터 오픈되었다면 필터 닫기 처리만 한다.
                return;
            }
        }

        // Reached on page 2 every time, and on pages 0 and 1 once neither search nor filter is
        // open.
        finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
    }


    @OnClick({R.id.kakao_advice, R.id.titleLeftBtn0, R.id.titleRightBtn1})
    public void onClick(View v) {
        int id = v.getId();
        // The title buttons call only finish(), without the slide-out transition that back uses.
        if (id != R.id.kakao_advice) {
            if (id == R.id.titleLeftBtn0 || id == R.id.titleRightBtn1) {
                finish();
            }
        } else if (kakaoManager.isNotSupport()) {
            kakaoManager.openLowOSNotSupportAlertDialog(this, getString(R.string.kakao_consultant_os_version_not_support));
        } else {
            MoveActivityUtils.openUrl(this, "https://consult.example/kakaotalk_android.html");
        }
    }


    // 1:1문의 웹뷰를 연다
    public void openOneOnOneWebView() {
        try {
            // The inner url is URL-encoded so that its own query string survives inside the outer
            // one; the credential is empty for a logged-out user; credential and title are
            // appended as they are.
            DeepLinkHandler.handleCaptvpooqUrl(this, "exampleapp://webview"
                    + "?url=" + URLEncoder.encode(WebUrlBuilder.getInstance(appData).getQnaAskUrl(), "utf-8")
                    + "&credential=" + (UserSessionManager.getInstance().isLoggedIn() ? UserSessionManager.getInstance().getCredential() : "")
                    + "&title=" + getString(R.string.one_on_one), false);
        } catch (UnsupportedEncodingException e) {
            // encode throws this only for an unknown charset name, and UTF-8 is a standard Java
            // charset, so this branch only logs.
            e.printStackTrace();
        }

    }

}
