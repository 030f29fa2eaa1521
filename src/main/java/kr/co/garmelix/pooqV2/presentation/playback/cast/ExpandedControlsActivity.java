/*
 * No layout is set before finish(), so nothing is displayed. super.onCreate still runs first, as
 * the Activity lifecycle requires.
 */
package kr.co.garmelix.pooqV2.presentation.playback.cast;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 아무 기능 없이 생성 즉시 종료되는 액티비티.
 */
public class ExpandedControlsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
