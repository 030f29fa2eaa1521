/*
 * Activity that exists only to show one dialog built from intent extras: a title, a message and a
 * type. The button handler acts on the type: for the download-over-LTE type and a button index of
 * 11 it turns on LTE download and starts the download. Every click then ends in onBackPressed,
 * which finishes the activity.
 */
package kr.co.garmelix.pooqV2.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.Logger;

public class ServiceDialogActivity extends BaseActivity{

    public static final String DIALOG_TYPE = "DIALOG_TYPE";
    public static final String DIALOG_TITLE = "DIALOG_TITLE";
    public static final String DIALOG_MESSAGE = "DIALOG_MESSAGE";

    public static final int DIALOG_TYPE_DOWNLOAD_LTE = 100;
    public static final int DIALOG_TYPE_NETWORK_NOT_CONNECTED = 101;

    private String title;
    private String message;
    /**
     * 0 matches neither type constant, so an unset type only closes the activity.
     */
    private int dialogType = 0;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);

        // The intent must carry extras. getInt yields 0 when DIALOG_TYPE is absent.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString(DIALOG_TITLE);
        message = bundle.getString(DIALOG_MESSAGE);
        dialogType = bundle.getInt(DIALOG_TYPE);

        Logger.error("notiTitle == " +  title);
        Logger.error("notiMessage == "+  message);
        Logger.error("type == "+  dialogType);


        Utils.showDialog(true,
                ServiceDialogActivity.this,
                title,
                message,
                appData.getString(R.string.str_ok),
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The download setting changes only when the type and the button index
                        // both match.
                        if(dialogType == DIALOG_TYPE_DOWNLOAD_LTE){
                            if(which == 11){
                                appData.setDownloadLte(true);
                                if(appData != null){
                                    appData.downloadStart();
                                }
                            }
                        }else if(dialogType == DIALOG_TYPE_NETWORK_NOT_CONNECTED){

                        }

                        // Reached on every click, so the activity closes however the dialog is
                        // answered.
                        onBackPressed();
                    }
                });
    }
}
