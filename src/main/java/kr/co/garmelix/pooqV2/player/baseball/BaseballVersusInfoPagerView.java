/*
 * Fills one live baseball matchup page with three sections: the next three batters, the pitcher
 * and batter with their stats, and combined and season totals from a VSSCORE record. The
 * constructor inflates a layout into this RelativeLayout and binds its child views with
 * ButterKnife. After that, updateVersusInfo can be called repeatedly with the grid list from a
 * ResponseBaseballLiveGameInfo. That method reads list entries 1, 2 and 3, takes the first nested
 * record of the matching kind from each, and passes it to one of three private bind methods that
 * copy its values into the views.
 */
package kr.co.garmelix.pooqV2.player.baseball;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.remote.model.ResponseBaseballLiveGameInfo;

public class BaseballVersusInfoPagerView extends RelativeLayout {
    @BindView(R.id.layout_versus_info)
    LinearLayout layoutVersusInfo;
    @BindView(R.id.layout_next_batter)
    FrameLayout layoutNextBatter;
    @BindView(R.id.tv_next_batters_title)
    TextView tvNextBattersTitle;
    @BindView(R.id.tv_next_batters)
    TextView tvNextBatters;
    @BindView(R.id.layout_pitcher)
    LinearLayout layoutPitcher;
    @BindView(R.id.iv_pitcher)
    ImageView ivPitcher;
    @BindView(R.id.tv_pitcher_number)
    TextView tvPitcherNumber;
    @BindView(R.id.tv_pitcher_name)
    TextView tvPitcherName;
    @BindView(R.id.tv_pitcher_bf)
    TextView tvPitcherBf;
    @BindView(R.id.tv_pitcher_inn)
    TextView tvPitcherInn;
    @BindView(R.id.tv_pitcher_strike)
    TextView tvPitcherStrike;
    @BindView(R.id.tv_pitcher_ball)
    TextView tvPitcherBall;
    @BindView(R.id.layout_batter)
    LinearLayout layoutBatter;
    @BindView(R.id.iv_batter)
    ImageView ivBatter;
    @BindView(R.id.tv_batter_number)
    TextView tvBatterNumber;
    @BindView(R.id.tv_batter_name)
    TextView tvBatterName;
    @BindView(R.id.tv_batter_pa)
    TextView tvBatterPa;
    @BindView(R.id.tv_batter_oab)
    TextView tvBatterOab;
    @BindView(R.id.tv_batter_hit)
    TextView tvBatterHit;
    @BindView(R.id.tv_batter_hr)
    TextView tvBatterHr;

    // ROW VERSUS_SCORE
    @BindView(R.id.tv_versus_total_pa)
    TextView tvVersusTotalPa;
    /**
     * This and the fields below it, together with tvVersusTotalPa above, are set only by
     * bindVersusScore, in the same PA, AB, hit, HRA, HR order for both rows.
     */
    @BindView(R.id.tv_versus_total_ab)
    TextView tvVersusTotalAb;
    @BindView(R.id.tv_versus_total_hit)
    TextView tvVersusTotalHit;
    @BindView(R.id.tv_versus_total_hra)
    TextView tvVersusTotalHra;
    @BindView(R.id.tv_versus_total_hr)
    TextView tvVersusTotalHr;
    @BindView(R.id.tv_versus_season_pa)
    TextView tvVersusSeasonPa;
    @BindView(R.id.tv_versus_season_ab)
    TextView tvVersusSeasonAb;
    @BindView(R.id.tv_versus_season_hit)
    TextView tvVersusSeasonHit;
    @BindView(R.id.tv_versus_season_hra)
    TextView tvVersusSeasonHra;
    @BindView(R.id.tv_versus_season_hr)
    TextView tvVersusSeasonHr;
    /**
     * Holds the result of inflate. Because the layout is attached to this view, that result is
     * this view itself.
     */
    private View contentView;
    /**
     * Holds the constructor's context, used for inflation and passed to ImageLoader for both
     * player images.
     */
    private Context context;

    public BaseballVersusInfoPagerView(Context context) {
        super(context);
        this.context = context;
        inflateAndBind();
    }

    private void inflateAndBind() {
        this.contentView = LayoutInflater.from(context).inflate(R.layout.view_baseball_versus_info_pager, this);
        ButterKnife.bind(this, this.contentView);
    }

    /**
     * Builds one line such as "12 X  7 Y  3 Z": each entry is a back number, one space, then a
     * name, with two spaces between entries. The six values are concatenated exactly as the
     * getters return them.
     */
    private void bindNextBatters(ResponseBaseballLiveGameInfo.NEXTBATTER nextbatter) {
        String batterNo1 = nextbatter.getBatterNo1();
        String batterNm1 = nextbatter.getBatterNm1();

        String batterNo2 = nextbatter.getBatterNo2();
        String batterNm2 = nextbatter.getBatterNm2();

        String batterNo3 = nextbatter.getBatterNo3();
        String batterNm3 = nextbatter.getBatterNm3();

        tvNextBatters.setText(batterNo1 + " " + batterNm1 + "  " +
                batterNo2 + " " + batterNm2 + "  " +
                batterNo3 + " " + batterNm3);
    }

