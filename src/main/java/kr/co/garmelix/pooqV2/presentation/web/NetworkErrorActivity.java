/*
 * Shows a network failure screen with two ways forward: retry goes back to the intro screen, and
 * the download button opens downloaded content in its error mode. Neither handler calls finish
 * here.
 */
package kr.co.garmelix.pooqV2.presentation.web;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;

public class NetworkErrorActivity extends BaseActivity {

    private LinearLayout btn_retry, btn_download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_fail);

        btn_retry = findViewById(R.id.btn_retry);
        btn_download = findViewById(R.id.btn_download);

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from the intro screen instead of reloading anything in this
                // activity.
                MoveActivityUtils.openIntro(NetworkErrorActivity.this);
            }
        });

        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments 100 and true are passed through unchanged to
                // openDownloadContentsWithError.
                MoveActivityUtils.openDownloadContentsWithError(NetworkErrorActivity.this, 100, true);
            }
        });
    }
}
