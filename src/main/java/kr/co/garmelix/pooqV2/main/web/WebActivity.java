/*
 * Shows a web page named by the "ItemWebUrl" intent extra in a PooqWebView, adding device and
 * credential query parameters when the URL lacks them, and picks title-bar buttons from the item's
 * name. It also drives the end of sign-up. When a browser screen started with request code 100
 * returns RESULT_OK and no user is logged in, it logs in with the returned credential. It then
 * opens the profile screen, or fetches user and profile info, asks for marketing-push consent,
 * sends the choice and opens home. A single loading overlay on the root view covers each network
 * step.
 */
package kr.co.garmelix.pooqV2.main.web;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kakao.auth.Session;
import com.kakao.usermgmt.LoginButton;

import java.text.SimpleDateFormat;
import java.util.Date;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.main.loading.LoadingDialog;
import kr.co.garmelix.pooqV2.main.login.SignCompleteActivity;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.sns.login.ActivityResultHandler;
import kr.co.garmelix.pooqV2.tracking.ApiClient;
import kr.co.garmelix.pooqV2.tracking.ApiResponse;
import kr.co.garmelix.pooqV2.remote.model.ResponseBase;
import kr.co.garmelix.pooqV2.remote.model.ResponseLogin;
import kr.co.garmelix.pooqV2.remote.model.ResponseProfileInfo;
import kr.co.garmelix.pooqV2.remote.model.ResponsePushInfo;
import kr.co.garmelix.pooqV2.remote.model.ResponseUserInfo;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * Click events reach onClick through the generated view binding, which routes both title buttons
 * here.
 */
