/*
 * Opens the activity_introduce layout, binds its toolbar and sets a title bar with back and close
 * icons; initLayout is empty, so nothing else is set up.
 */
package kr.co.garmelix.pooqV2.main.pooqzone;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;

public class IntroduceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        unbinder = ButterKnife.bind(this);
        setTitleBar(getString(R.string.settings_title), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
        initLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binder is released once and then cleared, so a later destroy call cannot unbind it
        // again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initLayout() {
    }
}
