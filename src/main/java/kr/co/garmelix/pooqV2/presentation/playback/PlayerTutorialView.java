/*
 * A frame layout that inflates the player tutorial layout as its child and binds two images and a
 * close button with ButterKnife. Tapping close hides the whole view with GONE.
 */
package kr.co.garmelix.pooqV2.presentation.playback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;

public class PlayerTutorialView extends FrameLayout {
    private Context context;

    @BindView(R.id.iv_gesture)
    protected ImageView ivGesture;
    @BindView(R.id.iv_stereo_scopic)
    protected ImageView ivStereoScopic;

    private Unbinder butterKnifeUnbinder;


    public PlayerTutorialView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and then added with addView. Binding to it before
        // addView still works because the lookups search the inflated view's own tree.
        View view = inflater.inflate(R.layout.view_player_tutorial, null, false);
        butterKnifeUnbinder = ButterKnife.bind(this, view);
        addView(view);
    }

    public void hideTutorial() {
        // GONE also removes the view from layout. The method is public so the host can hide the
        // tutorial without the close button.
        this.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_close_tutorial)
    void onTutorialClose() {
        hideTutorial();
    }
}
