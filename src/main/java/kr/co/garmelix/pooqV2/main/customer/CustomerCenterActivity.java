/*
 * Customer center screen with three tabs in a pager that cannot be swiped: FAQ, notices and
 * one-to-one inquiry, added in the order of the FRAGMENT_TYPE_* constants. onCreate reads the
 * starting tab and an optional search word or id from the intent. getData then builds the
 * fragments, passing search terms only to the selected tab's fragment, and the adapter, after
 * which initLayout wires pager, tabs and listeners, so getData must run first. currentPage, kept
 * current by the page listener, decides what back does and whether the chat consultation button is
 * visible. showOneToOneRegister opens the inquiry form through an in-app web view deep link.
 */
package kr.co.garmelix.pooqV2.main.customer;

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
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.customview.CustomViewPager;
import kr.co.garmelix.pooqV2.elysium.customer.qna.OneToOneFragment;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.CustomerPagerAdapter;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.sns.kakao.KakaoLoginManager;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.DeepLinkUtils;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;
import lib.app.common.util.log.LogTagHelper;

public class CustomerCenterActivity extends BaseActivity {

    static {
        LogTagHelper.INSTANCE.makeLogTag(CustomerCenterActivity.class);
    }

    /**
     * Intent extra keys read in onCreate; the pager type extra carries one of the FRAGMENT_TYPE_*
     * values.
     */
    public static final String BUNDLE_KEY_PAGER_TYPE = "BUNDLE_KEY_PAGER_TYPE";
    public static final String BUNDLE_KEY_SEARCH_WORD = "BUNDLE_KEY_SEARCH_WORD";
    public static final String BUNDLE_KEY_SEARCH_ID = "BUNDLE_KEY_SEARCH_ID";
    public static final String BUNDLE_KEY_SEARCH_WORD_EXPENED = "BUNDLE_KEY_SEARCH_WORD_EXPENED";
    /**
     * Page indexes, which must match the order in which getData adds the fragments.
     */
    public static final int FRAGMENT_TYPE_FAQ = 0;
    public static final int FRAGMENT_TYPE_NOTICE = 1;
    public static final int FRAGMENT_TYPE_QNA = 2;

    @BindView(R.id.kakao_advice) ImageButton kakaoAdvice;
    @BindView(R.id.tab_customer) TabLayout tabCustomer;
    @BindView(R.id.viewpager) CustomViewPager viewpager;
    @BindView(R.id.toolbar) Toolbar toolbar;

    private Unbinder unbinder;


    private CustomerPagerAdapter pagerAdapter;
    private FaqFragment faqFragment;
    private NoticeFragment noticeFragment;

    private OneToOneFragment oneToOneFragment;
    private String[] tabTitles;

    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Index of the page last reported by the pager listener; onBackPressed reads it.
     */
    private int currentPage = 0;
    private int startPage = 0;
    private int pagerType = 0;
    private String searchWord = "";
    private String searchId = "";

    /**
     * For FAQ, the id and the word are each passed when non-empty. For notices, the word wins, and
     * the id is passed as a search word only when the word is null or empty. For example, type 1
     * with word null and id "12" calls noticeFragment.setSearchWord("12").
     */
    private void getData() {
        fragments = new ArrayList<>();

        faqFragment = new FaqFragment();
        if (pagerType == FRAGMENT_TYPE_FAQ) {
            if (searchId != null && !"".equals(searchId)) {
                faqFragment.setSearchId(searchId);
            }
        }
        if (pagerType == FRAGMENT_TYPE_FAQ) {
            if (searchWord != null && !"".equals(searchWord)) {
                faqFragment.setSearchKeyword(searchWord);
            }
        }

        noticeFragment = new NoticeFragment();
        if (pagerType == FRAGMENT_TYPE_NOTICE) {
            if (searchWord != null && !"".equals(searchWord)) {
                noticeFragment.setSearchWord(searchWord);
            } else if (searchId != null && !"".equals(searchId)) {
                noticeFragment.setSearchWord(searchId);
            }
        }

        new QnaFragment();
        oneToOneFragment = new OneToOneFragment();


        fragments.add(faqFragment);
        fragments.add(noticeFragment);
        fragments.add(oneToOneFragment);

        tabTitles = getResources().getStringArray(R.array.customerCenterTag);

        pagerAdapter = new CustomerPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

    }

