/*
 * Search screen that keeps a search bar on top and swaps child fragments in one container: a rank
 * home, auto-complete suggestions, a full result list, tag result lists, and recent or recommended
 * words. Typing goes through a TextWatcher that cancels pending work and posts a debounced
 * runnable, which requests an instant search only while the keyboard is up; the LiveData reply
 * then decides between auto-complete and the rank home. Submitting with the IME search action or
 * Enter goes through performSearch, which caps the keyword, writes it back without re-triggering
 * the watcher, stores it as a recent keyword and adds the result fragment. A global layout
 * listener measures keyboard visibility into the view model, and its LiveData drives the cancel
 * button and the field's focus. Tag search runs in a separate activity, and its result returns
 * through onActivityResult with the same request code.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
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
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Lazy;
import kotlin.LazyKt;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.model.ResponseSearchData;
import kr.co.garmelix.pooqV2.data.model.ResponseTagItem;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionDto;
import kr.co.garmelix.pooqV2.data.model.search.SearchListResponse;
import kr.co.garmelix.pooqV2.data.repository.search.SearchRepository;
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity;
import kr.co.garmelix.pooqV2.presentation.search.autocomplete.AutoCompleteSearchFragment;
import kr.co.garmelix.pooqV2.presentation.search.rank.SearchRankHomeFragment;
import kr.co.garmelix.pooqV2.presentation.search.result.SearchResultAllFragment;
import kr.co.garmelix.pooqV2.presentation.search.result.TagSearchListFragment;
import kr.co.garmelix.pooqV2.presentation.search.result.TagSearchResultAllFragment;
import kr.co.garmelix.pooqV2.presentation.search.tag.TagSearchActivity;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.Utils;

import actionlog.ActionLogger;

import keywordcheck.KeywordChecker;

/**
 * Hilt-injected fragment whose generated base class declares the getLayoutRes and initData hooks
 * that this class overrides.
 */
@AndroidEntryPoint
public class NavSearchFragment extends Hilt_NavSearchFragment {

    /**
     * Serves both as the log tag and as the fragment tag of the rank home child, so the
     * hasFragment(TAG) checks are looking for the rank home.
     */
    private static final String TAG = NavSearchFragment.class.getSimpleName();

    /**
     * Set when ButterKnife binds the views in onViewCreated and released in onDestroy.
     */
    private Unbinder unbinder;

