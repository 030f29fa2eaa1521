/*
 * Shows a retry alert through Utils and runs the caller's onRetry only when the positive button is
 * chosen.
 */
package kr.co.garmelix.pooqV2.presentation.dialog;

import android.app.Activity;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * 네트워크 실패 안내: 다시 시도하면 onRetry 를 부른다. cancelable 이면 취소 버튼도 있어 그냥 닫을 수 있다.
 */
public final class NetworkFailDialog {

    private NetworkFailDialog() {
    }

    public static void show(Activity activity, boolean cancelable, Runnable onRetry) {
        // No dialog is shown for a missing or finishing activity, where showing a window can fail.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Utils.showAlertDialog(!cancelable, activity, activity.getString(R.string.app_name),
                activity.getString(R.string.common_error_message_client),
                activity.getString(R.string.str_retry), activity.getString(R.string.str_cancel),
                (dialog, which) -> {
                    // Dismisses the dialog for either button first, so a null onRetry makes retry
                    // only close it.
                    dialog.dismiss();
                    if (which == Utils.DIALOG_OK && onRetry != null) {
                        onRetry.run();
                    }
                });
    }
}
