/*
 * Handles taps for AdultAuthDialog: linear_phone, linear_ipin, btn_close and btn_cancel each
 * dismiss the dialog through dismissDialog. getListener returns null, so no further action
 * follows.
 */
package kr.co.garmelix.pooqV2.presentation.dialog;

import android.view.View;

import kr.co.garmelix.pooqV2.R;

class AdultAuthClickListener implements View.OnClickListener {
    /**
     * Must be set before any click arrives; the AdultAuthDialog constructor assigns it.
     */
    AdultAuthDialog dialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_phone:
                dialog.dismissDialog();

                if (AdultAuthDialog.getListener(dialog) != null) {

                }

                break;
            case R.id.linear_ipin:
                dialog.dismissDialog();

                if (AdultAuthDialog.getListener(dialog) != null) {

                }

                break;
            case R.id.btn_close:
            case R.id.btn_cancel:
                dialog.dismissDialog();

                if (AdultAuthDialog.getListener(dialog) != null) {

                }

                break;
        }
    }
}
