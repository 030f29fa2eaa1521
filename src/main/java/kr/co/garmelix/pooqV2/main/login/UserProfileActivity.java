/*
 * Shows the account's profiles in a grid, lets the user pick one, logs in with it, and then runs a
 * chain of asynchronous follow-up steps. onCreate reads the preselected profile id from the
 * intent, and getData requests the profile list. onProfileListLoaded fills the adapter, marks the
 * selected id and calls logIn. A successful credential callback leads to getUserInfo and then
 * loadProfileInfo, which saves the profile and starts both requestPinInfo and reportLoginEvent.
 * The PIN result opens the push-consent flow, which ends in returnToCaller. Every step reads the
 * shared profileId field, and tapping a profile image changes it before the next logIn.
 */
package kr.co.garmelix.pooqV2.main.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.customview.AutofitRecyclerView;
import kr.co.garmelix.pooqV2.main.user.adapter.ProfileAdapter;
import kr.co.garmelix.pooqV2.manager.AdultManager;
import kr.co.garmelix.pooqV2.manager.LoginEventLogger;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.network.ApiClient;
import kr.co.garmelix.pooqV2.network.ApiResponse;
import kr.co.garmelix.pooqV2.remote.model.ResponseBase;
import kr.co.garmelix.pooqV2.remote.model.ResponseLogin;
import kr.co.garmelix.pooqV2.remote.model.ResponseProfileInfo;
import kr.co.garmelix.pooqV2.remote.model.ResponsePushInfo;
import kr.co.garmelix.pooqV2.remote.model.ResponseUserInfo;
import kr.co.garmelix.pooqV2.remote.model.user.Profile;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;
import kr.co.garmelix.pooqV2.utils.Utils;

public class UserProfileActivity extends BaseActivity {

    /**
     * Profile grid bound to R.id.user_list by UserProfileActivity_ViewBinding.
     */
    @BindView
    AutofitRecyclerView userList;

    /**
     * Confirm button bound to R.id.btn_ok; the binding routes its debounced clicks to onClick.
     */
    @BindView
    LinearLayout btnOk;

    /**
     * Holds the ButterKnife binding created in onCreate.
     */
    private Unbinder unbinder;

    public static final String EXTRA_LOG_INTYPE = "EXTRA_LOG_INTYPE";
    public static final String EXTRA_NEXT_ACTION = "EXTRA_NEXT_ACTION";
    /**
     * Intent key for the preselected profile id; its value seeds profileId and the adapter's
     * initial selection.
     */
    public static final String EXTRA_PROFILE_ID = "profileId";

    private ProfileAdapter profileAdapter;
    /**
     * Replaced by the loaded list in onProfileListLoaded; profile clicks index into it by adapter
     * position, so it must hold the same data as the adapter.
     */
    private List<Profile> profiles = new ArrayList<>();

    /**
     * Id of the profile to log in with; it starts from the intent extra and changes each time a
     * profile image is tapped.
     */
    private String profileId;
    /**
     * Lets returnToCaller skip its first call: that call only clears this flag, and only a later
     * call sets the result and finishes.
     */
    private boolean firstLaunch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // Binding must happen before initLayout, which attaches the adapter to userList.
        unbinder = ButterKnife.bind(this);

        String login_type = getIntent().getStringExtra(EXTRA_LOG_INTYPE);
        String nextAction = getIntent().getStringExtra(EXTRA_NEXT_ACTION);
        profileId = getIntent().getStringExtra(EXTRA_PROFILE_ID);

