/*
 * Shows a one-button error dialog for a failed server response, choosing its message from the
 * response's result code and text. The context must be an AppCompatActivity, because it is cast to
 * one to check isFinishing, to host the dialog and for the optional back navigation.
 */
package kr.co.garmelix.pooqV2.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseBase;

public abstract class Errors {
    public static void showErrorDialog(final Context context, ResponseBase responseBase, final boolean activityBack){
        // A null or finishing context is ignored, so no dialog is attached to a screen that is
        // closing.
        if(context == null){
            return;
        }

        if((((AppCompatActivity)context)).isFinishing()){
            return;
        }

        String message = null;
        if(responseBase != null){
            // Result code 551 shows no dialog
            if (responseBase.getResultCode() == 551) {
                return;
            }

            // A server message is used when present, but result code 999 below replaces it with
            // the generic client message. With an empty message and any code other than 999,
            // message stays null and is passed on as it is.
            if (!TextUtils.isEmpty(responseBase.getResultMessage())) {
                message = responseBase.getResultMessage();
            }
            if (responseBase.getResultCode() == 999) {
                message = context.getResources().getString(R.string.common_error_message_client);
            }
        }else{
            // A missing response also falls back to the generic client message.
            message = context.getResources().getString(R.string.common_error_message_client);
        }

        Utils.showPositiveDialogWithTitle((AppCompatActivity)context,
                context.getResources().getString(R.string.app_name),
                message,
                context.getResources().getString(R.string.str_ok),
                new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only button code 11 dismisses the dialog and, when activityBack is set,
                        // triggers the activity's back handling.
                        if (which == 11) {
                            dialog.dismiss();
                            if(activityBack){
                                ((AppCompatActivity)context).onBackPressed();
                            }
                        }
                    }
                });
    }
}
