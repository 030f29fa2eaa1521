/*
 * Screen where the user picks one cheering baseball team and any number of interest teams and
 * turns their push alerts on or off, kept in step with a server. Startup loads the saved settings
 * into myTeamRequest. It then fetches the team list, marks cheering and interest teams on two
 * separately parsed copies, and puts them on a two-tab pager. Each change copies myTeamRequest,
 * edits the copy and sends it through registMyTeam; only a response with result code 200 makes the
 * copy the new state and informs the fragments. Interest teams live in one comma-separated code
 * string, which three helpers split and rebuild, and the interest tab opens by touch only once a
 * cheering team is set.
 */
package kr.co.garmelix.pooqV2.presentation.baseball.myteam;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.BaseResponse;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.baseball.BaseballTeamInfo;
import kr.co.garmelix.pooqV2.data.model.baseball.BaseballTeamInfoResponse;
import kr.co.garmelix.pooqV2.data.model.baseball.MyTeamRequestDto;
import kr.co.garmelix.pooqV2.databinding.ActivityMyTeamSettingBinding;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity;
import kr.co.garmelix.pooqV2.presentation.base.CategoryPagerAdapter;
import kr.co.garmelix.pooqV2.utils.Utils;

public class MyTeamSettingActivity extends BaseBindingActivity<ActivityMyTeamSettingBinding> {

    /**
     * Binding handed to initView; null until then, which updateFragments checks before touching
     * the pager.
     */
    private ActivityMyTeamSettingBinding binding;

    private CategoryPagerAdapter pagerAdapter;
    /**
     * Raw list handed to pagerAdapter, cast to List<Fragment>, in initData. setupViewPager fills
     * it with the cheering list at index 0 and the interest list at index 1.
     */
    private List fragments;
    private String[] tabTitles;

    /**
     * Cheering team code from the latest loadMyTeam response; passed to both list fragments.
     */
    private String cheeringTeamCode;
    /**
     * Tab requested through the arg_tab_index intent extra, default 0; also set to 1 when a
     * guarded touch on tab 1 succeeds.
     */
    private int initialTabIndex = 0;
    private PooqApplication application;

    /**
     * Last settings confirmed by the server: set by loadMyTeam and replaced in updateFragments
     * after a 200 result. Change requests work on copies from copyCurrentRequest, so a failed
     * request leaves this as it was.
     */
    private MyTeamRequestDto myTeamRequest;

    private MyTeamViewModel viewModel;

    @Override
    public int getLayoutRes()
    {
        return R.layout.activity_my_team_setting;
    }

    @Override
    public void initView(ActivityMyTeamSettingBinding binding) {

        this.application = (PooqApplication)getApplication();
        this.binding = binding;

        // loadMyTeam does nothing while viewModel is null, so this relies on initData having
        // created it first.
        loadMyTeam(false);
    }

