/*
 * Base dialog fragment that adds itself through a fragment transaction keyed by its class's simple
 * name, after first removing and dismissing any fragment already held under that tag. The
 * constructor sets a frameless, non-cancelable style. onCreateView can dim the window behind, and
 * onViewCreated applies cutout handling.
 */
package kr.co.garmelix.pooqV2.presentation.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.CutoutController;

public class BaseDialog extends DialogFragment {

    protected boolean dimBackground = true;
    protected boolean cancelOnTouchOutside = true;
    protected boolean isTabletLayout = false;
    /**
     * Static, so one value is shared by every BaseDialog subclass; each construction and each show
     * overwrites it with the current class's simple name.
     */
    protected static String tag = "";

    public BaseDialog() {
        super();
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialog);
        setCancelable(false);

        tag = getClass().getSimpleName();
    }

    /**
     * dim is stored before the null check, so it takes effect even when null is returned.
     * Otherwise this is returned, even if the transaction failed.
     */
    public BaseDialog showDialog(AppCompatActivity activity, boolean dim) {
        this.dimBackground = dim;
        if (activity == null) {
            return null;
        }
        try {
            tag = getClass().getSimpleName();
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            // 기존 프래그먼트가 있다면 삭제해준다
            Fragment prevFragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // If the fragment under this tag is not a DialogFragment, the cast throws, the catch
            // prints it, and this dialog is not added.
            if (prevFragment != null) {
                ft.remove(prevFragment);
                ((DialogFragment) prevFragment).dismissAllowingStateLoss();
            }
            ft.add(this, tag);
            // Allowing state loss lets the dialog show after the activity has saved its state, but
            // the add can be lost when that state is restored.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window dialogWindow = getDialog().getWindow();
        if (dimBackground) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogWindow.setDimAmount(0.85f);
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CutoutController.applyCutout(view, false);
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    /**
     * The form the list screens call: shown like showInActivity, keeping this dialog's own dim
     * setting.
     */
    public BaseDialog showDialog(Activity activity) {
        return showInActivity(activity);
    }

    public BaseDialog showInActivity(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            tag = getClass().getSimpleName();
            // An Activity that is not an AppCompatActivity makes this cast throw; the exception is
            // printed and this is returned unshown.
            FragmentTransaction ft = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
            // 기존 프래그먼트가 있다면 삭제해준다
            Fragment prevFragment = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
            if (prevFragment != null) {
                ft.remove(prevFragment);
                ((DialogFragment) prevFragment).dismissAllowingStateLoss();
            }
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}