    /**
     * Copies one VERSU record into the pitcher block and the batter block. Each block gets an
     * image, a back number, a name and four stat cells, and every setText receives the getter's
     * value unchanged.
     */
    private void bindPitcherAndBatter(ResponseBaseballLiveGameInfo.VERSU versu) {
        ImageLoader.getInstance().displayImage(context, versu.getPitcherImg(), ivPitcher);
        tvPitcherNumber.setText(versu.getPitcherBackNum());
        tvPitcherName.setText(versu.getPitcherName());
        tvPitcherBf.setText(versu.getBf()); // 상대타자 수
        tvPitcherInn.setText(versu.getInn()); // 이닝
        tvPitcherStrike.setText(versu.getStrikeCnt());
        tvPitcherBall.setText(versu.getBallCnt());

        ImageLoader.getInstance().displayImage(context, versu.getBatterImg(), ivBatter);
        tvBatterNumber.setText(versu.getBatterBackNum());
        tvBatterName.setText(versu.getBatterName());
        tvBatterPa.setText(versu.getPa());
        tvBatterOab.setText(versu.getOab());
        tvBatterHit.setText(versu.getHit());
        tvBatterHr.setText(versu.getHr());
    }

    /**
     * Fills the total row from the getAll* values and the season row from the getSeason* values of
     * a single VSSCORE record.
     */
    private void bindVersusScore(ResponseBaseballLiveGameInfo.VSSCORE vsscore) {
        tvVersusTotalPa.setText(vsscore.getAllPa());
        tvVersusTotalAb.setText(vsscore.getAllAb());
        tvVersusTotalHit.setText(vsscore.getAllHit());
        tvVersusTotalHra.setText(vsscore.getAllHra());
        tvVersusTotalHr.setText(vsscore.getAllHr());

        tvVersusSeasonPa.setText(vsscore.getSeasonPa());
        tvVersusSeasonAb.setText(vsscore.getSeasonAb());
        tvVersusSeasonHit.setText(vsscore.getSeasonHit());
        tvVersusSeasonHra.setText(vsscore.getSeasonHra());
        tvVersusSeasonHr.setText(vsscore.getSeasonHr());
    }

    /**
     * Returns without changing anything unless the list has at least six entries; only indexes 1
     * to 3 are read. Each section updates independently, so a grid without its nested data leaves
     * that section showing whatever was set before.
     */
    public void updateVersusInfo(List<ResponseBaseballLiveGameInfo.Grid> girdList) {
        if (girdList == null || girdList.size() <= 5)
            return;

        List<ResponseBaseballLiveGameInfo.VSSCORE> vsscore = null;

        // Entry 1 carries the NEXTBATTER data. The chained checks reject a null or empty nested
        // grid list and a null or empty NEXTBATTER list before element 0 is taken.
        ResponseBaseballLiveGameInfo.Grid grid1 = girdList.get(1);
        if (grid1.getGrids() != null && grid1.getGrids().size() > 0 &&
                grid1.getGrids().get(0).getNEXTBATTER() != null && grid1.getGrids().get(0).getNEXTBATTER().size() > 0) {
            ResponseBaseballLiveGameInfo.NEXTBATTER nextbatter = grid1.getGrids().get(0).getNEXTBATTER().get(0);
            bindNextBatters(nextbatter);
        }

        // Entry 2 supplies the VERSU record for the pitcher and batter blocks, guarded the same
        // way.
        ResponseBaseballLiveGameInfo.Grid grid2 = girdList.get(2);
        if (grid2.getGrids() != null && grid2.getGrids().size() > 0 &&
                grid2.getGrids().get(0).getVERSUS() != null && grid2.getGrids().get(0).getVERSUS().size() > 0) {
            ResponseBaseballLiveGameInfo.VERSU versu = grid2.getGrids().get(0).getVERSUS().get(0);
            bindPitcherAndBatter(versu);
        }

        // Entry 3 supplies the VSSCORE list; only its first element is shown, even when the list
        // holds more.
        ResponseBaseballLiveGameInfo.Grid grid3 = girdList.get(3);
        if (grid3.getGrids() != null && grid3.getGrids().size() > 0 &&
                grid3.getGrids().get(0).getVSSCORE() != null && grid3.getGrids().get(0).getVSSCORE().size() > 0) {
            vsscore = grid3.getGrids().get(0).getVSSCORE();
            ResponseBaseballLiveGameInfo.VSSCORE score = vsscore.get(0);
            bindVersusScore(score);
        }
    }
}