public class WebActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewGroup rootView;
    private LoadingDialog loadingDialog;
    private PooqApplication application;
    /**
     * credential and nextAction are filled only from the sign-up result extras in
     * onActivityResult, and nextAction is later forwarded to the profile screen.
     */
    private String credential = "";
    private String nextAction = "";
    /**
     * Nothing shown here changes this value, so fetchProfileInfo always requests and saves profile
     * "0".
     */
    private String profileId = "0";  // 실제 전달되는 프로파일 숫자
    private LoginButton kakaoButton;
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view)
    PooqWebView webView;

    /**
     * Holds the item's name. It picks the title-bar buttons in onCreate and decides in
     * onBackPressed whether leaving needs confirmation.
     */
    private String title = "";

    @Override
    @OnClick({R.id.titleLeftBtn0, R.id.titleRightBtn1})
    public void onClick(View view) {
        // Both title buttons go through onBackPressed rather than finish, so the sign-in exit
        // confirmation still applies; the keyboard is hidden first so it does not stay open over
        // the next screen.
        switch (view.getId()) {
            case R.id.titleLeftBtn0:
            case R.id.titleRightBtn1:
                Utils.hideKeyboardInActivity(this);

                onBackPressed();
                break;
        }
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // The returned Unbinder is kept so onDestroy can clear the bound fields and click
        // listeners.
        unbinder = ButterKnife.bind(this);

        //request animation
        overridePendingTransition(R.anim.slide_in_up, R.anim.hold);

        // The loading overlay is added to and removed from this view, so it must be set before any
        // showLoadingDialog or dismissLoadingDialog call.
        rootView = PooqApplication.getRootView(getWindow().getDecorView().getRootView());

        application = (PooqApplication) getApplication();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        webView = (PooqWebView) findViewById(R.id.web_view);
        kakaoButton = (LoginButton) findViewById(R.id.button_kakao);

        // An item that is missing or has an empty URL skips the whole setup, leaving no page
        // loaded and no title bar set.
        if (getIntent() != null) {
            ItemWebUrl item = (ItemWebUrl) getIntent().getSerializableExtra("ItemWebUrl");
            if (item != null && !"".equals(item.url)) {
                if (webView != null) {
                    // contains() matches the word anywhere in the URL, not only as a parameter
                    // name. Example: with device "A", "page" becomes "page?device=A", and
                    // "page?id=1" becomes "page?id=1&device=A".
                    if (!item.url.contains("device") && !TextUtils.isEmpty(application.getDevice())) {
                        if (item.url.contains("?")) {
                            item.url = item.url + "&device=" + application.getDevice();
                        } else {
                            item.url = item.url + "?device=" + application.getDevice();
                        }
                    }

                    // Runs after the device step, so a URL that just gained "?device=A" gets
                    // "&credential=..." rather than a second "?".
                    if (!item.url.contains("credential") && !TextUtils.isEmpty(UserManager.getInstance().getCredential())) {
                        if (item.url.contains("?")) {
                            item.url = item.url + "&credential=" + UserManager.getInstance().getCredential();
                        } else {
                            item.url = item.url + "?credential=" + UserManager.getInstance().getCredential();
                        }
                    }

                    webView.loadUrl(this, item.url);
                    // The failure callback is empty. The finish callback goes through
                    // onBackPressed, so on the sign-in page it may show the stop-sign-up dialog
                    // instead of closing.
                    webView.setListener(new PooqWebView.FailureListener() {
                        @Override
                        public void onFailure() {
                        }

                        @Override
                        public void onFinish() {
                            onBackPressed();
                        }
                    });
                    // Scripts in the loaded page reach the JsBridge object under the name
                    // "Android".
                    webView.getWebView().addJavascriptInterface(new JsBridge(this), "Android");
                }

                title = item.name;
                // The name is compared with localized strings to choose buttons. Example: the
                // sign-in title shows only the close button on the right, with no back button on
                // the left.
                if (getResources().getString(R.string.menu_adult_verifyage).equals(title)) {
                    setTitleBar(title, R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);

                } else if (getResources().getString(R.string.menu_sign_in).equals(title)) {      // 로그인 타이틀
                    setTitleBar(title, 0, 0, R.drawable.ic_gnb_close_w);
                } else if (getResources().getString(R.string.login_search_id).equals(title)) {
                    setTitleBar(title, R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
                } else if (getResources().getString(R.string.login_reset_password).equals(title)) {
                    setTitleBar(title, R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
                } else
                    setTitleBar(title, R.drawable.ic_gnb_back_w, 0, 0);

            }

        }
    }

    /**
     * This step of the login chain replaces the overlay with a fresh one. On success the overlay
     * stays up for fetchProfileInfo; on failure the stored user info is reset and the overlay
     * removed.
     */
    private void getUserInfo() {
        showLoadingDialog(null, false);
        UserManager.getInstance().getUserInfo(this, new UserManager.UserInfoCallback() {
            @Override
            public void onResultUserInfo(boolean isSuccess) {
                if (isSuccess) {
                    fetchProfileInfo();
                } else {
                    UserManager.getInstance().resetUserInfo();
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * The consent dialog appears only when the stored user info has an empty app-push value;
     * otherwise the user goes straight home. When no user info is stored, nothing happens and the
     * screen stays open.
     */
    private void checkPushAgreement() {
        ResponseUserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getApppush())) {
                Utils.showConfirmDialog(this, getString(R.string.dialog_push_title), getString(R.string.dialog_push_event_content), getString(R.string.str_confirm), getString(R.string.str_push_cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String msg;
                        long mNow = System.currentTimeMillis();
                        java.util.Date mReDate = new Date(mNow);
                        // Produces a date such as "2024-05-01" that is inserted into the result
                        // message and also passed on as the result dialog's date text.
                        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String nowDate = mFormat.format(mReDate);

                        ResponsePushInfo pushInfo = UserManager.getInstance().getPushInfo();
                        // A button code of 11 stores "y", with the message chosen by whether app
                        // push is enabled. Any other code stores "n".
                        if (which == 11) {

                            if (application.isAppPush()) {
                                pushInfo.setApppush("y");
                                msg = String.format(getString(R.string.dialog_push_event_confirm_content), nowDate);
                            } else {
                                pushInfo.setApppush("y");
                                msg = String.format(getString(R.string.dialog_push_event_confirm_no_push_content), nowDate);
                            }
                        } else {
                            pushInfo.setApppush("n");
                            msg = String.format(getString(R.string.dialog_push_event_no_content), nowDate);
                        }

                        if (dialog != null)
                            dialog.dismiss();
                        // The choice is sent only after the dialog is dismissed; what happens next
                        // depends on the request result.
                        requestMarketingPush(pushInfo, msg, nowDate);
                    }
                });

            } else {
                moveHomeAfterSignUp();
            }
        }
    }

    /**
     * Called from onActivityResult with the sign-up credential. The overlay shown here stays up
     * until a callback dismisses it or a later step replaces it.
     */
    private void logInWithCredential(String credential, String detailMessage) {
        showLoadingDialog(null, false);

        UserManager.getInstance().getLogInCredential(this, credential, detailMessage, new UserManager.CredentialCallback() {
            @Override
            public void onResultCredential(boolean isSuccess, String credentialString, boolean isUserProfile, String profileId) {
                if (isSuccess) {
                    // A credential tied to a user profile goes to the profile screen with
                    // nextAction; otherwise the user-info, profile-info and push-consent chain
                    // runs.
                    if (isUserProfile) {
                        dismissLoadingDialog();
                        NavigationUtils.moveUserProfileActivity(WebActivity.this, credentialString, nextAction, profileId);
                    } else { // 프로파일이 없으면 API 호출
                        getUserInfo();
                    }
                } else {
                    UserManager.getInstance().resetUserInfo();
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onResultFailedLogIn(ResponseLogin response) {
                dismissLoadingDialog();
                Utils.showErrorDialog(WebActivity.this, response.getResultMessage());
            }

            @Override
            public void onResultSignUpSNS(String type, String url) {
                if (url != null) {
                    UserManager.getInstance().setLoginAutoLogin(true);
                    NavigationUtils.setBrowserActivityForResult(WebActivity.this, 100,
                            new ItemWebUrl(getResources().getString(R.string.menu_sign_in), url));
                }
            }
        });
    }

    /**
     * Shows the push result with the date and a colour string; its button always leads home.
     */
    private void showPushResultDialog(String msg, final String date) {
        Utils.showMessageDialog(WebActivity.this, getString(R.string.dialog_push_title), msg, date, "#ff3b30", getString(R.string.str_ok), "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null)
                    dialog.dismiss();
                moveHomeAfterSignUp();
            }
        });
    }

    /**
     * The overlay is removed before the result is checked. On success the profile is saved,
     * auto-login is enabled and the push-consent check follows.
     */
    private void fetchProfileInfo() {
        showLoadingDialog(null, false);
        UserManager.getInstance().getProfileInfo(this, profileId, new UserManager.ProfileInfoCallback() {
            @Override
            public void onResultProfileInfo(boolean isSuccess, ResponseProfileInfo userSelectProfile) {
                dismissLoadingDialog();
                if (isSuccess) {
                    UserManager.getInstance().saveProfileInfo(userSelectProfile, profileId);
                    UserManager.getInstance().setLoginAutoLogin(true);
                    checkPushAgreement();
                } else {
                    UserManager.getInstance().resetUserInfo();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the title is the sign-in text and SignCompleteActivity.isSignUpComplete is false,
        // back asks for confirmation instead of leaving.
        if (getResources().getString(R.string.menu_sign_in).equals(title) && !SignCompleteActivity.isSignUpComplete) {
            showStopSignUpDialog();
        } else
            super.onBackPressed();
    }

    private void showStopSignUpDialog() {
        // 회원가입 취소/중지
        Utils.showConfirmDialog(this, getString(R.string.stop_sign_up_dialog_msg), getString(R.string.str_ok), getString(R.string.str_cancel),
                (dialog, which) -> onStopSignUpConfirmed(dialog, which));
    }

    private void onStopSignUpConfirmed(DialogInterface dialog, int which) {
        // Only button code 11 closes the screen; any other choice keeps the user on the page.
        if (which == 11) {
            finish();
        }
    }

    /**
     * Opens home with the "ACTION_SIGN_UP_END_NEXT" action and then closes this screen.
     */
    private void moveHomeAfterSignUp() {
        NavigationUtils.moveHomeActivityNextAction(this, "ACTION_SIGN_UP_END_NEXT", "");
        finish();
    }

    private void requestMarketingPush(ResponsePushInfo pushInfo, String msg, String date) {
        // The choice is stored in UserManager first, and the value sent under the "marketing" type
        // is read back from it. Success shows the result dialog; any other result goes straight
        // home.
        UserManager.getInstance().setPushInfo(pushInfo);
        ApiClient.getInstance(application).requestUserPush("marketing", UserManager.getInstance().getPushInfo().getApppush(), new ApiClient.ApiCallback<ResponseBase>() {
            @Override
            public void OnNetworkResult(ApiResponse.NetworkError networkError, ResponseBase response) {
                if (response.isSuccess()) {
                    showPushResultDialog(msg, date);
                } else
                    moveHomeAfterSignUp();
            }
        });

    }

    /**
     * 타이틀바를 설정한다.
     *
     * @param title      타이틀
     * @param leftBtn0   왼쪽 버튼
     * @param rightBtn0  오른쪽 버튼
     * @param rightBtn1  오른쪽 버튼
     */
    public void setTitleBar(String title, int leftBtn0, int rightBtn0, int rightBtn1) {
        // A found toolbar becomes the support action bar. If the layout has no titlebar view the
        // method stops here and no title or buttons are set.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (findViewById(R.id.titlebar) == null) {
            return;
        }
        //제목
        TextView tvTitle = (TextView) findViewById(R.id.titleTxt);
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);

        // 왼쪽 버튼
        ImageButton leftBtnObj0 = (ImageButton) findViewById(R.id.titleLeftBtn0);
        // Each button argument is a drawable resource id; 0 hides that button entirely (GONE), so
        // it takes no space.
        if (leftBtn0 != 0) {
            leftBtnObj0.setImageResource(leftBtn0);
            leftBtnObj0.setVisibility(View.VISIBLE);
        } else
            leftBtnObj0.setVisibility(View.GONE);

        // 우측 버튼
        ImageButton rightBtnObj0 = (ImageButton) findViewById(R.id.titleRightBtn0);
        if (rightBtn0 != 0) {
            rightBtnObj0.setImageResource(rightBtn0);
            rightBtnObj0.setVisibility(View.VISIBLE);
        } else
            rightBtnObj0.setVisibility(View.GONE);

        // 우측 버튼
        ImageButton rightBtnObj1 = (ImageButton) findViewById(R.id.titleRightBtn1);
        if (rightBtn1 != 0) {
            rightBtnObj1.setImageResource(rightBtn1);
            rightBtnObj1.setVisibility(View.VISIBLE);
        } else
            rightBtnObj1.setVisibility(View.GONE);
    }

    public void showLoadingDialog(String message, boolean isIndeterminate) {
        // Any existing overlay is removed before a new one is created, so the chained login steps
        // never stack overlays. The message and isIndeterminate arguments are not read.
        if (loadingDialog != null) {
            rootView.removeView(loadingDialog);
        }
        loadingDialog = new LoadingDialog(this);
        try {
            rootView.addView(loadingDialog);
            loadingDialog.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes whichever overlay was created last; each step's dismissal ends the overlay from the
     * most recent show.
     */
    public void dismissLoadingDialog() {
        rootView.removeView(loadingDialog);
    }

    @Override
    public void finish() {
        // The exit slide-down matches the slide-up used when the screen opened.
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down);
    }

    /**
     * Exposes the Kakao login button found in onCreate.
     */
    public LoginButton getKakaoButton() {
        return kakaoButton;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The overlay is removed for every result, before checking which request it belongs to.
        dismissLoadingDialog();
        // 회원가입 후 처리
        if (requestCode == 100) {
            // Only a successful result received while logged out starts login. The
            // "EXTRA_NEXT_ACTION" and "CREDENTIAL" extras are read, and "0" is passed as the
            // detail message.
            if (resultCode == RESULT_OK &&  !UserManager.getInstance().isLoginState()) {
                Bundle bundle = data.getExtras();
                nextAction = bundle.getString("EXTRA_NEXT_ACTION");
                credential = bundle.getString("CREDENTIAL");
                logInWithCredential(credential, "0");
            }

            // Request 100 is always consumed here, so it never reaches the Kakao session or the
            // SNS handler.
            return;
        }

        try {
            // The Kakao session handles its own results first; anything it does not claim goes to
            // ActivityResultHandler. Exceptions from either are printed and ignored.
            if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
                return;
            }
            ActivityResultHandler.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound fields and button listeners; setting unbinder to null
        // prevents a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
