/*
 * Shows a guide popup in a DialogFragment, in a full-width, wrap-content window with a transparent
 * background. The binding is created in onCreateView, used to size and wire views in
 * onViewCreated, and unbound in onDestroyView. A tap on the root reports onPositive, the
 * see-detail button reports onNegative, and the confirm button just dismisses. The listener is
 * held only in a field, set by newInstance or setListener.
 */
package kr.co.garmelix.pooqV2.presentation.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.databinding.AbroadGuideDialogBinding;
import kr.co.garmelix.pooqV2.presentation.CutoutController;
import kr.co.garmelix.pooqV2.utils.Utils;

public class AbroadGuideDialog extends DialogFragment {

    /**
     * Popup container size in dp, 315 wide by 480 tall, converted with Utils.dpToPx in
     * onViewCreated.
     */
    private final float frameWidth = 315.0f;
    private final float frameHeight = 480.0f;

    private AbroadGuideDialogBinding binding;
    private Listener listener;

    public AbroadGuideDialog() {}

    private void onPositiveClick(View view) {
        if (listener != null) {
            listener.onPositive();
        }
    }

    private void onNegativeClick(View view) {
        if (listener != null) {
            listener.onNegative();
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public static AbroadGuideDialog newInstance(Listener listener) {
        AbroadGuideDialog abroadGuideDialog = new AbroadGuideDialog();
        // The listener lives only in this field. An instance recreated through the empty
        // constructor starts with none, and its root and detail taps then do nothing.
        abroadGuideDialog.setListener(listener);
        return abroadGuideDialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.abroad_guide_dialog, container, false);
        // Swaps the window's default background for a transparent one, so only the inflated layout
        // draws.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The binding exists only if onCreateView ran, hence the null check before unbinding.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. They are applied each time the dialog
        // resumes, with its window in place.
        getDialog().getWindow().setLayout(-1, -2);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CutoutController.applyCutout(view, false);

        // Overrides the container's layout size with the fixed dp frame; setLayoutParams then
        // requests a new layout.
        ViewGroup.LayoutParams layoutParams = binding.layoutPopupContainer.getLayoutParams();
        layoutParams.width = Utils.dpToPx(getContext(), frameWidth);
        layoutParams.height = Utils.dpToPx(getContext(), frameHeight);

        binding.layoutPopupContainer.setLayoutParams(layoutParams);
        binding.layoutPopupContainer.invalidate();

        // The child buttons consume their own taps, so onPositive fires for taps anywhere else on
        // the root.
        binding.layoutRoot.setOnClickListener(v -> onPositiveClick(v));
        binding.layoutBtnSeeDetail.setOnClickListener(v -> onNegativeClick(v));
        // Confirm dismisses without notifying the listener.
        binding.layoutBtnConfirm.setOnClickListener(v -> onCloseClick(v));
    }

    public interface Listener {
        void onPositive();
        void onNegative();
    }
}
