/*
 * Dismisses the owning CircleFlexMenuDialog via dismissDialog when close_btn is tapped and ignores
 * other ids; dialog must be set first.
 */
package kr.co.garmelix.pooqV2.presentation.dialog;

import android.view.View;

import kr.co.garmelix.pooqV2.R;

class CircleFlexMenuCloseListener implements View.OnClickListener {
    CircleFlexMenuDialog dialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                dialog.dismissDialog();
                break;
        }
    }
}
