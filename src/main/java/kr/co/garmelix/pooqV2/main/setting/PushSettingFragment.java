/*
 * A settings screen for push notifications: an app-wide toggle plus service, event, cheering-team
 * and interest-team toggles. Login state picks between the toggles and the login-guide buttons,
 * and the app-push flag shows or hides the four rows. onResume fetches push info through ApiClient
 * and my-team push flags through MyTeamViewModel, then redraws from UserManager and the local
 * flags. A service or event click flips the stored flag, sends it and refetches on success. A
 * cheering or interest click first fetches the team, then either opens team setting or flips the
 * local y/n flag, sends both flags and reads them back.
 */
package kr.co.garmelix.pooqV2.main.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.baseball.data.MyTeamPushRequestDto;
import kr.co.garmelix.pooqV2.baseball.data.MyTeamResponse;
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamViewModel;
import kr.co.garmelix.pooqV2.common.event.CheeringPushChangedEvent;
import kr.co.garmelix.pooqV2.common.event.EventBus;
import kr.co.garmelix.pooqV2.common.event.InterestTeamPushChangedEvent;
import kr.co.garmelix.pooqV2.main.login.LoginActivity;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.remote.model.ResponseBase;
import kr.co.garmelix.pooqV2.remote.model.ResponsePushInfo;
import kr.co.garmelix.pooqV2.remote.model.ResponseUserInfo;
import kr.co.garmelix.pooqV2.tracking.ApiClient;
import kr.co.garmelix.pooqV2.tracking.ApiResponse;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;

public class PushSettingFragment extends BaseFragment
{
    @BindView RelativeLayout rlServicePush;
    @BindView RelativeLayout rlEventPush;
    @BindView RelativeLayout rlBaseballCheeringPush;
    @BindView RelativeLayout rlBaseballInterestTeamPush;
    @BindView ImageButton btnServicePush;
    @BindView ImageButton btnEventpush;
    @BindView ImageButton btnCheeringTeamPush;
    @BindView ImageButton btnInterestTeamPush;
    @BindView ImageButton btn_app_push;
    @BindView Button btnServicePushLogIn;
    @BindView Button btnEventpushLogIn;
    @BindView Button btnCheeringTeamPushLogin;
    @BindView Button btnInterestTeamPushLogin;

    /**
     * Set in onDestroyView and cleared in onResume. The ApiClient callbacks return early while it
     * is set, so they skip the view updates.
     */
    private boolean destroyed = false;
    private MyTeamViewModel myTeamViewModel;
    private ResponseUserInfo userInfo;
    /**
     * Filled only by a successful requestUserPushInfo; until then the service and event toggle
     * clicks do nothing.
     */
    private ResponsePushInfo pushInfo;

    /**
     * Local "y"/"n" copies of the my-team push flags, compared case-insensitively, so any value
     * other than y or Y counts as off. Both stay "n" until applyMyTeamPushState copies in the
     * server values.
     */
    private String cheeringPushYn = "n";
    private String interestTeamPushYn = "n";

    private void showErrorDialog() {
        Utils.showAlertDialog(getActivity(), getString(R.string.common_error_message_client), getString(R.string.str_ok),
                (dialogInterface, i) -> {
                });
    }

    /**
     * Sends both flags together, so toggling one also resends the other's current local value.
     * Nothing happens if the view model or application is null.
     */
    private void requestMyTeamPush(String cheeringPushYn, String interestTeamPushYn) {

        if (myTeamViewModel != null && application != null) {

            MyTeamPushRequestDto myTeamPushRequestDto = new MyTeamPushRequestDto(UserManager.getInstance().getPushPlayerId(), cheeringPushYn, interestTeamPushYn);

            myTeamViewModel.requestMyTeamPush(myTeamPushRequestDto).observe(this, responseEntity -> {
                if (responseEntity != null) {
                    responseEntity.getResult();
                }
                // The server state is read back so the local flags and toggles match what it holds.
                observeMyTeam();
            });
        }
    }

    /**
     * 토글 푸쉬 버튼 상태에 따라 이미지 변경 처리.
     */
    private void updateAppPushButton() {
        if (application != null && application.isAppPush()) {
            btn_app_push.setBackgroundResource(R.drawable.btn_toggle_on);
        } else {
            btn_app_push.setBackgroundResource(R.drawable.btn_toggle_off);
        }
    }

