/*
 * Inflates a stadium info layout into this view and fills a vertical list with one game row per
 * stadium entry. The "watch other stadium" button first follows a stored multichannel setting, and
 * each later update sets it again. The update shows the list and the button when games exist, or
 * an empty panel when there are none. A button click is passed to the shared listener's
 * clickMultiChannel, and the same listener is handed to every row.
 */
package kr.co.garmelix.pooqV2.player.baseball;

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
import kr.co.garmelix.pooqV2.remote.model.ResponseStadium;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;

public class BaseballStadiumView extends RelativeLayout {

    @BindView(R.id.layout_btn_watch_other_stadium)
    FrameLayout layoutBtnWatchOtherStadium;

    @BindView(R.id.layout_stadium_game_list)
    LinearLayout layoutStadiumGameList;

    @BindView(R.id.layout_empty)
    FrameLayout layoutEmpty;

    private Context context;
    private StadiumGameInfoView.ActionListener listener;

    private View rootView;

    private List<ResponseStadium> stadiumGames;

    public BaseballStadiumView(Context context, String stadiumName, StadiumGameInfoView.ActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // The context and listener must be assigned before this call, because inflation uses the
        // context field.
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout as a child of this view, so rootView is
        // this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_baseball_stadium_info, this);
        // Binding must come before the next lines, because the bound fields stay null until it
        // runs.
        ButterKnife.bind(this, rootView);

        // The setting defaults to false when the key has never been stored, which hides the
        // button.
        boolean supportMultiChannel = PrefMgr.INSTANCE.getBoolean("PREF_SUPPORT_MULTICHANNEL", false);
        layoutBtnWatchOtherStadium.setVisibility(supportMultiChannel ? VISIBLE : GONE);
    }

    @OnClick
    void onClickWatchOtherStadium() {
        this.listener.clickMultiChannel();
    }

    public void updateStadiumInfo(ResponseStadium selectedStadium, List<ResponseStadium> stadiumGames) {

        // Clearing first means repeated updates replace the rows rather than adding to them.
        layoutStadiumGameList.removeAllViews();

        this.stadiumGames = stadiumGames;

        // A null list throws here. For example, three entries build three rows, hide the empty
        // panel and show the button.
        if(stadiumGames.size() > 0) {
            for(ResponseStadium game : stadiumGames) {
                // A new row is built for every entry on each update, and all rows share this
                // view's listener.
                StadiumGameInfoView infoView = new StadiumGameInfoView(context, false, listener);
                infoView.updateStadiumGameInfo(game);
                layoutStadiumGameList.addView(infoView);
            }

            layoutEmpty.setVisibility(GONE);
            layoutStadiumGameList.setVisibility(VISIBLE);
            // This replaces the preference-based visibility set in initView, so the button shows
            // whenever games exist, whatever the setting.
            layoutBtnWatchOtherStadium.setVisibility(VISIBLE);
        } else {
            layoutEmpty.setVisibility(VISIBLE);
            layoutStadiumGameList.setVisibility(GONE);
            layoutBtnWatchOtherStadium.setVisibility(GONE);
        }

    }
}
