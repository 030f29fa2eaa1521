/*
 * Shows a zone web page, built from the zone info in appData, and lets that page drive login
 * through a JavaScript bridge named "Android". When the page calls enterPooqzone, zone login runs,
 * and on success the zone login is stored and the home screen opens. An exit call, a back press or
 * the web view finishing all run autoLogin, which clears zone state and then chains credential
 * login, user info, profile, and PIN check before moving home. It falls back to the start screen
 * if login, user info or profile fails. Deeplink and content extras taken from the intent decide
 * where those exits land. The destroyed flag makes late network callbacks return without acting.
 */
package kr.co.garmelix.pooqV2.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.manager.AdultManager;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.network.ApiClient;
import kr.co.garmelix.pooqV2.network.api.NetworkError;
import kr.co.garmelix.pooqV2.remote.model.ResponseLogin;
import kr.co.garmelix.pooqV2.remote.model.ResponsePooqZone;
import kr.co.garmelix.pooqV2.remote.model.ResponsePooqZoneLogin;
import kr.co.garmelix.pooqV2.remote.model.ResponseProfileInfo;
import kr.co.garmelix.pooqV2.remote.model.ResponseUserInfo;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.ErrorDialogUtils;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;
import lib.app.common.util.log.LogTagHelper;

/**
 * 풀존 WebView Activity
 */
public class PooqZoneActivity extends BaseActivity {

    private Unbinder unbinder;

    @BindView(R.id.web_view)
    PooqWebView webView;
    @BindView(R.id.relative_logo)
    RelativeLayout relativeLogo;

    /**
     * Read from appData in onCreate; loginPooqZone dereferences it, and the bridge is registered
     * only when it is non-null.
     */
    private ResponsePooqZone zoneInfo;

    /**
     * Filled in onCreate and onNewIntent; a non-empty value sends the exits to the deeplink
     * action.
     */
    private String deeplinkUrl;

    /**
     * Used for the popupPlayer action only when contentId and contentType are both non-empty.
     */
    private String contentId;
    private String contentType;
    private int videoPosition;
    private String quality;

    /**
     * Assigned from the auto-login response.
     */
    public String needchangepassword = "";

    /**
     * Falls back to "0" when no stored profile has a non-empty id.
     */
    private String profileId = "0";

    /**
     * Set in onDestroy; every network callback checks it first so nothing navigates or touches
     * UserManager after the activity is gone.
     */
    private boolean destroyed = false;

    /**
     * Its annotated methods are callable from the page's JavaScript under the TAG name, registered
     * in onCreate.
     */
    public class WebBridge {
        public static final String TAG = "Android";

        private Activity activity;

        public WebBridge(Activity activity) {
            this.activity = activity;

            PooqApplication application = (PooqApplication) activity.getApplication();
        }

        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void enterPooqzone(String loginKey) {
            // A null or empty key from the page is replaced by "n" before the zone login request.
            if (TextUtils.isEmpty(loginKey)) {
                loginKey = "n";
            }
            loginPooqZone(loginKey);
        }

        @JavascriptInterface
        public void exitPooqzone() {
            // Leaving the zone takes the same path as a back press.
            autoLogin();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this one.
        setIntent(intent);

        deeplinkUrl = intent.getStringExtra("deeplink");
        contentId = intent.getStringExtra("contentId");
        contentType = intent.getStringExtra("contentType");
        videoPosition = intent.getIntExtra("videoPosition", 0);
        quality = intent.getStringExtra("quality");

        // The deferred deeplink overrides the intent's and is then cleared, so it is consumed only
        // once.
        if (!TextUtils.isEmpty(PooqApplication.DEFERRED_DEEPLINK_URL)) {
            deeplinkUrl = PooqApplication.DEFERRED_DEEPLINK_URL;
            PooqApplication.DEFERRED_DEEPLINK_URL = "";
        }
    }

    /**
     * @FUNC : auto Login
     */
    private void autoLogin() {
        // The login state is cleared first, so any failure below leaves the user logged out.
        UserManager.getInstance().setLoginState(false);

        if (UserManager.getInstance().isLoginAutoLogin()) {
            showLoadingDialog(null, false);

            // Logs in with the stored credential; the callback continues the chain into
            // getUserInfo.
            ApiClient.getInstance(appData).requestLogin("credential", UserManager.getInstance().getCredential(), "", UserManager.getInstance().getPushPlayerId(), "0", new ApiClient.ApiCallback<ResponseLogin>() {
                @Override
                public void OnNetworkResult(NetworkError networkError, ResponseLogin responseData) {
                    if (destroyed) {
                        return;
                    }

                    // On success the credential, uno and movie UI code are stored and zone mode is
                    // turned off. getUserInfo runs while the loading dialog is still shown, and
                    // that method dismisses it.
                    if (responseData != null && responseData.isSuccess()) {
                        UserManager.getInstance().setLoginState(true);
                        UserManager.getInstance().setCredential(responseData.credential);
                        UserManager.getInstance().setLoginInfoUno(responseData.uno);
                        UserManager.getInstance().setMovieUiCode(responseData.movieuicode);

                        needchangepassword = responseData.needchangepassword;

                        appData.setPooqZone(false);

                        getUserInfo();
                    } else {
                        dismissLoadingDialog();

                        LogTagHelper.INSTANCE.d("LoginMgr", "resetUserInfo - 30");
                        // A failed credential login also disables auto-login, so the next start
                        // will not retry it.
                        UserManager.getInstance().setLoginAutoLogin(false);
                        moveToStartScreen();
                    }
                }
            });
        } else {
            // Without auto-login, both logout overloads run before returning to the start screen.
            UserManager.getInstance().setLogOut(PooqZoneActivity.this, UserManager.getInstance().getPushPlayerId(), null);
            UserManager.getInstance().setLogOut();
            moveToStartScreen();
        }
    }

