/*
 * Opens a notice page in a web view from a serialized ItemWebUrl intent extra. Both title-bar
 * buttons and the back key close the screen with a slide-out animation. The view binding made in
 * onCreate is released in onDestroy.
 */
package kr.co.garmelix.pooqV2.main.customer;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;

/**
 * Shows a notice page in a web view, loaded from the ItemWebUrl passed as the "ItemWebUrl" extra.
 */
public class NoticeDetailActivity extends BaseActivity {

    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.web_view)
    PooqWebView webView;


    @Override
    public void onBackPressed() {
        // The transition is overridden after finish(), so these two animations replace the default
        // exit.
        finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_left );
    }


    @OnClick({R.id.titleLeftBtn0, R.id.titleRightBtn1})
    public void onClick(View v){

        // Both title buttons share one action, so each case falls through to onBackPressed.
        int id = v.getId();

        switch (id){
            case R.id.titleLeftBtn0:
            case R.id.titleRightBtn1:
                onBackPressed();
                break;
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        // Binding must follow setContentView, because the views it looks up only exist once the
        // layout is inflated.
        unbinder = ButterKnife.bind(this);
        setTitleBar(getString(R.string.str_notice), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);

        if(getIntent() != null) {
            ItemWebUrl webItem = (ItemWebUrl) getIntent().getSerializableExtra("ItemWebUrl");
            // Loading is skipped when the extra is missing or its url is exactly the empty string.
            if (webItem != null && !"".equals(webItem.url)) {
                if(webView != null){
                    webView.loadUrl2(this, webItem.url);
                }
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding throws if it is unbound twice, so the reference is nulled after the first
        // call.
        if(unbinder != null){
            unbinder.unbind();
            unbinder = null;
        }
    }



}
