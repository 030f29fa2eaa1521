/*
 * Loads the user's cheering team and interest teams, builds one tab page for each, and sends every
 * change back as a full settings object. Loading runs initView → requestMyTeam → onMyTeamResponse,
 * which stores the server state in requestDto, then requestTeamList → onTeamListResponse →
 * setupViewPager. Each change method edits a copy of requestDto and sends it through
 * requestRegister. Only a result code of 200 makes applyAlarmToFragment adopt that copy and update
 * the fragments. Interest teams are kept as one comma-separated code string. The interest tab
 * opens only after a cheering team exists.
 */
package kr.co.garmelix.pooqV2.baseball.myteam;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.baseball.data.BaseballTeamInfo;
import kr.co.garmelix.pooqV2.baseball.data.BaseballTeamInfoResponse;
import kr.co.garmelix.pooqV2.baseball.data.MyTeamRequestDto;
import kr.co.garmelix.pooqV2.baseball.data.MyTeamResponse;
import kr.co.garmelix.pooqV2.cloverfield.api.data.BaseResponse;
import kr.co.garmelix.pooqV2.cloverfield.api.data.CommonResponse;
import kr.co.garmelix.pooqV2.presentation.base.CategoryPagerAdapter;
import kr.co.garmelix.pooqV2.databinding.MyTeamSettingBinding;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.utils.Utils;

public class MyTeamSettingActivity extends BaseBindingActivity<MyTeamSettingBinding> {

    /**
     * Intent extra that picks the tab to open: TAB_INDEX_CHEERING (0) or TAB_INDEX_INTEREST (1).
     * The interest choice is honored only if a cheering team is set.
     */
    public static final String ARGS_TAB_INDEX = "arg_tab_index";
    public static final int TAB_INDEX_CHEERING = 0; //응원팀
    public static final int TAB_INDEX_INTEREST = 1; //관심팀
    /**
     * Assigned in initView; requestMyTeam and setupViewPager use it.
     */
    private MyTeamSettingBinding binding;
    private int selectedTab = TAB_INDEX_CHEERING;

    private MyTeamViewModel viewModel;
    private PooqApplication app;
    private List<Fragment> fragments;
    private String[] tabTitles;
    private CategoryPagerAdapter pagerAdapter;

    /**
     * Last state the server confirmed. It stays null until the first load succeeds, and every
     * change starts from a copy of it.
     */
    private MyTeamRequestDto requestDto;
    /**
     * Taken from the load response and passed to both fragments. Later registrations change
     * requestDto, not this field.
     */
    private String cheeringTeamCode;

    @Override
    public void initData() {
        tabTitles = getResources().getStringArray(R.array.myTeamSettingTab);

        fragments = new ArrayList<>();
        // The adapter wraps the list, which stays empty until the team list arrives;
        // setupViewPager adds the two pages to it.
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

        viewModel = new MyTeamViewModel();

        // Read before loading starts. setupTabTouch applies it once the pages exist.
        selectedTab = getIntent().getIntExtra(ARGS_TAB_INDEX, TAB_INDEX_CHEERING);

    }

    @Override
    public void initView(MyTeamSettingBinding binding) {
        // app must be set before requestMyTeam, because onMyTeamResponse and requestRegister check
        // it.
        app = (PooqApplication) getApplication();
        this.binding = binding;
        requestMyTeam();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_team_setting;
    }

    public void onClickBack(View view) {
        finish();
    }

    public void onClickEmpty(View view) {

        // nothing..
    }

    public void showLoading() {
        if(viewModel != null) {
            viewModel.showLoading();
        }
    }

    public void hideLoading() {
        if(viewModel != null) {
            viewModel.hideLoading();
        }
    }

    /**
     * 응원팀 유무
     * @return 응원팀 없으면 true, 그 이외 false
     */
    public boolean isEmptyCheeringTeam() {

        // A null requestDto means nothing has loaded yet, which counts as having no cheering team.
        return (requestDto != null) ? TextUtils.isEmpty(requestDto.getCheeringTeamCode()) : true;
    }

