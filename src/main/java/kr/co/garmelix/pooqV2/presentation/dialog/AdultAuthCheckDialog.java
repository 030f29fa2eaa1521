/*
 * Asks for adult verification in a BaseDialog and labels its OK button by the watch, download and
 * password-create modes, optionally showing a verification date. showDialog builds it through the
 * argument constructor and showInActivity; on restore the empty constructor runs, and the mode
 * flags and date come back from the saved Bundle while the listener does not. One shared click
 * listener handles the buttons: OK reports onClickOk, close and cancel dismiss and report onClose.
 * A back cancel dismisses and reports onDismiss. The content view starts transparent and fades in
 * once posted.
 */
package kr.co.garmelix.pooqV2.presentation.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseDialog;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * ValidFragment is suppressed because the main constructor takes arguments; the no-arg one is used on restore.
 */
@SuppressLint("ValidFragment")
public class AdultAuthCheckDialog extends BaseDialog {
    public interface AuthListener {
        void onClickOk();
        void onDismiss();
        void onClose();
    }

    /**
     * Null after a restore, and every callback checks for that, so a restored dialog reports
     * nothing.
     */
    private AuthListener listener;



    private boolean cancelable;
    private boolean watchMode;
    private boolean passwordCreateMode;

    /**
     * Shown only in watch mode and only when non-empty.
     */
    private String date;
    private boolean downloadMode;

    private PooqApplication application;

    private View view;


    public AdultAuthCheckDialog(boolean cancelable, boolean watchMode, boolean passwordCreateMode, String date, AuthListener l) {
        this.cancelable = cancelable;
        this.watchMode = watchMode;
        this.date = date;
        this.listener = l;
        this.passwordCreateMode = passwordCreateMode;

        // Decides whether back or an outside touch may cancel the dialog.
        setCancelable(cancelable);
    }

    public AdultAuthCheckDialog() {
    }


    /**
     * Download mode labels the button for downloading instead of watching.
     */
    public void setDownloadMode(boolean downloadMode) {
        this.downloadMode = downloadMode;
    }

    private void hideAndFadeIn() {
        // Skips the fade when there is no view or no context, leaving the view at its normal
        // alpha.
        if (view != null && getContext() != null) {
            view.setAlpha(0);
            // onCreateView calls this before returning the view, so the post defers the animation
            // until the queued runnable runs after the view is attached.
            view.post(() -> {
                fadeInView();
            });
        }
    }

    private void fadeInView() {
        Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_fade_in);
        view.startAnimation(a);
        view.setAlpha(1);
    }


    public static BaseDialog showDialog(Activity activity, boolean cancelable, boolean watchMode, boolean passwordCreateMode, String date, AuthListener authListener) {
        // Returns whatever showInActivity gives back for the new dialog.
        return new AdultAuthCheckDialog(cancelable, watchMode, passwordCreateMode, date, authListener).showInActivity(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Logger.debug("onCancel === ");
        // Dismisses explicitly and reports onDismiss, not onClose, so callers can tell a back
        // cancel from the close buttons.
        dismiss();
        if(listener!=null)
            listener.onDismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the constructor values stand; after recreation these saved keys
        // replace them.
        if (savedInstanceState != null) {
            watchMode = savedInstanceState.getBoolean("watchMode");
            passwordCreateMode = savedInstanceState.getBoolean("passwordCreateMode");
            downloadMode = savedInstanceState.getBoolean("downloadMode");
            date = savedInstanceState.getString("date");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("watchMode", watchMode);
        outState.putBoolean("passwordCreateMode", passwordCreateMode);
        outState.putBoolean("downloadMode", downloadMode);
        outState.putString("date", date);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.application = (PooqApplication) getActivity().getApplication();

        // Assigned before super.onCreateView so they are already set when the base class runs.
        this.dimBackground = false;
        this.cancelOnTouchOutside = false;
        super.onCreateView(inflater, container, savedInstanceState);

        Utils.setStatusBarColor(getActivity(), R.color.dp_background, false);
        // Inflated without a parent, and this view is returned instead of super's.
        view = inflater.inflate(R.layout.dialog_adult_auth_check, null, false);
        view.findViewById(R.id.btn_ok).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_close).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);

        TextView tvDate = view.findViewById(R.id.text_date);
        TextView tvText = view.findViewById(R.id.btn_ok);
        hideAndFadeIn();

        // Label choice, for example: watchMode false with both downloadMode and passwordCreateMode
        // true gives str_adult_auth_download, because download is tested first. With watchMode
        // true, only downloadMode matters.
        if (watchMode) {
            if (downloadMode) {
                tvText.setText(getResources().getString(R.string.str_download));
            } else {
                tvText.setText(getResources().getString(R.string.str_watching));
            }
            if (tvDate != null && !TextUtils.isEmpty(date)) {
                tvDate.setVisibility(View.VISIBLE);
                // Text is the date label, two spaces, a colon, a space, then the date.
                tvDate.setText(getString(R.string.str_adult_auth_date) + "  : " + date);
            }
        } else {
            if (downloadMode) {
                tvText.setText(getResources().getString(R.string.str_adult_auth_download));
            } else if (passwordCreateMode) {
                tvText.setText(getResources().getString(R.string.str_adult_auth_create_password));
            } else {
                tvText.setText(getResources().getString(R.string.str_adult_auth_watching));
            }
        }

        return view;
    }

    /*================================================================================
     * Click Events
     *================================================================================*/
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                // dismissDialog always runs. With a listener present, dismiss also runs and
                // onClose fires; without one, only dismissDialog happens.
                case R.id.btn_close:
                    dismissDialog();
                    if (listener != null) {
                        AdultAuthCheckDialog.this.dismiss();
                        listener.onClose();
                    }
                    break;

                case R.id.btn_ok:
                    // OK does not close the dialog; closing it is left to the listener.
                    if (listener != null) listener.onClickOk();
                    break;
            }
        }
    };
}
