/*
 * Shows an in-app web page from the "ItemWebUrl" intent extra under a title bar with a back arrow.
 * onCreate loads the url through loadUrl2 without adding any parameter and exposes a
 * CustomJavaScriptInterface to page scripts as "Android". It then shows only the left back button.
 * Clicks on the back arrow or titleRightBtn1 and the web view's finish callback all lead to
 * onBackPressed, which closes the activity with no confirmation. Load failures are ignored.
 */
package kr.co.garmelix.pooqV2.main.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;
import kr.co.garmelix.pooqV2.presentation.web.CustomJavaScriptInterface;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;

public class InsidePooqWebActivity extends AppCompatActivity implements View.OnClickListener {
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view)
    PooqWebView webView;

    /**
     * Both ids use the default back handling, so leaving this page needs no dialog, unlike
     * EmergencyWebActivity.
     */
    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleLeftBtn0:
            case R.id.titleRightBtn1:
                onBackPressed();
                break;
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);

        PooqApplication pooqApp = (PooqApplication) getApplication();
        Toolbar toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.web_view);

        ItemWebUrl webItem;
        if (getIntent() != null) {
            webItem = (ItemWebUrl) getIntent().getSerializableExtra("ItemWebUrl");
            // An empty url skips both loading and title bar setup, leaving a blank screen.
            if ((webItem != null) && !"".equals(webItem.url)) {
                if (webView != null) {
                    // The url is used as given; no device parameter is added here.
                    webView.loadUrl2(this, webItem.url);
                    // onFailure is empty, so a failed load keeps the activity open; only onFinish
                    // closes it.
                    webView.setListener(new PooqWebView.FailureListener() {
                        @Override
                        public void onFailure() {
                        }

                        public void onFinish() {
                            onBackPressed();
                        }
                    });
                    // The interface object becomes visible to the page's JavaScript as
                    // window.Android.
                    webView.getWebView().addJavascriptInterface(new CustomJavaScriptInterface(this), "Android");
                }
                // Only the left back icon is shown. titleRightBtn1 is hidden by the 0, although
                // onClick still handles it if it is made visible.
                setTitleBar(webItem.name, R.drawable.ic_gnb_back_w, 0, 0);
            }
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
     * Same layout rules as EmergencyWebActivity.setTitleBar. It returns early when the layout
     * lacks a titlebar view, and a zero icon id hides that button with GONE.
     */
    public void setTitleBar(String title, int leftTitleIcon, int rightTitleIcon0, int rightTitleIcon1) {
        Toolbar toolbar = findViewById(R.id.toolbar);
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
