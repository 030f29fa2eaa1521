/*
 * A RelativeLayout that inflates the versus-info layout into itself when constructed, binds its
 * child views to the annotated fields, and then fills them from a list of live game info grids.
 * updateVersusInfo is the one public entry. It reads the grids at positions 1 to 5 and, for each
 * one whose first nested grid holds a non-empty section list, passes that list's first element to
 * a private bind method. Each bind method copies getter strings into text views and loads images
 * through ImageLoader. Position 0 is never read. A section whose data is missing keeps the text it
 * last showed, so repeated calls update only what the newest list contains.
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

public class BaseballVersusInfoView extends RelativeLayout {
    /**
     * Kept from the constructor for the LayoutInflater call and for every ImageLoader request.
     */
    private Context context;
    /**
     * Inflating with this as the root and attach set to true returns the root itself, so this
     * field refers to the same object as this.
     */
    private View rootView;
    /**
     * The fields from here down are null until inflateLayout runs ButterKnife.bind. They stay
     * filled for the life of the view because nothing here unbinds them.
     */
    @BindView(R.id.layout_next_batter) FrameLayout layoutNextBatter;
    @BindView(R.id.tv_next_batters_title) TextView tvNextBattersTitle;
    @BindView(R.id.tv_next_batters) TextView tvNextBatters;

    @BindView(R.id.layout_versus_info) LinearLayout layoutVersusInfo;
    @BindView(R.id.tv_versus_info_title) TextView tvVersusInfoTitle;
    @BindView(R.id.layout_pitcher) LinearLayout layoutPitcher;
    @BindView(R.id.iv_pitcher) ImageView ivPitcher;
    @BindView(R.id.tv_pitcher_no) TextView tvPitcherNumber;
    @BindView(R.id.tv_pitcher_name) TextView tvPitcherName;
    @BindView(R.id.layout_batter) LinearLayout layoutBatter;
    @BindView(R.id.tv_batter_no) TextView tvBatterNumber;
    @BindView(R.id.tv_batter_name) TextView tvBatterName;
    @BindView(R.id.iv_batter) ImageView ivBatter;
    @BindView(R.id.layout_pitcher_info) LinearLayout layoutPitcherInfo;
    @BindView(R.id.tv_pitcher_bf) TextView tvPitcherBf;
    @BindView(R.id.tv_pitcher_inn) TextView tvPitcherInn;
    @BindView(R.id.tv_pitcher_strike) TextView tvPitcherStrike;
    @BindView(R.id.tv_pitcher_ball) TextView tvPitcherBall;
    @BindView(R.id.layout_batter_info) LinearLayout layoutBatterInfo;
    @BindView(R.id.tv_batter_pa) TextView tvBatterPa;
    @BindView(R.id.tv_batter_oab) TextView tvBatterOab;
    @BindView(R.id.tv_batter_hit) TextView tvBatterHit;
    @BindView(R.id.tv_batter_hr) TextView tvBatterHr;
    @BindView(R.id.tv_versus_score_info_title) TextView tvVersusScoreInfoTitle;
    @BindView(R.id.layout_versus_score_info) LinearLayout layoutVersusScoreInfo;
    @BindView(R.id.tv_versus_total_pa) TextView tvVersusTotalPa;
    @BindView(R.id.tv_versus_total_ab) TextView tvVersusTotalAb;
    @BindView(R.id.tv_versus_total_hit) TextView tvVersusTotalHit;
    @BindView(R.id.tv_versus_total_hra) TextView tvVersusTotalHra;
    @BindView(R.id.tv_versus_total_hr) TextView tvVersusTotalHr;
    @BindView(R.id.tv_versus_season_pa) TextView tvVersusSeasonPa;
    @BindView(R.id.tv_versus_season_ab) TextView tvVersusSeasonAb;
    @BindView(R.id.tv_versus_season_hit) TextView tvVersusSeasonHit;
    @BindView(R.id.tv_versus_season_hra) TextView tvVersusSeasonHra;
    @BindView(R.id.tv_versus_season_hr) TextView tvVersusSeasonHr;
    @BindView(R.id.tv_season_score_title) TextView tvSeasonScoreTitle;
    @BindView(R.id.layout_season_scroe_info) LinearLayout layoutSeasonScroeInfo;
    @BindView(R.id.tv_defence_era) TextView tvDefenceEra;
    @BindView(R.id.tv_defence_win) TextView tvDefenceWin;
    @BindView(R.id.tv_defence_lose) TextView tvDefenceLose;
    @BindView(R.id.tv_defence_sv) TextView tvDefenceSv;
    @BindView(R.id.layout_offence_info) LinearLayout layoutOffenceInfo;
    @BindView(R.id.tv_offence_hra) TextView tvoffenceHra;
    @BindView(R.id.tv_offence_hit) TextView tvoffenceHit;
    @BindView(R.id.tv_offence_hr) TextView tvoffenceHr;
    @BindView(R.id.tv_offence_rbi) TextView tvoffenceRbi;
    @BindView(R.id.tv_compare_team_info_title) TextView tvCompareTeamInfoTitle;
    @BindView(R.id.layout_compare_team_info) LinearLayout layoutCompareTeamInfo;
    @BindView(R.id.layout_defence_info) LinearLayout layoutDefenceInfo;
    @BindView(R.id.tv_compare_home_team_name) TextView tvCompareHomeTeamName;
    @BindView(R.id.tv_compare_home_team_last_match) TextView tvCompareHomeTeamLastMatch;
    @BindView(R.id.tv_compare_home_team_opposite_score) TextView tvCompareHomeTeamOppositeScore;
    @BindView(R.id.tv_compare_home_team_wra) TextView tvCompareHomeTeamWra;
    @BindView(R.id.tv_compare_home_team_era) TextView tvCompareHomeTeamEra;
    @BindView(R.id.tv_compare_home_team_hra) TextView tvCompareHomeTeamHra;
    @BindView(R.id.tv_compare_away_team_name) TextView tvCompareAwayTeamName;
    @BindView(R.id.tv_compare_away_team_last_match) TextView tvCompareAwayTeamLastMatch;
    @BindView(R.id.tv_compare_away_team_opposite_score) TextView tvCompareAwayTeamOppositeScore;
    @BindView(R.id.tv_compare_away_team_wra) TextView tvCompareAwayTeamWra;
    @BindView(R.id.tv_compare_away_team_era) TextView tvCompareAwayTeamEra;
    @BindView(R.id.tv_compare_away_team_hra) TextView tvCompareAwayTeamHra;
    @BindView(R.id.iv_compare_home_team_logo) ImageView ivCompareHomeTeamLogo;
    @BindView(R.id.iv_compare_away_team_logo) ImageView ivCompareAwayTeamLogo;


    /**
     * The context is stored before inflateLayout runs, because inflation reads the field.
     */
    public BaseballVersusInfoView(Context context) {
        super(context);
        this.context = context;
        inflateLayout();
    }

    /**
     * The order matters: bind searches the children added by inflate, so calling bind first would
     * fail for every required view.
     */
    private void inflateLayout() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_baseball_versus_info, this);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Maps the left side of the response to the home views and the right side to the away views.
     * The two logos start loading before any text is set. Rcn and Rel records go to the last-match
     * and opposite-score views.
     */
    private void bindCompareTeam(ResponseBaseballLiveGameInfo.COMPARETEAM compareTeam) {
        ImageLoader.getInstance().displayImage(context, compareTeam.getLeftTeamImg(), ivCompareHomeTeamLogo);
        ImageLoader.getInstance().displayImage(context, compareTeam.getRightTeamImg(), ivCompareAwayTeamLogo);
        tvCompareHomeTeamName.setText(compareTeam.getLeftTeamName());
        tvCompareHomeTeamLastMatch.setText(compareTeam.getLeftRcnRecord());
        tvCompareHomeTeamOppositeScore.setText(compareTeam.getLeftRelRecord());
        tvCompareHomeTeamWra.setText(compareTeam.getLeftWra());
        tvCompareHomeTeamEra.setText(compareTeam.getLeftEra());
        tvCompareHomeTeamHra.setText(compareTeam.getLeftHra());

        tvCompareAwayTeamName.setText(compareTeam.getRightTeamName());
        tvCompareAwayTeamLastMatch.setText(compareTeam.getRightRcnRecord());
        tvCompareAwayTeamOppositeScore.setText(compareTeam.getRightRelRecord());
        tvCompareAwayTeamWra.setText(compareTeam.getRightWra());
        tvCompareAwayTeamEra.setText(compareTeam.getRightEra());
        tvCompareAwayTeamHra.setText(compareTeam.getRightHra());
    }

    /**
     * Joins three number/name pairs with one space inside each pair and two spaces between pairs.
     * For example, "12","A","7","B","3","C" gives "12 A  7 B  3 C". String concatenation turns a
     * null getter value into the text "null".
     */
    private void bindNextBatter(ResponseBaseballLiveGameInfo.NEXTBATTER nextBatter) {
        String batterNo1 = nextBatter.getBatterNo1();
        String batterNm1 = nextBatter.getBatterNm1();
        String batterNo2 = nextBatter.getBatterNo2();
        String batterNm2 = nextBatter.getBatterNm2();
        String batterNo3 = nextBatter.getBatterNo3();
        String batterNm3 = nextBatter.getBatterNm3();

        tvNextBatters.setText(batterNo1 + " " + batterNm1 + "  " + batterNo2 + " " + batterNm2 + "  " + batterNo3 + " " + batterNm3);
    }

    /**
     * Era, win, lose and sv fill the defence views; hra, hit, hr and rbi fill the offence views,
     * all from the same season-score object.
     */
    private void bindSeasonScore(ResponseBaseballLiveGameInfo.SEASONSCORE seasonScore) {
        tvDefenceEra.setText(seasonScore.getEra());
        tvDefenceWin.setText(seasonScore.getWin());
        tvDefenceLose.setText(seasonScore.getLose());
        tvDefenceSv.setText(seasonScore.getSv());
        tvoffenceHra.setText(seasonScore.getHra());
        tvoffenceHit.setText(seasonScore.getHit());
        tvoffenceHr.setText(seasonScore.getHr());
        tvoffenceRbi.setText(seasonScore.getRbi());
    }

    /**
     * Fills the pitcher block first and then the batter block, each with one image load plus a
     * number, a name and four stat views.
     */
    private void bindVersus(ResponseBaseballLiveGameInfo.VERSU versus) {
        ImageLoader.getInstance().displayImage(context, versus.getPitcherImg(), ivPitcher);
        tvPitcherNumber.setText(versus.getPitcherBackNum());
        tvPitcherName.setText(versus.getPitcherName());
        tvPitcherBf.setText(versus.getBf());
        tvPitcherInn.setText(versus.getInn());
        tvPitcherStrike.setText(versus.getStrikeCnt());
        tvPitcherBall.setText(versus.getBallCnt());

        ImageLoader.getInstance().displayImage(context, versus.getBatterImg(), ivBatter);
        tvBatterNumber.setText(versus.getBatterBackNum());
        tvBatterName.setText(versus.getBatterName());
        tvBatterPa.setText(versus.getPa());
        tvBatterOab.setText(versus.getOab());
        tvBatterHit.setText(versus.getHit());
        tvBatterHr.setText(versus.getHr());
    }

    /**
     * The getters with the All prefix feed the total row and those with the Season prefix feed the
     * season row, using the same five stats in the same order.
     */
    private void bindVsScore(ResponseBaseballLiveGameInfo.VSSCORE vsScore) {
        tvVersusTotalPa.setText(vsScore.getAllPa());
        tvVersusTotalAb.setText(vsScore.getAllAb());
        tvVersusTotalHit.setText(vsScore.getAllHit());
        tvVersusTotalHra.setText(vsScore.getAllHra());
        tvVersusTotalHr.setText(vsScore.getAllHr());

        tvVersusSeasonPa.setText(vsScore.getSeasonPa());
        tvVersusSeasonAb.setText(vsScore.getSeasonAb());
        tvVersusSeasonHit.setText(vsScore.getSeasonHit());
        tvVersusSeasonHra.setText(vsScore.getSeasonHra());
        tvVersusSeasonHr.setText(vsScore.getSeasonHr());
    }

    /**
     * Needs at least six grids, because positions 1 to 5 are read below. For example, a list of
     * size 5 only has positions 0 to 4, so it returns before any lookup. A null list also returns
     * and leaves every view unchanged.
     */
    public void updateVersusInfo(List<ResponseBaseballLiveGameInfo.Grid> grids) {
        if(grids == null || grids.size() <= 5) {
            return;
        }

        // The conditions are evaluated left to right and each one guards the next get. This way a
        // null or empty nested list skips the section instead of throwing. Only the first nested
        // grid and its first NEXTBATTER element are used.
        if(grids.get(1).getGrids() != null && grids.get(1).getGrids().size() > 0 &&
            grids.get(1).getGrids().get(0).getNEXTBATTER() != null && grids.get(1).getGrids().get(0).getNEXTBATTER().size() > 0) {

            bindNextBatter(grids.get(1).getGrids().get(0).getNEXTBATTER().get(0));
        }

        // Position 2 holds the VERSUS list; only its first entry fills the pitcher and batter
        // views.
        if(grids.get(2).getGrids() != null && grids.get(2).getGrids().size() > 0 &&
                grids.get(2).getGrids().get(0).getVERSUS() != null && grids.get(2).getGrids().get(0).getVERSUS().size() > 0) {

            bindVersus(grids.get(2).getGrids().get(0).getVERSUS().get(0));
        }

        // Position 3 holds the VSSCORE list; any further entries past the first are ignored.
        if(grids.get(3).getGrids() != null && grids.get(3).getGrids().size() > 0 &&
                grids.get(3).getGrids().get(0).getVSSCORE() != null && grids.get(3).getGrids().get(0).getVSSCORE().size() > 0) {

            bindVsScore(grids.get(3).getGrids().get(0).getVSSCORE().get(0));
        }

        // Position 4 holds the SEASONSCORE list, checked the same way before bindSeasonScore runs.
        if(grids.get(4).getGrids() != null && grids.get(4).getGrids().size() > 0 &&
                grids.get(4).getGrids().get(0).getSEASONSCORE() != null && grids.get(4).getGrids().get(0).getSEASONSCORE().size() > 0) {

            bindSeasonScore(grids.get(4).getGrids().get(0).getSEASONSCORE().get(0));
        }

        // Position 5 holds the COMPARETEAM list. This is the highest position read, which is why
        // the size check at the top requires more than five grids.
        if(grids.get(5).getGrids() != null && grids.get(5).getGrids().size() > 0 &&
                grids.get(5).getGrids().get(0).getCOMPARETEAM() != null && grids.get(5).getGrids().get(0).getCOMPARETEAM().size() > 0) {

            bindCompareTeam(grids.get(5).getGrids().get(0).getCOMPARETEAM().get(0));
        }
    }
}