    /**
     * 관심팀 유무
     * @return 관심팀 없으면 true, 그 이외 false
     */
    public boolean isEmptyInterestTeam() {
        return (requestDto != null) ? TextUtils.isEmpty(requestDto.getInterestTeamCode()) : true;
    }

    public boolean isOnCheeringTeamAlarm() {
        // Only the clip flag decides this, and the match is exact, so "Y" or a missing value reads
        // as off.
        return (requestDto != null && !TextUtils.isEmpty(requestDto.getCheeringClipPushYn())) ? requestDto.getCheeringClipPushYn().equals("y") : false;
    }

    public boolean isOnInterestTeamAlarm() {
        // Uses the interest team push flag, with the same exact "y" match and the same false
        // default.
        return (requestDto != null && !TextUtils.isEmpty(requestDto.getInterestTeamPushYn())) ? requestDto.getInterestTeamPushYn().equals("y") : false;
    }

    /**
     * 나의응원팀 설정 요청
     */
    public void registerCheeringTeam(BaseballTeamInfo team, boolean fAlarm, boolean isMain) {

        // Works on a copy so requestDto stays unchanged until the server accepts the change.
        MyTeamRequestDto dto = copyRequestDto();
        dto.setCheeringTeamCode(team.getTeamCode());
        // One switch sets all four cheering alarm flags to the same value.
        String strAlarm = fAlarm ? "y" : "n";

        dto.setCheeringTeamPushYn(strAlarm);
        dto.setCheeringGameStartPushYn(strAlarm);
        dto.setCheeringScorePushYn(strAlarm);
        dto.setCheeringClipPushYn(strAlarm);

        //관심팀에서 응원팀으로 선택했다면
        removeInterestTeamCode(team.getTeamCode(), dto);

        // Before sending, the new cheering team's code is taken out of the interest list, so one
        // team is not both cheering and interest.
        requestRegister(dto, fAlarm, isMain);
    }

    /**
     * 나의관심팀 설정 요청
     * @param fAlarm 알림설정 여부
     * @param isMain 메인 View 응답여부
     */
    public void registerInterestTeam(BaseballTeamInfo team, boolean fAlarm, boolean isMain) {
        MyTeamRequestDto dto = copyRequestDto();

        // The code is appended without a duplicate check.
        appendInterestTeam(dto, team.getTeamCode());

        //알림설정은 해당 팀의 설정값으로 함.
        String strAlarm = fAlarm ? "y" : "n";
        // The four interest flags cover all interest teams, so this team's choice becomes the
        // setting for every interest team.
        dto.setInterestTeamPushYn(strAlarm);
        dto.setInterestGameStartPushYn(strAlarm);
        dto.setInterestScorePushYn(strAlarm);
        dto.setInterestClipPushYn(strAlarm);

        requestRegister(dto, fAlarm, isMain);
    }

    /**
     * 응원팀 등록 해지
     */
    public void unregisterCheeringTeam() {
        // Removing the cheering team also clears every interest team and turns all alarms off,
        // since interest teams depend on a cheering team.
        MyTeamRequestDto dto = copyRequestDto();
        dto.setCheeringTeamCode("");
        dto.setCheeringTeamPushYn("n");
        dto.setCheeringGameStartPushYn("n");
        dto.setCheeringScorePushYn("n");
        dto.setCheeringClipPushYn("n");
        dto.setInterestTeamCode("");
        dto.setInterestTeamPushYn("n");
        dto.setInterestGameStartPushYn("n");
        dto.setInterestScorePushYn("n");
        dto.setInterestClipPushYn("n");

        // isMain false makes applyAlarmToFragment reset the interest page if the cheering page is
        // showing.
        requestRegister(dto, false, false);
    }

