/*
 * Signs a user in by ID and password, by an OAuth token from the Facebook, Naver, Kakao or Apple
 * SDK listeners, or by an id_token from the SSO library, and then walks a chain of server lookups
 * before finishing. Every path hands its result to credentialCallback, which either opens profile
 * selection or runs getUserInfo, loadProfileInfo, requestPinInfo (with sendLoginEvent alongside)
 * and showPushConsentIfNeeded, ending in finishWithResult. The login fields, profileId,
 * nextAction, credential and isSignUpFlow are shared across these steps, and every asynchronous
 * callback that checks isDestroyed stops once the activity is gone. onActivityResult routes
 * returning screens by request code and passes the rest to the Kakao session and then the Facebook
 * handler.
 */
package kr.co.garmelix.pooqV2.main.login;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.facebook.FacebookException;
import com.facebook.login.widget.LoginButton;
import com.google.gson.JsonObject;
import com.kakao.auth.Session;
import com.kakao.util.exception.KakaoException;
import com.nhn.android.naverlogin.ui.view.OAuthLoginButton;

import java.net.URLEncoder;
import java.util.HashMap;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.cloverfield.api.data.SktAuthDto;
import kr.co.garmelix.pooqV2.http.callback.ApiCallback;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.manager.AdultManager;
import kr.co.garmelix.pooqV2.manager.LoginEventLogger;
import kr.co.garmelix.pooqV2.manager.PermissionManager;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.network.ApiClient;
import kr.co.garmelix.pooqV2.network.ApiResponse;
import kr.co.garmelix.pooqV2.sns.apple.AppleLoginManager;
import kr.co.garmelix.pooqV2.sns.facebook.ActivityResultHandler;
import kr.co.garmelix.pooqV2.sns.kakao.KakaoLoginManager;
import kr.co.garmelix.pooqV2.sns.naver.NaverLoginManager;
import kr.co.garmelix.pooqV2.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.remote.model.ResponseBase;
import kr.co.garmelix.pooqV2.remote.model.ResponseLogin;
import kr.co.garmelix.pooqV2.remote.model.ResponseProfileInfo;
import kr.co.garmelix.pooqV2.remote.model.ResponsePushInfo;
import kr.co.garmelix.pooqV2.remote.model.ResponseUserInfo;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;

import lib.app.common.util.log.LogTagHelper;

import tid.sktelecom.ssolib.SSOInterface;