    /**
     * @FUNC : 프로파일 정보 조회
     */
    private void loadProfileInfo() {
        // A stored profile id wins; otherwise profileId keeps its current value, "0" on first use.
        if (UserManager.getInstance().getProfileInfo() != null) {
            if (!TextUtils.isEmpty(UserManager.getInstance().getProfileInfo().getProfileId())) {
                profileId = UserManager.getInstance().getProfileInfo().getProfileId();
            }
        }

        showLoadingDialog(null, false);

        UserManager.getInstance().getProfileInfo(this, profileId, new UserManager.ProfileInfoCallback() {
            @Override
            public void onResultProfileInfo(boolean success, ResponseProfileInfo data) {
                if (destroyed) {
                    return;
                }
                dismissLoadingDialog();

                if (success) {
                    // After saving, the PIN check and the hash request start together. Navigation
                    // waits only on the PIN check's callback, and the hash result is ignored.
                    UserManager.getInstance().saveProfileInfo(data, profileId);

                    checkUserPin();
                    requestUserHash();
                } else {
                    LogTagHelper.INSTANCE.d("LoginMgr", "resetUserInfo - 3");
                    UserManager.getInstance().resetUserInfo();
                    moveToStartScreen();
                }
            }
        });
    }

    private void requestUserHash() {
        ApiClient.getInstance(appData).requestUserUnoHash(new ApiClient.ApiCallback<JsonObject>() {
            @Override
            public void OnNetworkResult(NetworkError networkError, JsonObject dataObject) {
            }
        });
    }

    /**
     * 성인인증 체크 API
     */
    private void checkUserPin() {
        showLoadingDialog(null, false);

        // The callback carries no result, so moveToMain follows whatever the PIN lookup returned.
        AdultManager.getInstance().requestUserPinInfo(this, new AdultManager.PinInfoCallback() {
            @Override
            public void onResult() {
                dismissLoadingDialog();
                moveToMain();
            }
        });
    }

    /**
     * 홈 또는 커버 화면으로 이동
     */
    private void moveToStartScreen() {
        // Clears all zone state, then builds parallel key and value lists whose indices must
        // match. A deeplink gives ACTION_DEEPLINK with one pair. contentId plus contentType give
        // popupPlayer with four pairs, where videoPosition 0 becomes "0". Otherwise the action is
        // empty and only needchangepassword "false" is sent.
        String action = "";
        appData.setPooqZone(false);
        appData.setPooqZoneInfo(null);
        appData.setPooqZoneLogIn(null);

        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();

        if (!TextUtils.isEmpty(deeplinkUrl)) {
            action = "ACTION_DEEPLINK";
            keys.add("deeplink");
            values.add(deeplinkUrl);
        } else if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(contentType)) {
            action = "popupPlayer";
            keys.add("contentId");
            values.add(contentId);
            keys.add("contentType");
            values.add(contentType);
            keys.add("videoPosition");
            values.add(Integer.toString(videoPosition));
            keys.add("quality");
            values.add(quality);
        } else {
            keys.add("needchangepassword");
            values.add(Boolean.toString(false));
        }

        // Only a deeplink goes home; the player and default cases open the cover page.
        if (!TextUtils.isEmpty(deeplinkUrl)) {
            NavigationUtils.moveHomeActivity(this, action, keys, values);
        } else {
            NavigationUtils.moveCoverPageActivity(this, action, keys, values);
        }
    }

    /**
     * 메인으로 이동
     */
    private void moveToMain() {

        // Builds the same lists as moveToStartScreen but always goes home. Here keys are added
        // before values, and the order still matches index by index.
        Logger.error("moveMain === ");
        String action = "";
        appData.setPooqZone(false);
        appData.setPooqZoneInfo(null);
        appData.setPooqZoneLogIn(null);

        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();

        if (!TextUtils.isEmpty(deeplinkUrl)) {
            action = "ACTION_DEEPLINK";
            keys.add("deeplink");
            values.add(deeplinkUrl);
        } else if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(contentType)) {
            action = "popupPlayer";
            keys.add("contentId");
            keys.add("contentType");
            keys.add("videoPosition");
            keys.add("quality");

            values.add(contentId);
            values.add(contentType);
            values.add(Integer.toString(videoPosition));
            values.add(quality);
        } else {
            keys.add("needchangepassword");

            values.add(Boolean.toString(false));
        }