    /**
     * 관심팀 등록 해지
     */
    public void unregisterInterestTeam(BaseballTeamInfo team, boolean fAlarm) {
        MyTeamRequestDto dto = copyRequestDto();

        try {
            // If the list is empty or holds one code, removing it leaves no interest team, so the
            // alarm is forced off. Example: "A" → false; "A,B" → unchanged.
            if(dto.getInterestTeamCode().isEmpty() || dto.getInterestTeamCode().split(",").length == 1) {
                fAlarm = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds the new list and flags in the copy before the request is sent.
        removeInterestTeamFromDto(dto, team.getTeamCode(), fAlarm);

        requestRegister(dto, fAlarm, false);
    }

    /**
     * 응원팀 알림설정/해제 처리
     */
    public void setCheeringTeamAlarm(boolean fAlarm) {
        MyTeamRequestDto dto = copyRequestDto();

        //알림설정은 해당 팀의 설정값으로 함.
        String strAlarm = fAlarm ? "y" : "n";
        dto.setCheeringTeamPushYn(strAlarm);
        dto.setCheeringGameStartPushYn(strAlarm);
        dto.setCheeringScorePushYn(strAlarm);
        dto.setCheeringClipPushYn(strAlarm);

        // isMain true keeps the interest page's teams when the cheering page is showing and
        // interest teams remain.
        requestRegister(dto, fAlarm, true);
    }

    /**
     * 관심팀 알림설정/해제 처리
     */
    public void setInterestTeamAlarm(boolean fAlarm) {
        MyTeamRequestDto dto = copyRequestDto();

        //알림설정은 해당 팀의 설정값으로 함.
        String strAlarm = fAlarm ? "y" : "n";
        dto.setInterestTeamPushYn(strAlarm);
        dto.setInterestGameStartPushYn(strAlarm);
        dto.setInterestScorePushYn(strAlarm);
        dto.setInterestClipPushYn(strAlarm);

        requestRegister(dto, fAlarm, true);
    }

    /**
     * 현재 등록되어있는 정보 복사
     */
    private MyTeamRequestDto copyRequestDto() {
        // With no loaded state, a blank object is returned and only the fields the caller sets get
        // values.
        MyTeamRequestDto dto = new MyTeamRequestDto();

        if(requestDto != null) {
            dto.setPushId(requestDto.getPushId());
            dto.setCheeringTeamCode(requestDto.getCheeringTeamCode());
            dto.setCheeringTeamPushYn(requestDto.getCheeringTeamPushYn());
            dto.setCheeringGameStartPushYn(requestDto.getCheeringGameStartPushYn());
            dto.setCheeringScorePushYn(requestDto.getCheeringScorePushYn());
            dto.setCheeringClipPushYn(requestDto.getCheeringClipPushYn());
            dto.setInterestTeamCode(requestDto.getInterestTeamCode());
            dto.setInterestTeamPushYn(requestDto.getInterestTeamPushYn());
            dto.setInterestGameStartPushYn(requestDto.getInterestGameStartPushYn());
            dto.setInterestScorePushYn(requestDto.getInterestScorePushYn());
            dto.setInterestClipPushYn(requestDto.getInterestClipPushYn());
        }

        return dto;
    }

    /**
     * 관심팀 id 갖고 있는 dto 관심팀 해지 처리
     */
    public boolean removeInterestTeamCode(String teamCode, MyTeamRequestDto dto) {
        // contains is a substring test and only decides whether the list is rebuilt; the loop
        // below drops exact matches only.
        if(dto.getInterestTeamCode().contains(teamCode)) {
            StringBuilder sb = new StringBuilder();
            String[] teamCodes = dto.getInterestTeamCode().split(",");
            if(teamCodes.length > 0) {

                for(int i = 0; i < teamCodes.length; i++) {
                    if(!teamCodes[i].equals(teamCode)) {
                        sb.append(teamCodes[i]);
                        // Commas are added only for lists of three or more, after every entry but
                        // the last. Examples: "A,B,C" minus "B" → "A,C"; "A,B,C" minus "C" →
                        // "A,B,", then trimmed to "A,B"; "A,B" minus "A" → "B".
                        if(teamCodes.length > 2) {
                            if (i != teamCodes.length - 1) {
                                sb.append(",");
                            }
                        }
                    }
                }

                String strTemp = sb.toString();
                // Removes the trailing comma left when the dropped code was last in a list of
                // three or more.
                if(!TextUtils.isEmpty(strTemp) && strTemp.substring(strTemp.length() -1).equals(",")) {
                    strTemp = strTemp.substring(0, strTemp.length() -1);
                }

                // Returns true whenever the list was rebuilt; registerCheeringTeam does not use
                // the result.
                dto.setInterestTeamCode(strTemp);
                return true;
            }
        }

        return false;
    }

    /**
     * MyTeamRequestDto 를 갖고 있는
     * @param dto 입력한 dto
     * @param teamCode 제거할 팀코드
     */
    private void removeInterestTeamFromDto(MyTeamRequestDto dto, String teamCode, boolean fAlarm) {

        StringBuilder sb = new StringBuilder();
        String[] tempCode = dto.getInterestTeamCode().split(",");

        if(tempCode.length > 0) {

            // A list with one entry is emptied and all interest flags are set to "n", whatever
            // teamCode is.
            if(tempCode.length == 1) {
                dto.setInterestTeamCode("");
                dto.setInterestTeamPushYn("n");
                dto.setInterestGameStartPushYn("n");
                dto.setInterestScorePushYn("n");
                dto.setInterestClipPushYn("n");
            } else {

                // Same separator rule as removeInterestTeamCode: commas only for lists of three or
                // more, with any trailing comma removed below.
                for (int i = 0; i < tempCode.length; i++) {
                    if (!tempCode[i].equals(teamCode)) {
                        sb.append(tempCode[i]);
                        if(tempCode.length > 2) {
                            if (i != tempCode.length - 1) {
                                sb.append(",");
                            }
                        }
                    }
                }

                String strTemp = sb.toString();
                if(!TextUtils.isEmpty(strTemp)  && strTemp.substring(strTemp.length() -1).equals(",")) {
                    strTemp = strTemp.substring(0, strTemp.length() -1);
                }

                //알림설정은 해당 팀의 설정값으로 함.
                String strAlarm = fAlarm ? "y" : "n";
                dto.setInterestTeamPushYn(strAlarm);
                dto.setInterestGameStartPushYn(strAlarm);
                dto.setInterestScorePushYn(strAlarm);
                dto.setInterestClipPushYn(strAlarm);

                dto.setInterestTeamCode(strTemp);
            }
        } else {
            dto.setInterestTeamCode("");
            dto.setInterestTeamPushYn("n");
            dto.setInterestGameStartPushYn("n");
            dto.setInterestScorePushYn("n");
            dto.setInterestClipPushYn("n");
        }
    }

    private void appendInterestTeam(MyTeamRequestDto dto, String teamCode) {

        // An empty or null list simply becomes the new code.
        if(TextUtils.isEmpty(dto.getInterestTeamCode())) {
            dto.setInterestTeamCode(teamCode);
        } else {
            StringBuilder sb = new StringBuilder();
            String[] tempCode = dto.getInterestTeamCode().split(",");
            if(tempCode.length > 0) {
                if(tempCode.length == 1) {
                    sb.append(tempCode[0]).append(",").append(teamCode);
                } else {
                    // Writes each code followed by a comma, then the new code after the last one.
                    // Example: "A,B" + "C" → "A,B,C".
                    for(int i = 0; i < tempCode.length; i++) {
                        sb.append(tempCode[i]).append(",");

                        if(i == tempCode.length - 1) {
                            sb.append(teamCode);
                        }
                    }
                }

                dto.setInterestTeamCode(sb.toString());
            } else {
                dto.setInterestTeamCode(teamCode);
            }
        }
    }

    /**
     * 나의팀 설정정보 요청
     */
    public void requestMyTeam() {
        // Does nothing if initData has not yet created the view model. Otherwise the view model is
        // bound here, so loading state shows in the layout.
        if(viewModel != null) {
            binding.setViewModel(viewModel);
            viewModel.showLoading();

            // The result is observed for the activity's lifecycle and arrives in onMyTeamResponse.
            viewModel.requestMyTeam().observe(this, this::onMyTeamResponse);
        }
    }

    /**
     * 응원/관심 팀 응답
     */
    private void onMyTeamResponse(MyTeamResponse response) {
        if (response != null && response.getResult() != null) {
            if (app != null) {

                // requestDto is built only when app is set. The push id comes from UserManager,
                // and the rest is the server's current settings.
                requestDto = new MyTeamRequestDto(UserManager.getInstance().getPushPlayerId(), response.getResult().getCheeringTeamCode(),
                        response.getResult().getCheeringPushYn(),
                        response.getResult().getCheeringGameStartPushYn(),
                        response.getResult().getCheeringScorePushYn(),
                        response.getResult().getCheeringClipPushYn(),
                        response.getResult().getInterestTeamCode(),
                        response.getResult().getInterestTeamPushYn(),
                        response.getResult().getInterestGameStartPushYn(),
                        response.getResult().getInterestScorePushYn(),
                        response.getResult().getInterestClipPushYn());
            }

            cheeringTeamCode = response.getResult().getCheeringTeamCode();
            String interestTeamCode = response.getResult().getInterestTeamCode();

            // The team list is requested only after a successful load, so setupTabTouch can later
            // check requestDto.
            requestTeamList(cheeringTeamCode, interestTeamCode);
        } else {
            showErrorDialog();
        }
        // Loading is hidden after both success and failure.
        viewModel.hideLoading();
    }

    /**
     * 나의팀 응답 정보를 바탕으로 응원팀/관심팀
     * @param cheeringTeamCode 응원팀 코드
     * @param interestTeamCode 관심팀 코드
     */
    private void requestTeamList(String cheeringTeamCode, String interestTeamCode) {

        // The two codes are captured by the lambda rather than read from fields when the list
        // arrives.
        viewModel.requestMyTeamList().observe(this, response -> onTeamListResponse(cheeringTeamCode, interestTeamCode, response));
    }

    /**
     * 응원팀/관심팀 응답에 대한 UI
     * @param cheeringTeamCode 응원팀 코드
     * @param interestTeamCode 관심팀 코드(n 개)
     * @param response 응원팀/관심팀 응답
     */
    private void onTeamListResponse(String cheeringTeamCode, String interestTeamCode, CommonResponse response) {
        try {
            // The result object is turned into a string and parsed twice with Gson, so the two tab
            // lists hold separate objects, and flags set on one list do not change the other.
            String jsonData = response.getResult().toString();
            Type type = new TypeToken<BaseballTeamInfoResponse>() {}.getType();
            //응원팀
            BaseballTeamInfoResponse responseCheering = new Gson().fromJson(jsonData, type);
            ArrayList<BaseballTeamInfo> cheeringTeamInfoList = new ArrayList<>(responseCheering.getBaseballTeamInfoList());

            // Cheering flags on the first list are set only when a cheering code exists; otherwise
            // they keep their parsed values.
            if (!cheeringTeamInfoList.isEmpty() && !TextUtils.isEmpty(cheeringTeamCode)) {
                for (BaseballTeamInfo info : cheeringTeamInfoList) {
                    if (TextUtils.equals(info.getTeamCode(), cheeringTeamCode)) {
                        info.setCheeringTeam(true);
                    } else {
                        info.setCheeringTeam(false);
                    }
                }
            }

            // 관심팀
            BaseballTeamInfoResponse responseInterest = new Gson().fromJson(jsonData, type);
            ArrayList<BaseballTeamInfo> interestTeamInfoList = new ArrayList<>(responseInterest.getBaseballTeamInfoList());

            if (!interestTeamInfoList.isEmpty()) {
                for (BaseballTeamInfo info : interestTeamInfoList) {
                    // The interest list also marks the cheering team, so that page can show which
                    // team is already chosen.
                    if (TextUtils.equals(info.getTeamCode(), cheeringTeamCode)) {
                        info.setCheeringTeam(true);
                    } else {
                        info.setCheeringTeam(false);
                    }
                }

                if (!TextUtils.isEmpty(interestTeamCode)) {
                    //n 인 관심팀 코드
                    String[] interestTeamCodeArr = interestTeamCode.split(",");

                    if(interestTeamCodeArr.length > 0) {
                        for (String nInterestTeamCode : interestTeamCodeArr) {
                            for (BaseballTeamInfo info : interestTeamInfoList) {
                                // Each interest code marks at most its first matching team. A team
                                // with a null code would throw here, and the catch below would
                                // turn that into the error dialog.
                                if (info.getTeamCode().equals(nInterestTeamCode)) {
                                    info.setInterestTeam(true);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            setupViewPager(cheeringTeamInfoList, interestTeamInfoList);

        } catch (Exception e) {
            // Any parse or lookup failure shows the error dialog and leaves the pager without
            // pages.
            e.printStackTrace();
            showErrorDialog();
        }
    }

    /**
     * 팀 설정 요청에 대한 제어 정책
     * @param dto 설정 요청한 DTO
     * @param fAlarm 알림설정/해지
     * @param isMain 메인화면만 요청여부 판단('응원팀 해제 요청' 또는 '응원팀 알림 해제 요청' 판별)
     */
    private void requestRegister(MyTeamRequestDto dto, boolean fAlarm, boolean isMain) {
        // Without a view model or app nothing is sent and no callback runs.
        if(viewModel == null || app == null) return;

        viewModel.requestRegistMyTeam(dto).observe(this, response ->
                onRegisterResponse(dto, fAlarm, isMain, response));
    }

    /**
     * 팀 설정 응답에 대한 UI
     * @param dto 설정 요청한 DTO
     * @param fAlarm 알림 설정/해지
     * @param isMain 메인화면만 요청여부 판단('응원팀 해제 요청' 또는 '응원팀 알림 해제 요청' 판별)
     */
    private void onRegisterResponse(MyTeamRequestDto dto, boolean fAlarm, boolean isMain, BaseResponse response) {
        if(response != null && response.getResult() != null) {

            // Only result code 200 applies the change. Other codes and empty responses hide
            // loading and show the error, leaving requestDto unchanged.
            if(response.getResult().getResultCode() == 200) {
                applyAlarmToFragment(dto, fAlarm, isMain);

            } else {
                hideLoading();
                showErrorDialog();
            }
        } else {
            hideLoading();
            showErrorDialog();
        }
    }

    /**
     * 에러 다이얼로그
     */
    private void showErrorDialog() {
        Utils.showAlertDialog(this,
                getString(R.string.common_error_message_client),
                getString(R.string.str_ok),
                (dialog, which) -> {
                });
    }

    private void setupViewPager(ArrayList<BaseballTeamInfo> cheeringTeamInfoList, ArrayList<BaseballTeamInfo> interestTeamInfoList) {

        // Page 0 is cheering and page 1 is interest, matching the TAB_INDEX constants. Both get
        // the cheering code from load time.
        fragments.add(MyTeamSettingFragment.newInstance(0, cheeringTeamInfoList, cheeringTeamCode));
        fragments.add(MyTeamSettingFragment.newInstance(1, interestTeamInfoList, cheeringTeamCode));

        // Swiping is disabled so that the interest page can be reached only through the tab, where
        // onTabTouch checks the cheering team first.
        binding.viewpagerTeam.setSwipeEnabled(false);
        binding.viewpagerTeam.setOffscreenPageLimit(1);
        binding.viewpagerTeam.setAdapter(pagerAdapter);
        binding.tabSettingTeam.setupWithViewPager(binding.viewpagerTeam);

        binding.tabSettingTeam.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The last argument picks the text style: 1 for the selected tab, 0 for the
                // unselected one.
                Utils.setTabTextStyle(binding.tabSettingTeam, tab.getPosition(), 1);

                // A newly selected page scrolls back to its top.
                Fragment fg = pagerAdapter.getItem(tab.getPosition());
                if (fg instanceof MyTeamSettingFragment) {
                    ((MyTeamSettingFragment)fg).scrollTop();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Utils.setTabTextStyle(binding.tabSettingTeam, tab.getPosition(), 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //nothing..
            }
        });

        int padding = Utils.dpToPx(this, 10.0F);
        Utils.setTabMargin(binding.tabSettingTeam, padding);

        TabLayout tabLayout = binding.tabSettingTeam;
        setupTabTouch(tabLayout);
    }

    private void setupTabTouch(TabLayout tabLayout) {

        // Reads the TabLayout's first child as the strip that holds one view per tab.
        LinearLayout tabs = (LinearLayout) tabLayout.getChildAt(0);
        if(tabs.getChildCount() > 1) {
            View child = tabs.getChildAt(TAB_INDEX_INTEREST);
            // This listener returns true for every event, so the interest tab never gets its
            // normal click, and selection goes only through onTabTouch.
            child.setOnTouchListener((v, event) -> onTabTouch(tabLayout, TAB_INDEX_INTEREST, v, event));
        }

        // Runs after onMyTeamResponse has set requestDto, so the intent's interest tab opens only
        // when a cheering team exists; otherwise a toast is shown.
        if (selectedTab == TAB_INDEX_INTEREST) {
            if (isEmptyCheeringTeam()) {
                Utils.showToast(MyTeamSettingActivity.this, getString(R.string.toast_alert_select_cheering_team));
            } else {
                tabLayout.getTabAt(TAB_INDEX_INTEREST).select();
            }
        }
    }

    private boolean onTabTouch(TabLayout tabLayout, int tabIndex, View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Acts only on ACTION_UP: with no cheering team it shows a toast, otherwise it
                // records and selects the tab.
                if (isEmptyCheeringTeam()) {
                    Utils.showToast(MyTeamSettingActivity.this, getString(R.string.toast_alert_select_cheering_team));
                } else if (tabLayout.getTabAt(tabIndex) != null) {
                    selectedTab = tabIndex;
                    tabLayout.getTabAt(tabIndex).select();
                }
                break;
        }

        // Returning true for every action consumes the whole gesture.
        return true;
    }

    /**
     * 로컬로 MyTeamRequestDto 값 갱신, MyTeamSettingFragment ui 활성
     */
    private void applyAlarmToFragment(MyTeamRequestDto requestDto, boolean isOn, boolean isMainApi) {

        // The sent copy becomes the confirmed state before the fragment checks, so
        // isEmptyInterestTeam below reads the new values.
        this.requestDto = requestDto;

        if(pagerAdapter == null || binding == null) return;
        //현재 활성 뷰페이저가 응원팀일 경우 '관심팀'에도 변경된 응원팀 반영
        if(binding.viewpagerTeam.getCurrentItem() == TAB_INDEX_CHEERING) {
            // When the cheering page is showing, the interest page is updated too. It is reset if
            // this was not a main request (a cheering change or removal) or if no interest teams
            // remain, and it then shows the new cheering code.
            Fragment interestFragment = pagerAdapter.getItem(TAB_INDEX_INTEREST);
            if(interestFragment instanceof MyTeamSettingFragment) {

                if(!isMainApi || isEmptyInterestTeam()) {
                    //전체 응원팀 알림 해제한 경우, 응원팀 변경시 관심팀 해지
                    ((MyTeamSettingFragment)interestFragment).resetInterestTeam();
                }

                //응원팀 표시
                ((MyTeamSettingFragment)interestFragment).updateCheeringTeamInfo(requestDto.getCheeringTeamCode());
            }
        }

        //현재 활성상태 프래그먼트 설정
        Fragment fragment = pagerAdapter.getItem(binding.viewpagerTeam.getCurrentItem());
        // The page now showing gets the alarm state and current cheering code, whichever tab it
        // is.
        if(fragment instanceof MyTeamSettingFragment) {

            ((MyTeamSettingFragment)fragment).setAlarm(isOn, isMainApi, this.requestDto.getCheeringTeamCode());
        }
    }


}
