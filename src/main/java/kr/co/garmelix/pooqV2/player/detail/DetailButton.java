/*
 * Builds a compound button from an icon, a progress spinner and a title, inflated from
 * view_player_detail_button into this FrameLayout. The constructor stores the image and title
 * resources for both states. initView then inflates the layout, binds the views and applies the
 * starting state. Callers switch the look with setSelected or setUnselected, and showProgress
 * swaps the icon for the spinner while work is pending. Both state setters put the icon back. Taps
 * on the container are passed to the ClickListener along with this button.
 */
package kr.co.garmelix.pooqV2.player.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;

public class DetailButton extends FrameLayout {
    private View rootView;
    private Context context;
    private ClickListener listener;

    /**
     * Starting state only; initView reads it once to choose which image and title resources to
     * show.
     */
    private boolean selected;
    private int unselectedImageRes;
    private int selectedImageRes;
    private int unselectedTitleRes;
    private int selectedTitleRes;

    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.tv_button_title)
    TextView tvTitle;


    /**
     * All four resource ids must be valid because initView applies one pair right away, and
     * listener must not be null because every tap calls it directly.
     */
    public DetailButton(Context context, int unselectedImageRes, int selectedImageRes, int unselectedTitleRes, int selectedTitleRes, boolean selected, ClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.selected = selected;
        this.unselectedImageRes = unselectedImageRes;
        this.selectedImageRes = selectedImageRes;
        this.unselectedTitleRes = unselectedTitleRes;
        this.selectedTitleRes = selectedTitleRes;

        initView();
    }

    private void initView() {
        // With this as the root, the layout is attached here and inflate returns this, so rootView
        // is the button itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_detail_button, this);
        // Binding must come before the state call below, which uses ivBtn, progressBar and
        // tvTitle; until then those fields are null.
        ButterKnife.bind(this, rootView);

        if (selected)
            setSelected();
        else
            setUnselected();
    }

    public void hideProgress() {
        ivBtn.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    @OnClick(R.id.btn_container)
    public void onClickButton() {
        listener.onClicked(this);
    }

    /**
     * Takes no argument, so it overloads View.setSelected(boolean) rather than overriding it, and
     * the view's own selected flag is left alone. hideProgress runs first to end any loading state
     * left by showProgress.
     */
    public void setSelected() {
        hideProgress();

        ivBtn.setImageResource(selectedImageRes);
        tvTitle.setText(context.getString(selectedTitleRes));

    }

    public void setUnselected() {
        hideProgress();

        ivBtn.setImageResource(unselectedImageRes);
        tvTitle.setText(context.getString(unselectedTitleRes));
    }

    public void showProgress() {
        ivBtn.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    public interface ClickListener {
        void onClicked(DetailButton view);
    }
}
