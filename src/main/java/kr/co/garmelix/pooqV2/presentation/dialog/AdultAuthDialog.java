/*
 * Shows adult verification choices, linear_phone and linear_ipin, plus close and cancel buttons,
 * in a BaseDialog. The constructor builds one AdultAuthClickListener pointing back at this dialog,
 * and onCreateView attaches it to all four views. Dimming and outside-touch cancel are turned off
 * before super.onCreateView. The layout is inflated without a parent and returned in place of
 * super's view. A back cancel dismisses the dialog.
 */
package kr.co.garmelix.pooqV2.presentation.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseDialog;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.Utils;

@SuppressLint("ValidFragment")
public class AdultAuthDialog extends BaseDialog {
    public interface Listener {

    }

    private View contentView;

    private AdultAuthClickListener clickListener;



    public AdultAuthDialog() {
        // Set up in the no-arg constructor, so a dialog recreated on restore is wired the same
        // way.
        this.clickListener = new AdultAuthClickListener();

        this.clickListener.dialog = this;
    }

    // no listener is ever assigned to this dialog
    static Listener getListener(AdultAuthDialog dialog) {
        return null;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Logger.debug("onCancel === ");
        // Dismisses explicitly after the base cancel handling.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.dimBackground = false;
        this.cancelOnTouchOutside = false;
        super.onCreateView(inflater, container, savedInstanceState);

        Utils.setStatusBarColor(getActivity(), R.color.dp_background, false);
        contentView = inflater.inflate(R.layout.dialog_adult_auth, null, false);

        contentView.findViewById(R.id.linear_phone).setOnClickListener(clickListener);
        contentView.findViewById(R.id.linear_ipin).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_close).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);

        return contentView;
    }
}
