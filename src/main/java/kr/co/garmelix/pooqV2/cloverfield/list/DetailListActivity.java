/*
 * Loads a list screen from a URL given in its launching Intent and shows it in a fragment.
 * requestData reads offset and limit from the URL and observes the ViewModel's response, which
 * handleListResponse parses into a ListJsonDto. The first response binds the header through
 * bindTopSection and picks a content fragment by subtype. Later responses update the fragment
 * already in frame_content, unless the activity was restored. The like button and a successful
 * login both reload by clearing the binding data and calling requestData again. makeUrl is a
 * static helper that writes filter, offset and limit query parameters into a URL and strips its
 * scheme.
 */
package kr.co.garmelix.pooqV2.cloverfield.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import kr.co.garmelix.pooq.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.baseball.list.BaseballListFragment;
import kr.co.garmelix.pooqV2.baseball.list.ranking.BaseballRankingFragment;
import kr.co.garmelix.pooqV2.cloverfield.api.data.CommonResponse;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.ListJsonDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.TopbuttonlistDto;
import kr.co.garmelix.pooqV2.databinding.DetailListBinding;
import kr.co.garmelix.pooqV2.design.widget.TextStyler;
import kr.co.garmelix.pooqV2.main.login.LoginActivity;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.tracking.EventTracker;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.utils.Logger;

