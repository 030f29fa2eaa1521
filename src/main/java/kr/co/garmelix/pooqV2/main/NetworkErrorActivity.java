/*
 * Shows the network-failure screen with two buttons. Retry returns the user to the intro activity,
 * and the download button opens the downloaded-contents screen through NavigationUtils with the
 * arguments 100 and true.
 */
package kr.co.garmelix.pooqV2.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;

public class NetworkErrorActivity extends BaseActivity {

    private LinearLayout retryButton;
    private LinearLayout downloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_fail);

        // The casts assume both layout ids are LinearLayouts; any other widget type would throw
        // ClassCastException here.
        retryButton = (LinearLayout) findViewById(R.id.btn_retry);
        downloadButton = (LinearLayout) findViewById(R.id.btn_download);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry leaves this screen through the intro activity instead of re-checking the
                // network itself.
                NavigationUtils.moveIntroActivity(NetworkErrorActivity.this);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.moveDownLoadContentsActivity(NetworkErrorActivity.this, 100, true);
            }
        });
    }
}
