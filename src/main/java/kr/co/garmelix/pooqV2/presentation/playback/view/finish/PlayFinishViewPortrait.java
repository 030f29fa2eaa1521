/*
 * Portrait variant of the finish screen. Its constructor inflates a layout and binds the views in
 * it through ButterKnife. On a pip-mode change it shows either the full-screen layer or the pip
 * layer, never both. For the finish types it is handed, it makes the whole view visible and shows
 * the replay row only for DONE. Back and replay clicks go through onClick to the listener held by
 * the parent class, and replay also hides the view and resets the type to NONE.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.finish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;

public class PlayFinishViewPortrait extends PlayFinishView {
    /**
     * These fields are filled during setLayout and stay null before it. The methods below rely on
     * the constructor having run setLayout first.
     */
    @BindView(R.id.layout_finish_replay)
    LinearLayout layoutFinishReplayContainer;

    @BindView(R.id.layer_container_full)
    View layerContainerFull;

    @BindView(R.id.layer_container_pip)
    View layerContainerPip;


    public PlayFinishViewPortrait(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    @Override
    protected void applyPipLayout(boolean isPipPlaying) {
        super.applyPipLayout(isPipPlaying);
        if (isPipPlaying) {
            layerContainerFull.setVisibility(GONE);
            layerContainerPip.setVisibility(VISIBLE);
        } else {
            layerContainerFull.setVisibility(VISIBLE);
            layerContainerPip.setVisibility(GONE);
        }
    }

    // 다시보기 보이기
    public void updateReplayVisibility(FinishType playFinishType) {
        // The whole view is shown for any type passed, NONE included; only the replay row depends
        // on the type. For example, PAYMENT_MOVIE shows the screen with the row hidden.
        setVisibility(VISIBLE);
        layoutFinishReplayContainer.setVisibility(GONE);

        if (playFinishType.equals(FinishType.DONE)) {
            layoutFinishReplayContainer.setVisibility(VISIBLE);
        } else {
            layoutFinishReplayContainer.setVisibility(GONE);
            // None of these cases changes anything beyond the row already hidden above.
            switch (playFinishType) {
                case NONE:
                    break;
                case RECOMMENDATION:
                case RECOMMENDATION_MOVIE:
                    break;
                case RECOMMENDATION_CLIP_VOD:
                case RECOMMENDATION_CLIP_LIVE:
                    break;
                case PAYMENT_PACKAGE:
                case PAYMENT_MOVIE:
                    break;
            }
        }
    }
    // 다시보기 보이기 - 데이터변경
    public void updateReplayVisibilityWithData(FinishType playFinishType, String contentId, String contentTitle) {
        // contentId and contentTitle are not read here, so the visible result matches
        // updateReplayVisibility for the same type.
        setVisibility(VISIBLE);
        layoutFinishReplayContainer.setVisibility(GONE);

        if (playFinishType.equals(FinishType.DONE)) {
            layoutFinishReplayContainer.setVisibility(VISIBLE);
        } else {
            layoutFinishReplayContainer.setVisibility(GONE);
        }
    }

    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (finishButtonListener != null) {
                    finishButtonListener.onBack();
                }
                break;
            case R.id.btn_finish_replay:
                // The view is hidden and reset to NONE before onReplay runs. The listener then
                // sees NONE from getFinishType, and a later setFloatMode(false) keeps the view
                // hidden.
                setVisibility(GONE);
                finishType = FinishType.NONE;
                if (finishButtonListener != null) {
                    finishButtonListener.onReplay();
                }
                break;
        }
    }

    public void setLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with no parent means the root's XML layout params are not applied. addView
        // then gives it FrameLayout's default of match_parent in both directions.
        View layout = inflater.inflate(R.layout.view_player_finish_portrait, null, false);
        // Binding happens on the inflated tree before it is attached, so the bound fields are
        // ready as soon as the constructor returns.
        ButterKnife.bind(this, layout);
        addView(layout);
    }
}
