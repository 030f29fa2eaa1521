/*
 * Finishes inside onCreate, so launching it shows nothing and returns to the previous screen.
 */
package kr.co.garmelix.pooqV2.cast;

import android.os.Bundle;

public class ExpandedControlsActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        finish();
    }

}
