/*
 * Shows the maintenance message in a one-button alert through Utils. It forwards the OK tap and
 * every dismissal to the optional callback.
 */
package kr.co.garmelix.pooqV2.presentation.dialog;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * One-button alert shown while the service is under maintenance.
 */
public class ServerCheckDialog {

    public interface OkDismissCallback {
        void onClickOk();

        void onDismiss();
    }

    public static AlertDialog show(Activity activity, boolean cancelable, final OkDismissCallback callback) {
        AlertDialog dialog = Utils.showAlertDialog(activity, activity.getString(R.string.server_check_dialog_message),
                activity.getString(R.string.str_ok), (d, which) -> {
                    if (callback != null) callback.onClickOk();
                });
        // A null dialog is returned as is, with nothing else set on it.
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(d -> {
                if (callback != null) callback.onDismiss();
            });
        }
        return dialog;
    }
}