import lib.app.common.util.log.LogTagHelper;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailListActivity extends BaseActivity {

    {
        LogTagHelper.INSTANCE.makeLogTag(DetailListActivity.class);
    }

    public static final String VIEW_MORE_EVENT_PARAMS = "view_more_event";
    public static final String SEARCH_URL_PARAMS = "search_url";
    private DetailListBinding binding;

    /**
     * Both default to true and are replaced from the EventListDto in init; on the search path they
     * keep the defaults, and every reload passes them back to requestData.
     */
    public boolean isAddCredential = true;
    public boolean isAddCommonParams = true;

    public String url;

    public ListJsonDto listJsonDto;
    /**
     * Mirror the offset and limit query parameters of the last requested URL; both parses share
     * one try block, so a missing or non-numeric offset leaves both unchanged.
     */
    public int offset = 0;
    public int limit = 20;
    /**
     * True after a restore from saved state; it makes the next response build a fresh fragment
     * instead of updating the restored one, and is then cleared.
     */
    public boolean isRetain = false;
    /**
     * Set when the like request succeeds, so the bindTopSection that follows the reload shows a
     * toast for the new state and clears it again.
     */
    private boolean zzimToggled = false;
    private boolean isSearchMode = false;
    /**
     * Set on the first parsed response and cleared in onDestroy.
     */
    private boolean dataLoaded = false;

    public DetailListViewModel viewModel;

    /**
     * An EventListDto extra takes precedence; without one, the SEARCH_URL_PARAMS string is used
     * and search mode is set. No request is made for a null or empty url, but the back button is
     * wired either way.
     */
    private void init() {
        isSearchMode = false;
        Intent intent = getIntent();
        if (intent != null) {
            EventListDto eventListDto = intent.getParcelableExtra(VIEW_MORE_EVENT_PARAMS);

            if (eventListDto != null) {
                url = eventListDto.getUrl();
                isAddCredential = eventListDto.isAddCredential();
                isAddCommonParams = eventListDto.isAddCommonParams();
            } else {
                url = intent.getStringExtra(SEARCH_URL_PARAMS);
                isSearchMode = true;
            }

            if (!TextUtils.isEmpty(url)) {
                requestData(url, isAddCredential, isAddCommonParams);
            }
        }

        binding.buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void replaceFragment(Fragment fragment) {
        // Tags the fragment with its simple class name and replaces whatever is in frame_content.
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), fragment, R.id.frame_content, fragment.getClass().getSimpleName());
    }


    /**
     * Runs on every emission of the LiveData observed in requestData. The result is turned back
     * into a string and parsed by Gson; a null result only hides the loading state. Any exception,
     * such as a null cell list, is caught and printed.
     */
    private void handleListResponse(CommonResponse response) {
        try {
            viewModel.hideLoading();
            if (response.getResult() != null) {
                ListJsonDto dto = new Gson().fromJson(response.getResult().toString(), ListJsonDto.class);


                if (!dataLoaded) {
                    dataLoaded = true;
                }

                // The header is bound only while the binding holds no data; the reload paths set
                // it to null first so the header is rebuilt from the new response.
                if (binding.getData() == null) {
                    binding.setData(dto);
                    bindTopSection(dto);
                }

                Fragment f = getSupportFragmentManager().findFragmentById(R.id.frame_content);

                // With a fragment present and no restore pending, only its contents change: a
                // ListFragment gets the cell list, a BaseballListFragment the whole top list, and
                // other fragment types nothing.
                if (f != null && !isRetain) {
                    if (f instanceof ListFragment) {
                        ((ListFragment) f).updateList(dto.getCellToplist().getCelllist());
                    } else if (f instanceof BaseballListFragment) {
                        ((BaseballListFragment) f).updateList(dto.getCellToplist());
                    }
                } else {
                    listJsonDto = dto;
                    isRetain = false;

                    // Subtype picks the fragment: general_list or editor_pick_list uses
                    // BaseballListFragment when the filter asks for a date picker and ListFragment
                    // by cell type otherwise. The two baseball subtypes get their own fragments,
                    // and any other subtype leaves frame_content unchanged.
                    if (dto.getCellToplist() != null && (TextUtils.equals(dto.getSubType(), "general_list") || TextUtils.equals(dto.getSubType(), "editor_pick_list"))) {
                        boolean enableDatePicker = false;
                        // Any failure reading the filter, such as a null filter, treats the date
                        // picker as off.
                        try {
                            if (dto.getFilter().isNeedDatePicker()) {
                                enableDatePicker = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (enableDatePicker) {
                            replaceFragment(new BaseballListFragment());
                        } else {
                            replaceFragment(ListFragment.newInstance(dto.getCellToplist().getCellType()));

                            // limit is zero here only if the URL carried limit=0; the first page
                            // size then becomes the limit, e.g. 15 cells gives limit 15.
                            if (limit == 0) {
                                limit = dto.getCellToplist().getCelllist().size();
                            }
                        }
                    } else if (TextUtils.equals(dto.getSubType(), "baseball_team_calendar_list")) {
                        replaceFragment(new BaseballListFragment());
                    } else if (TextUtils.equals(dto.getSubType(), "baseball_ranking_list")) {
                        replaceFragment(new BaseballRankingFragment());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the collapsed title from the first title entry; for editor_pick_list it also shows the
     * expanded editor pick header with three titles and attaches the fade listener. Without a cell
     * top list it uses the broadcaster channel text instead.
     */
    private void bindTopSection(ListJsonDto dto) {
        try {
            if (dto.getCellToplist() != null && dto.getCellToplist().getTitleList().size() > 0) {
                TextStyler.setStyleText(binding.textTitleTop, dto.getCellToplist().getTitleList().get(0).getText());

                if (TextUtils.equals(dto.getSubType(), "editor_pick_list")) {
                    binding.appBar.addOnOffsetChangedListener(offsetListener);
                    binding.layoutEditorpick.setVisibility(View.VISIBLE);

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.textTitle1.getLayoutParams();

                    // Places the first expanded title just below the toolbar; getMeasuredHeight is
                    // 0 if the toolbar has not been measured yet.
                    params.topMargin = binding.toolbar.getMeasuredHeight();
                    binding.textTitle1.setLayoutParams(params);

                    // With fewer than three titles the get throws and is caught here; titles set
                    // before the throw keep their new text, e.g. with two entries title3 keeps its
                    // previous text.
                    try {
                        binding.textTitle1.setText(dto.getCellToplist().getTitleList().get(0).getText());
                        binding.textTitle2.setText(dto.getCellToplist().getTitleList().get(1).getText());
                        binding.textTitle3.setText(dto.getCellToplist().getTitleList().get(2).getText());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                for (TopbuttonlistDto topButton : dto.getCellToplist().getTopbuttonlist()) {
                    if (TextUtils.equals("zzim", topButton.getButtontype())) {
                        // The like button is hidden in pooq zone or when the server sends no
                        // state; a state of "y" shows it selected.
                        if (appData.isPooqZone() || TextUtils.isEmpty(topButton.getButtonstate())) {
                            binding.buttonLike.setVisibility(View.GONE);
                            continue;
                        }

                        binding.buttonLike.setVisibility(View.VISIBLE);
                        binding.buttonLike.setSelected(TextUtils.equals("y", topButton.getButtonstate()));

                        // The toast appears only on the rebind after a like toggle, never on an
                        // ordinary load.
                        if (zzimToggled) {
                            zzimToggled = false;
                            if (binding.buttonLike.isSelected()) {
                                showToast(R.string.editor_pick_zzim_register);
                            } else {
                                showToast(R.string.editor_pick_zzim_delete);
                            }
                        }

                        binding.buttonLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // When logged in, it sends the click event, then requests the
                                // radio event and reloads on success; failures are ignored. When
                                // logged out, it starts LoginActivity with request code 101, which
                                // onActivityResult handles.
                                if (UserManager.getInstance().isLoginState()) {
                                    EventTracker.getInstance().send(topButton.getOnClickEvent());

                                    EventTracker.getInstance().request(topButton.getOnRadioEvent(), new Callback<JsonObject>() {
                                        @Override
                                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                            if (response.isSuccessful()) {
                                                zzimToggled = true;
                                                // Clearing the data makes handleListResponse rebind
                                                // the header, so the selected state and toast
                                                // reflect the server.
                                                binding.setData(null);
                                                requestData(url, isAddCredential, isAddCommonParams);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<JsonObject> call, Throwable t) {

                                        }
                                    });
                                } else {
                                    Intent intent = new Intent(DetailListActivity.this, LoginActivity.class);
                                    // 101: login request
                                    DetailListActivity.this.startActivityForResult(intent, 101);
                                }
                            }
                        });
                    }
                }
            } else if (dto.getTvcutBybroadcasterList() != null) {
                TextStyler.setStyleText(binding.textTitleTop, dto.getTvcutBybroadcasterList().getSmrbrandinfo().getChannelinfo().getChanneltext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.error("onActivityResult requestCode === " + requestCode + " , resultCode ==" + resultCode);
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.frame_content);

        // Every result is forwarded first to the fragment in frame_content, if there is one, so
        // requests started by fragments reach them.
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }

        // A successful login clears the header data and reloads the same URL, so the header is
        // rebound from the new response.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            binding.setData(null);
            requestData(url, isAddCredential, isAddCommonParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detaillist);
        viewModel = new ViewModelProvider(DetailListActivity.this).get(DetailListViewModel.class);
        binding.setModel(viewModel);
        binding.setLifecycleOwner(this);

        // state_retain is saved as true on every save, so any restore with a bundle sets isRetain.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("state_retain")) {
                isRetain = true;
            }
        }
        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataLoaded = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("state_retain", true);
    }

    /**
     * Does nothing when viewModel is null. Each call registers a new observer on a fresh LiveData
     * with this activity as the lifecycle owner.
     */
    public void requestData(String url, boolean addCredential, boolean addCommonParams) {
        if (viewModel != null) {
            viewModel.showLoading();

            try {
                Uri uri = Uri.parse(url);
                offset = Integer.parseInt(uri.getQueryParameter("offset"));
                limit = Integer.parseInt(uri.getQueryParameter("limit"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                viewModel.requestList(url, addCredential, addCommonParams).observe(this, response -> handleListResponse(response));
            } catch (Exception e) {
                viewModel.hideLoading();
                e.printStackTrace();
            }
        }
    }

    /**
     * Fades between the collapsed and expanded headers as the app bar scrolls, using percent =
     * abs(offset) / scrollRange. Example: with a range of 300, offset -150 gives 0.5, so both are
     * half visible; offset -300 gives 1, making the top title opaque and the header transparent.
     * scrollRange is read once, from the first call that finds it zero.
     */
    AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        private int scrollRange = 0;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            if (scrollRange == 0) {
                scrollRange = appBarLayout.getTotalScrollRange();
            }

            float percent = Math.abs(((float) offset / (float) scrollRange));

            binding.textTitleTop.setAlpha(percent);

            binding.textTitle1.setAlpha(1 - percent);
            binding.textTitle2.setAlpha(1 - percent);
            binding.textTitle3.setAlpha(1 - percent);

            binding.buttonLike.setAlpha(1 - percent);
            binding.layoutEditorpick.setAlpha(1 - percent);
        }
    };

    public AppBarLayout getAppBarLayout() {
        return binding.appBar;
    }

    /**
     * Passes a limit of 0, so no limit parameter is written.
     */
    public static String makeUrl(int offset, String url, FilterItemListDto[] filterItemList) {
        return makeUrl(offset, 0, url, filterItemList);
    }

    public static String makeUrl(int offset, int limit, String url, FilterItemListDto[] filterItemList) {
        // A scheme is added so HttpUrl.parse can read the URL; it returns null for a URL without
        // one.
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }

        if (filterItemList != null) {
            try {
                HttpUrl httpUrl = HttpUrl.parse(url);
                for (FilterItemListDto filter : filterItemList) {
                    if (filter != null && !filter.getApiParameters().isEmpty()) { // 필터가 있을경우 param 자동 설정
                        // Each name=value pair replaces any existing parameter of that name, e.g.
                        // "a=1&b=2" sets a and b. A pair without '=' throws, and the catch leaves
                        // url with no filter parameters applied.
                        for (String param : filter.getApiParameters().split("&")) {
                            if (!TextUtils.isEmpty(param)) {
                                String[] tmp = param.split("=");
                                httpUrl = httpUrl.newBuilder()
                                        .setQueryParameter(tmp[0], tmp[1])
                                        .build();
                            }
                        }
                    }
                }
                url = httpUrl.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // offset and limit are written only when positive; zero keeps whatever the URL already
        // had.
        if (offset > 0) {
            try {
                url = HttpUrl.parse(url).newBuilder()
                        .setQueryParameter("offset", String.valueOf(offset))
                        .build()
                        .toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (limit > 0) {
            try {
                url = HttpUrl.parse(url).newBuilder()
                        .setQueryParameter("limit", String.valueOf(limit))
                        .build()
                        .toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return url.startsWith("https://") ? url.substring(8) : url.startsWith("http") ? url.substring(7, url.length()) : url;
    }

}