    @Override
    public void initData() {
        tabTitles = getResources().getStringArray(R.array.myTeamSettingTab);
        fragments = new ArrayList<>();

        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), (List<Fragment>)fragments, tabTitles);
        viewModel = new MyTeamViewModel();

        initialTabIndex = this.getIntent().getIntExtra("arg_tab_index", 0);
    }

    /**
     * A null or empty cheering code, or no settings loaded yet, counts as empty; this check gates
     * the interest tab.
     */
    public boolean isCheeringTeamEmpty() {
        if (myTeamRequest != null)
            return TextUtils.isEmpty(myTeamRequest.getCheeringTeamCode());

        return true;
    }

    public boolean isInterestTeamEmpty() {
        if (myTeamRequest != null)
            return TextUtils.isEmpty(myTeamRequest.getInterestTeamCode());

        return true;
    }

    /**
     * True only for exactly lowercase "y"; a null or empty flag, or no loaded settings, gives
     * false.
     */
    public boolean isCheeringClipPushOn() {
        if (myTeamRequest != null) {
            if (!TextUtils.isEmpty(myTeamRequest.getCheeringClipPushYn()))
                return myTeamRequest.getCheeringClipPushYn().equals("y");
        }

        return false;
    }
    /**
     * Same rule as isCheeringClipPushOn, applied to the interest team push flag.
     */
    public boolean isInterestTeamPushOn() {
        if (myTeamRequest != null) {
            if (!TextUtils.isEmpty(myTeamRequest.getInterestTeamPushYn()))
                return myTeamRequest.getInterestTeamPushYn().equals("y");
        }

        return false;
    }

    /**
     * Routes touches on tab 1 through onTabTouched, which lets them through only when a cheering
     * team exists, then applies the requested initial tab under the same rule. The first child of
     * the TabLayout is taken as the row of tab views.
     */
    private void guardTabSelection(TabLayout tabLayout) {
        LinearLayout slidingTabStrip = (LinearLayout) tabLayout.getChildAt(0);
        if (slidingTabStrip.getChildCount() > 1) {
            slidingTabStrip.getChildAt(1).setOnTouchListener((v, event) -> onTabTouched(tabLayout, 1, v, event));
        }

        // Example: opened with arg_tab_index 1 and no cheering team saved, the screen stays on tab
        // 0 and shows the select-cheering-team toast.
        if (initialTabIndex == 1) {
            if (!isCheeringTeamEmpty())
                tabLayout.getTabAt(1).select();
            else
                Utils.showToast(this, getString(R.string.toast_alert_select_cheering_team));
        }
    }

    /**
     * Runs when the team list is parsed with removeInterest false; refreshes with removeInterest
     * true go through syncTeamList instead.
     */
    private void setupViewPager(ArrayList<BaseballTeamInfo> cheeringAllTeam, ArrayList<BaseballTeamInfo> interestAllTeam) {
        // Tab type 0 is the cheering list and 1 the interest list; handleTeamListResponse uses
        // getTabType to tell them apart.
        fragments.add(BaseballTeamListFragment.Companion.newInstance(0, cheeringAllTeam, cheeringTeamCode));
        fragments.add(BaseballTeamListFragment.Companion.newInstance(1, interestAllTeam, cheeringTeamCode));

        // With swiping off, the guarded touch on tab 1 is the only user path onto the interest
        // tab; the offscreen limit of 1 keeps both pages attached.
        binding.viewpagerTeam.setSwipeEnabled(false);
        binding.viewpagerTeam.setOffscreenPageLimit(1);
        binding.viewpagerTeam.setAdapter(pagerAdapter);

        binding.tabSettingTeam.setupWithViewPager(binding.viewpagerTeam);

        binding.tabSettingTeam.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The last argument 1 styles the selected title; the 0 in onTabUnselected restores
                // the normal style.
                Utils.setTabTextStyle(binding.tabSettingTeam, tab.getPosition(), 1);

                Fragment fragment = pagerAdapter.getItem(tab.getPosition());
                if (fragment instanceof BaseballTeamListFragment)
                    ((BaseballTeamListFragment)fragment).scrollListToTop();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Utils.setTabTextStyle(binding.tabSettingTeam, tab.getPosition(), 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        Utils.styleTabTitles(binding.tabSettingTeam, Utils.dpToPx(this, 10.0F));

        // Must run after setupWithViewPager, which creates the tab views this attaches to.
        guardTabSelection(binding.tabSettingTeam);
    }

    /**
     * Always returns true, consuming every event so the tab's own click never fires. Selection
     * happens only on ACTION_UP with a cheering team present, and that index is stored in
     * initialTabIndex.
     */
    private boolean onTabTouched(TabLayout tabLayout, int pos, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isCheeringTeamEmpty()) {
                Utils.showToast(this, getString(R.string.toast_alert_select_cheering_team));

                return true;
            }
            else {
                if (tabLayout.getTabAt(pos) != null) {
                    initialTabIndex = pos;

                    tabLayout.getTabAt(pos).select();
                }
            }
        }

        return true;
    }

    /**
     * Sets the cheering team and switches all four cheering push flags together. The same code is
     * dropped from the interest list so one team is not both.
     */
    public void setCheeringTeam(BaseballTeamInfo team, boolean isPushOn, boolean removeInterest) {
        MyTeamRequestDto request = copyCurrentRequest();
        request.setCheeringTeamCode(team.getTeamCode());
        request.setCheeringTeamPushYn(isPushOn ? "y" : "n");
        request.setCheeringGameStartPushYn(isPushOn ? "y" : "n");
        request.setCheeringScorePushYn(isPushOn ? "y" : "n");
        request.setCheeringClipPushYn(isPushOn ? "y" : "n");
        removeTeamFromInterest(team.getTeamCode(), request);

        registMyTeam(request, isPushOn, removeInterest);
    }

    /**
     * Appends the team to the interest list and sets all four interest push flags from isPushOn;
     * these flags are shared by every interest team.
     */
    public void setInterestTeam(BaseballTeamInfo team, boolean isPushOn, boolean removeInterest) {
        MyTeamRequestDto request = copyCurrentRequest();
        addInterestTeam(request, team.getTeamCode());

        request.setInterestTeamPushYn(isPushOn ? "y" : "n");
        request.setInterestGameStartPushYn(isPushOn ? "y" : "n");
        request.setInterestScorePushYn(isPushOn ? "y" : "n");
        request.setInterestClipPushYn(isPushOn ? "y" : "n");

        registMyTeam(request, isPushOn, removeInterest);
    }

    /**
     * Works on the given request, not on myTeamRequest, and returns true when the code was found
     * and the list rebuilt. Example: removing "C" from "A,B,C" builds "A,B," and the trailing
     * comma is cut to give "A,B"; removing "A" gives "B,C".
     */
    public boolean removeTeamFromInterest(String teamCode, MyTeamRequestDto request) {
        if (request.getInterestTeamCode().contains(teamCode)) {
            StringBuilder builder = new StringBuilder();
            String teamCodes[] = request.getInterestTeamCode().split(",");
            if (teamCodes.length > 0) {
                for (int i = 0; i < teamCodes.length; ++i) {
                    if (!teamCodes[i].equals(teamCode)) {
                        builder.append(teamCodes[i]);

                        if (i != teamCodes.length - 1)
                            builder.append(",");
                    }
                }

                String teamCodeString = builder.toString();
                // A trailing comma is left only when the removed code was last, since each earlier
                // kept code is followed by one.
                if (!TextUtils.isEmpty(teamCodeString) && teamCodeString.substring(teamCodeString.length() - 1).equals(",")) {
                    teamCodeString = teamCodeString.substring(0, teamCodeString.length() - 1);
                }
                request.setInterestTeamCode(teamCodeString);

                return true;
            }
        }

        return false;
    }

    /**
     * Chains two requests: the saved settings first, then the team list inside observeTeamList.
     * removeInterest true refreshes the existing fragments instead of building the pager.
     */
    public void loadMyTeam(boolean removeInterest) {
        if (viewModel != null) {
            binding.setViewModel(viewModel);

            viewModel.showLoading();
            viewModel.requestMyTeam().observe(this, baseResponse -> {
                if (baseResponse != null && baseResponse.getResult() != null) {
                    if (application != null) {
                        // The push id starts empty here; copyCurrentRequest carries it into every
                        // later change request.
                        myTeamRequest = new MyTeamRequestDto("",
                                baseResponse.getResult().getCheeringTeamCode(),
                                baseResponse.getResult().getCheeringPushYn(),
                                baseResponse.getResult().getCheeringGameStartPushYn(),
                                baseResponse.getResult().getCheeringScorePushYn(),
                                baseResponse.getResult().getCheeringClipPushYn(),
                                baseResponse.getResult().getInterestTeamCode(),
                                baseResponse.getResult().getInterestTeamPushYn(),
                                baseResponse.getResult().getInterestGameStartPushYn(),
                                baseResponse.getResult().getInterestScorePushYn(),
                                baseResponse.getResult().getInterestClipPushYn());
                    }

                    cheeringTeamCode = baseResponse.getResult().getCheeringTeamCode();
                    String interestTeamCode = baseResponse.getResult().getInterestTeamCode();
                    observeTeamList(cheeringTeamCode, interestTeamCode, removeInterest);
                }
                else {
                    showErrorDialog();
                }

                // Loading ends as soon as the settings arrive, while the team list request may
                // still be pending.
                viewModel.hideLoading();
            });
        }
    }

    /**
     * Only a non-null result with result code 200 counts as success. Any other outcome hides
     * loading, shows the error dialog and keeps myTeamRequest unchanged.
     */
    private void handleRegistResponse(MyTeamRequestDto newRequest, boolean isPushOn, boolean removeInterest, BaseResponse baseResponse) {
        if (baseResponse == null || baseResponse.getResult() == null) {
            hideLoading();
            showErrorDialog();
        } else {
            if (baseResponse.getResult().getResultCode() == 200) {
                updateFragments(newRequest, isPushOn, removeInterest);
            } else {
                hideLoading();
                showErrorDialog();
            }
        }
    }


    /**
     * Nothing is sent while viewModel or application is null. The two flags pass unchanged to
     * handleRegistResponse and then to updateFragments.
     */
    private void registMyTeam(MyTeamRequestDto newMyTeamRequest, boolean isPushOn, boolean removeInterest) {
        if (viewModel != null && application != null) {
            viewModel.requestRegistMyTeam(newMyTeamRequest).observe(this, baseResponse -> {
                handleRegistResponse(newMyTeamRequest, isPushOn, removeInterest, baseResponse);
            });
        }
    }

    // 응원 구단과 관심구단 푸시 온/오프 설정
    public void setCheeringPush(boolean isPushOn) {
        MyTeamRequestDto newMyTeamRequest = copyCurrentRequest();
        newMyTeamRequest.setCheeringTeamPushYn(isPushOn ? "y" : "n");
        newMyTeamRequest.setCheeringGameStartPushYn(isPushOn ? "y" : "n");
        newMyTeamRequest.setCheeringScorePushYn(isPushOn ? "y" : "n");
        newMyTeamRequest.setCheeringClipPushYn(isPushOn ? "y" : "n");

        // removeInterest true here makes updateFragments keep interest marks on the interest tab
        // unless the interest list is now empty.
        registMyTeam(newMyTeamRequest, isPushOn, true);
    }

    public void setInterestPush(boolean isPushOn) {
        MyTeamRequestDto newMyTeamRequest = copyCurrentRequest();
        newMyTeamRequest.setInterestTeamPushYn(isPushOn ? "y" : "n");
        newMyTeamRequest.setInterestGameStartPushYn(isPushOn ? "y" : "n");
        newMyTeamRequest.setInterestScorePushYn(isPushOn ? "y" : "n");
        newMyTeamRequest.setInterestClipPushYn(isPushOn ? "y" : "n");

        registMyTeam(newMyTeamRequest, isPushOn, true);
    }

    /**
     * Any failure here, such as a null result or bad JSON, is printed and the error dialog shown.
     * The lists and pager are left unchanged.
     */
    private void handleTeamListResponse(String cheeringTeamCode, String interestTeamCode, boolean removeInterest, CommonResponse baseResponse) {
        try {
            String jsonString = baseResponse.getResult().toString();

            // 응원구단 팀리스트 설정
            java.lang.reflect.Type listType = new BaseballTeamInfoTypeToken().getType();

            // Parsing the same JSON twice gives each tab its own team objects, so flags set on the
            // cheering list do not appear on the interest list.
            BaseballTeamInfoResponse baseballTeamInfoResponse = new Gson().fromJson(jsonString, listType);
            ArrayList<BaseballTeamInfo> cheeringAllTeam = new ArrayList<>(baseballTeamInfoResponse.getBaseballTeamInfoList());
            // With an empty cheering code the cheering flags stay as parsed. The interest list
            // below is reset either way, since TextUtils.equals also accepts null.
            if (!cheeringAllTeam.isEmpty() && !TextUtils.isEmpty(cheeringTeamCode)) {
                for (BaseballTeamInfo team : cheeringAllTeam) {
                    if (TextUtils.equals(team.getTeamCode(), cheeringTeamCode)) {
                        team.setCheeringTeam(true);
                    } else
                        team.setCheeringTeam(false);
                }
            }

            // 관심구단 팀리스트 설정
            BaseballTeamInfoResponse interestTeamInfoResponse = new Gson().fromJson(jsonString, listType);
            ArrayList<BaseballTeamInfo> interestAllTeam = new ArrayList<>(interestTeamInfoResponse.getBaseballTeamInfoList());

            if (!interestAllTeam.isEmpty()) {
                for (BaseballTeamInfo team : interestAllTeam) {
                    if (TextUtils.equals(team.getTeamCode(), cheeringTeamCode)) {
                        team.setCheeringTeam(true);
                    } else
                        team.setCheeringTeam(false);
                }

                // Example: interestTeamCode "A,B" marks the first team with code A and the first
                // with code B; codes that match no team are ignored.
                if (!TextUtils.isEmpty(interestTeamCode)) {
                    String teamCodeArray[] = interestTeamCode.split(",");
                    if (teamCodeArray.length > 0) {
                        for (String teamCode : teamCodeArray) {
                            for (BaseballTeamInfo team : interestAllTeam) {
                                if (team.getTeamCode().equals(teamCode)) {
                                    team.setInterestTeam(true);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (removeInterest) {
                // 뷰페이저 설정 없이 Fragment만 리프레시
                for (Object o : fragments) {
                    if (o instanceof BaseballTeamListFragment) {
                        if (((BaseballTeamListFragment) o).getTabType() == 0)
                            ((BaseballTeamListFragment) o).syncTeamList(cheeringAllTeam);
                        else
                            ((BaseballTeamListFragment) o).syncTeamList(interestAllTeam);
                    }
                }
            } else
                setupViewPager(cheeringAllTeam, interestAllTeam);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog();
        }
    }

    /**
     * The cheering and interest codes come from loadMyTeam's response, not from myTeamRequest.
     */
    private void observeTeamList(String cheeringTeamCode, String interestTeamCode, boolean removeInterest) {
        viewModel.requestMyTeamList().observe(this, baseResponse -> {
            handleTeamListResponse(cheeringTeamCode, interestTeamCode, removeInterest, baseResponse);
        });
    }

    public void showLoading() {
        if (viewModel != null)
            viewModel.showLoading();
    }

    public void hideLoading() {
        if (viewModel != null)
            viewModel.hideLoading();
    }

    public void onClickEmpty(View v) { }
    public void onClickBack(View v) {
        finish();
    }

    /**
     * Blanks both teams and turns every push flag off in one request; removeInterest false lets
     * updateFragments clear interest marks on the interest tab.
     */
    public void clearAllSettings() {
        MyTeamRequestDto newMyTeamRequest = copyCurrentRequest();
        newMyTeamRequest.setCheeringTeamCode("");
        newMyTeamRequest.setCheeringTeamPushYn("n");
        newMyTeamRequest.setCheeringGameStartPushYn("n");
        newMyTeamRequest.setCheeringScorePushYn("n");
        newMyTeamRequest.setCheeringClipPushYn("n");

        newMyTeamRequest.setInterestTeamCode("");
        newMyTeamRequest.setInterestTeamPushYn("n");
        newMyTeamRequest.setInterestGameStartPushYn("n");
        newMyTeamRequest.setInterestScorePushYn("n");
        newMyTeamRequest.setInterestClipPushYn("n");

        registMyTeam(newMyTeamRequest, false, false);
    }

    /**
     * The OK button only closes the dialog.
     */
    private void showErrorDialog() {
        Utils.showPositiveDialog(this, getString(R.string.common_error_message_client), getString(R.string.str_ok), (dialog, which) -> {
        });
    }

    /**
     * Copies field by field so edits never touch myTeamRequest before the server accepts them.
     * With no settings loaded it returns a default-constructed request.
     */
    private MyTeamRequestDto copyCurrentRequest() {
        MyTeamRequestDto newRequest = new MyTeamRequestDto();
        if (myTeamRequest != null) {
            newRequest.setPushId(myTeamRequest.getPushId());
            newRequest.setCheeringTeamCode(myTeamRequest.getCheeringTeamCode());
            newRequest.setCheeringTeamPushYn(myTeamRequest.getCheeringTeamPushYn());
            newRequest.setCheeringGameStartPushYn(myTeamRequest.getCheeringGameStartPushYn());
            newRequest.setCheeringScorePushYn(myTeamRequest.getCheeringScorePushYn());
            newRequest.setCheeringClipPushYn(myTeamRequest.getCheeringClipPushYn());
            newRequest.setInterestTeamCode(myTeamRequest.getInterestTeamCode());
            newRequest.setInterestTeamPushYn(myTeamRequest.getInterestTeamPushYn());
            newRequest.setInterestGameStartPushYn(myTeamRequest.getInterestGameStartPushYn());
            newRequest.setInterestScorePushYn(myTeamRequest.getInterestScorePushYn());
            newRequest.setInterestClipPushYn(myTeamRequest.getInterestClipPushYn());
        }

        return newRequest;
    }

    /**
     * Example: "" gives "C", "A" gives "A,C", and "A,B" gives "A,B,C". A string such as "," splits
     * to no elements and is replaced by the new code.
     */
    private void addInterestTeam(MyTeamRequestDto request, String addTeamCode) {
        if (TextUtils.isEmpty(request.getInterestTeamCode()))
            request.setInterestTeamCode(addTeamCode);
        else {
            StringBuilder builder = new StringBuilder();
            String teamCodes[] = request.getInterestTeamCode().split(",");
            if (teamCodes.length > 0) {
                if (teamCodes.length == 1) {
                    builder.append(teamCodes[0]);
                    builder.append(",");
                    builder.append(addTeamCode);
                } else {
                    for (int i = 0; i < teamCodes.length; ++i) {
                        builder.append(teamCodes[i]);
                        builder.append(",");

                        if (i == teamCodes.length - 1) {
                            builder.append(addTeamCode);
                        }
                    }
                }
                request.setInterestTeamCode(builder.toString());
            } else {
                request.setInterestTeamCode(addTeamCode);
            }
        }
    }

    /**
     * With a single stored code, the list is cleared and all interest push flags set to "n",
     * whatever code is passed. Otherwise the code is dropped as in removeTeamFromInterest, and the
     * four interest flags are set from isPushOn.
     */
    private void removeInterestTeam(MyTeamRequestDto request, String removeTeamCode, boolean isPushOn) {
        StringBuilder builder = new StringBuilder();
        String teamCodes[] = request.getInterestTeamCode().split(",");
        if (teamCodes.length > 0) {
            if (teamCodes.length == 1) {
                request.setInterestTeamCode("");
                request.setInterestTeamPushYn("n");
                request.setInterestGameStartPushYn("n");
                request.setInterestScorePushYn("n");
                request.setInterestClipPushYn("n");
                return;
            } else {
                for (int i = 0; i < teamCodes.length; ++i) {
                    if (!teamCodes[i].equals(removeTeamCode)) {
                        builder.append(teamCodes[i]);

                        if (i != teamCodes.length - 1)
                            builder.append(",");
                    }
                }
            }
        }
        else {
            // Reached when the string splits to no elements, such as ","; same reset as the
            // single-code case.
            request.setInterestTeamCode("");
            request.setInterestTeamPushYn("n");
            request.setInterestGameStartPushYn("n");
            request.setInterestScorePushYn("n");
            request.setInterestClipPushYn("n");

            return;
        }

        String teamCodeString = builder.toString();
        if (!TextUtils.isEmpty(teamCodeString) && teamCodeString.substring(teamCodeString.length() - 1).equals(",")) {
            teamCodeString = teamCodeString.substring(0, teamCodeString.length() - 1);
        }

        request.setInterestTeamPushYn(isPushOn ? "y" : "n");
        request.setInterestGameStartPushYn(isPushOn ? "y" : "n");
        request.setInterestScorePushYn(isPushOn ? "y" : "n");
        request.setInterestClipPushYn(isPushOn ? "y" : "n");
        request.setInterestTeamCode(teamCodeString);
    }

    /**
     * With an empty interest list or a single code, isToggleOn is forced off, so the removal goes
     * out with pushes off. If the check throws, the exception is printed and isToggleOn stays as
     * passed.
     */
    public void toggleInterestTeam(BaseballTeamInfo team, boolean isToggleOn) {
        MyTeamRequestDto newMyTeamRequest = copyCurrentRequest();

        try {
            // 관심구단이 없거나 1개인 경우 푸시를 끈 해지 요청을 보낸다
            if (newMyTeamRequest.getInterestTeamCode().isEmpty() || newMyTeamRequest.getInterestTeamCode().split(",").length == 1)
                isToggleOn = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        removeInterestTeam(newMyTeamRequest, team.getTeamCode(), isToggleOn);

        registMyTeam(newMyTeamRequest, isToggleOn, false);
    }

    /**
     * Commits the confirmed request first, so isInterestTeamEmpty below reads the new values. When
     * the cheering tab shows, the interest tab gets the new cheering code. It loses its interest
     * marks unless removeInterest is true and interest teams remain; the visible tab always gets
     * the result.
     */
    private void updateFragments(MyTeamRequestDto newMyTeamRequest, boolean isPushOn, boolean removeInterest) {
        myTeamRequest = newMyTeamRequest;

        if (pagerAdapter != null && binding != null) {
            if (binding.viewpagerTeam.getCurrentItem() == 0) {
                Fragment fragment = pagerAdapter.getItem(1);
                if (fragment instanceof BaseballTeamListFragment) {
                    if (!removeInterest || isInterestTeamEmpty())
                        ((BaseballTeamListFragment)fragment).clearInterestTeams();

                    ((BaseballTeamListFragment)fragment).updateCheeringTeamCode(newMyTeamRequest.getCheeringTeamCode());
                }
            }

            Fragment fragment = pagerAdapter.getItem(binding.viewpagerTeam.getCurrentItem());

            if (fragment instanceof BaseballTeamListFragment)
                ((BaseballTeamListFragment) fragment).onTeamRegistrationResult(isPushOn, removeInterest, myTeamRequest.getCheeringTeamCode());
        }
    }
}
