/*
 * Shows a product detail screen with order buttons, built from a serialized data object, above a
 * web view that opens the product link. onCreate reads both values from the intent's "args" bundle
 * and binds views. init then adds the order view and, unless the fragment manager already holds
 * one, the web view fragment. onDestroy releases the bindings once.
 */
package kr.co.garmelix.pooqV2.player.live;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.customview.HomeShoppingOrderView;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment;
import kr.co.garmelix.pooqV2.data.model.ResponseHomeShopping;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;

/**
 * 홈쇼핑 상세보기 화면
 */

public class HomeshoppingActivity extends BaseActivity {
    private Unbinder unbinder;

    @BindView(R.id.frame_order)
    FrameLayout orderFrame;

    private ResponseHomeShopping homeShoppingData;
    private String productLink;

    @Override
    public void onBackPressed() {
        // Finishing first and then overriding the transition makes the exit use the slide-out
        // animation instead of the default one.
        finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_homeshopping);
        // Must follow setContentView, because the bound frame is looked up in the inflated
        // content.
        unbinder = ButterKnife.bind(this);

        // Without this bundle both fields stay null, and init still runs with them.
        Bundle bundle = getIntent().getBundleExtra("args");
        if (bundle != null) {
            homeShoppingData = (ResponseHomeShopping) bundle.getSerializable("data");
            productLink = bundle.getString("link");
        }

        init();
    }

    private void init() {
        HomeShoppingOrderView orderView = new HomeShoppingOrderView(this);
        orderView.setupOrderButtons(this, homeShoppingData);
        orderFrame.addView(orderView);
        // After recreation the fragment manager restores the tagged fragment itself, so adding
        // again would stack a second web view.
        if (getSupportFragmentManager().findFragmentByTag(HomeshoppingActivity.class.getSimpleName()) == null) {
            FragmentTransactions.addFragmentWithoutBackStack(getSupportFragmentManager(), createProductInfoFragment(), R.id.webview_container, HomeshoppingActivity.class.getSimpleName());
        }
    }

    /**
     * 홈쇼핑 상품정보 fragment를 생성
     */
    private Fragment createProductInfoFragment() {
        ItemWebUrl item = new ItemWebUrl("상품정보", productLink);
        Fragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // Passing the item as an argument lets the title and link survive fragment recreation.
        bundle.putSerializable("ItemWebUrl", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
