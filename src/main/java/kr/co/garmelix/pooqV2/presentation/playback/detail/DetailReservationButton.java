/*
 * Shows an image button in a normal or a reserved look, or a progress bar in its place while work
 * is pending. The constructor stores both image resources, the starting state and the listener,
 * then inflates the layout into itself, binds btn and progressBar, and shows the starting look. A
 * click only notifies the listener; the view never changes its look by itself, so the listener's
 * side must call showLoading, showReservedState or showNormalState.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;

public class DetailReservationButton extends FrameLayout {

    private Context context;
    private View rootView;

    @BindView(R.id.btn)
    ImageButton btn;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * Read only in initView, so it picks the first look and is not updated when the look changes
     * later.
     */
    private boolean reserved;
    private int normalImageResId;
    private int reservedImageResId;
    private OnReservationClickListener listener;

    public DetailReservationButton(Context context, int normalImageResId, int reservedImageResId,
                                   boolean reserved, OnReservationClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.reserved = reserved;
        this.normalImageResId = normalImageResId;
        this.reservedImageResId = reservedImageResId;

        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_reservation_button, this);
        // Binding must come before the state call below, since both show methods touch btn and
        // progressBar.
        ButterKnife.bind(this, rootView);

        if (reserved) {
            showReservedState();
        } else {
            showNormalState();
        }
    }

    public void showButton() {
        btn.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void showReservedState() {
        showButton();
        btn.setImageResource(reservedImageResId);
    }

    public void showNormalState() {
        showButton();
        btn.setImageResource(normalImageResId);
    }

    public void showLoading() {
        btn.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Passes this button so the listener can call its show methods on the one that was tapped.
     */
    @OnClick(R.id.btn)
    public void onClickButton() {
        listener.onReservationClick(this);
    }

    public interface OnReservationClickListener {
        void onReservationClick(DetailReservationButton button);
    }
}