        NavigationUtils.moveHomeActivity(this, action, keys, values);
    }

    /**
     * @param loginKey
     * @FUNC : Agency 로그인
     */
    private void loginPooqZone(String loginKey) {
        // Zone mode and login are cleared before the request and set again only on success.
        appData.setPooqZone(false);
        appData.setPooqZoneLogIn(null);
        ApiClient.getInstance(appData).requestPooqZoneLogin(zoneInfo.getPooqzoneid(), loginKey, new ApiClient.ApiCallback<ResponsePooqZoneLogin>() {
            @Override
            public void OnNetworkResult(NetworkError networkError, ResponsePooqZoneLogin responseData) {
                if (destroyed) {
                    return;
                }

                if (responseData != null && responseData.isSuccess()) {
                    appData.setPooqZone(true);
                    appData.setPooqZoneLogIn(responseData);
                    NavigationUtils.moveHomeActivity(PooqZoneActivity.this, null, null, null);
                } else {
                    // A failed or null response is handed to the error dialog, and the user stays
                    // on the page.
                    ErrorDialogUtils.show(PooqZoneActivity.this, responseData, false);
                }
            }
        });
    }

    /**
     * @FUNC : 사용자 정보 조회
     */
    public void getUserInfo() {
        ApiClient.getInstance(appData).requestUserInfo(new ApiClient.ApiCallback<ResponseUserInfo>() {
            @Override
            public void OnNetworkResult(NetworkError networkError, ResponseUserInfo responseData) {
                // The dialog is dismissed before the destroyed check, so it closes even when the
                // rest is skipped.
                dismissLoadingDialog();

                if (destroyed) {
                    return;
                }

                if (responseData != null && responseData.isSuccess()) {
                    UserManager.getInstance().setUserInfo(responseData);

                    // 성인인증 일자와의 차이가 365 미만이면 성인인증 상태로 설정한다.
                    if (CommonUtils2.doDiffOfDate(UserManager.getInstance().getUserInfo().getAdultverification()) < 365) {
                        AdultManager.getInstance().setAdultVerification(true);
                    } else {
                        AdultManager.getInstance().setAdultVerification(false);
                    }

                    // A successful user-info lookup continues to the profile step.
                    loadProfileInfo();
                } else {
                    // Unlike a failed login, this path leaves the auto-login flag unchanged.
                    moveToStartScreen();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity directly; it always goes
        // through autoLogin.
        autoLogin();
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pooq_zone);

        // Binding must happen before relativeLogo is used on the next line.
        unbinder = ButterKnife.bind(this);

        relativeLogo.setVisibility(View.GONE);

        Intent intent = getIntent();
        deeplinkUrl = intent.getStringExtra("deeplink");
        contentId = intent.getStringExtra("contentId");
        contentType = intent.getStringExtra("contentType");
        quality = intent.getStringExtra("quality");
        videoPosition = intent.getIntExtra("videoPosition", 0);

        if (!TextUtils.isEmpty(PooqApplication.DEFERRED_DEEPLINK_URL)) {
            deeplinkUrl = PooqApplication.DEFERRED_DEEPLINK_URL;
            PooqApplication.DEFERRED_DEEPLINK_URL = "";
        }

        // Without zone info, no page is loaded and the user goes straight home.
        zoneInfo = appData.getPooqZoneInfo();
        if (zoneInfo == null) {
            NavigationUtils.moveHomeActivity(this, null, null, null);
        } else {
            webView = (PooqWebView) findViewById(R.id.web_view);
            // The URL is built from the zone's target domain, agency name, product type and PIN
            // code.
            ItemWebUrl item = new ItemWebUrl(
                    "",
                    WebUrlBuilder.getInstance(appData).getPooqZoneUrl(zoneInfo.getTargetdomain(), zoneInfo.getAgencyname(), zoneInfo.getProducttype(), zoneInfo.getPincode())
            );

            // Nothing is loaded or bridged when the built URL is empty.
            if (!"".equals(item.url) && webView != null) {
                webView.loadUrl(this, item.url);
                // Load failures are ignored, while a finished page is treated like a back press
                // and runs autoLogin.
                webView.setListener(new PooqWebView.FailureListener() {
                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onFinish() {
                        onBackPressed();
                    }
                });

                // The bridge is exposed under the name "Android"; the SuppressLint annotation
                // above silences lint about this call.
                webView.getWebView().addJavascriptInterface(new WebBridge(this), WebBridge.TAG);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        // From here on, pending callbacks see destroyed and return without acting.
        destroyed = true;
    }

}
