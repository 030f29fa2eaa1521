/*
 * Shows a dialog for choosing between two head-mounted display options, Cardboard or Gear VR. It
 * reports the choice to the registered listener and then closes. The layout is inflated through
 * data binding with this dialog set as its owner, so the binding can reach the public onClick
 * methods, each of which takes a View.
 */
package com.evtavik.symbiote.media.vr;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutHmdSelectDialogBinding;

public class HmdSelectDialog extends Dialog {
    private static final String TAG = "HmdSelectDialog";

    public interface OnHmdSelectListener {
        void onCardboardSelected();

        void onGearVrSelected();
    }

    private LayoutHmdSelectDialogBinding mBinding;
    private OnHmdSelectListener mListener;

    public HmdSelectDialog(Context context) {
        super(context);
    }

    /**
     * Notifies the listener only if one is set and then dismisses, so a null listener still closes
     * the dialog.
     */
    public void onClickCardboard(View view) {
        Log.d(TAG, "onClickCardboard()");
        if (mListener != null) {
            mListener.onCardboardSelected();
        }
        dismiss();
    }

    /**
     * Closes without notifying the listener, so neither selection callback runs.
     */
    public void onClickClose(View view) {
        Log.d(TAG, "onClickClose()");
        dismiss();
    }

    public void onClickGearVr(View view) {
        Log.d(TAG, "onClickGearVr()");
        if (mListener != null) {
            mListener.onGearVrSelected();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and without attaching, because setContentView below attaches
        // the root.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_hmd_select_dialog, null, false);
        mBinding.setOwner(this);
        setContentView(mBinding.getRoot());
    }

    /**
     * The listener is read only when a click happens, so it can be set before or after showing,
     * and the last one set wins.
     */
    public void setOnHmdSelectListener(OnHmdSelectListener l) {
        mListener = l;
    }
}