/**
 * 로그인 액티비티
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Created in onCreate before initLayout; startTidLogin calls login on it only when it is
     * non-null.
     */
    private SSOInterface ssoInterface;
    /**
     * Reassigned in startTidLogin before the SDK is initialised, and later sent as client_id in
     * the auth map.
     */
    private String clientId = "YOUR_SKT_CLIENT_ID";
    /**
     * Passed to SSOInterface.initializeSDK together with clientId.
     */
    private String appName = "streamapp";

    /**
     * Boolean intent extra keys read once in onCreate; GO_SIGN_UP takes effect only on a fresh
     * start, so recreating the activity does not reopen sign-up.
     */
    public static final String MY_POOQ_PAGE_PARAM = "my_pooq_page";
    public static final String TID_LOGIN_PARAMS = "tid_login";
    public static final String APPLE_LOGIN_PARAMS = "apple_login";
    public static final String GO_SIGN_UP = "sign_up";

    /**
     * Progress overlay shown in onActivityResult while a Kakao login is pending, and hidden by
     * each Kakao listener outcome.
     */
    @BindView(R.id.relativeLogin)
    RelativeLayout relativeLogin;           // 로그인 진행창
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.btn_log_in)
    Button btn_log_in;

    /**
     * The ID and password notice layouts are shown or hidden by attemptLogin, and the password
     * notice is also hidden as soon as text is typed.
     */
    @BindView(R.id.lay_id_notice)
    RelativeLayout lay_id_notice;
    @BindView(R.id.editTextId)
    EditText editTextId;                    // 입력한 아이디
    @BindView(R.id.textView_notice)
    TextView textView_notice;

    @BindView(R.id.lay_pw_notice)
    RelativeLayout lay_pw_notice;
    @BindView(R.id.editPassword)
    EditText editPassword;                  // 입력한 비밀번호
    @BindView(R.id.textView_pw_notice)
    TextView textView_pw_notice;
    /**
     * Its text switches between "show" and "hide" in the touch listener set up in initLayout, and
     * that text decides the next input type.
     */
    @BindView(R.id.textShowPwd)
    TextView textShowPwd;                   // 비밀번호 보기버튼

    @BindView(R.id.titleImg)
    ImageView titleImg;                     // 타이틀 이미지
    @BindView(R.id.image_notice)
    ImageView image_notice;

    /**
     * Last typed credentials, restored into the fields by initLayout and cleared by
     * logOutAndReset.
     */
    private String loginId = "";
    private String password = "";
    /**
     * Profile id sent to getProfileInfo and used to save the profile; "0" is the value passed by
     * loginWithCredential after sign-up.
     */
    private String profileId = "0";
    /**
     * nextAction and credential are filled from the sign-up result extras in onActivityResult.
     */
    private String nextAction = "";
    private String credential = "";
    /**
     * When true, finishWithResult opens the home screen with nextAction instead of returning
     * RESULT_OK; most buttons set it to false.
     */
    private boolean isSignUpFlow = false;

    @BindView(R.id.button_apple)
    LinearLayout button_apple;// 애플로그인 버튼
    @BindView(R.id.buttonFacebook)
    LoginButton buttonFacebook;            // 페이스북 로그인 버튼
    @BindView(R.id.buttonNaver)
    OAuthLoginButton buttonNaver;         // 네이버 로그인 버튼
    @BindView(R.id.buttonKakao)
    com.kakao.usermgmt.LoginButton buttonKakao;            // 카카오톡 로그인 버튼

    /**
     * Remembers the previous keyboard state so the scroll runs once per appearance and not on
     * every layout pass.
     */
    boolean isKeyboardShown = false;

    /**
     * Set when the Kakao button is clicked and consumed by onActivityResult for request code 1 to
     * show the progress overlay.
     */
    private boolean isKakaoLoginPending = false;        // 카카오톡 로그인 결과 확인용

    private Unbinder unbinder;

    /**
     * Set at the end of onDestroy; asynchronous callbacks return early on it so they do not touch
     * views after unbinding.
     */
    private boolean isDestroyed = false;

    /**
     * When true, profile selection is opened with request code 108, which onActivityResult turns
     * into RESULT_OK and finish.
     */
    private boolean isMyPooqPage = false;
    private boolean isTidLogin = false; // tid ssout 에서 넘어 왔는 경우
    private boolean isAppleLogin = false;
    private boolean isSignUpIntent = false;

    /**
     * Shared result handler for every login path: ID/password, OAuth token and sign-up credential.
     */
    private UserManager.CredentialCallback credentialCallback = new UserManager.CredentialCallback() {

        @Override
        public void onResultCredential(boolean result, String credential2, boolean profileCheck, String nextAction2) {
            // On success, auto-login is switched on before either branch runs.
            if (result) {
                // 로긴 유지 상태로 변경
                UserManager.getInstance().setLoginAutoLogin(true);
                // When the server asks for profile selection, the credential and both next-action
                // values go to the profile screen; otherwise the user info lookup starts the chain
                // that ends in finishWithResult.
                if (profileCheck) {
                    // 프로필 선택 화면으로
                    dismissLoadingDialog();
                    if(isMyPooqPage){
                        NavigationUtils.moveUserProfileActivity(LoginActivity.this, credential2, nextAction, nextAction2, 108);
                    } else {
                        NavigationUtils.moveUserProfileActivity(LoginActivity.this, credential2, nextAction, nextAction2);
                    }
                } else {
                    // 유저정보 조회 후 프로필정보 조회하기
                    getUserInfo();
                }
            } else {
                // 로그인 유저 정보 리셋
                LogTagHelper.INSTANCE.d("LoginMgr", "resetUserInfo - 5");
                // On failure the stored user info is reset and the dialog closed; any error
                // message comes through onResultFailedLogIn instead.
                UserManager.getInstance().resetUserInfo();
                dismissLoadingDialog();
            }
        }

        @Override
        public void onResultSignUpSNS(String title, String url) {
            // A non-null url opens the additional login page for request code 100, so its return
            // goes through the sign-up branch of onActivityResult; a null url does nothing.
            if (url != null) {
                // 추가로그인 페이지 노출
                UserManager.getInstance().setLoginAutoLogin(true);
                NavigationUtils.setBrowserActivityForResult(LoginActivity.this, 100, new ItemWebUrl(getResources().getString(R.string.menu_sign_in), url));
            }
        }

        @Override
        public void onResultFailedLogIn(ResponseLogin param) {
            // Shows the server's result message as an error dialog.
            Utils.showErrorDialog(LoginActivity.this, param.getResultMessage());
        }
    };

    // 페이스북 로그인 결과 수신 리시버
    ActivityResultHandler.FacebookLoginListener facebookListener = new ActivityResultHandler.FacebookLoginListener() {

        // A null token is ignored; failure and cancel do nothing, so the user stays on this
        // screen.
        @Override
        public void onLogInSuccess(String token) {
            if (token != null) {
                loginWithProvider("facebook", token);
            }
        }

        @Override
        public void onLogInFailed(FacebookException exception) {}

        @Override
        public void onCancle() {}
    };

    // 카카오톡 로그인 결과 수신 리시버
    KakaoLoginManager.KakaoLoginListener kakaoListener = new KakaoLoginManager.KakaoLoginListener() {

        @Override
        public void onLogInSuccess(String token) {
            // The overlay is hidden in all three outcomes because onActivityResult shows it while
            // the Kakao result is pending.
            relativeLogin.setVisibility(View.GONE);
            if (token != null) {
                loginWithProvider("kakao", token);
            }
        }

        @Override
        public void onLogInFailed(KakaoException exception) {
            relativeLogin.setVisibility(View.GONE);
        }

        @Override
        public void onCancel() {
            relativeLogin.setVisibility(View.GONE);
        }
    };

    // 네이버 로그인 결과 수신 리시버
    NaverLoginManager.NaverLoginListener naverListener = new NaverLoginManager.NaverLoginListener() {

        @Override
        public void onLogInSuccess(String token) {
            // Only a non-null token starts the server login; failure and cancel are ignored.
            if (token != null) {
                loginWithProvider("naver", token);
            }
        }

        @Override
        public void onLogInFailed(String code, String desc) {}

        @Override
        public void onCancle() {}
    };

    /**
     * Apple failures and cancels are only logged, and loginWithProvider skips the loading dialog
     * for this provider.
     */
    AppleLoginManager.AppleLoginListener appleListener = new AppleLoginManager.AppleLoginListener() {

        @Override
        public void onLogInSuccess(String token) {
            if (token != null) {
                loginWithProvider("apple", token);
            }
        }

        @Override
        public void onLogInFailed() {
            LogTagHelper.INSTANCE.e("[AppleLogin]", "onLogInFailed");
        }

        @Override
        public void onCancle() {
            LogTagHelper.INSTANCE.e("[AppleLogin]", "onCancle");
        }
    };

    /**
     * Reports the push consent result with the given date; pressing OK dismisses the dialog and
     * ends the login through finishWithResult.
     */
    private void showPushEventDialog(final String content, final String date) {
        String title = getResources().getString(R.string.dialog_push_title);
        String btText = getResources().getString(R.string.str_ok);
        Utils.showMessageDialog(this, title, content, date, "#ff3b30", btText, "", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                finishWithResult();
            }
        });
    }

    /**
     * Adds the current clientId to the shared auth parameters built from the server response.
     */
    private HashMap<String, String> buildSktAuthMapWithClientId(SktAuthDto param) {
        HashMap<String, String> data = buildSktAuthBaseParams(param);
        data.put("client_id", clientId);

        return data;
    }

    /**
     * Third step of the chain: validates profileId while fetching its profile, then saves it,
     * keeps auto-login on and continues to the PIN lookup.
     */
    private void loadProfileInfo() {
        showLoadingDialog(null, false);
        // 프로필아이디 유효성 체크하면서 프로필정보 조회하기
        UserManager.getInstance().getProfileInfo(LoginActivity.this, profileId, new UserManager.ProfileInfoCallback() {
            @Override
            public void onResultProfileInfo(boolean result, ResponseProfileInfo responseProfileInfo) {
                // Returns before touching dialogs or views once the activity is destroyed.
                if (isDestroyed) {
                    return;
                }

                dismissLoadingDialog();

                // 프로필 아이디 변경으로 정보 내려옴
                if(result){
                    // 프로필정보 저장하기
                    UserManager.getInstance().saveProfileInfo(responseProfileInfo, profileId);
                    // 로긴 유지 상태로 변경
                    UserManager.getInstance().setLoginAutoLogin(true);

                    // requestPinInfo leads to the consent prompt and finish, while sendLoginEvent
                    // runs as a separate request, so their callbacks can arrive in either order.
                    requestPinInfo();
                    sendLoginEvent();
                } else {
                    UserManager.getInstance().resetUserInfo();
                }
            }
        });
    }

    /**
     * Requests the user hash, then logs a login event with the login type, the hash held by
     * UserManager and profileId, unless the activity is destroyed by then.
     */
    private void sendLoginEvent() {
        ApiClient.getInstance(appData).requestUserUnoHash(new ApiClient.NetworkResultCallback<JsonObject>() {
            @Override
            public void OnNetworkResult(ApiResponse.NetworkError networkError, JsonObject response) {
                if (isDestroyed) {
                    return;
                }

                LoginEventLogger.loginLogoutEvent(getBaseContext(),true, UserManager.getInstance().getLoginInfoType(), UserManager.getInstance().getUnoHash(), profileId);
            }
        });
    }


    /**
     * The provider is passed as a lowercase name; every provider except "apple" (compared
     * case-insensitively) shows the loading dialog first.
     */
    private void loginWithProvider(String provider, String oauthToken) {
        // 애플로그인은 로딩 다이얼로그를 띄우지 않음
        if (!provider.equalsIgnoreCase("apple")) {
            showLoadingDialog(null, false);
        }
        UserManager.getInstance().getLogInCredentialFromAccessToken(this, provider, oauthToken, credentialCallback);
    }

    // 유저 PIN 정보 조회하기
    private void requestPinInfo() {
        // Fetches the user's PIN information and, once it returns, closes the dialog and moves on
        // to the push consent check.
        showLoadingDialog(null, false);
        AdultManager.getInstance().requestUserPinInfo(LoginActivity.this, new AdultManager.PinInfoCallback() {
            @Override
            public void onResult() {
                if (isDestroyed) {
                    return;
                }
                dismissLoadingDialog();

                showPushConsentIfNeeded();
            }
        });
    }

    // SSO LOGIN SYSTEM CALL BACK
    private void handleTidLoginResult(HashMap<String, String> result) {
        // Only an "error" value of "0" continues, passing the returned id_token as a "tid"
        // provider token; any other result is dropped without a message.
        if ("0".equals(result.get("error"))) {
            loginWithProvider("tid", result.get("id_token"));
        }
    }

    /**
     * 로그인 시도
     */
    private void attemptLogin() {
        // Ignores the tap while a request is running, so a double tap sends only one login.
        if (isNetworkLoading()){
            return;
        }

        // 기존 에러 메시지 초기화
        editTextId.setError(null);
        editPassword.setError(null);
        // 입력한 아이디 비밀번호 가져오기
        loginId = editTextId.getText().toString();
        password = editPassword.getText().toString();
        View focusView = null;
        // Checks run in order and each one after the first requires that no earlier check failed,
        // so at most one notice is shown; for example an empty ID with an empty password shows
        // only the ID notice and focuses the ID field.
        lay_id_notice.setVisibility(View.GONE);
        boolean cancel = false;
        if (TextUtils.isEmpty(loginId)) {
            textView_notice.setText(getString(R.string.login_input_id));
            lay_id_notice.setVisibility(View.VISIBLE);
            focusView = editTextId;
            cancel = true;
        }
        lay_pw_notice.setVisibility(View.GONE);
        if (!cancel && TextUtils.isEmpty(password)) {
            lay_pw_notice.setVisibility(View.VISIBLE);
            focusView = editPassword;
            cancel = true;
        }
        if (!cancel && !isNotEmpty(password)) {
            lay_pw_notice.setVisibility(View.VISIBLE);
            focusView = editPassword;
            cancel = true;
        }
        // Focus moves to the first invalid field instead of sending a request.
        if (cancel) {
            // 유효하지 않은 로그인 정보
            focusView.requestFocus();
        } else {
            // Clears the login state before sending the ID/password login request.
            UserManager.getInstance().setLoginState(false);
            // actual LOGIN JOB
            showLoadingDialog(null, false);
            // 아이디 패스워드로 로그인하기
            UserManager.getInstance().getLogInCredential_idpwd(this, loginId, password, credentialCallback);
        }
    }

    /**
     * 키파드 노출 확인
     */
    private boolean handleKeyboardVisibility(View rootView) {
        // Treats the gap between the root view's bottom and the visible window frame as keyboard
        // height; for example with density 3.0 the threshold is 384 px, so a 900 px gap counts as
        // shown and scrolls the form by 900 px after 100 ms.
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
        final int keypadHeight = rootView.getBottom() - r.bottom;

        boolean isShown = keypadHeight > metrics.density * 128.0F;
        if (isShown == true && isKeyboardShown == false) {
            isKeyboardShown = true;
            if (scrollView != null) {
                scrollView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (scrollView != null) {
                            scrollView.smoothScrollBy(0, keypadHeight);
                        }
                    }
                }, 100L);
            }
        }
        // Resets the flag when the keyboard is gone, so the next appearance scrolls again.
        if (isShown == false) {
            isKeyboardShown = false;
            if (scrollView != null) {
                scrollView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (scrollView != null) {
                            scrollView.smoothScrollBy(0, 0);
                        }
                    }
                }, 100L);
            }
        }

        return isShown;
    }

    private boolean isNotEmpty(String str) {
        return str.length() > 0;
    }

    /**
     * Request code 200 is used both for the check and in onRequestPermissionsResult; with
     * permission granted the SSO login starts at once, otherwise a guide dialog is shown.
     */
    private void requestLoginPermission() {

        if (PermissionManager.checkSelfPermission(this, 200)) {
            startTidLogin();
        } else
            PermissionManager.showPermissionGuideDialog(this, 200, R.string.permission_login_guide_alert_message, null);
    }

    /**
     * In the sign-up flow the home screen is opened with nextAction; otherwise the caller gets
     * RESULT_OK with tab index 0, and the activity finishes in both cases.
     */
    private void finishWithResult() {
        if (isSignUpFlow) {
            NavigationUtils.moveHomeActivityNextAction(this, "ACTION_SIGN_UP_END_NEXT", nextAction);
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("EXTRA_ARGS_TAB_INDEX", 0);
            setResult(RESULT_OK, resultIntent);
        }
        finish();
    }

    /**
     * Builds OpenID-style parameters: secret, state and nonce come from the server response, and
     * the fixed values are URL-encoded with the single-argument URLEncoder.encode.
     */
    private HashMap<String, String> buildSktAuthBaseParams(SktAuthDto param) {
        HashMap<String, String> data = new HashMap<>();
        data.put("client_secret", param.getSecret());
        data.put("redirect_uri", URLEncoder.encode("http://www.streamapp.example"));
        data.put("scope", URLEncoder.encode("openid"));
        data.put("response_type", URLEncoder.encode("id_token"));

        data.put("state", param.getState());
        data.put("nonce", param.getNonce());

        return data;
    }

    /**
     * x86 devices get an unsupported alert and stop here; otherwise the SDK is initialised, auth
     * parameters are fetched from the server, and the SSO login result is passed to
     * handleTidLoginResult.
     */
    private void startTidLogin() {
        if (Build.CPU_ABI.toLowerCase().contains("x86")) {
            Utils.showAlertDialog(this, "해당 기기에서는 지원하지 않습니다.", "확인", null);
            return;
        }

        SSOInterface.setServerURL("https://auth.skt-id.co.kr");
        clientId = "YOUR_SKT_CLIENT_ID";
        SSOInterface.initializeSDK(getApplicationContext(), clientId, appName, false, false);
        showLoadingDialog(null, false);
        // SKT 로그인 키값 받아오기
        RestfulService.provideApiService("https://apis.videoapp.example/", true, true).requestSktAuth("http://www.streamapp.example/callback")
                .enqueue(new ApiCallback<SktAuthDto>() {

                    @Override
                    public void onFailed(Throwable throwable) {
                        // Failure and not-modified responses only close the dialog and show no
                        // message.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNotModified() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(SktAuthDto body) {
                        dismissLoadingDialog();
                        HashMap<String, String> data = buildSktAuthMapWithClientId(body);
                        // Relies on ssoInterface having been created in onCreate.
                        if (ssoInterface != null) {
                            ssoInterface.login(getApplicationContext(), data, result -> handleTidLoginResult(result));
                        }
                    }
                });
    }

    /**
     * 로그아웃 처리하고 리셋
     */
    private void logOutAndReset(String nextAction2) {
        // Logs out through UserManager, then clears the stored credentials, profile and flow state
        // and empties both fields; the close buttons call it before going back.
        dismissLoadingDialog();
        UserManager.getInstance().setLogOut();
        // 변수 초기화
        loginId = "";
        password = "";
        profileId = "0";
        credential = "";
        isSignUpFlow = false;
        // 입력값 리셋
        editTextId.setText("");
        editTextId.setSelection(editTextId.getText().length());
        editPassword.setText(password);
        editPassword.setSelection(editPassword.getText().length());
    }

    /**
     * Saves the push info, then sends its app push value as the marketing consent; success shows
     * the result dialog, which finishes on OK, and failure finishes right away.
     */
    private void updatePushInfo(ResponsePushInfo body, final String msgContent, final String date) {
        // 푸시 정보 저장하기
        UserManager.getInstance().setPushInfo(body);
        ApiClient.getInstance(appData).requestUserPush("marketing", UserManager.getInstance().getPushInfo().getApppush(), new ApiClient.NetworkResultCallback<ResponseBase>() {
            @Override
            public void OnNetworkResult(ApiResponse.NetworkError networkError, ResponseBase response) {
                if (isDestroyed) {
                    return;
                }

                if (response.isSuccess()) {
                    showPushEventDialog(msgContent, date);
                } else {
                    finishWithResult();
                }
            }
        });
    }

    /**
     * Second step of the chain when no profile selection is needed: a valid user leads to
     * loadProfileInfo, otherwise the user info is reset and the dialog closed.
     */
    private void getUserInfo() {
        showLoadingDialog(null, false);
        // 유저아이디 유효성 체크하면서 유저정보 조회하기
        UserManager.getInstance().getUserInfo(LoginActivity.this, new UserManager.UserInfoCallback() {
            @Override
            public void onResultUserInfo(boolean result) {
                if(result){
                    loadProfileInfo();
                } else {
                    LogTagHelper.INSTANCE.d("LoginMgr", "resetUserInfo - 4");
                    UserManager.getInstance().resetUserInfo();
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Restores the last typed values, wires the field listeners, then starts a launch mode from
     * the intent flags.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initLayout() {
        // 이전에 입력했던 정보 노출해주기
        editTextId.setText(loginId);
        editTextId.setSelection(editTextId.getText().length());
        editPassword.setText(password);
        editPassword.setSelection(editPassword.getText().length());
        // 비밀번호 입력후 로그인 클릭
        editPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // IME_NULL covers the hardware enter key as well as the keyboard's done action.
                if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
        // 비밀번호 입력시 비밀번호 안내는 지우기
        editPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is above zero only when characters are inserted, so deleting text leaves
                // the notice visible.
                if (count > 0 && lay_pw_notice.getVisibility() == View.VISIBLE) {
                    lay_pw_notice.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 비밀번호 보기
        textShowPwd.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Toggles only on ACTION_UP, and returning true consumes every event for this
                // view.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (textShowPwd.getText().toString().equalsIgnoreCase("show")) {
                        textShowPwd.setText("hide");
                        editPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        textShowPwd.setText("show");
                        editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                }
                // Puts the cursor back at the end after the input type change.
                editPassword.setSelection(editPassword.getText().length());
                return true;
            }
        });
        // 키파드 노출 확인
        editTextId.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (editTextId != null) {
                    handleKeyboardVisibility(editTextId.getRootView());
                }
            }
        });

        // Both fields observe the same root view; the isKeyboardShown flag keeps the two listeners
        // from scrolling twice.
        editPassword.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (editPassword != null) {
                    handleKeyboardVisibility(editPassword.getRootView());
                }
            }
        });

        relativeLogin.setVisibility(View.GONE);// 진행창 닫기

        // Launch modes are checked in priority order, tid then Apple then sign-up, so at most one
        // starts.
        if (isTidLogin) {
            requestLoginPermission();
        } else if (isAppleLogin) {
            AppleLoginManager.openLoginDialog(LoginActivity.this);
        } else if (isSignUpIntent) {
            this.isSignUpFlow = false;
            NavigationUtils.moveSignUpActivity(this, 100);
        }
    }

    /**
     * Stops without finishing when no user info is stored; an existing app push value finishes at
     * once, otherwise the consent dialog is shown.
     */
    private void showPushConsentIfNeeded() {
        ResponseUserInfo userInfo = UserManager.getInstance().getUserInfo();

        if (userInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(userInfo.getApppush())) {
            finishWithResult();
        } else {
            Utils.showConfirmDialog(this, getResources().getString(R.string.dialog_push_title), getResources().getString(R.string.dialog_push_event_content), getResources().getString(R.string.str_confirm), getResources().getString(R.string.str_push_cancle), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The date is used both in the shown message and in the final result dialog.
                    String date = Utils.getNowDate();
                    String msgContent;
                    ResponsePushInfo pushInfo = UserManager.getInstance().getPushInfo();

                    // 푸시/광고성 설정 동의(확인 버튼 코드 11) -> 앱푸시 설정 여부에 따라 다른 메세지 노출
                    if (which == 11) {
                        // Pressing confirm always stores "y"; the device's app push setting only
                        // picks which message is shown.
                        if (appData.isAppPush()) {
                            pushInfo.setApppush("y");
                            msgContent = String.format(getString(R.string.dialog_push_event_confirm_content), date);
                        } else {
                            pushInfo.setApppush("y");
                            msgContent = String.format(getString(R.string.dialog_push_event_confirm_no_push_content), date);
                        }
                    } else { // 푸시/광고성 설정 동의 안함
                        // Any other button stores "n".
                        pushInfo.setApppush("n");
                        msgContent = String.format(getString(R.string.dialog_push_event_no_content), date);
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // Sends the choice to the server; the activity finishes only from that
                    // request's callback.
                    updatePushInfo(pushInfo, msgContent, date);
                }
            });
        }
    }

    @Optional
    @OnClick({R.id.button_fake_facebook, R.id.button_fake_naver, R.id.button_fake_kakao, R.id.button_apple,
            R.id.titleLeftBtn0, R.id.titleRightBtn1, R.id.button_tworld, R.id.btn_log_in,
            R.id.text_search_id, R.id.text_reset_pw, R.id.text_sign_in})
    @Override
    public void onClick(View v) {
        // Most buttons clear isSignUpFlow so that a later finish returns a result instead of
        // opening the home screen.
        switch (v.getId()) {
            case R.id.button_fake_facebook: {
                this.isSignUpFlow = false;
                ActivityResultHandler.logIn(this);
            }
            break;
            case R.id.button_fake_naver: {
                this.isSignUpFlow = false;
                NaverLoginManager.getInstance(appData).logIn(this);
            }
            break;
            case R.id.button_fake_kakao: {
                // On unsupported OS versions the Kakao login is not started and an alert is shown
                // instead.
                if (KakaoLoginManager.isNotSupport()) {
                    KakaoLoginManager.openLowOSNotSupportAlertDialog(this, getString(R.string.kakao_login_os_version_not_support));
                    return;
                }

                this.isSignUpFlow = false;
                isKakaoLoginPending = true;
                // The visible button forwards to the Kakao SDK's own button, and the pending flag
                // lets onActivityResult show the overlay for its result.
                buttonKakao.performClick(); // kakao SDK 호출
            }
            break;
            case R.id.button_apple:
                this.isSignUpFlow = false;
                AppleLoginManager.openLoginDialog(LoginActivity.this);
                break;
            case R.id.titleLeftBtn0:
            case R.id.titleRightBtn1:// 닫기
                // Logs out and clears the entered values before leaving through the back action.
                logOutAndReset("");
                onBackPressed();
                break;
            case R.id.button_tworld:
                requestLoginPermission();
                break;
            case R.id.btn_log_in:
                attemptLogin();
                break;
            case R.id.text_search_id:
                this.isSignUpFlow = false;
                NavigationUtils.moveIdSearchActivity(this);
                break;
            case R.id.text_reset_pw:
                this.isSignUpFlow = false;
                NavigationUtils.movePwdSearchActivity(this);
                break;
            case R.id.text_sign_in:
                this.isSignUpFlow = false;
                NavigationUtils.moveSignUpActivity(this, 100);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each SDK listener is pointed at this instance and each SDK session is logged out before
        // the layout is bound, so every attempt starts from a signed-out SDK state.
        super.onCreate(savedInstanceState);
        // 페이스북 로그인 모듈 초기화
        ActivityResultHandler.setListener(facebookListener);
        ActivityResultHandler.facebookReset();
        // 카카오톡 모듈 초기화
        KakaoLoginManager.setListener(kakaoListener);
        KakaoLoginManager.logOut();
        // 네이버 로그인 모듈 초기화
        NaverLoginManager.getInstance(appData).setListener(naverListener);
        NaverLoginManager.getInstance(appData).logOut();
        // 애플 로그인 모듈 초기화
        AppleLoginManager.setListener(appleListener);
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);

        // 타이틀 화면 설정

        setTitleBar(null, R.drawable.ic_gnb_back_w, 0, 0);
        titleImg.setVisibility(View.VISIBLE);

        if (getIntent() != null) {
            isMyPooqPage = getIntent().getBooleanExtra(MY_POOQ_PAGE_PARAM, false);
            isTidLogin = getIntent().getBooleanExtra(TID_LOGIN_PARAMS, false);
            isAppleLogin = getIntent().getBooleanExtra(APPLE_LOGIN_PARAMS, false);
            // Sign-up is opened only on a fresh start, so recreating the activity does not open it
            // again.
            isSignUpIntent = savedInstanceState == null && getIntent().getBooleanExtra(GO_SIGN_UP, false);
        }

        // Must come before initLayout, which can start the SSO login right away when permission is
        // already granted.
        ssoInterface = new SSOInterface();
        initLayout();
    }

    @Override
    public void onDestroy() {
        // isDestroyed is set last so pending callbacks stop, and the views are unbound.
        super.onDestroy();

        if (scrollView != null) {
            scrollView.removeCallbacks(null);
            scrollView = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        isDestroyed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 키패드 내림
        Utils.hideKeyboard(getApplicationContext(), editTextId);
        Utils.hideKeyboard(getApplicationContext(), editPassword);
    }

    // 안드로이드 6.0이상에서만 권한을 획득한다.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Below API 23 this returns early and does nothing.
        if (Build.VERSION.SDK_INT < 23)
            return;

        // Starts the SSO login only for request code 200 with the first permission granted.
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Logger.error("onRequestPermissionsResult 권한 요청 완료 ==== ");
            startTidLogin();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes the dialog and the overlay for every returning screen before routing by request
        // code.
        super.onActivityResult(requestCode, resultCode, data);
        dismissLoadingDialog();
        relativeLogin.setVisibility(View.GONE);

        // Sign-up or additional login page returned: if not yet logged in, the next action and
        // credential from the extras log in with profile "0" in the sign-up flow; if already
        // logged in, it just finishes; results other than OK are ignored.
        if (requestCode == 100) { // 회원가입 요청
            if (resultCode == RESULT_OK) {
                if (!UserManager.getInstance().isLoginState()) {
                    Bundle b = data.getExtras();
                    nextAction = b.getString("EXTRA_NEXT_ACTION");
                    credential = b.getString("CREDENTIAL");

                    // 회원가입 플로어 처리
                    this.isSignUpFlow = true;
                    // 자동로그인 요청
                    loginWithCredential(credential, "0");
                } else {
                    finish();
                }
            }
            return;
        }

        // Profile screens returned: the caller receives RESULT_OK with tab index 0.
        if (requestCode == 103 || requestCode == 108) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("EXTRA_ARGS_TAB_INDEX", 0);
            setResult(RESULT_OK, resultIntent);
            finish();
            return;
        }

        // A Kakao result on request code 1 shows the progress overlay until a Kakao listener hides
        // it.
        if ((requestCode == 1) && isKakaoLoginPending == true) {
            isKakaoLoginPending = false;
            relativeLogin.setVisibility(View.VISIBLE);
        }

        // 카카오톡 세션에 매핑
        boolean isHandled = Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data);
        // Results taken by the Kakao session stop here; the rest go to the Facebook handler.
        if (isHandled) {
            return;
        }

        ActivityResultHandler.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logs in with a stored credential and profile id, sharing credentialCallback with the other
     * login paths.
     */
    private void loginWithCredential(String cred, String pId) {
        showLoadingDialog(null, false);
        UserManager.getInstance().getLogInCredential(this, cred, pId, credentialCallback);
    }
}
