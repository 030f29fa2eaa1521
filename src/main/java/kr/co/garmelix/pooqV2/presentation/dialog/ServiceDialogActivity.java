package kr.co.garmelix.pooqV2.presentation.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;

/**
 * Shows a message that a service or the application raised while no screen of its own was open
 * (download over mobile data, network lost). Started through a PendingIntent with DIALOG_TYPE,
 * DIALOG_TITLE and DIALOG_MESSAGE; it closes with the dialog.
 */
public class ServiceDialogActivity extends BaseActivity {
    public static final String DIALOG_TYPE = "DIALOG_TYPE";
    public static final String DIALOG_TITLE = "DIALOG_TITLE";
    public static final String DIALOG_MESSAGE = "DIALOG_MESSAGE";
    public static final int DIALOG_TYPE_DOWNLOAD_LTE = 100;
    public static final int DIALOG_TYPE_NETWORK_NOT_CONNECTED = 101;

    private int dialogType = 0;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        String title = bundle != null ? bundle.getString(DIALOG_TITLE) : null;
        String message = bundle != null ? bundle.getString(DIALOG_MESSAGE) : null;
        dialogType = bundle != null ? bundle.getInt(DIALOG_TYPE) : 0;

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.str_ok, (dialog, which) -> {
                    // Confirming the mobile data question allows downloads over it and resumes them.
                    if (dialogType == DIALOG_TYPE_DOWNLOAD_LTE) {
                        PrefMgr.INSTANCE.put("PREF_DOWNLOAD_LTE", true);
                        appData.resumeDownloads();
                    }
                    finish();
                })
                .show();
    }
}
