/*
 * Shows the voucher promotion screen: onCreate inflates the layout, binds the toolbar and title
 * buttons, and sets the title bar from a string resource. Both title buttons act as a back press,
 * and onDestroy unbinds the views.
 */
package kr.co.garmelix.pooqV2.main.voucher;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;

public class PromotionActivity extends BaseActivity {

    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Left and right title buttons share one handler, each closing the screen through
     * onBackPressed.
     */
    @OnClick({R.id.titleRightBtn1, R.id.titleLeftBtn0})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleLeftBtn0:
            case R.id.titleRightBtn1:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        unbinder = ButterKnife.bind(this);

        String title = getResources().getString(R.string.menu_voucher_promotion);
        setTitleBar(title, R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
        
        initLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset mean unbind runs at most once from here, as a second call would
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    private void initLayout() {

    }
}