    /**
     * 토글 푸쉬 버튼 상태에 따라 이미지 변경 처리.
     */
    private void updateServicePushButton() {
        // On only when push info exists, its service flag is set and a service agree date is
        // present. An empty agree date draws the toggle off even when the flag is set.
        if (UserManager.getInstance().getPushInfo() != null && UserManager.getInstance().getPushInfo().isServicePush() &&
                !TextUtils.isEmpty(UserManager.getInstance().getPushInfo().getServicepush_agreedate())) {
            btnServicePush.setBackgroundResource(R.drawable.btn_toggle_on);
        } else {
            btnServicePush.setBackgroundResource(R.drawable.btn_toggle_off);
        }

    }

    /**
     * 토글 푸쉬 버튼 상태에 따라 이미지 변경 처리.
     */
    private void updateEventPushButton() {
        // Same rule as the service toggle, but with the event flag and the app-push agree date.
        if (UserManager.getInstance().getPushInfo() != null && UserManager.getInstance().getPushInfo().isEventPush() &&
                !TextUtils.isEmpty(UserManager.getInstance().getPushInfo().getApppush_agreedate())) {
            btnEventpush.setBackgroundResource(R.drawable.btn_toggle_on);
        } else {
            btnEventpush.setBackgroundResource(R.drawable.btn_toggle_off);
        }

    }

    /**
     * 토글 푸쉬 버튼 상태에 따라 이미지 변경 처리.
     */
    private void updateCheeringPushButton(String cheeringPushYn) {
        // The null check covers calls made while the views aren't bound. The change event is
        // posted only when the button exists. Example: "Y" draws the on image and posts true.
        if (btnCheeringTeamPush != null) {
            btnCheeringTeamPush.setBackgroundResource(cheeringPushYn.equalsIgnoreCase("y") ? R.drawable.btn_toggle_on : R.drawable.btn_toggle_off);
            EventBus.getInstance().post(new CheeringPushChangedEvent(cheeringPushYn.equalsIgnoreCase("y")));
        }
    }

    /**
     * 토글 푸쉬 버튼 상태에 따라 이미지 변경 처리.
     */
    private void updateInterestPushButton(String interestPushYn) {
        if (btnInterestTeamPush != null) {
            btnInterestTeamPush.setBackgroundResource(interestPushYn.equalsIgnoreCase("y") ? R.drawable.btn_toggle_on : R.drawable.btn_toggle_off);
            EventBus.getInstance().post(new InterestTeamPushChangedEvent(interestPushYn.equalsIgnoreCase("y")));
        }
    }

