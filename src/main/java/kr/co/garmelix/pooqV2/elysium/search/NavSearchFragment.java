/*
 * Hosts a search bar and swaps child fragments in one container: recent or recommended words,
 * autocomplete, search results, tag lists and a main search screen. Typing is debounced for 500 ms
 * on a shared main-looper handler, and autocomplete is only requested when the soft keyboard looks
 * open. Submitting through the IME search action or Enter calls search(), which caps the text at
 * 50 characters, rewrites the field without firing the watcher, stores the word in the recent list
 * in preferences, and shows results. onViewCreated must bind views before initSearchViews attaches
 * listeners, then picks the first screen from the saved text, the argument keyword, a tag list or
 * the main screen. Tag results come back through onActivityResult with request code 116.
 */
package kr.co.garmelix.pooqV2.elysium.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.cloverfield.search.CategorySearchActivity;
import kr.co.garmelix.pooqV2.cloverfield.search.SearchMainFragment;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.elysium.navigation.BaseNavFragment;
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity;
import kr.co.garmelix.pooqV2.manager.EventLogManager;
import kr.co.garmelix.pooqV2.tracking.ApiClient;
import kr.co.garmelix.pooqV2.tracking.ApiResponse;
import kr.co.garmelix.pooqV2.remote.model.ResponseSearchData;
import kr.co.garmelix.pooqV2.remote.model.ResponseTagItem;
import kr.co.garmelix.pooqV2.search.SearchActivity;
import kr.co.garmelix.pooqV2.search.autosearch.AutoSearchResultFragment;
import kr.co.garmelix.pooqV2.search.recent.RecentSearchWordFragment;
import kr.co.garmelix.pooqV2.search.recent.RecomSearchWordFragment;
import kr.co.garmelix.pooqV2.search.result.SearchResultFragment;
import kr.co.garmelix.pooqV2.search.tag.TagSearchActivity;
import kr.co.garmelix.pooqV2.search.tag.TagSearchListFragment;
import kr.co.garmelix.pooqV2.utils.DeepLinkUtils;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import lib.core.common.base.util.DeviceUtil;
import lib.app.common.util.log.LogTagHelper;

public class NavSearchFragment extends BaseNavFragment {
    /**
     * Used as the child-fragment tag of the main search screen, so scrollToTop and visibleState
     * can check whether that screen is present.
     */
    private static final String searchFragmentTag = LogTagHelper.INSTANCE.makeLogTag(NavSearchFragment.class);

    /**
     * Set by initData from arguments and overwritten by restored state in onViewCreated; a
     * non-empty value there starts a full search instead of showing a word list.
     */
    String keyword = "";
    @BindView(R.id.edit_search)
    EditText searchEdit;
    @BindView(R.id.button_delete)
    ImageButton deleteBtn;
    @BindView(R.id.button_back)
    ImageButton backBtn;
    @BindView(R.id.button_cancel)
    TextView btnCancel;
    @BindView(R.id.frame_fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.relative_top)
    LinearLayout topContainer;
    @BindView(R.id.text_tag_guide)
    TextView tagGuideTxt;

    /**
     * Set to "tag_search" when a tag result returns from the tag activity, and to "tag_click" when
     * the view opens with a tag list from arguments.
     */
    public String tagSearchParamType; // type: tag_search, tag_click
    public ResponseSearchData searchData;
    public ArrayList<String> recentKeywordList;
    public int resultTabIndex = 0;
    public int curSelectedTagIndex = 0;
    public ArrayList<ResponseTagItem> tagList;
    /**
     * Filled from the tag activity result, while tagTabIdx below comes from the arguments bundle;
     * the two feed showTagSearchList on different paths.
     */
    private int tagTabId;
    private Unbinder unbinder;
    int tagTabIdx = 0;

