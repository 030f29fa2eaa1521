/*
 * Hosts the alarm screens in one frame container. On create it binds views, sets the title bar and
 * shows the alarm list fragment; that fragment's settings callback swaps in the settings fragment
 * with a slide animation. currentFragmentType records which of the two is shown. The list fragment
 * reads it through getFragmentType to ignore taps while settings are up, and back handling uses it
 * to either remove the settings fragment or finish the activity. Both title buttons lead to the
 * same back handling.
 */
package kr.co.garmelix.pooqV2.main.alarm;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;

public class AlarmActivity extends BaseActivity {
    @BindView(R.id.frame_lay)
    FrameLayout frameLay;

    /**
     * Both fragments are created once in initLayout and reused, so showing settings again puts
     * back the same instance with any arguments it already had.
     */
    private AlarmFragment alarmFragment;
    private AlarmSettingFragment settingFragment;
    /**
     * Kept from ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    public static final int FRAGMENT_TYPE_ALARM_MAIN = 0;
    public static final int FRAGMENT_TYPE_ALARM_SETTINGS = 1;


    /**
     * Starts as main because initLayout places the list fragment first.
     */
    private int currentFragmentType = FRAGMENT_TYPE_ALARM_MAIN;

    /**
     * Checks that a fragment with the tag is present before removing it; slide_out_left is the
     * only nonzero animation passed.
     */
    private void removeFragmentByTag(String tag) {
        if (FragmentTransactions.hasFragment(getSupportFragmentManager(), tag)) {
            FragmentTransactions.removeFragmentWithAnimation(getSupportFragmentManager(), tag, 0, R.anim.slide_out_left, 0, 0);
        }
    }

    private void initLayout() {
        alarmFragment = AlarmFragment.newInstance();
        settingFragment = AlarmSettingFragment.newInstance();
        // The class simple name is the tag, so the fragment can later be found or removed by that
        // name.
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), alarmFragment, R.id.frame_lay, AlarmFragment.class.getSimpleName());

        alarmFragment.setListener(new AlarmFragment.OnAlarmSettingListener() {
            @Override
            public void onAlarmSetting() {
                // While settings are shown the title keeps the back icon and drops the right close
                // icon; onBackPressed restores it.
                currentFragmentType = FRAGMENT_TYPE_ALARM_SETTINGS;
                setTitleBar(getResources().getString(R.string.settings_alarm), R.drawable.ic_gnb_back_w, 0,0);
                showSettingFragment(null);
            }
        });
    }

    /**
     * A null bundle leaves the settings fragment's existing arguments untouched, as with the null
     * passed from the settings callback.
     */
    private void showSettingFragment(Bundle bundle) {
        currentFragmentType = FRAGMENT_TYPE_ALARM_SETTINGS;
        if (bundle != null)
            settingFragment.setArguments(bundle);
        FragmentTransactions.replaceFragmentWithAnimation(getSupportFragmentManager(), settingFragment, R.id.frame_lay, AlarmSettingFragment.class.getSimpleName(),
                R.anim.slide_in_left, 0, 0, 0);
    }

    public int getFragmentType() {
        return currentFragmentType;
    }


    @Override
    public void onBackPressed() {
        // From settings, back returns to the main type, restores the close icon and removes the
        // settings fragment instead of leaving the activity.
        if (currentFragmentType == FRAGMENT_TYPE_ALARM_SETTINGS) {
            currentFragmentType = FRAGMENT_TYPE_ALARM_MAIN;
            setTitleBar(getResources().getString(R.string.settings_alarm), R.drawable.ic_gnb_back_w, 0,R.drawable.ic_gnb_close_w);
            removeFragmentByTag(AlarmSettingFragment.class.getSimpleName());
        } else {
            // On the main list, back closes the activity; the transition set right after finish
            // applies to this closing.
            finish();
            //액티비티 전환 애니메이션
            overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
        }
    }

    /**
     * Left back arrow and right close button behave identically, both going through onBackPressed.
     */
    @OnClick({R.id.titleLeftBtn0, R.id.titleRightBtn1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftBtn0:
            case R.id.titleRightBtn1:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        // activity type code of this screen
        activityType = 3;

        unbinder = ButterKnife.bind(this);

        // Same title state that onBackPressed restores when leaving settings.
        setTitleBar(getString(R.string.settings_alarm), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);

        // Runs after setContentView because the fragment is placed into frame_lay from this
        // layout.
        initLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset keep unbind from running twice, since a second unbind throws
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