    /**
     * 로그인 여부에 따른 버튼 변경 만약 로그인 되었으면 버튼들이 보이게하고 로그인 가이드 버튼을 없앤다.
     */
    private void updateLoginButtons() {
        // The toggles and the login-guide buttons are kept mutually exclusive: exactly one of each
        // pair is visible.
        if (UserManager.getInstance().isLoginState()) {
            btnServicePush.setVisibility(View.VISIBLE);
            btnEventpush.setVisibility(View.VISIBLE);
            btnCheeringTeamPush.setVisibility(View.VISIBLE);
            btnInterestTeamPush.setVisibility(View.VISIBLE);

            btnServicePushLogIn.setVisibility(View.GONE);
            btnEventpushLogIn.setVisibility(View.GONE);
            btnCheeringTeamPushLogin.setVisibility(View.GONE);
            btnInterestTeamPushLogin.setVisibility(View.GONE);
        } else {
            btnServicePush.setVisibility(View.GONE);
            btnEventpush.setVisibility(View.GONE);
            btnCheeringTeamPush.setVisibility(View.GONE);
            btnInterestTeamPush.setVisibility(View.GONE);

            btnServicePushLogIn.setVisibility(View.VISIBLE);
            btnEventpushLogIn.setVisibility(View.VISIBLE);
            btnCheeringTeamPushLogin.setVisibility(View.VISIBLE);
            btnInterestTeamPushLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 조건에 따라 레이아웃 show & hide 처리.
     */
    private void updatePushRows() {
        // application must be non-null here, unlike updateAppPushButton, which checks it.
        if (application.isAppPush()) {
            rlServicePush.setVisibility(View.VISIBLE);
            rlEventPush.setVisibility(View.VISIBLE);
            rlBaseballCheeringPush.setVisibility(View.VISIBLE);
            rlBaseballInterestTeamPush.setVisibility(View.VISIBLE);
        } else {
            rlServicePush.setVisibility(View.GONE);
            rlEventPush.setVisibility(View.GONE);
            rlBaseballCheeringPush.setVisibility(View.GONE);
            rlBaseballInterestTeamPush.setVisibility(View.GONE);
        }
    }

    /**
     * 기타 서비스 및 이벤트 알림 토글 버튼 클릭 처리.
     */
    @OnClick
    public void onClick(View view) {
        // A single handler for every bound button, dispatched by view id.
        switch (view.getId()) {
            case R.id.btnServicePush:
                if (pushInfo == null) {
                    break;
                }
                // The flag is flipped and stored in UserManager before the request, so the request
                // carries the new value. The toggle image is redrawn only once the follow-up fetch
                // returns.
                if (pushInfo.isServicePush()) {
                    pushInfo.setServicepush("n");
                } else {
                    pushInfo.setServicepush("y");
                }
                UserManager.getInstance().setPushInfo(pushInfo);
                ApiClient.getInstance(application).requestUserPush("service", UserManager.getInstance().getPushInfo().getServicepush(), new ApiClient.ApiCallback<ResponseBase>() {
                    @Override
                    public void OnNetworkResult(ApiResponse.NetworkError error, ResponseBase response) {
                        if (destroyed) {
                            return;
                        }

                        if (response.isSuccess()) {
                            requestUserPushInfo();
                        }
                    }
                });

                break;
            case R.id.btnEventpush:
                if (pushInfo == null) {
                    break;
                }
                if (pushInfo.isEventPush()) {
                    pushInfo.setApppush("n");
                } else {
                    pushInfo.setApppush("y");
                }
                UserManager.getInstance().setPushInfo(pushInfo);

                // The event toggle is sent with the "marketing" type and the app-push field.
                ApiClient.getInstance(application).requestUserPush("marketing", UserManager.getInstance().getPushInfo().getApppush(), new ApiClient.ApiCallback<ResponseBase>() {
                    @Override
                    public void OnNetworkResult(ApiResponse.NetworkError error, ResponseBase base) {
                        if (destroyed) {
                            return;
                        }

                        if (base.isSuccess()) {
                            requestUserPushInfo();
                            // Runs right after the refetch is started, not after it finishes, so
                            // the dialog reads the push info UserManager holds now, which is the
                            // locally flipped value.
                            showEventPushDialog();
                        }
                    }
                });

                break;
            case R.id.btn_app_push:

                // App push is local only: no request is made, and the button and the four rows
                // follow the new value at once.
                application.setAppPush(!application.isAppPush());

                updateAppPushButton();
                updatePushRows();

                break;
            case R.id.btn_cheering_team_push:
                // The team info is fetched first because the toggle depends on whether a cheering
                // team is set; onCheeringTeamResult handles the result.
                if (myTeamViewModel != null) {
                    myTeamViewModel.requestMyTeam().observe(this, response -> {
                        onCheeringTeamResult(response);
                    });
                }
                break;
            // The four login-guide buttons fall through into one branch, which opens login only
            // while logged out.
            case R.id.btnServicePushLogIn:

            case R.id.btnEventpushLogIn:

            case R.id.btn_cheering_team_push_login:

            case R.id.btn_interest_team_push_login:
                if (!UserManager.getInstance().isLoginState()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.btn_interest_team_push:
                if (myTeamViewModel != null) {
                    myTeamViewModel.requestMyTeam().observe(this, response -> {
                        onInterestTeamResult(response);
                    });
                }
                break;
        }
    }

    /**
     * With no cheering team code, it opens team setting with 0 instead of toggling. Otherwise "y"
     * or "Y" becomes "n" and any other value becomes "y"; the button is redrawn, the event posted
     * and both flags sent.
     */
    private void onCheeringTeamResult(MyTeamResponse response) {
        if (response != null && response.getResult() != null) {
            if (TextUtils.isEmpty(response.getResult().getCheeringTeamCode())) {
                NavigationUtils.moveMyTeamSettingActivity(getActivity(), 0);
            } else {
                cheeringPushYn = cheeringPushYn.equalsIgnoreCase("y") ? "n" : "y";

                updateCheeringPushButton(cheeringPushYn);

                requestMyTeamPush(cheeringPushYn, interestTeamPushYn);
            }
        } else {
            showErrorDialog();
        }

        // Reached on every path, including the error dialog, so the loading state is cleared
        // either way.
        myTeamViewModel.hideLoading();
    }

    /**
     * Mirrors onCheeringTeamResult for the interest team, opening team setting with 1 when no
     * interest team code is set.
     */
    private void onInterestTeamResult(MyTeamResponse response) {
        if (response != null && response.getResult() != null) {
            if (TextUtils.isEmpty(response.getResult().getInterestTeamCode())) {
                NavigationUtils.moveMyTeamSettingActivity(getActivity(), 1);
            } else {
                interestTeamPushYn = interestTeamPushYn.equalsIgnoreCase("y") ? "n" : "y";

                updateInterestPushButton(interestTeamPushYn);

                requestMyTeamPush(cheeringPushYn, interestTeamPushYn);
            }
        } else {
            showErrorDialog();
        }

        myTeamViewModel.hideLoading();
    }

    /**
     * 이벤트 푸시 클릭 시 dialog 보여주기.
     */
    private void showEventPushDialog() {
        // The current date fills the message template and is also passed to the dialog along with
        // a color string.
        String date = Utils.getNowDate();

        String content;
        // Three messages: event push on (or no push info) with app push on; event push on with app
        // push off; and event push off.
        if (UserManager.getInstance().getPushInfo() == null || UserManager.getInstance().getPushInfo().isEventPush()) {
            if (application.isAppPush()) {
                content = String.format(getString(R.string.dialog_push_event_confirm_content), date);
            } else {
                content = String.format(getString(R.string.dialog_push_event_confirm_no_push_content), date);
            }
        } else {
            content = String.format(getString(R.string.dialog_push_event_no_content), date);
        }
        Utils.showMessageDialog(getActivity(), getResources().getString(R.string.dialog_push_title), content, date, "#ff3b30", getResources().getString(R.string.str_ok), "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    private void observeMyTeam() {
        if (myTeamViewModel != null) {
            myTeamViewModel.requestMyTeam().observe(this, response -> {
                applyMyTeamPushState(response);
            });
        }
    }

    /**
     * Overwrites both local flags with the server's values and redraws. A null response or result
     * leaves the flags and buttons as they were.
     */
    private void applyMyTeamPushState(MyTeamResponse response) {

        if (response != null && response.getResult() != null) {
            cheeringPushYn = response.getResult().getCheeringPushYn();
            interestTeamPushYn = response.getResult().getInterestTeamPushYn();

            updateCheeringPushButton(cheeringPushYn);
            updateInterestPushButton(interestTeamPushYn);
        }
    }

    /**
     * 서비스 및 이벤트 알림 설정 정보 요청.
     */
    private void requestUserPushInfo() {
        ApiClient.getInstance(application).requestUserPush(new ApiClient.ApiCallback<ResponsePushInfo>() {
            @Override
            public void OnNetworkResult(ApiResponse.NetworkError error, ResponsePushInfo response) {
                if (destroyed) {
                    return;
                }

                // On success the fetched info replaces both pushInfo and UserManager's copy, and
                // the cached userInfo is given the same app and service flags.
                if (response.isSuccess()) {
                    pushInfo = response;
                    UserManager.getInstance().setPushInfo(pushInfo);

                    if (userInfo != null) {
                        userInfo.setApppush(UserManager.getInstance().getPushInfo().getApppush());
                        userInfo.setServicepush(UserManager.getInstance().getPushInfo().getServicepush());
                    }
                }

                // Redraws even when the fetch failed, using whatever UserManager already holds.
                refreshAllPushStates();
            }
        });
    }

    /**
     * Redraws every push view from application and UserManager without making any network call.
     */
    private void refreshAllPushStates() {
        updateAppPushButton();
        updateLoginButtons();
        updatePushRows();
        updateServicePushButton();
        updateEventPushButton();
    }

    public static PushSettingFragment newInstance(){
        PushSettingFragment f = new PushSettingFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per fragment instance, so the same view model serves each recreation of the
        // view.
        myTeamViewModel = new MyTeamViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_push_setting, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyed = true;
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Cleared here rather than in onCreateView, so callbacks that arrive between a new view's
        // creation and resume are still dropped.
        destroyed = false;

        // With user info, both server fetches run and their callbacks redraw. Without it, only the
        // local state is redrawn, and the team toggles are not updated here.
        userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            requestUserPushInfo();
            observeMyTeam();
        } else {
            refreshAllPushStates();
        }
    }

}
