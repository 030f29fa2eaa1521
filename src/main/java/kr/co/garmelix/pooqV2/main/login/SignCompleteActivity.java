/*
 * Runs the last part of sign-up. On creation it shows a loading view and launches the sign-up
 * screen with request code 100. An OK result for a user who is not logged in starts a chain:
 * credential login, then user info, then profile info, then a marketing push prompt unless a value
 * is already stored, then a server save and a confirmation. Each step starts from the previous
 * step's callback. completeSignUp ends the chain, going home with the next action or returning
 * RESULT_OK.
 */
package kr.co.garmelix.pooqV2.main.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.customview.LoadingView;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.network.ApiClient;
import kr.co.garmelix.pooqV2.network.ApiResponse;
import kr.co.garmelix.pooqV2.remote.model.ResponseBase;
import kr.co.garmelix.pooqV2.remote.model.ResponseLogin;
import kr.co.garmelix.pooqV2.remote.model.ResponseProfileInfo;
import kr.co.garmelix.pooqV2.remote.model.ResponsePushInfo;
import kr.co.garmelix.pooqV2.remote.model.ResponseUserInfo;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;
import kr.co.garmelix.pooqV2.utils.Utils;
import lib.app.common.util.log.LogTagHelper;

public class SignCompleteActivity extends BaseActivity {
    private PooqApplication application;
    /**
     * Public and static, so it is shared across the process; here it is only read, on a non-OK
     * sign-up result, to decide whether the login screen opens.
     */
    public static Boolean isSignUpComplete = false;
    /**
     * Profile id sent with the credential login and the profile fetch; this class never changes it
     * from "0".
     */
    private String profileId = "0";
    private LoadingView loadingView;
    private String nextAction = "";
    private String credential = "";
    /**
     * Set with nextAction and credential in onActivityResult; completeSignUp reads it to choose
     * between going home and returning a result.
     */
    private boolean fromSignUpFlow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        application = (PooqApplication) getApplication();
        initLayout();
        // Request code 100 is the one onActivityResult matches to start the login chain.
        NavigationUtils.moveSignUpActivity(this, 100);
    }

    private void initLayout() {
        loadingView =  (LoadingView)findViewById(R.id.loadingView);
        if (loadingView != null) {
            loadingView.startLoadingProgress(null, true, null);
        }
    }

    /**
     * Credential login callback: success moves on to getUserInfo and failure finishes the screen,
     * while a failed login response shows its server message in a dialog.
     */
    private UserManager.CredentialCallback loginCallback = new UserManager.CredentialCallback() {
        @Override
        public void onResultCredential(boolean isSuccess, String loginId, boolean isContWatcher, String credential) {
            if(isSuccess) {
                getUserInfo();
            } else {
                finish();
            }
        }

        @Override
        public void onResultFailedLogIn(ResponseLogin responsLogin) {
            if (responsLogin != null) {
                Utils.showAlertDialog(SignCompleteActivity.this, responsLogin.getResultMessage(), getString(R.string.str_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (dialog != null)
                                    dialog.dismiss();

                                // Only a button value of 11 leaves for the login screen; any other
                                // value just closes the dialog and this screen stays open.
                                if(which == 11) {
                                    // 인증 실패시 로그인 화면으로 이동
                                    NavigationUtils.moveLogInActivity(SignCompleteActivity.this);
                                    finish();
                                }
                            }
                        });
            }
        }

        @Override
        public void onResultSignUpSNS(String snsType, String signUpSnsId) {

        }
    };

    private void requestCredentialLogIn(String credential) {
        UserManager.getInstance().getLogInCredential(SignCompleteActivity.this, credential, profileId, loginCallback);
    }

    /**
     * Second step of the chain: success fetches the profile, and failure clears the stored user
     * and closes the screen.
     */
    private void getUserInfo() {
        UserManager.getInstance().getUserInfo(this, new UserManager.UserInfoCallback() {
            @Override
            public void onResultUserInfo(boolean isSuccess) {
                if (isSuccess) {
                    fetchProfileInfo();
                } else {
                    // 로그아웃
                    LogTagHelper.INSTANCE.d("LoginMgr", "resetUserInfo - 6");
                    UserManager.getInstance().resetUserInfo();
                    finish();
                }
            }
        });
    }

    /**
     * Third step: the fetched profile is saved under profileId before the push prompt.
     */
    private void fetchProfileInfo() {
        UserManager.getInstance().getProfileInfo(this, profileId, new UserManager.ProfileInfoCallback() {
            @Override
            public void onResultProfileInfo(boolean isSuccess, ResponseProfileInfo responseProfileInfo) {
                if (isSuccess) {
                    UserManager.getInstance().saveProfileInfo(responseProfileInfo, profileId);
                    showPushDialog();
                } else {
                    // 로그아웃
                    LogTagHelper.INSTANCE.d("LoginMgr", "resetUserInfo - 7");
                    UserManager.getInstance().resetUserInfo();
                    finish();
                }
            }
        });
    }

    /**
     * A stored app push value skips the prompt and completes sign-up directly. With no stored user
     * info, neither the prompt nor completeSignUp runs.
     */
    private void showPushDialog() {
        ResponseUserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getApppush())) {
                completeSignUp();
                return;
            }
            Utils.showConfirmDialog(SignCompleteActivity.this, getResources().getString(R.string.dialog_push_title),
                    getResources().getString(R.string.dialog_push_event_content),
                    getResources().getString(R.string.str_confirm),
                    getResources().getString(R.string.str_push_cancle),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Current date in yyyy-MM-dd form, using the device's default time
                            // zone; it goes into the result message and is also passed on for the
                            // confirmation dialog.
                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd");
                            String strDate = sdfNow.format(date);
                            ResponsePushInfo pushInfo = UserManager.getInstance().getPushInfo();
                            String contentMessage;
                            // A button value of 11 counts as consent. Both inner branches store
                            // "y" and differ only in which message string they format.
                            if (which == 11) {
                                if (application.isAppPush()) { // 디바이스 앱 푸시 동의, 서버 동의
                                    pushInfo.setApppush("y");
                                    contentMessage = String.format(getString(R.string.dialog_push_event_confirm_content), strDate);
                                } else { // 디바이스 앱 푸시 비동의, 서버 동의
                                    pushInfo.setApppush("y");
                                    contentMessage = String.format(getString(R.string.dialog_push_event_confirm_no_push_content), strDate);
                                }
                            } else {
                                // Any other button value stores "n".
                                pushInfo.setApppush("n");
                                contentMessage = String.format(getString(R.string.dialog_push_event_no_content), strDate);
                            }

                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            savePushSetting(pushInfo, contentMessage, strDate);
                        }
                    });
        }
    }

    /**
     * Stores the choice locally first, then sends the value read back from UserManager to the
     * server under "marketing". A successful response shows the confirmation; otherwise sign-up
     * completes without it.
     */
    private void savePushSetting(final ResponsePushInfo pushInfo, final String contentMessage, final String strDateMessage) {
        UserManager.getInstance().setPushInfo(pushInfo);
        ApiClient.getInstance(application).requestUserPush("marketing", UserManager.getInstance().getPushInfo().getApppush(), new ApiClient.ApiCallback<ResponseBase>() {
            @Override
            public void OnNetworkResult(ApiResponse.NetworkError networkError, ResponseBase responseBase) {
                if (responseBase.isSuccess()) {
                    showPushConfirm(contentMessage, strDateMessage);
                } else {
                    completeSignUp();
                }
            }
        });
    }

    /**
     * fromSignUpFlow is set only when onActivityResult starts the login chain; then the user goes
     * home with the next action, otherwise the caller gets RESULT_OK with an empty intent.
     */
    private void completeSignUp() {
        if (fromSignUpFlow) {
            NavigationUtils.moveHomeActivityNextAction(this,
                    "ACTION_SIGN_UP_END_NEXT", nextAction);
            finish();
        } else {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void showPushConfirm(String contentMessage, String strDateMessage) {
        // Any button press closes this dialog and completes sign-up.
        Utils.showMessageDialog(SignCompleteActivity.this, getResources().getString(R.string.dialog_push_title),
                contentMessage, strDateMessage, "#ff3b30",
                getResources().getString(R.string.str_ok),
                "",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null)
                            dialog.dismiss();
                        completeSignUp();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.error("[TEST] signComplete / onActivityResult / code : " + requestCode + " / " + resultCode);
        // Only request code 100 is handled; any other code goes straight to finish.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // If the user is already logged in, an OK result skips the login chain and
                    // falls through to finish without calling completeSignUp.
                    if (!UserManager.getInstance().isLoginState()) {
                        final Bundle bundle = data.getExtras();
                        nextAction = bundle.getString("EXTRA_NEXT_ACTION");
                        credential = bundle.getString("CREDENTIAL");
                        // Set here so that completeSignUp later goes home with nextAction instead
                        // of returning a result.
                        fromSignUpFlow = true;
                        requestCredentialLogIn(credential);
                        return;
                    }
                }
                else {
                    // On a non-OK result the static flag decides whether the login screen opens
                    // before this screen finishes.
                    if (isSignUpComplete) {
                        NavigationUtils.moveLogInActivity(SignCompleteActivity.this);
                    }
                }
                break;
        }
        // Runs for every request code and result, except when the login request is sent.
        // In that case the login chain finishes the screen through its callbacks.
        finish();
    }
}