        // initLayout runs before getData because onProfileListLoaded writes into profileAdapter.
        initLayout();
        getData();
    }

    /**
     * Finishes with RESULT_OK and EXTRA_ARGS_TAB_INDEX 0, except on its first call. For example,
     * if the push result dialog is the first path to reach here, the activity stays open, and it
     * closes only on the next call.
     */
    private void returnToCaller() {
        if (firstLaunch) {
            firstLaunch = false;
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("EXTRA_ARGS_TAB_INDEX", 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Stores the chosen push setting in UserManager and sends it under the "marketing" type; the
     * value sent is read back from UserManager after setPushInfo. On success the result dialog is
     * shown, and its OK button later calls returnToCaller; on failure returnToCaller runs
     * directly.
     */
    private void requestMarketingPush(final ResponsePushInfo pushInfo, final String message, final String date) {
        UserManager.getInstance().setPushInfo(pushInfo);
        ApiClient.getInstance(appData).requestUserPush(
                "marketing"
                , UserManager.getInstance().getPushInfo().getApppush()
                , new ApiClient.ApiCallback<ResponseBase>() {
                    @Override
                    public void OnNetworkResult(ApiResponse.NetworkError resultCode, ResponseBase result) {
                        if (result.isSuccess()) {
                            showPushResultDialog(message, date);
                        } else {
                            returnToCaller();
                        }
                    }
                });
    }

    /**
     * Continues to loadProfileInfo whatever isSuccess is, so profile details are requested even
     * when the user-info refresh reports failure.
     */
    private void getUserInfo() {
        UserManager.getInstance().getUserInfo(this, new UserManager.UserInfoCallback() {
            @Override
            public void onResultUserInfo(boolean isSuccess) {
                loadProfileInfo();
            }
        });
    }

    private void initLayout() {
        profileAdapter = new ProfileAdapter(this, false, profileListener);
        // Stable ids are set before the adapter is attached to the grid.
        profileAdapter.setHasStableIds(true);
        userList.setAdapter(profileAdapter);
    }

    /**
     * The loading dialog shown here is dismissed in onProfileListLoaded.
     */
    public void getData() {
        showLoadingDialog(null, false);
        // The callback forwards to onProfileListLoaded, which also starts logIn, so loading the
        // list triggers a login without a button press.
        UserManager.getInstance().getProfileList(this, 0, 10, "old", (success, profileList) -> onProfileListLoaded(success, profileList));
    }


    @Override
    public void onBackPressed() {
        // Default back handling runs first, and a login with the current profileId is still
        // started afterwards.
        super.onBackPressed();
        logIn();
    }


    /**
     * Starts the push-consent step after PIN info has arrived. If no user info is cached, it
     * returns without finishing, so the screen stays open. A non-empty apppush value skips the
     * dialog and goes straight to returnToCaller.
     */
    private void showPushDialog() {
        ResponseUserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null) return;

        if (!TextUtils.isEmpty(userInfo.getApppush())) { // push정보가 있을때
            returnToCaller();
        } else {
            Utils.showConfirmDialog(this,
                    getResources().getString(R.string.dialog_push_title),
                    getResources().getString(R.string.dialog_push_event_content),
                    getResources().getString(R.string.str_confirm),
                    getResources().getString(R.string.str_push_cancle),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            // The same timestamp is formatted into the message and passed on as
                            // the result dialog's date.
                            final String now = Utils.getNowDate();
                            ResponsePushInfo pushInfo = UserManager.getInstance().getPushInfo();
                            String message = "";
                            // When the listener receives 11, apppush becomes "y" and the message
                            // depends on appData.isAppPush(); any other value sets "n" and uses
                            // the decline message.
                            if (i == 11) {
                                if (appData.isAppPush()) {
                                    pushInfo.setApppush("y");
                                    message = String.format(getString(R.string.dialog_push_event_confirm_content), now);
                                } else {
                                    pushInfo.setApppush("y");
                                    message = String.format(getString(R.string.dialog_push_event_confirm_no_push_content), now);
                                }
                            } else {
                                pushInfo.setApppush("n");
                                message = String.format(getString(R.string.dialog_push_event_no_content), now);
                            }

                            // The dialog is dismissed before the network request starts.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            requestMarketingPush(pushInfo, message, now);
                        }
                    });
        }
    }

    /**
     * Passes the message, the date and a colour to showMessageDialog; its OK button dismisses the
     * dialog and then calls returnToCaller.
     */
    private void showPushResultDialog(final String message, final String date) {
        Utils.showMessageDialog(this, getResources().getString(R.string.dialog_push_title), message, date, "#ff3b30", getResources().getString(R.string.str_ok), "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                returnToCaller();
            }
        });
    }

    // PIN 정보 요청
    private void requestPinInfo() {

        // This loading dialog is dismissed in the PIN callback before the push dialog opens.
        showLoadingDialog(null, false);
        AdultManager.getInstance().requestUserPinInfo(this, new AdultManager.PinInfoCallback() {
            @Override
            public void onResult() {
                dismissLoadingDialog();
                showPushDialog();
            }
        });
    }

    @OnClick
    public void onClick(View view) {
        // Only btn_ok is handled; clicks on any other id are ignored.
        switch (view.getId()) {
            case R.id.btn_ok:
                logIn();
                break;
        }
    }

    /**
     * Logs in with the stored credential and the current profileId. On success the loading dialog
     * stays up until loadProfileInfo dismisses it; on failure it is dismissed here. A failed-login
     * response shows its server message, and 11 from that alert sends the user to the login screen
     * and closes this one. A null response shows nothing.
     */
    private void logIn() {
        showLoadingDialog(null, false);
        UserManager.getInstance().getLogInCredential(this, UserManager.getInstance().getCredential(), profileId, new UserManager.CredentialCallback() {
            @Override
            public void onResultCredential(boolean isSuccess, String loginType, boolean isAuto, final String nextAction) {
                if (isSuccess) {
                    getUserInfo();
                } else {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onResultFailedLogIn(ResponseLogin responseLogin) {
                if (responseLogin != null) {
                    Utils.showAlertDialog(UserProfileActivity.this, responseLogin.getResultMessage(), getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            if (i == 11) {
                                NavigationUtils.moveLogInActivity(UserProfileActivity.this);
                                finish();
                            }
                        }
                    });
                }
            }

            @Override
            public void onResultSignUpSNS(String id, String pw) {

            }
        });
    }

    /**
     * Resets the adapter, adopts the new list, re-applies the selection by profileId, and then
     * calls logIn, so each list load also starts a login.
     */
    private void onProfileListLoaded(boolean success, List profileList) {
        dismissLoadingDialog();
        profileAdapter.reset();
        profiles = profileList;
        profileAdapter.setData(profiles);
        profileAdapter.selectProfile(profileId);
        logIn();
    }

    // 프로파일 상세 정보 요청
    private void loadProfileInfo() {
        // The loading dialog is dismissed first. On success the details are saved under profileId,
        // and then the PIN request and the login report both start. On failure nothing further
        // happens and the screen stays open.
        UserManager.getInstance().getProfileInfo(this, profileId, new UserManager.ProfileInfoCallback() {
            @Override
            public void onResultProfileInfo(boolean success, ResponseProfileInfo result) {
                dismissLoadingDialog();
                if(success){
                    UserManager.getInstance().saveProfileInfo(result, profileId);
                    requestPinInfo();
                    reportLoginEvent();
                }

            }
        });
    }

    /**
     * Fetches the hash and then logs the login event. The callback ignores resultCode and reads
     * the hash from UserManager, so the event is logged for any network result.
     */
    private void reportLoginEvent() {
        // reporting login result
        ApiClient.getInstance(appData).requestUserUnoHash(new ApiClient.ApiCallback<JsonObject>() {
            @Override
            public void OnNetworkResult(ApiResponse.NetworkError resultCode, JsonObject result) {
                LoginEventLogger.loginLogoutEvent(getBaseContext(), true,
                        UserManager.getInstance().getLoginInfoType(),
                        UserManager.getInstance().getUnoHash(), profileId);
            }
        });
    }


    /**
     * Tapping a profile image only changes the selection; the login itself happens through the
     * confirm button or back press.
     */
    private ProfileAdapter.ProfileClickListener profileListener = new ProfileAdapter.ProfileClickListener() {
        @Override
        public void onClickProfileImg(int position, Profile profile) {
            // The id comes from the profiles list by position rather than from the profile
            // argument.
            profileId = profiles.get(position).getProfileId();
            profileAdapter.selectProfile(profileId);
        }

        @Override
        public void onClickEditBtn(int position, Profile profile) {

        }
    };
}
