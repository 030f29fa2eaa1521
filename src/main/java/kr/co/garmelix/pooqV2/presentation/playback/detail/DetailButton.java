/*
 * Two-state button view that shows either an active or an inactive icon and title, picked from
 * resource ids given at construction, and can swap its icon for a progress bar while work is
 * pending. The constructor stores the ids and inflates the layout binding into itself. setupView
 * then applies the starting state and routes clicks on the root layout to the listener. The
 * listener receives this button, so one listener can serve several buttons.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import kr.co.garmelix.pooqV2.databinding.ViewPlayerDetailButtonBinding;

public class DetailButton extends FrameLayout {
    private ViewPlayerDetailButtonBinding binding = null;
    private final OnButtonClickListener listener;

    /**
     * Only picks the starting state; later setActive or setInactive calls do not update it.
     */
    private final boolean active;
    private final int inactiveIconRes;
    private final int activeIconRes;
    private final int inactiveTextRes;
    private final int activeTextRes;

    public DetailButton(Context context, int inactiveIconRes, int activeIconRes, int inactiveTextRes, int activeTextRes, boolean active, OnButtonClickListener listener) {
        super(context);
        this.listener = listener;
        this.active = active;
        this.inactiveIconRes = inactiveIconRes;
        this.activeIconRes = activeIconRes;
        this.inactiveTextRes = inactiveTextRes;
        this.activeTextRes = activeTextRes;
        binding = ViewPlayerDetailButtonBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setupView();
    }

    private void setupView() {
        if (active) setActive();
        else setInactive();

        if (binding == null) return;

        binding.rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClick();
            }
        });
    }

    private void notifyClick() {
        // A click changes nothing on the button itself; any switch to loading, active or inactive
        // is left to the listener.
        listener.onButtonClick(this);
    }

    public void showButton() {
        if (binding == null) return;

        binding.buttonIcon.setVisibility(VISIBLE);
        binding.progressBar.setVisibility(GONE);
    }

    public void showLoading() {
        if (binding == null) return;

        binding.buttonIcon.setVisibility(GONE);
        binding.progressBar.setVisibility(VISIBLE);
    }

    public boolean isLoading() {
        // Without a binding it reports true; otherwise loading means the progress bar is visible.
        if (binding == null) return true;

        return binding.progressBar.getVisibility() == VISIBLE;
    }

    public void setActive() {
        // Calling showButton first means any state switch also ends a loading display.
        showButton();
        if (binding == null) return;

        binding.buttonIcon.setImageResource(activeIconRes);
        binding.titleText.setText(getContext().getString(activeTextRes));
    }

    public void setInactive() {
        showButton();
        if (binding == null) return;

        binding.buttonIcon.setImageResource(inactiveIconRes);
        binding.titleText.setText(getContext().getString(inactiveTextRes));
    }

    public interface OnButtonClickListener {
        void onButtonClick(DetailButton button);
    }
}
