/*
 * Shows a single web page in a full-screen activity whose only way out is closeEmergencyMode. That
 * method is reached from the toolbar close button, the back key and the web view's failure and
 * finish callbacks. onCreate reads a serialized ItemWebUrl and a cancelable flag from the
 * launching intent, adds the platform to the URL as a device parameter, loads the page and exposes
 * a JavaScript bridge named Android. With the cancelable flag set, leaving returns result code
 * 1009 to the caller; otherwise the user is asked to confirm, and confirming exits the whole app.
 */
package kr.co.garmelix.pooqV2.presentation.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;
import kr.co.garmelix.pooqV2.utils.Utils;

public class EmergencyWebActivity extends BaseActivity {

    /**
     * Intent extra key for the boolean read at the end of onCreate; an absent extra means false.
     */
    public static String ARGS_CANCELABLE = "cancelable";
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.web_view)
    PooqWebView webView;

    /**
     * Stays false until onCreate reads the extra, so by default the close path asks before
     * quitting.
     */
    private boolean isCancelable = false;
    private PooqApplication appData;

    @OnClick(R.id.titleRightBtn1)
    public void onClick(View view) {
        // Only the right-hand title button is routed here; setTitleBar shows it with the close
        // icon.
        switch(view.getId()) {
            case R.id.titleRightBtn1:
                closeEmergencyMode();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never simply pops the activity; it goes through the same cancelable check as the
        // close button.
        closeEmergencyMode();
    }

    private void closeEmergencyMode() {
        if (isCancelable) {
            // The caller receives result code 1009 with an empty Intent that carries no extras.
            setResult(1009, new Intent());
            finish();
        } else {
            // In non-cancelable mode the only offer is to quit the app, and declining the dialog
            // leaves this screen open.
            this.showCloseDialog(this, getString(R.string.dialog_exit_message));
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_web);
        appData = (PooqApplication) getApplication();
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.web_view);

        if (getIntent() != null) {
            ItemWebUrl itemWebUrl = (ItemWebUrl) getIntent().getSerializableExtra("ItemWebUrl");
            // An absent extra or an empty URL loads nothing and sets no title, but the cancelable
            // flag below is still read.
            if (itemWebUrl == null || "".equals(itemWebUrl.url)) {
                //NOP
            } else {
                if (webView != null) {
                    // Append the device parameter unless the URL already carries one
                    if (!itemWebUrl.url.contains("device") &&
                            !TextUtils.isEmpty(appData.getPlatform())) {
                        // The separator depends on whether a query string already exists:
                        // "/notice" becomes "/notice?device=P" and "/notice?a=1" becomes
                        // "/notice?a=1&device=P", where P is the platform value. The check above
                        // matches "device" anywhere in the URL, so a path containing that word
                        // also skips the append.
                        if (itemWebUrl.url.contains("?")) {
                            itemWebUrl.url = itemWebUrl.url + "&device=" + appData.getPlatform();
                        } else {
                            itemWebUrl.url = itemWebUrl.url + "?device=" + appData.getPlatform();
                        }
                    }
                    webView.loadUrl2(this, itemWebUrl.url);
                    // Both a load failure and a finish signal from the web view are handled like a
                    // back press, so the same cancelable rule applies to them.
                    webView.setListener(new PooqWebView.FailureListener() {
                        @Override
                        public void onFailure() {
                            onBackPressed();
                        }

                        public void onFinish() {
                            onBackPressed();
                        }
                    });
                    // Pages loaded here can reach the methods of CustomJavaScriptInterface through
                    // the global name Android.
                    webView.getWebView().addJavascriptInterface(new CustomJavaScriptInterface(this), "Android");
                }
                // Passing 0 for the left icon and the first right icon hides those buttons, which
                // leaves the close button as the only toolbar control.
                setTitleBar(itemWebUrl.name, 0, 0, R.drawable.ic_gnb_close_w);
            }
            isCancelable = getIntent().getBooleanExtra(ARGS_CANCELABLE, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset turn a repeated destroy, or a destroy with no stored
        // binder, into a no-op.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void setTitleBar(String title, int titleLeftBtnIcon0, int titleRightBtnIcon0, int titleRightBtnIcon1) {
        // The toolbar is set as the support action bar before the custom title views are filled.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if(toolbar !=null) {
            this.setSupportActionBar(toolbar);
        }
        View view = this.findViewById(R.id.titlebar);
        // A layout without the titlebar container keeps the action bar but skips every title text
        // and button update.
        if(view == null) {
            return;
        }
        TextView textView = (TextView) this.findViewById(R.id.titleTxt);
        textView.setText(title);
        textView.setVisibility(View.VISIBLE);
        ImageButton imageButton = (ImageButton) this.findViewById(R.id.titleLeftBtn0);
        // Each icon argument works the same way: a nonzero resource id sets the image and shows
        // the button, while 0 hides it with GONE so it takes no space.
        if(titleLeftBtnIcon0 != 0) {
            imageButton.setImageResource(titleLeftBtnIcon0);
            imageButton.setVisibility(View.VISIBLE);
        } else {
            imageButton.setVisibility(View.GONE);
        }
        imageButton = (ImageButton) this.findViewById(R.id.titleRightBtn0);
        if (titleRightBtnIcon0 != 0) {
            imageButton.setImageResource(titleRightBtnIcon0);
            imageButton.setVisibility(View.VISIBLE);
        } else {
            imageButton.setVisibility(View.GONE);
        }
        imageButton = (ImageButton) this.findViewById(R.id.titleRightBtn1);
        if (titleRightBtnIcon1 != 0) {
            imageButton.setImageResource(titleRightBtnIcon1);
            imageButton.setVisibility(View.VISIBLE);
        } else {
            imageButton.setVisibility(View.GONE);
        }
    }

    private void showCloseDialog(final Activity activity, String errorMsg) {
        // A null or empty message shows nothing and leaves the user on this screen.
        if (errorMsg != null && !"".equals(errorMsg)) {
            Utils.showConfirmDialog(activity, errorMsg, activity.getString(R.string.str_ok), activity.getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Only button code 11 exits the app; any other click just dismisses the
                    // dialog.
                    if (which == 11) {
                        Utils.exitApp(activity);
                    }
                }
            });
        }
    }
}
