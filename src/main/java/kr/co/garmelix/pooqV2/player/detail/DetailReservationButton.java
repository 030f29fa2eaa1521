/*
 * Shows a single image button that switches between a selected and an unselected image. A progress
 * spinner replaces it while work is pending. The constructor stores both image ids and the
 * starting state, then initView inflates view_player_reservation_button into this FrameLayout,
 * binds it and applies that state. Taps on the image button reach the ClickListener along with
 * this view. setSelected and setUnselected both hide the spinner again.
 */
package kr.co.garmelix.pooqV2.player.detail;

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
    private View rootView;
    private Context context;
    private ClickListener listener;

    /**
     * Starting state only; initView reads it once.
     */
    private boolean selected;
    private int unselectedImageRes;
    private int selectedImageRes;

    @BindView(R.id.btn)
    ImageButton btn;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * Both image ids are applied during construction, and listener is called on every tap, so it
     * must not be null.
     */
    public DetailReservationButton(Context context, int unselectedImageRes, int selectedImageRes, boolean selected, ClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.selected = selected;
        this.unselectedImageRes = unselectedImageRes;
        this.selectedImageRes = selectedImageRes;

        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_reservation_button, this);
        // Binding must happen before the state call, because setSelected and setUnselected use btn
        // and progressBar.
        ButterKnife.bind(this, rootView);

        if (selected)
            setSelected();
        else
            setUnselected();
    }

    public void hideProgress() {
        btn.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    /**
     * The image button itself is the click target. While showProgress has it set to GONE, it
     * receives no taps.
     */
    @OnClick(R.id.btn)
    public void onClickButton() {
        listener.onClicked(this);
    }

    /**
     * Overloads View.setSelected(boolean) with a no-argument method, so the view's own selected
     * flag is untouched.
     */
    public void setSelected() {
        hideProgress();
        btn.setImageResource(selectedImageRes);
    }

    public void setUnselected() {
        hideProgress();
        btn.setImageResource(unselectedImageRes);
    }

    public void showProgress() {
        btn.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    public interface ClickListener {
        void onClicked(DetailReservationButton view);
    }
}
