/*
 * Shows a screen in the activity_promotion layout with a close-icon title bar, where either title
 * button goes back.
 */
package kr.co.garmelix.pooqV2.presentation.payment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;

@Deprecated
public class PromotionActivity extends BaseActivity
{
    private Unbinder unbinder;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @OnClick public void onClick(View v) {
       switch (v.getId()) {
           case R.id.titleLeftBtn0: onBackPressed(); break;
           case R.id.titleRightBtn1: onBackPressed(); break;
       }
    }

    @Override protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_promotion);
        // Binding follows setContentView so the toolbar can be found in the inflated layout.
        unbinder = ButterKnife.bind(this);

        setTitleBar(getResources().getString(R.string.menu_voucher_promotion), 0, 0, R.drawable.ic_gnb_close_w);

        initViews();
    }
    @Override protected void onDestroy() {
        super.onDestroy();

        // Cleared after unbinding because a repeat unbind throws IllegalStateException.
        if( unbinder != null ) {
            unbinder.unbind();
            unbinder = null;
        }
    }
    private void initViews() {

    }
}
