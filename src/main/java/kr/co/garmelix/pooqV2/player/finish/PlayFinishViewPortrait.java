/*
 * Portrait screen shown when playback ends, with a back button and a replay row that appears only
 * for a DONE finish. setLayout inflates the layout into this view and binds it. onClick reports
 * back and replay to the listener inherited from PlayFinishManager, and replay also resets the
 * inherited finishType.
 */
package kr.co.garmelix.pooqV2.player.finish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;

public class PlayFinishViewPortrait extends PlayFinishManager {

    @BindView(R.id.layout_finish_replay) LinearLayout layoutFinishReplayContainer;

    public PlayFinishViewPortrait(Context context) {
        super(context);
        setLayout();
    }

    public PlayFinishViewPortrait(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout();
    }

    public PlayFinishViewPortrait(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayout();
    }

    /**
     * Runs after the superclass constructor and reads the inherited context, which must be set by
     * then. The null root drops the layout root's layout_ attributes.
     */
    public void setLayout(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_player_finish_portrait, null, false);
        ButterKnife.bind(this, view);
        addView(view);
    }
    @OnClick({R.id.btn_back, R.id.btn_finish_replay,
            R.id.layout_finish_container
    })
    void onClick(View view) {

        // A click on layout_finish_container matches no case and does nothing, but having a
        // listener makes that container clickable, so it consumes the tap.
        switch(view.getId()) {
            case R.id.btn_back:
                if(listener != null) {
                    listener.back();
                }
                break;
        case R.id.btn_finish_replay:
            // The view is hidden and finishType reset to NONE before the listener runs, so replay
            // sees the cleared state.
            setVisibility(GONE);
            finishType = FinishType.NONE;

            if (listener != null) {
                listener.replay();
            }
            break;
        }
    }

    /**
     * type must not be null. Only DONE shows the replay row; any other type shows the screen with
     * the row hidden.
     */
    public void showFinishView(FinishType type) {
        setVisibility(VISIBLE);

        layoutFinishReplayContainer.setVisibility(GONE);

        if(type.equals(FinishType.DONE)) {
            layoutFinishReplayContainer.setVisibility(VISIBLE);
        } else {
            layoutFinishReplayContainer.setVisibility(GONE);
        }
    }

    /**
     * Gives the same result as the one-argument form for each type.
     */
    public void showFinishView(FinishType type, String result, String msg) {
        setVisibility(VISIBLE);

        layoutFinishReplayContainer.setVisibility(GONE);

        if(type.equals(FinishType.DONE)) {
            layoutFinishReplayContainer.setVisibility(VISIBLE);
        } else {
            layoutFinishReplayContainer.setVisibility(GONE);
        }
    }

}