    private void initLayout() {

        viewpager.setSwipeEnabled(false);
        // Keeps every page alive offscreen, so faqFragment and noticeFragment stay built for the
        // calls the listeners and onBackPressed make on them.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(pagerAdapter);

        tabCustomer.setupWithViewPager(viewpager);

        // Applies text style 1 to the newly selected tab and style 0 to the one it replaces.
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

        // Runs before the page listener is added, so this initial move does not update
        // currentPage.
        viewpager.setCurrentItem(startPage);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Leaving the FAQ page closes its search and filter views
                if (currentPage != FRAGMENT_TYPE_FAQ) {
                    if (faqFragment.isHasEditTextFocus()) {
                        faqFragment.updateSearchView(false);
                    }
                    if (faqFragment.isFilterVisiable()) {
                        faqFragment.updateFilterView(false);
                    }
                }
                // The chat consultation button is hidden on the inquiry page and shown on the
                // other two.
                if (currentPage == FRAGMENT_TYPE_QNA) {
                    kakaoAdvice.setVisibility(View.GONE);
                } else {
                    kakaoAdvice.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        TabLayout tabLayout = this.tabCustomer;
        // Applies a 10dp tab margin, converted to pixels for this screen's density.
        Utils.setTabMargin(tabLayout, Utils.dpToPx(tabLayout.getContext(), 10.0F));

    }

    /**
     * On the FAQ or notice page, back first closes an open search field, then an open filter, and
     * each of these uses up the press. Only when neither is open, or on the inquiry page, does the
     * activity finish with the slide-out animation.
     */
    @Override
    public void onBackPressed() {
        if (currentPage == FRAGMENT_TYPE_FAQ) {
            if (faqFragment.isHasEditTextFocus()) {
                faqFragment.updateSearchView(false);
                return;
            } else if (faqFragment.isFilterVisiable()) {
                faqFragment.updateFilterView(false);
                return;
            }
        } else if (currentPage == FRAGMENT_TYPE_NOTICE) {
            if (noticeFragment.isHasEditTextFocus()) {
                noticeFragment.updateSearchView(false);
                return;
            } else if (noticeFragment.isFilterVisiable()) {
                noticeFragment.updateFilterView(false);
                return;
            }
        }
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
    }

    /**
     * Both title bar buttons close the screen. The consultation button shows an unsupported-OS
     * dialog when the login manager reports no support, and otherwise opens the chat page in the
     * browser.
     */
    @OnClick({R.id.kakao_advice, R.id.titleLeftBtn0, R.id.titleRightBtn1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftBtn0:
            case R.id.titleRightBtn1:
                finish();
                break;
            case R.id.kakao_advice:
                if (KakaoLoginManager.isNotSupport()) {
                    KakaoLoginManager.openLowOSNotSupportAlertDialog(this, getString(R.string.kakao_consultant_os_version_not_support));
                } else {
                    NavigationUtils.setBrowser(this, "https://chat.service.example/kakaotalk_android.html");
                }
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_center);

        unbinder = ButterKnife.bind(this);

        // pagerType defaults to FAQ. The word and id are null when the intent lacks them, and
        // getData treats null the same as empty.
        pagerType = getIntent().getIntExtra(BUNDLE_KEY_PAGER_TYPE, FRAGMENT_TYPE_FAQ);
        searchWord = getIntent().getStringExtra(BUNDLE_KEY_SEARCH_WORD);
        searchId = getIntent().getStringExtra(BUNDLE_KEY_SEARCH_ID);
        getIntent().getBooleanExtra(BUNDLE_KEY_SEARCH_WORD_EXPENED, false);

        setTitleBar(getString(R.string.menu_customer_center), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);

        getData();
        initLayout();
        // Runs after the page listener is attached, so a non-zero pagerType goes through
        // onPageSelected and updates currentPage and the consultation button.
        viewpager.setCurrentItem(pagerType);

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The null check and reset keep unbind from being called twice, since a second call would
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void showOneToOneRegister() {
        try {
            String deepLinkUrl = new StringBuilder("captvpooq://webview").append(
                    "?url="
            )
                    .append(URLEncoder.encode(WebUrlBuilder.getInstance(appData).getUserQnaUrl(), "utf-8"))
                    .append("&credential=")
                    .append(UserManager.getInstance().isLoginState() ? UserManager.getInstance().getCredential() : "")
                    .append("&title=")
                    .append(getString(R.string.one_on_one))
                    .toString();
            DeepLinkUtils.handleDeepLink(this, deepLinkUrl, false);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
