/*
 * Shows the games at one stadium as a list of StadiumGameInfoView rows, or an empty placeholder
 * when there are none, plus a button whose taps go to the shared OnGameActionListener. The
 * button's visibility first comes from a stored preference and afterwards follows only whether the
 * last data set was empty.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.model.ResponseStadium;

public class BaseballStadiumView extends RelativeLayout {
    private Context context;
    private View rootView;
    @BindView(R.id.layout_btn_watch_other_stadium)
    FrameLayout layoutBtnWatchOtherStadium;
    @BindView(R.id.layout_stadium_game_list)
    LinearLayout layoutStadiumGameList;
    @BindView(R.id.layout_empty)
    FrameLayout layoutEmpty;

    private String stadiumName;
    private ResponseStadium stadium;
    private List games;
    private StadiumGameInfoView.OnGameActionListener listener;

    public BaseballStadiumView(Context context, String name, StadiumGameInfoView.OnGameActionListener listener) {
        super(context);
        this.context = context;
        stadiumName = name;
        this.listener = listener;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_baseball_stadium_info, this);
        ButterKnife.bind(this, rootView);
        // The preference is read only here; setStadiumData later shows the button whenever the
        // list has games, whatever the preference says.
        layoutBtnWatchOtherStadium.setVisibility(
                PrefMgr.INSTANCE.getBoolean("PREF_SUPPORT_MULTICHANNEL", false) ?
                        VISIBLE :
                        GONE
        );
    }

    public void setStadiumData(ResponseStadium stadium, List list) {
        // Clearing first makes repeated calls replace the rows instead of appending to them. The
        // list must be non-null and hold only ResponseStadium items, since each one is cast before
        // binding.
        layoutStadiumGameList.removeAllViews();
        this.stadium = stadium;
        this.games = list;

        if (list.size() > 0) {
            for (Object game : list) {
                // Every row reports to the same listener this view was given.
                StadiumGameInfoView gameView = new StadiumGameInfoView(context, false, listener);
                gameView.bindGame((ResponseStadium) game);
                layoutStadiumGameList.addView(gameView);
            }

            layoutEmpty.setVisibility(GONE);
            layoutStadiumGameList.setVisibility(VISIBLE);
            layoutBtnWatchOtherStadium.setVisibility(VISIBLE);
        } else {
            layoutEmpty.setVisibility(VISIBLE);
            layoutStadiumGameList.setVisibility(GONE);
            layoutBtnWatchOtherStadium.setVisibility(GONE);
        }
    }

    /**
     * The binding class wires this to layout_btn_watch_other_stadium through a debounced click
     * listener.
     */
    @OnClick
    void onClickWatchOtherStadium() {
        listener.onItemClick();
    }
}
