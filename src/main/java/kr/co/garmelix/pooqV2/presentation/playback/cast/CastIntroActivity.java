/*
 * Deprecated screen that shows the cast introduction layout and closes when its OK button is
 * tapped. When destroyed, it marks the intro as shown on the application object, so the flag is
 * set whether the screen ends through the button or in some other way.
 */
package kr.co.garmelix.pooqV2.presentation.playback.cast;

import android.os.Bundle;
import android.view.View;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;

@Deprecated
public class CastIntroActivity extends BaseActivity {
    public static final String FROM_ACTIVITY = "from_activity";
    public static final int    FROM_MAIN_ACTIVITY = 0;
    public static final int FROM_PLAYER_ACTIVITY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast_intro);
        findViewById(R.id.btn_cast_intro_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((PooqApplication) getApplication()).setCastIntroShown(true);
    }
}