    /**
     * Shared by the text watcher and searchRunnable; onTextChanged clears every pending message on
     * it, so only the latest keystroke's post survives.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PooqApplication poqApplication;
    private FragmentManager childFragmentManager;
    private RecomSearchWordFragment recomSearchWordFragment; // 추천 검색어
    private RecentSearchWordFragment recentSearchWordFragment; // 최근 검색어 리스트
    private AutoSearchResultFragment autoSearchResultFragment; // 자동완성 결과
    private SearchResultFragment searchResultFragment; // 검색 결과
    private TagSearchListFragment tagSearchListFragment;

    private String previousText;

    /**
     * Needs the ButterKnife-bound views, so it runs only after binding in onViewCreated. Loads the
     * stored recent-word list that search, showSearchWord and the delete methods all work on.
     */
    private void initSearchViews() {
        poqApplication = (PooqApplication) getActivity().getApplication();
        childFragmentManager = getChildFragmentManager();

        recentKeywordList = PrefMgr.INSTANCE.getStringArray("recent_keyword");
        // The back button is shown only when hosted by SearchActivity.
        if (getActivity() instanceof SearchActivity) {
            backBtn.setVisibility(View.VISIBLE);
        }

        searchEdit.addTextChangedListener(searchTextWatcher);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled: trimmed non-empty text runs a search and a
                // log event, blank text shows a hint toast, and both consume the action; other
                // actions return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                        search(searchEdit.getText().toString().trim());

                        // Reads the field after search() rewrote it, so the logged word is the
                        // trimmed, 50-character-capped keyword.
                        sendSearchEventLog(searchEdit.getText().toString().trim());
                    } else {
                        Utils.showToastRes(getContext(), R.string.search_input_hint);
                    }
                    return true;
                }
                return false;
            }
        });
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus with a blank field shows recent or recommended words; the cancel
                // button is visible exactly while the field has focus.
                if (hasFocus) {
                    if (searchEdit != null && TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                        showSearchWord();
                    }
                }
                if (btnCancel != null) {
                    btnCancel.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                }
            }
        });

        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // The search runs only on key down, so one Enter press starts a single search.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                            search(searchEdit.getText().toString().trim());

                            sendSearchEventLog(searchEdit.getText().toString().trim());
                        } else {
                            Utils.showToastRes(getContext(), R.string.search_input_hint);
                        }
                    }
                    // Enter is consumed on both down and up, so the field's editor action does
                    // not run the same search again.
                    return true;
                }

                // Returning false lets other key events continue to the field and the IME action
                // listener.
                return false;
            }
        });
    }

    /**
     * Treats the keyboard as open when the visible window frame ends more than 100 dp above the
     * root view's bottom. With density 3.0 the threshold is 300 px, so a keyboard covering 800 px
     * gives a difference of 800 and returns true.
     */
    private boolean isKeyboardVisible(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > 100 * dm.density;
    }

    // tag 검색 fragment 삭제
    private void removeTagVodSearchFragment() {
        if (FragmentTransactions.hasFragment(childFragmentManager, "tag_vod_tag_search")) {
            FragmentTransactions.removeFragment(childFragmentManager, "tag_vod_tag_search");
        }
    }

    private void sendSearchEventLog(String inputKeywords) {
        // Whether a results screen is in the container picks the event label and decides if the
        // keyword is also sent as an action parameter; the landing parameter always carries it.
        Boolean b = FragmentTransactions.hasFragment(childFragmentManager, "tag_search_result");

        // A null or empty keyword sends no event.
        if (inputKeywords != null && !inputKeywords.isEmpty()) {
            EventLogManager.instance().sendEventLogData(
                    EventLogManager.EventCategory.SEARCH,
                    EventLogManager.EventType.CLICK,
                    null,
                    b ? EventLogManager.EventLabel.CURRENT_SEARCH_RESULT : EventLogManager.EventLabel.CURRENT_SEARCH_MAIN,
                    null,
                    EventLogManager.ActionType.ACTION_TYPE_BUTTON_CLICK,
                    EventLogManager.ActionItem.ACTION_ITEM_TEXT_SEARCH,
                    b ? EventLogManager.instance().getDataObject(EventLogManager.ActionParam.ACTION_PARM_KEYWORDS.getValue(), inputKeywords) : null,
                    EventLogManager.LandingPage.LANDING_SEARCH_RESULT,
                    EventLogManager.instance().getDataObject(EventLogManager.LandingParam.LANDING_PARM_KEYWORDS.getValue(), inputKeywords),
                    null);
        }
    }


    /**
     * The first call creates the autocomplete fragment and replaces the container with it; later
     * calls while it is present refresh the existing instance with the new keyword and data.
     */
    private void showAutoSearchResult(String keyword, ResponseSearchData searchData) {
        if (!FragmentTransactions.hasFragment(childFragmentManager, "tag_auto_search")) {
            autoSearchResultFragment = AutoSearchResultFragment.newInstance(keyword, searchData);
            FragmentTransactions.replaceFragment(childFragmentManager, autoSearchResultFragment, R.id.frame_fragment_container, "tag_auto_search");
        } else {
            autoSearchResultFragment.refreshList(keyword, searchData);
        }
    }

    /**
     * The tab name, filter pack and filter are stored under the keys "offset", "limit" and
     * "orderby", which initData reads back with "" as default.
     */
    public static NavSearchFragment newInstance(String keyword, String tabName,
                                                String filterPack,
                                                String filter) {
        NavSearchFragment fragment = new NavSearchFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putString("offset", tabName);
        args.putString("limit", filterPack);
        args.putString("orderby", filter);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The recent-words fragment instance is created once and reused; if it is already in the
     * container it is refreshed instead of being added again.
     */
    private void showRecentSearchWords() {
        if (recentSearchWordFragment == null)
            recentSearchWordFragment = RecentSearchWordFragment.newInstance();
        if (!FragmentTransactions.hasFragment(childFragmentManager, "tag_recent_search")) {
            FragmentTransactions.replaceFragment(childFragmentManager, recentSearchWordFragment, R.id.frame_fragment_container, "tag_recent_search");
        } else {
            recentSearchWordFragment.refresh();
        }
    }

    private void showSearchResult(String keyword) {
        // Each search builds a new results fragment and replaces whatever the container holds;
        // moveSearchResultTab relies on the field set here.
        searchResultFragment = SearchResultFragment.newInstance();
        searchResultFragment.setKeyword(keyword);

        FragmentTransactions.replaceFragment(childFragmentManager, searchResultFragment, R.id.frame_fragment_container, "tag_search_result");
    }

    private void showTagSearchList(int idx) {
        // The field is assigned at once, but the replace is posted 100 ms later on a local
        // handler, so typing and onDestroy do not cancel it.
        tagSearchListFragment = TagSearchListFragment.newInstance(idx);

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentTransactions.replaceFragment(childFragmentManager, tagSearchListFragment, R.id.frame_fragment_container, "tag_vod_tag_search");
            }
        }, 100);
    }

    /**
     * Maps a localized tab title to a type key: episode or VOD give "vod", movie or movie plus
     * give "movie", and an unmatched title gives "". The initial "movie" is always overwritten by
     * one of the branches.
     */
    public String getTabType(String title) {
        String type = "movie";

        if (title.equals(getString(R.string.str_all))) type = "all";
        else if (title.equals(getString(R.string.str_program))) type = "program";
        else if (title.equals(getString(R.string.episode)) || title.equals(getString(R.string.vod))) type = "vod";
        else if (title.equals(getString(R.string.str_live))) type = "live";
        else if (title.equals(getString(R.string.str_movie)) || title.equals(getString(R.string.str_movie_plus))) type = "movie";
        else if (title.equals(getString(R.string.str_editorpick))) type = "theme";
        else if (title.equals(getString(R.string.str_support))) type = "customer";
        else type = "";

        return type;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword", "");
            String offset = getArguments().getString("offset", "");
            String limit = getArguments().getString("limit", "");
            String orderby = getArguments().getString("orderby", "");
            // "tabIndex" is only present when the caller used newInstance(Bundle) with that key;
            // otherwise it stays 0.
            resultTabIndex = getArguments().getInt("tabIndex", 0);

            // A nested "args" bundle carries the tag list and its tab index, which onViewCreated
            // uses to open the tag list when no keyword is given.
            Bundle bundle = getArguments().getBundle("args");
            if (bundle != null) {
                tagList = (ArrayList<ResponseTagItem>) bundle.getSerializable("tags");
                tagTabIdx = bundle.getInt("tagTabIdx", 0);
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_nav_search;
    }

    public void moveCategorySearchActivity() {
        Intent intent = new Intent(getContext(), CategorySearchActivity.class);
        // Started from the fragment with request code 102, sliding in from the right.
        startActivityForResult(intent, 102);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    /**
     * Requires that a search has already run, since searchResultFragment is dereferenced without
     * the null check moveTab has.
     */
    public void moveSearchResultTab(int index) {
        searchResultFragment.moveTab(index);
    }

    public void moveTab(String tabName) {
        if (searchResultFragment != null) searchResultFragment.moveTab(tabName);
    }

    /**
     * With isMakeArgs the current tag list and tagTabId are packed under "args"; without it the
     * tag activity starts empty. The host activity starts it with request code 116.
     */
    public void moveTagSearchActivity(boolean isMakeArgs) {
        Intent intent = new Intent(getContext(), TagSearchActivity.class);
        if (isMakeArgs) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("tagList", tagList);
            bundle.putInt("tabId", tagTabId);
            intent.putExtra("args", bundle);
        }
        getActivity().startActivityForResult(intent, 116);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    public void moveTagSearchResultTab(int index) {
        tagSearchListFragment.moveTab(index);
    }

    public void moveTagSearchTab(String tabName) {
        if (tagSearchListFragment != null) tagSearchListFragment.moveTab(tabName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // An OK result for request 116 yields the chosen tags and tab from the "args" bundle;
            // a non-empty list opens the tag list on that tab with type "tag_search", and an empty
            // list changes nothing on screen.
            if (requestCode == 116) {
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("args");
                    tagList = (ArrayList<ResponseTagItem>) bundle.getSerializable("tagList");
                    tagTabId = bundle.getInt("tagTabId");
                    if (tagList.size() > 0) {
                        tagSearchParamType = "tag_search";
                        showTagSearchList(tagTabId);
                    }
                }
            }
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_tag:
                // 태그 검색 버튼 클릭 시
                moveTagSearchActivity(false);
                break;
            case R.id.button_back:
                getActivity().onBackPressed();
                break;
            case R.id.button_delete:
                // setText("") fires the watcher, which hides the delete button and drops any
                // pending debounced autocomplete.
                searchEdit.setText(""); // 입력값 초기화.
                break;
            // Cancel resets the whole screen: clears text and focus, hides the keyboard and cancel
            // button, drops the tag list, and shows the main search screen.
            case R.id.button_cancel:
                // 입력된 값을 제거한다.
                searchEdit.setText("");
                searchEdit.clearFocus();
                hideKeyboard(searchEdit);
                btnCancel.setVisibility(View.GONE);
                tagList = null;
                showSearchFragment();
                break;
        }
    }

    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending debounced autocomplete before unbinding, since searchRunnable touches
        // the bound views.
        if (mainHandler != null) mainHandler.removeCallbacks(searchRunnable);

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Each change cancels the pending post and, for non-empty text, schedules searchRunnable 500
     * ms later. Typing "abc" with 200 ms gaps therefore sends one autocomplete request for "abc",
     * 500 ms after the last key; clearing the field only hides the delete button.
     */
    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mainHandler.removeCallbacksAndMessages(null);

            if (!TextUtils.isEmpty(s)) {
                deleteBtn.setVisibility(View.VISIBLE);
                mainHandler.postDelayed(searchRunnable, 500);
            } else {
                deleteBtn.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Re-reads the field when it fires rather than using the text that scheduled it; the null
     * check covers views cleared by unbinding.
     */
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            if (searchEdit != null) {
                if (searchEdit.getText().toString().length() > 0) {
                    deleteBtn.setVisibility(View.VISIBLE);
                    // Autocomplete is skipped while the keyboard looks closed, so the current
                    // screen stays as it is.
                    if (isKeyboardVisible(searchEdit.getRootView())) {
                        requestAutoSearch(searchEdit.getText().toString());
                    }
                } else {
                    deleteBtn.setVisibility(View.INVISIBLE);
                    showSearchWord();
                }
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("state_retain", true);
        // Always marks state as retained and saves the field text, or "" when blank; onViewCreated
        // turns a non-empty saved text into a full search, so "drama" in the field becomes
        // search("drama") after recreation.
        outState.putString("retain_keyword", searchEdit != null && !TextUtils.isEmpty(searchEdit.getText().toString()) ? searchEdit.getText().toString() : "");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.hold);

        // Binding must come before initSearchViews and the screen choice below, because both use
        // the bound views.
        unbinder = ButterKnife.bind(this, view);

        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.dp_surface_6));
        }

        // Only on phones that are not foldable, inside NavigationHomeActivity, is the top bar
        // pushed down by the status-bar height.
        if (getActivity() instanceof NavigationHomeActivity) {
            if (!DeviceInfo2.isTablet && !DeviceUtil.INSTANCE.isFoldDevice()) {
                int statusBarHeight = Utils.getStatusBarHeight(getContext());
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topContainer.getLayoutParams();
                params.setMargins(0, statusBarHeight, 0, 0);
                topContainer.setLayoutParams(params);
                topContainer.invalidate();
            }
        }

        initSearchViews();

        // Saved text overrides the argument keyword; a blank saved text falls through to the tag
        // list or main screen.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("state_retain")) {
                keyword = savedInstanceState.getString("retain_keyword");
            }
        }

        // Priority is keyword search first, then a non-empty tag list at tagTabIdx, then the main
        // search screen.
        if (!TextUtils.isEmpty(keyword)) {
            search(keyword);
        } else {
            if (tagList != null && tagList.size() > 0) {
                tagSearchParamType = "tag_click";
                showTagSearchList(tagTabIdx);
            } else {
                showSearchFragment();
            }
        }

        // Acts only when the field is empty, so after a keyword search it does nothing; otherwise
        // it replaces the container with recent or recommended words, and a tag list posted above
        // still replaces the container 100 ms later.
        showKeyboardFirst();
    }

    // 최근 검색어 리스트 모두 삭제
    public void removeAllKeyword() {
        // Clears the in-memory list and persists the empty list under the same preference key.
        recentKeywordList.clear();
        PrefMgr.INSTANCE.put("recent_keyword", recentKeywordList);
    }

    // 최근 검색어 리스트 중 1개 삭제
    public void remvoeRecentKeyword(String keyword) {
        // ArrayList.remove(Object) removes only the first equal entry, and the shortened list is
        // persisted.
        recentKeywordList.remove(keyword);
        PrefMgr.INSTANCE.put("recent_keyword", recentKeywordList);
    }

    // 입력된 검색어를 기반으로 자동완성 요청
    public void requestAutoSearch(String keyword) {
        ApiClient.getInstance(poqApplication).requestSearchKeywords(keyword, new ApiClient.ApiCallback<ResponseSearchData>() {
            @Override
            public void OnNetworkResult(ApiResponse.NetworkError error, ResponseSearchData data) {
                // Only a successful response with at least one match shows autocomplete; otherwise
                // the container keeps whatever it showed.
                if (data.isSuccess()) {
                    if (data.getSearchInstanceTotalCount() > 0) {
                        showAutoSearchResult(keyword, data);
                    }
                }
            }
        });
    }

    /**
     * Removes every child screen except the main search screen, keeps the main screen or adds it
     * if missing, then clears the field. Removing a tag list also drops tagList, so the tag list
     * does not reappear.
     */
    public void scrollToTop() {
        // 검색 화면에 있는 모든 fragment 삭제한다.
        if (FragmentTransactions.hasFragment(childFragmentManager, "tag_recent_search"))
            FragmentTransactions.removeFragment(childFragmentManager, "tag_recent_search");
        if (FragmentTransactions.hasFragment(childFragmentManager, "tag_recom_search"))
            FragmentTransactions.removeFragment(childFragmentManager, "tag_recom_search");
        if (FragmentTransactions.hasFragment(childFragmentManager, "tag_search_result"))
            FragmentTransactions.removeFragment(childFragmentManager, "tag_search_result");
        if (FragmentTransactions.hasFragment(childFragmentManager, "tag_auto_search"))
            FragmentTransactions.removeFragment(childFragmentManager, "tag_auto_search");
        if (FragmentTransactions.hasFragment(childFragmentManager, "tag_vod_tag_search")) {
            tagList = null;
            FragmentTransactions.removeFragment(childFragmentManager, "tag_vod_tag_search");
        }

        if (!FragmentTransactions.hasFragment(childFragmentManager, searchFragmentTag))
            showSearchFragment();
        searchEdit.setText(""); // 입력값 초기화.
    }

    public void search(String keyword) {
        Utils.hideKeyboard(getContext(), searchEdit);

        // A 60-character keyword keeps its first 50 characters and shows an alert naming the 50
        // limit; the search still proceeds.
        if (keyword.length() > 50) {
            keyword = keyword.substring(0, 50);
            Utils.showAlertDialog(getActivity(), getResources().getString(R.string.input_max_length_alert_title),
                    getResources().getString(R.string.input_max_length_alert_msg, 50),
                    getResources().getString(R.string.str_ok), null);
        }

        // The watcher is detached while the field is rewritten, so setting the text does not
        // schedule an autocomplete over the results.
        searchEdit.removeTextChangedListener(searchTextWatcher);
        searchEdit.setText(keyword.trim());
        searchEdit.addTextChangedListener(searchTextWatcher);

        addRecentKeyword(keyword);

        PrefMgr.INSTANCE.put("recent_keyword", recentKeywordList);

        showSearchResult(keyword);
    }

    private void addRecentKeyword(String keyword) {
        // 최근 검색어는 최대 20개 저장
        int exist = recentKeywordList.indexOf(keyword);
        // 이미 있는 검색어는 맨 앞으로 옮긴다.
        if (exist > -1)
            recentKeywordList.remove(exist);
        // Only one word is added per call, so the list is at most 21 long before the trim. Adding
        // a new word to a full list of 20 removes index 20, the oldest; re-adding "a" from index 5
        // keeps the size at 20 and trims nothing.
        recentKeywordList.add(0, keyword);

        if (recentKeywordList.size() > 20)
            recentKeywordList.remove(20);

        PrefMgr.INSTANCE.put("recent_keyword", recentKeywordList);
    }

    public void setSearchData(ResponseSearchData searchData) {
        this.searchData = searchData;
    }

    public void showKeyboardFirst() {
        // Only with an empty field: shows the word list, forces the soft keyboard open and focuses
        // the field, which also runs the focus listener.
        if (searchEdit != null && searchEdit.getText().length() < 1) {
            showSearchWord();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            searchEdit.requestFocus();
        }
    }

    // 추천 검색어 화면 표시
    public void showRecomSearchWordFragment() {
        // Created only when no recommended screen is present, so repeated calls keep the existing
        // one.
        if (!FragmentTransactions.hasFragment(childFragmentManager, "tag_recom_search")) {
            recomSearchWordFragment = RecomSearchWordFragment.newInstance();

            recomSearchWordFragment.setTagSelectListener(new RecomSearchWordFragment.TagSelectListener() {
                @Override
                public void onSelected(String keyword) {
                    // A selected recommendation is passed as a deep link target instead of
                    // starting a text search, and the keyboard is then hidden.
                    DeepLinkUtils.handleDeepLink(getActivity(), keyword, false);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                }
            });
            FragmentTransactions.replaceFragment(childFragmentManager, recomSearchWordFragment, R.id.frame_fragment_container, "tag_recom_search");
        }
    }

    public void showSearchFragment() {
        // Builds a new main search fragment on each call, tagged with searchFragmentTag.
        FragmentTransactions.replaceFragment(childFragmentManager, SearchMainFragment.newInstance(), R.id.frame_fragment_container, searchFragmentTag);
    }

    // 최근 검색어가 있으면 최근 검색어 보여주고 없으면 추천검색 보여줌.
    public void showSearchWord() {
        // The tag list is removed first, so the word lists never show on top of it.
        removeTagVodSearchFragment();

        // An empty recent list shows recommended words instead.
        if (recentKeywordList.size() > 0) {
            showRecentSearchWords();
        } else {
            showRecomSearchWordFragment();
        }
    }

    /**
     * Casts the host to NavigationHomeActivity, so it must only be called there. On showing it
     * leaves fullscreen, recolors the status bar, and opens the keyboard only over word lists or
     * the main screen, not over results, autocomplete or tag lists; on hiding it closes the
     * keyboard.
     */
    public void visibleState(boolean visible, boolean isFinish) {
        if (visible) {
            ((NavigationHomeActivity) getActivity()).setFullscreen(false);
            Window window = getActivity().getWindow();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.dp_surface_6));
            }

            if (FragmentTransactions.hasFragment(childFragmentManager, "tag_recent_search") ||
                    FragmentTransactions.hasFragment(childFragmentManager, "tag_recom_search") ||
                    FragmentTransactions.hasFragment(childFragmentManager, searchFragmentTag)) {
                showKeyboardFirst();
            }
        } else {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    /**
     * The bundle becomes the arguments as is; initData reads "keyword", "offset", "limit",
     * "orderby", "tabIndex" and the nested "args" bundle from it.
     */
    public static NavSearchFragment newInstance(Bundle bundle) {
        NavSearchFragment fragment = new NavSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
