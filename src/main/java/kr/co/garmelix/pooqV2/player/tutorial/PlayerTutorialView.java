/*
 * Shows an overlay for one of two player tutorials. Every constructor inflates the tutorial layout
 * into this FrameLayout and binds its images and close button through ButterKnife. show picks the
 * image for the given type and makes the overlay visible. hide, also reached from the close
 * button, sets it to GONE.
 */
package kr.co.garmelix.pooqV2.player.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;

public class PlayerTutorialView extends FrameLayout {
    public enum TutorialType {
        PLAYER_GESTURE,
        STEREO_SCOPIC
    }

    /**
     * Kept from the constructor because initView runs right after super and needs it for the
     * inflater service.
     */
    private Context context;

    @BindView
    protected ImageView ivGesture;
    @BindView
    protected ImageView ivStereoScopic;

    private Unbinder unbinder;

    public PlayerTutorialView(Context context) {
        super(context);
        this.context = context;

        initView();
    }

    public PlayerTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    public PlayerTutorialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so it can be bound before addView attaches it as a child of
        // this layout.
        View view = inflater.inflate(R.layout.view_player_tutorial, null, false);
        unbinder = ButterKnife.bind(this, view);
        addView(view);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    @OnClick(R.id.btn_close_tutorial)
    void onTutorialClose() {
        hide();
    }

    /**
     * Each type shows its own image and hides the other, so switching types between calls leaves
     * one visible; a null type makes the switch throw.
     */
    public void show(TutorialType tutorialType) {
        switch (tutorialType) {
            case PLAYER_GESTURE:
                ivGesture.setVisibility(VISIBLE);
                ivStereoScopic.setVisibility(GONE);
                break;
            case STEREO_SCOPIC:
                ivGesture.setVisibility(GONE);
                ivStereoScopic.setVisibility(VISIBLE);
                break;
        }
        setVisibility(VISIBLE);
    }
}
