/*
 * Builds the error message with the http code in brackets and shows a one-button alert through
 * Utils. It wires the caller's callback to the OK tap and to dismissal.
 */
package kr.co.garmelix.pooqV2.presentation.dialog;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * One-button alert for a failed request. The http code, when there is one, follows the message.
 */
public class NetworkErrorDialog {

    public interface OkDismissCallback {
        void onClickOk();

        void onDismiss();
    }

    public static AlertDialog show(Activity activity, boolean cancelable, String httpCode, final OkDismissCallback callback) {
        String message = activity.getString(R.string.network_error_dialog_message);
        // A null or empty code adds nothing, while code "503" appends " (503)" to the message.
        if (!TextUtils.isEmpty(httpCode)) message = message + " (" + httpCode + ")";
        AlertDialog dialog = Utils.showAlertDialog(activity, message, activity.getString(R.string.str_ok), (d, which) -> {
            if (callback != null) callback.onClickOk();
        });
        // A null dialog from Utils is returned as is, and then neither cancelability nor onDismiss
        // is set.
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(d -> {
                if (callback != null) callback.onDismiss();
            });
        }
        return dialog;
    }
}
