/*
 * Shows the cast intro screen, closes it on the OK button, and marks the intro as shown on the
 * application object.
 */
package kr.co.garmelix.pooqV2.cast;

import android.os.Bundle;
import android.view.View;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;

public class CastIntroActivity extends BaseActivity {
    public static final String FROM_ACTIVITY = "from_activity";
    public static final int FROM_MAIN_ACTIVITY = 0;
    public static final int FROM_PLAYER_ACTIVITY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast_intro);
        findViewById(R.id.btn_cast_intro_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The flag is set in onDestroy rather than in the click handler, so it is recorded however
        // the screen closes, including the back button.
        super.onDestroy();
        ((PooqApplication) getApplication()).setCastIntroShown(true);
    }
}