    @BindView(R.id.topContainer)
    LinearLayout topContainer;
    @BindView(R.id.btn_search)
    EditText searchEdit;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.button_back)
    ImageButton backBtn;
    @BindView(R.id.button_delete)
    ImageButton deleteBtn;
    @BindView(R.id.tag_guide_txt)
    TextView tagGuideTxt;
    @BindView(R.id.frame_fragment_container)
    FrameLayout fragmentContainer;
    public ResponseSearchData searchData;

    /**
     * Debounce handler on the main looper; cancelSearchRequests removes every callback and message
     * on it, so nothing posted here outlives the next keystroke.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public int tabIndex = 0;
    /**
     * Initial tab for the tag list when tags arrive in the arguments bundle under "tagTabIdx".
     */
    public int tagTabIndex = 0;
    /**
     * Records how the tag list was reached: "tag_click" when tags came in the arguments,
     * "tag_search" when they came back from the tag search activity.
     */
    public String tagSource;
    /**
     * Comes from the arguments or from the tag search activity result; cancel and resetToRankHome
     * set it to null.
     */
    public ArrayList<ResponseTagItem> tagItems;
    /**
     * Last tab id used for the tag activity, reused by startTagSearch and replaced by the activity
     * result.
     */
    private int tagTabId;

    /**
     * Text of the field just before each edit, written in beforeTextChanged.
     */
    private String lastKeyword = "";

    /**
     * Kept so the next instant search can detach the observers of the previous query.
     */
    private LiveData<SearchListResponse> instantSearchData;

    public int searchTabIndex = 0;
    private boolean isSearchShown = false;

    /**
     * Loaded from preferences in setupSearchListeners and kept newest first; it is null before
     * that, so the methods that use it need the view set up first.
     */
    public ArrayList<String> recentKeywords;

    /**
     * Filled from the arguments in initData; a non-empty keyword starts a full search when the
     * view is created, and a saved-state keyword replaces it.
     */
    String keyword = "";
    String offset = "";
    String limit = "";
    String orderBy = "";

    /**
     * Created on the first getValue call, which happens only after the fragment has a lifecycle.
     */
    private Lazy<SearchViewModel> viewModel;
    /**
     * Kept as a field so the same listener instance that is added in onViewCreated can be removed
     * in onDestroyView.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Both the lazy and the method reference are built once here, so the add and the remove calls
     * on the view tree observer refer to the same object.
     */
    public NavSearchFragment() {
        super();
        viewModel = LazyKt.lazy(this::createViewModel);
        layoutListener = this::onGlobalLayout;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_nav_search;
    }

    @Override
    public void initData() {
        // Missing string keys become "" and missing ints become 0, so a fragment created without
        // arguments starts on the rank home.
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword", "");
            offset = getArguments().getString("offset", "");
            limit = getArguments().getString("limit", "");
            orderBy = getArguments().getString("orderby", "");
            tabIndex = getArguments().getInt("tabIndex", 0);

            Bundle bundle = getArguments().getBundle("args");
            if (bundle != null) {
                tagItems = (ArrayList<ResponseTagItem>) bundle.getSerializable("tags");
                tagTabIndex = bundle.getInt("tagTabIdx", 0);
            }
        }
    }

    /**
     * The factory ignores modelClass and builds a SearchViewModel; the provider is scoped to this
     * fragment, so later get calls return the cached instance instead of calling create again.
     */
    private SearchViewModel createViewModel() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T)new SearchViewModel();
            }
        });

        return viewModelProvider.get(SearchViewModel.class);
    }

    /**
     * Runs on every layout pass of the view tree and pushes the measured keyboard state into the
     * view model, whose LiveData observer reacts to it.
     */
    private void onGlobalLayout() {
        boolean isOpened = isKeyboardVisible(requireView().getRootView());
        viewModel.getValue().setKeyboardShown(isOpened);
    }

    /**
     * Runs 500 ms after the last non-empty edit and re-reads the field at that moment. It shows
     * the delete and cancel buttons and sends an instant search only when the keyboard is measured
     * as visible.
     */
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            if (searchEdit != null) {
                if (searchEdit.getText().toString().length() > 0) {
                    deleteBtn.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.VISIBLE);
                    if (isKeyboardVisible(searchEdit.getRootView())) {
                        requestInstantSearch(searchEdit.getText().toString());
                    }
                } else {
                    deleteBtn.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Moves a repeated keyword to the front instead of duplicating it and caps the list at 20.
     * Example: with 20 entries and a new word, add(0) makes 21 and remove(20) drops the oldest;
     * with the word already at index 5, it is removed and re-added, so the size stays 20.
     */
    private void saveRecentKeyword(String keyword) {

        int index = recentKeywords.indexOf(keyword);
        if (index > -1) {
            recentKeywords.remove(index);
        }
        recentKeywords.add(0, keyword);

        int size = 20;
        if (recentKeywords.size() > size) {
            recentKeywords.remove(size);
        }

        PrefMgr.INSTANCE.put("recent_keyword", recentKeywords);
    }

    /**
     * Drops the repository's pending instant search call and any debounced runnable that has not
     * yet run.
     */
    private void cancelSearchRequests() {
        SearchRepository.getInstance().clearInstanceSearchCall();

        if (mainHandler == null) {
            return;
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The fragment in the container that findFragmentById picks, which is the one every logging
     * method inspects.
     */
    private Fragment getCurrentFragment() {
        return getChildFragmentManager().findFragmentById(R.id.frame_fragment_container);
    }

    /**
     * Returns null when the current child is not one of the two tag result fragments.
     */
    private String getCurrentTagKeyword() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof TagSearchListFragment) {
            return ((TagSearchListFragment) fragment).getResultKeyword();
        } else if (fragment instanceof TagSearchResultAllFragment) {
            return ((TagSearchResultAllFragment) fragment).getTransactionKey();
        }

        return null;
    }

    /**
     * Each edit cancels the pending request and reposts the runnable, so only a 500 ms pause
     * reaches it. Example: typing "a" then "b" within 500 ms posts for "a", cancels it, and sends
     * one request for "ab". Clearing the text hides both buttons and returns to the rank home.
     */
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastKeyword = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            cancelSearchRequests();

            if (!TextUtils.isEmpty(s)) {
                deleteBtn.setVisibility(View.VISIBLE);
                mainHandler.postDelayed(searchRunnable, 500);
            } else {
                deleteBtn.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                showRankHome();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Must run after ButterKnife binding, since it touches the bound views, and before any search,
     * since it loads recentKeywords.
     */
    private void setupSearchListeners() {
        recentKeywords = PrefMgr.INSTANCE.getStringArray("recent_keyword");

        if (getActivity() instanceof SearchActivity) {
            backBtn.setVisibility(View.VISIBLE);
        }

        searchEdit.addTextChangedListener(searchWatcher);
        // Consumes only the IME search action; an empty trimmed keyword shows the input hint toast
        // instead of searching.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        cancelSearchRequests();
                        performSearch(keyword);
                        logSearchAction(keyword);
                    } else {
                        Utils.showToastRes(getContext(), R.string.search_input_hint);
                    }

                    return true;
                }

                return false;
            }
        });

        // Gaining focus with text shows both buttons; losing focus always hides delete and hides
        // cancel only when the field is empty.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
                    if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                        btnCancel.setVisibility(View.VISIBLE);
                        deleteBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                        btnCancel.setVisibility(View.GONE);
                    }
                    deleteBtn.setVisibility(View.GONE);
                }
            }
        });

        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // The search runs on ACTION_DOWN only, so one Enter press searches once.
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        String keyword = searchEdit.getText().toString().trim();
                        if (!TextUtils.isEmpty(keyword)) {
                            performSearch(keyword);
                            logSearchAction(keyword);
                        } else {
                            Utils.showToastRes(getContext(), R.string.search_input_hint);
                        }
                    }
                    // Enter is consumed on both down and up, so the field's editor action does
                    // not run the same search again.
                    return true;
                }
                // Returning false lets other key events continue to the EditText.
                return false;
            }
        });
    }

    /**
     * A LiveData that has not received a value yet counts as hidden.
     */
    private boolean isKeyboardShowing() {

        Boolean isShowing = viewModel.getValue().keyboardShown.getValue();
        if (isShowing == null) {
            return false;
        } else {
            return isShowing;
        }
    }

    private void hideKeyboard(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Measures the gap between the root view's bottom and the bottom of the visible window frame
     * and calls the keyboard visible above 100 dp. Example: at density 3 the threshold is 300 px,
     * so an 800 px gap counts as visible and a 126 px gap does not.
     */
    private boolean isKeyboardVisible(View root) {
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = root.getResources().getDisplayMetrics();

        // input view pos
        int diff = root.getBottom() - r.bottom;

        // 키보드 사이즈 공식
        boolean visible = diff > 100 * dm.density;

        return visible;
    }

    /**
     * On hide it clears focus and hides cancel only when the field is empty; on show it reveals
     * cancel.
     */
    private void onKeyboardVisibilityChanged(Boolean isShown) {
        DebugLogger.INSTANCE.logDebug(TAG, "keyboard is shown : " + isShown);

        if (!isShown) {
            if (searchEdit == null) {
                return;
            }

            if (searchEdit.getText().toString().isEmpty()) {
                btnCancel.setVisibility(View.GONE);
            }
            searchEdit.clearFocus();
        } else {
            btnCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reopens the tag activity on the tab stored by the last open or result.
     */
    public void startTagSearch(boolean isResearch) {
        openTagSearchActivity(isResearch, tagTabId);
    }

    /**
     * The request code passed here is the one onActivityResult checks. A re-search passes the
     * current tags and tab so the activity can start from them.
     */
    public void openTagSearchActivity(boolean isResearch, int tabId) {
        tagTabId = tabId;

        Intent intent = new Intent(getContext(), TagSearchActivity.class);
        if (isResearch) {
            Bundle args = new Bundle();
            args.putSerializable("tagList", tagItems);
            args.putInt("tabId", tagTabId);
            intent.putExtra("args", args);
        }

        getActivity().startActivityForResult(intent, 116);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    /**
     * Both edits write the whole list back to preferences at once.
     */
    public void clearRecentKeywords() {
        recentKeywords.clear();
        PrefMgr.INSTANCE.put("recent_keyword", recentKeywords);
    }

    public void removeRecentKeyword(String keyword) {
        recentKeywords.remove(keyword);
        PrefMgr.INSTANCE.put("recent_keyword", recentKeywords);
    }

    public void requestInstantSearch(String searchKey) {
        // Each call drops the observers of the previous query and observes a new LiveData with the
        // view lifecycle as owner, so results stop arriving when the view is destroyed.
        if (instantSearchData != null) {
            instantSearchData.removeObservers(getViewLifecycleOwner());
        }
        instantSearchData = SearchRepository.getInstance().requestInstanceSearch(searchKey);
        // The lambda captures searchKey, so each reply is handled with the query that produced it.
        instantSearchData.observe(getViewLifecycleOwner(), response -> handleSearchResult(searchKey, response));
    }

    /**
     * Removes each search and tag child that is present by its tag, adds the rank home if it is
     * missing, then clears the field; tagItems is reset only when the tag list was showing.
     */
    public void resetToRankHome() {
        if (FragmentTransactions.hasFragment(getChildFragmentManager(), "tag_recent_search")) {
            FragmentTransactions.removeFragment(getChildFragmentManager(), "tag_recent_search");
        }
        if (FragmentTransactions.hasFragment(getChildFragmentManager(), "tag_recom_search")) {
            FragmentTransactions.removeFragment(getChildFragmentManager(), "tag_recom_search");
        }
        if (FragmentTransactions.hasFragment(getChildFragmentManager(), "tag_search_result")) {
            FragmentTransactions.removeFragment(getChildFragmentManager(), "tag_search_result");
        }
        if (FragmentTransactions.hasFragment(getChildFragmentManager(), "tag_auto_search")) {
            FragmentTransactions.removeFragment(getChildFragmentManager(), "tag_auto_search");
        }
        if (FragmentTransactions.hasFragment(getChildFragmentManager(), "tag_vod_tag_search")) {
            tagItems = null;
            FragmentTransactions.removeFragment(getChildFragmentManager(), "tag_vod_tag_search");
        }

        if (!FragmentTransactions.hasFragment(getChildFragmentManager(), TAG)) {
            FragmentTransactions.addFragment(getChildFragmentManager(), new SearchRankHomeFragment(), R.id.frame_fragment_container, TAG);
        }

        // Goes through the text watcher, so the buttons are hidden and showRankHome runs again,
        // which adds nothing because the rank home is already present.
        searchEdit.setText("");
    }

    /**
     * Caps the keyword at 50 characters with an alert. Example: a 60-character entry keeps its
     * first 50. The watcher is detached while the text is written, so this programmatic edit
     * neither debounces an instant search nor swaps to the rank home.
     */
    public void performSearch(String keyword) {
        Utils.hideKeyboard(getContext(), searchEdit);

        if (keyword.length() > 50) {
            keyword = keyword.substring(0, 50);
            Utils.showAlertDialog(getActivity(), getResources().getString(R.string.input_max_length_alert_title), getResources().getString(R.string.input_max_length_alert_msg, 50), getResources().getString(R.string.str_ok), null);
        }

        searchEdit.removeTextChangedListener(searchWatcher);
        searchEdit.setText(keyword.trim());
        searchEdit.addTextChangedListener(searchWatcher);

        saveRecentKeyword(keyword);
        PrefMgr.INSTANCE.put("recent_keyword", recentKeywords);

        showSearchResult(keyword);
    }

    /**
     * Chooses the log call by the type of the current child; result and tag clicks are logged only
     * when a non-empty key is available.
     */
    public void logItemClick(int index) {
        Fragment currentFragment = getCurrentFragment();
        String transactionKey = null;
        if (currentFragment instanceof SearchRankHomeFragment) {
            ActionLogger.logRankItemClick(index);
        } else if (currentFragment instanceof SearchResultAllFragment) {
            transactionKey = ((SearchResultAllFragment) currentFragment).getTransactionKey();
            if (!TextUtils.isEmpty(transactionKey)) {
                ActionLogger.logResultItemClick(index, transactionKey);
            }
        } else {
            String keyword = getCurrentTagKeyword();
            if (!TextUtils.isEmpty(keyword)) {
                ActionLogger.logTagItemClick(index, keyword);
            }
        }
    }

    /**
     * Switches on the tag of the current child; a fragment without a tag or with any other tag
     * logs nothing.
     */
    private void logSearchAction(String keyword) {
        Fragment currentFragment = getCurrentFragment();

        String tag = currentFragment.getTag();
        if (!TextUtils.isEmpty(tag)) {
            switch (tag) {
                case "tag_search_result":
                    if (currentFragment instanceof SearchResultAllFragment) {
                        MultiSectionDto result = ((SearchResultAllFragment) currentFragment).sectionResult;
                        if (result != null) {
                            ActionLogger.logResultSearch(keyword, result.getTransactionKey());
                        }
                    }
                    break;
                case "tag_auto_search":
                    ActionLogger.logAutoCompleteSearch(keyword);
                    break;
                case "tag_vod_tag_search":
                case "tag_movie_tag_search":
                    String transactionKey = getCurrentTagKeyword();
                    if (!TextUtils.isEmpty(transactionKey)) {
                        ActionLogger.logTagSearch(keyword, transactionKey);
                    }
                    break;
            }
        }
    }

    /**
     * Logs only when the current child is the full result list and it has a transaction key.
     */
    private void logResultClear() {
        Fragment currentFragment = getCurrentFragment();

        String transactionKey = null;
        if (currentFragment instanceof SearchResultAllFragment) {
            transactionKey = ((SearchResultAllFragment) currentFragment).getTransactionKey();
        }
        if (transactionKey != null) {
            ActionLogger.logResultClear(transactionKey);
        }
    }

    /**
     * Ignores results that are not RESULT_OK or not for the tag request code; a non-empty tag list
     * shows the tag results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if ((requestCode == 116) && (data != null)) {
            Bundle args = data.getBundleExtra("args");
            tagItems = (ArrayList<ResponseTagItem>) args.getSerializable("tagList");
            tagTabId = args.getInt("tagTabId");

            if (tagItems.size() > 0) {
                tagSource = "tag_search";
                showTagSearchList(tagTabId);
            }
        }
    }

    /**
     * Cancel resets the field, keyboard, tags and content to the rank home, while delete only
     * clears the text and logs the clear.
     */
    @OnClick({R.id.button_cancel, R.id.button_back, R.id.button_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_cancel:
                cancelSearchRequests();
                searchEdit.setText("");
                searchEdit.clearFocus();
                hideKeyboard(searchEdit);
                btnCancel.setVisibility(View.GONE);
                tagItems = null;
                showRankHome();
                break;
            case R.id.button_back:
                getActivity().onBackPressed();
                break;
            case R.id.button_delete:
                cancelSearchRequests();
                searchEdit.setText("");
                // keep the cancel button while the keyboard is still shown
                if (!isKeyboardShowing()) {
                    btnCancel.setVisibility(View.GONE);
                }
                logResultClear();
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Removing the runnable stops a pending debounced search from touching views after unbinding.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mainHandler != null) {
            mainHandler.removeCallbacks(searchRunnable);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The view is still attached here, so requireView returns it and the layout listener can be
     * removed from the same observer it was added to.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        cancelSearchRequests();

        requireView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Stores the current text so a recreated fragment runs the same search instead of the argument
     * keyword.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("state_retain", true);
        outState.putString("retain_keyword", (searchEdit != null) && !TextUtils.isEmpty(searchEdit.getText().toString()) ? searchEdit.getText().toString() : "");
    }

    /**
     * The keyboard listener and the bindings come first; initial content is then picked in order:
     * a keyword runs a search, otherwise tags show the tag list, otherwise the rank home shows
     * with focus and keyboard.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
        unbinder = ButterKnife.bind(this, view);

        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.dp_surface_6));

        // Inside NavigationHomeActivity the top bar gets a top margin equal to the status bar
        // height.
        if (getActivity() instanceof NavigationHomeActivity) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topContainer.getLayoutParams();
            params.setMargins(0, Utils.getStatusBarHeight(getContext()), 0, 0);
            topContainer.setLayoutParams(params);
            topContainer.invalidate();
        }

        setupSearchListeners();

        // A restored keyword may be "", which falls through to the tag list or the rank home.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("state_retain")) {
                keyword = savedInstanceState.getString("retain_keyword");
            }
        }

        if (!TextUtils.isEmpty(keyword)) {
            performSearch(keyword);
        } else {
            if ((tagItems != null) && (tagItems.size() > 0)) {
                tagSource = "tag_click";
                showTagSearchList(tagTabIndex);
            } else {
                showRankHome();
                focusSearchEdit();
            }
        }

        // Observed last, so the initial content already exists when the first keyboard state
        // arrives.
        viewModel.getValue().keyboardShown.observe(getViewLifecycleOwner(), isShown -> {
            onKeyboardVisibilityChanged(isShown);
        });
    }

    public void setSearchData(ResponseSearchData searchData) {
        this.searchData = searchData;
    }

    /**
     * Acts only on an empty field, so a restored or submitted keyword does not reopen the
     * keyboard.
     */
    public void focusSearchEdit() {
        if (searchEdit != null && searchEdit.getText().length() < 1) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            searchEdit.requestFocus();
        }
    }

    /**
     * Added once; a selected link goes to the deep link handler and then the keyboard is hidden.
     */
    public void showRecomSearchWords() {
        if (!FragmentTransactions.hasFragment(getChildFragmentManager(), "tag_recom_search")) {
            RecomSearchWordFragment recomSearchWordFragment = RecomSearchWordFragment.newInstance();
            recomSearchWordFragment.setListener(new RecomSearchWordFragment.LinkListener() {
                @Override
                public void onLinkSelected(String link) {
                    DeepLinkHandler.handleCaptvpooqUrl(getActivity(), link, false);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                }
            });
            FragmentTransactions.addFragment(getChildFragmentManager(), recomSearchWordFragment, R.id.frame_fragment_container, "tag_recom_search");
        }
    }

    /**
     * Adds only when no child with TAG exists, so repeated calls from the watcher or search
     * replies never stack rank home copies.
     */
    public void showRankHome() {
        if (!FragmentTransactions.hasFragment(getChildFragmentManager(), TAG)) {
            FragmentTransactions.addFragment(getChildFragmentManager(), new SearchRankHomeFragment(), R.id.frame_fragment_container, TAG);
        }
    }

    private void removeTagSearchFragment() {
        if (FragmentTransactions.hasFragment(getChildFragmentManager(), "tag_vod_tag_search")) {
            FragmentTransactions.removeFragment(getChildFragmentManager(), "tag_vod_tag_search");
        }
    }

    /**
     * Removes the tag list, then shows recent words if any are stored, otherwise the recommended
     * words.
     */
    @Deprecated
    public void showInitialFragment() {
        removeTagSearchFragment();

        if (recentKeywords.size() > 0) {
            showRecentSearchWords();
        } else {
            showRecomSearchWords();
        }
    }

    /**
     * Casts the host to NavigationHomeActivity, so it must be called only from that activity.
     * Showing hides the bottom navigation and focuses the field only when a recent, recommended or
     * rank home child is present.
     */
    public void onSearchFocusChanged(boolean isShow, boolean keyboardOpen) {
        isSearchShown = isShow;
        if (isSearchShown) // show search bar
        {
            ((NavigationHomeActivity)getActivity()).setBottomNavigationVisible(false);
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.dp_surface_6));
            if (!FragmentTransactions.hasFragment(getChildFragmentManager(), "tag_recent_search") &&
                    !FragmentTransactions.hasFragment(getChildFragmentManager(), "tag_recom_search") &&
                    !FragmentTransactions.hasFragment(getChildFragmentManager(), TAG)) {
                // no search home fragment shown, keep the focus as it is
            } else {
                focusSearchEdit();
            }

        } else // hide search bar
        {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    /**
     * The count string of the top list is parsed inside a try, so a missing top list or a
     * non-numeric count leaves it 0. Example: "3" shows auto-complete; "abc" or no top list falls
     * back to the rank home only when KeywordChecker matches the keyword, and otherwise the screen
     * stays as it is.
     */
    private void handleSearchResult(String keyword, SearchListResponse response) {
        if (response.getResult() != null) {
            int count = 0;
            try {
                count = Integer.parseInt(response.getResult().getCellToplist().getCount());
            } catch (Exception e) {
                // count stays 0 when it is missing or not a number
            }

            if (response.getResult().getCellToplist() != null && count > 0) {
                showAutoComplete(keyword, response);
            } else {
                if (KeywordChecker.matches(keyword != null ? keyword : "")) {
                    showRankHome();
                }
            }
        } else {
            showRankHome();
        }
    }

    /**
     * Creates the auto-complete child once and later updates it in place with the new keyword and
     * data.
     */
    private void showAutoComplete(String keyword, SearchListResponse data) {
        boolean shouldUpdate = FragmentTransactions.hasFragment(getChildFragmentManager(), "tag_auto_search");

        if (!shouldUpdate) {
            AutoCompleteSearchFragment fragment = AutoCompleteSearchFragment.Companion.newInstance(keyword, data);
            FragmentTransactions.addFragment(getChildFragmentManager(), fragment, R.id.frame_fragment_container, "tag_auto_search");
        } else {
            Fragment fragment = getChildFragmentManager().findFragmentByTag("tag_auto_search");
            if (fragment instanceof AutoCompleteSearchFragment) {
                ((AutoCompleteSearchFragment) fragment).updateSearch(keyword, data);
            }
        }
    }

    /**
     * Creates the recent-words child once and later refreshes the existing instance.
     */
    private void showRecentSearchWords() {
        boolean shouldUpdate = FragmentTransactions.hasFragment(getChildFragmentManager(), "tag_recent_search");

        if (!shouldUpdate) {
            RecentSearchWordFragment fragment = RecentSearchWordFragment.newInstance();
            FragmentTransactions.addFragment(getChildFragmentManager(), fragment, R.id.frame_fragment_container, "tag_recent_search");
        } else {
            Fragment fragment = getChildFragmentManager().findFragmentByTag("tag_recent_search");
            if (fragment instanceof RecentSearchWordFragment) {
                ((RecentSearchWordFragment) fragment).refresh();
            }
        }
    }


    /**
     * Adds a new result fragment on each call, all under the same tag.
     */
    private void showSearchResult(String keyword) {
        SearchResultAllFragment fragment = SearchResultAllFragment.newInstance(keyword);
        FragmentTransactions.addFragment(getChildFragmentManager(), fragment, R.id.frame_fragment_container, "tag_search_result");
    }

    private void showTagSearchList(int selectedTab) {
        TagSearchListFragment fragment = TagSearchListFragment.newInstance(selectedTab);
        FragmentTransactions.addFragment(getChildFragmentManager(), fragment, R.id.frame_fragment_container, "tag_vod_tag_search");
    }

}
