/*
 * Shows a web page passed in through the "ItemWebUrl" intent extra and controls how the user may
 * leave it. onCreate reads the extra, adds a device query parameter taken from the application
 * object, loads the page, exposes a JsBridge to page scripts under the name "Android", and builds
 * a title bar whose only visible button is the right-side close icon. The back key, the close
 * button and the web view's failure and finish callbacks all go through handleBackExit. That
 * method either finishes with a result for the caller or asks before exiting the app, depending on
 * the isCancelable flag read from the intent.
 */
package kr.co.garmelix.pooqV2.main.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.utils.Utils;

public class EmergencyWebActivity extends BaseActivity {

    /**
     * Intent extra key read in onCreate with a default of false; a caller that sets it to true
     * gets the activity closed back to it instead of the exit-app dialog.
     */
    public static String ARGS_CANCELABLE = "cancelable";

    private Unbinder unbinder;

    /**
     * Stays false unless the launching intent carries ARGS_CANCELABLE as true, so by default
     * leaving this page means confirming an app exit.
     */
    private boolean isCancelable = false;

    private PooqApplication pooqApp;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view)
    PooqWebView webView;

    /**
     * Single exit path for the back key, the close button and both web view callbacks. In the
     * non-cancelable branch the activity is not finished here, so the user remains on the page
     * unless the dialog's confirm button exits the app.
     */
    private void handleBackExit() {
        if (isCancelable) {
            // result code reported to the caller when the page is closed
            setResult(1009, new Intent());
            finish();
        } else {
            showExitDialog(this, getString(R.string.dialog_exit_message));
        }
    }

    /**
     * A null or empty message shows nothing, which makes the back press do nothing visible.
     * Cancelling or dismissing the dialog leaves the user on the page.
     */
    private void showExitDialog(final Activity activity, final String message) {
        if ((message != null) && !"".equals(message)) {
            Utils.showConfirmDialog(
                    activity, message,
                    activity.getString(R.string.str_ok), activity.getString(R.string.str_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            if (dialog != null) {
                                // The dialog is dismissed before any exit so it is not left
                                // attached to a window that is going away.
                                dialog.dismiss();
                            }
                            // 11 is the confirm button of the app's dialog
                            if (which == 11) {
                                Utils.exitApp(activity);
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void onBackPressed() {
        handleBackExit();
    }

    /**
     * The binding class attaches this method only to titleRightBtn1; other ids fall through the
     * switch and are ignored.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleRightBtn1:
                handleBackExit();
                break;
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_emergency_web);

        pooqApp = (PooqApplication) getApplication();
        Toolbar toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.web_view);

        ItemWebUrl webItem;
        if (getIntent() != null) {
            webItem = (ItemWebUrl) getIntent().getSerializableExtra("ItemWebUrl");
            // With an empty url the page is not loaded and the title bar is not set up, but
            // isCancelable below is still read from the intent.
            if ((webItem != null) && !"".equals(webItem.url)) {
                if (webView != null) {
                    // append the device parameter unless the url already carries one
                    if (!webItem.url.contains("device") && !TextUtils.isEmpty(pooqApp.getDevice())) {
                        if (webItem.url.contains("?")) {
                            webItem.url = webItem.url + "&device=" + pooqApp.getDevice();
                        } else {
                            webItem.url = webItem.url + "?device=" + pooqApp.getDevice();
                        }
                    }
                    webView.loadUrl(this, webItem.url);
                    // A load failure and the page's finish signal both go through onBackPressed,
                    // so they follow the same cancelable or confirm-dialog rule as the back key.
                    webView.setListener(new PooqWebView.FailureListener() {
                        @Override
                        public void onFailure() {
                            onBackPressed();
                        }

                        @Override
                        public void onFinish() {
                            onBackPressed();
                        }
                    });
                    // The JsBridge object becomes reachable from the page's JavaScript as
                    // window.Android; the SuppressLint annotation on onCreate silences the lint
                    // check for this call.
                    webView.getWebView().addJavascriptInterface(new JsBridge(this), "Android");
                }
                // Passing 0 hides the left button and the first right button. Only titleRightBtn1
                // shows, with the close icon, and onClick maps it to handleBackExit.
                setTitleBar(webItem.name, 0, 0, R.drawable.ic_gnb_close_w);
            }
            isCancelable = getIntent().getBooleanExtra(ARGS_CANCELABLE, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Installs the toolbar as the action bar when present, then returns early if the layout has no
     * titlebar view. Otherwise it sets the title and shows each of the three buttons only for a
     * non-zero drawable id. A zero id uses GONE so the button takes no space. It assumes titleTxt
     * and all three buttons exist whenever titlebar does.
     */
    @Override
    public void setTitleBar(String title, int leftTitleIcon, int rightTitleIcon0, int rightTitleIcon1) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        if (findViewById(R.id.titlebar) == null) {
            return;
        }

        TextView title_text = findViewById(R.id.titleTxt);
        title_text.setText(title);
        title_text.setVisibility(View.VISIBLE);

        ImageButton iButton0 = findViewById(R.id.titleLeftBtn0);
        if (leftTitleIcon != 0) {
            iButton0.setImageResource(leftTitleIcon);
            iButton0.setVisibility(View.VISIBLE);
        } else {
            iButton0.setVisibility(View.GONE);
        }

        ImageButton iButton1 = findViewById(R.id.titleRightBtn0);
        if (rightTitleIcon0 != 0) {
            iButton1.setImageResource(rightTitleIcon0);
            iButton1.setVisibility(View.VISIBLE);
        } else {
            iButton1.setVisibility(View.GONE);
        }

        ImageButton iButton2 = findViewById(R.id.titleRightBtn1);
        if (rightTitleIcon1 != 0) {
            iButton2.setImageResource(rightTitleIcon1);
            iButton2.setVisibility(View.VISIBLE);
        } else {
            iButton2.setVisibility(View.GONE);
        }
    }
}
