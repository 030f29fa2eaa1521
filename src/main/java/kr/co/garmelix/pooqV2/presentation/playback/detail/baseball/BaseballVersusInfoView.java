/*
 * Shows live baseball game details inside a RelativeLayout. The constructor inflates a layout into
 * the view and lets ButterKnife fill the @BindView widget fields. The public bindGrids takes a
 * list of Grid sections from ResponseBaseballLiveGameInfo and reads fixed positions 1 to 5. Each
 * position goes to a private bind method that copies response strings into text views and loads
 * team and player images through the ImageLoader singleton. Nothing is bound until bindGrids is
 * called. Each call overwrites only the sections that carry data, so widgets of skipped sections
 * keep their earlier contents.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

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
import kr.co.garmelix.pooqV2.data.model.ResponseBaseballLiveGameInfo;
import kr.co.garmelix.pooqV2.utils.ImageLoader;

public class BaseballVersusInfoView extends RelativeLayout {

    @BindView(R.id.layout_next_batter)
    FrameLayout layoutNextBatter;
    @BindView(R.id.tv_next_batters_title)
    TextView tvNextBattersTitle;
    @BindView(R.id.tv_next_batters)
    TextView tvNextBatters;
    @BindView(R.id.tv_versus_info_title)
    TextView tvVersusInfoTitle;
    @BindView(R.id.layout_versus_info)
    LinearLayout layoutVersusInfo;
    @BindView(R.id.layout_pitcher)
    LinearLayout layoutPitcher;
    @BindView(R.id.layout_pitcher_info)
    LinearLayout layoutPitcherInfo;
    @BindView(R.id.iv_pitcher)
    ImageView ivPitcher;
    @BindView(R.id.tv_pitcher_no)
    TextView tvPitcherNumber;
    @BindView(R.id.tv_pitcher_name)
    TextView tvPitcherName;
    @BindView(R.id.layout_batter)
    LinearLayout layoutBatter;
    @BindView(R.id.layout_batter_info)
    LinearLayout layoutBatterInfo;
    @BindView(R.id.tv_batter_no)
    TextView tvBatterNumber;
    @BindView(R.id.tv_batter_name)
    TextView tvBatterName;
    @BindView(R.id.iv_batter)
    ImageView ivBatter;

    /**
     * pitcher
     **/
    @BindView(R.id.tv_pitcher_bf)
    TextView tvPitcherBf;
    @BindView(R.id.tv_pitcher_inn)
    TextView tvPitcherInn;
    @BindView(R.id.tv_pitcher_strike)
    TextView tvPitcherStrike;

    @BindView(R.id.tv_pitcher_ball)
    TextView tvPitcherBall;

    /**
     * batter
     **/
    @BindView(R.id.tv_batter_pa)
    TextView tvBatterPa;
    @BindView(R.id.tv_batter_oab)
    TextView tvBatterOab;
    @BindView(R.id.tv_batter_hit)
    TextView tvBatterHit;
    @BindView(R.id.tv_batter_hr)
    TextView tvBatterHr;


    /**
     * VS 기록
     */
    @BindView(R.id.layout_versus_score_info)
    LinearLayout layoutVersusScoreInfo;
    @BindView(R.id.tv_versus_score_info)
    TextView tvVersusScoreInfoTitle;
    @BindView(R.id.tv_versus_total_pa)
    TextView tvVersusTotalPa;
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
     * 시즌기록
     */
    @BindView(R.id.layout_season_score_info)
    LinearLayout layoutSeasonScroeInfo;
    @BindView(R.id.tv_season_score_title)
    TextView tvSeasonScoreTitle;
    /**
     * - 수비
     */
    @BindView(R.id.layout_defence_info)
    LinearLayout layoutDefenceInfo;
    @BindView(R.id.tv_defence_era)
    TextView tvDefenceEra;
    @BindView(R.id.tv_defence_win)
    TextView tvDefenceWin;
    @BindView(R.id.tv_defence_lose)
    TextView tvDefenceLose;
    @BindView(R.id.tv_defence_sv)
    TextView tvDefenceSv;
    /**
     * - 공격
     */
    @BindView(R.id.layout_offence_info)
    LinearLayout layoutOffenceInfo;
    @BindView(R.id.tv_offence_hra)
    TextView tvoffenceHra;
    @BindView(R.id.tv_offence_hit)
    TextView tvoffenceHit;
    @BindView(R.id.tv_offence_hr)
    TextView tvoffenceHr;
    @BindView(R.id.tv_offence_rbi)
    TextView tvoffenceRbi;


    /**
     * 비교팀
     */
    @BindView(R.id.layout_compare_team_info)
    LinearLayout layoutCompareTeamInfo;
    @BindView(R.id.tv_compare_team_info_title)
    TextView tvCompareTeamInfoTitle;
    @BindView(R.id.iv_compare_home_team_logo)
    ImageView ivCompareHomeTeamLogo;
    @BindView(R.id.tv_compare_home_team_name)
    TextView tvCompareHomeTeamName;
    @BindView(R.id.tv_compare_home_team_lastmatch)
    TextView tvCompareHomeTeamLastMatch;
    @BindView(R.id.tv_compare_home_team_opposite_score)
    TextView tvCompareHomeTeamOppositeScore;
    @BindView(R.id.tv_compare_home_team_wra)
    TextView tvCompareHomeTeamWra;
    @BindView(R.id.tv_compare_home_team_era)
    TextView tvCompareHomeTeamEra;
    @BindView(R.id.tv_compare_home_team_hra)
    TextView tvCompareHomeTeamHra;
    @BindView(R.id.tv_compare_away_team_name)
    TextView tvCompareAwayTeamName;
    @BindView(R.id.tv_compare_away_team_lastmatch)
    TextView tvCompareAwayTeamLastMatch;
    @BindView(R.id.tv_compare_away_team_opposite_score)
    TextView tvCompareAwayTeamOppositeScore;
    @BindView(R.id.tv_compare_away_team_wra)
    TextView tvCompareAwayTeamWra;
    @BindView(R.id.tv_compare_away_team_era)
    TextView tvCompareAwayTeamEra;
    @BindView(R.id.tv_compare_away_team_hra)
    TextView tvCompareAwayTeamHra;
    @BindView(R.id.iv_compare_away_team_logo)
    ImageView ivCompareAwayTeamLogo;


    /**
     * Holds the result of inflate with this view as root, which Android returns as the root
     * itself, so ButterKnife searches this view's own children.
     */
    private View rootView;
    /**
     * Kept for inflation and for every ImageLoader call in the bind methods.
     */
    private Context context;

    public BaseballVersusInfoView(Context context) {
        super(context);
        this.context = context;

        initView();
    }

    /**
     * Inflation must come before ButterKnife.bind because binding looks up each annotated id in
     * rootView; a required id missing from the layout makes bind throw.
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_baseball_versus_info, this);
        ButterKnife.bind(this, rootView);
    }

    /**
     * The left-side getters fill the widgets named home and the right-side getters fill those
     * named away; each value goes to setText unchanged, with no formatting, and the two logos load
     * through ImageLoader.
     */
    private void bindCompareTeam(ResponseBaseballLiveGameInfo.COMPARETEAM compareTeam) {
        ImageLoader.getInstance().loadImageSimple(context, compareTeam.getLeftTeamImg(), ivCompareHomeTeamLogo);
        ImageLoader.getInstance().loadImageSimple(context, compareTeam.getRightTeamImg(), ivCompareAwayTeamLogo);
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
     * Joins three number/name pairs, with a single space inside a pair and two spaces between
     * pairs. For example, numbers "12", "7", "3" and names "A", "B", "C" give "12 A  7 B  3 C".
     * Because these are Java String concatenations, a null number or name shows up as the text
     * "null".
     */
    private void bindNextBatter(ResponseBaseballLiveGameInfo.NEXTBATTER nextBatter) {
        String batterNo1 = nextBatter.getBatterNo1();
        String batterNm1 = nextBatter.getBatterNm1();
        String batterNo2 = nextBatter.getBatterNo2();
        String batterNm2 = nextBatter.getBatterNm2();
        String batterNo3 = nextBatter.getBatterNo3();
        String batterNm3 = nextBatter.getBatterNm3();
        tvNextBatters.setText(batterNo1 + " " + batterNm1 + "  " +
                batterNo2 + " " + batterNm2 + "  " +
                batterNo3 + " " + batterNm3);
    }

    /**
     * Fills two rows from the same object: era, win, lose and sv go to the defence widgets, and
     * hra, hit, hr and rbi go to the offence widgets.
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
     * Fills the pitcher block (image, back number, name, then bf, inn, strike and ball counts),
     * then the batter block (image, back number, name, then pa, oab, hit, hr); the two blocks use
     * separate getters on one VERSU object.
     */
    private void bindVersus(ResponseBaseballLiveGameInfo.VERSU versus) {
        ImageLoader.getInstance().loadImageSimple(context, versus.getPitcherImg(), ivPitcher);
        tvPitcherNumber.setText(versus.getPitcherBackNum());
        tvPitcherName.setText(versus.getPitcherName());

        tvPitcherBf.setText(versus.getBf());
        tvPitcherInn.setText(versus.getInn());
        tvPitcherStrike.setText(versus.getStrikeCnt());
        tvPitcherBall.setText(versus.getBallCnt());

        ImageLoader.getInstance().loadImageSimple(context, versus.getBatterImg(), ivBatter);
        tvBatterNumber.setText(versus.getBatterBackNum());
        tvBatterName.setText(versus.getBatterName());

        tvBatterPa.setText(versus.getPa());
        tvBatterOab.setText(versus.getOab());
        tvBatterHit.setText(versus.getHit());
        tvBatterHr.setText(versus.getHr());
    }

    /**
     * The getAll values fill the total row and the getSeason values fill the season row; the
     * fields of both rows follow the same order.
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
     * Data is read by position, not by type: index 1 is next batter, 2 versus, 3 vs score, 4
     * season score, 5 compare team, and index 0 is never read. The size check keeps get(5) in
     * range, so a null list or one with five or fewer entries changes nothing. Each section binds
     * only the first item of its first sub-grid and is skipped on its own when that data is
     * missing.
     */
    public void bindGrids(List<ResponseBaseballLiveGameInfo.Grid> grids) {
        if (grids != null && grids.size() > 5) {
            //다음타자
            ResponseBaseballLiveGameInfo.Grid nextBatterGrid = grids.get(1);
            // Guards against a null or empty sub-grid list before get(0); the inner check does the
            // same for the typed list, so an empty section leaves the next-batter text as it was.
            if(nextBatterGrid.getGrids() != null && nextBatterGrid.getGrids().size() > 0) {
                if ((nextBatterGrid.getGrids().get(0).getNEXTBATTER() != null)
                        && (nextBatterGrid.getGrids().get(0).getNEXTBATTER().size() > 0)) {
                    // Only the first NEXTBATTER entry is shown, because bindNextBatter already
                    // formats three batters from that single object.
                    bindNextBatter(nextBatterGrid.getGrids().get(0).getNEXTBATTER().get(0));
                }
            }
            //VERSUS
            ResponseBaseballLiveGameInfo.Grid versusGrid = grids.get(2);
            // Same two-level guard as the next-batter section: a sub-grid list must exist and hold
            // an element, and its VERSUS list must be non-empty.
            if(versusGrid.getGrids() != null && versusGrid.getGrids().size() > 0) {
                if ((versusGrid.getGrids().get(0).getVERSUS() != null)
                        && (versusGrid.getGrids().get(0).getVERSUS().size() > 0)) {
                    bindVersus(versusGrid.getGrids().get(0).getVERSUS().get(0));
                }
            }
            //VS기록
            ResponseBaseballLiveGameInfo.Grid vsScoreGrid = grids.get(3);
            // Only element 0 of the VSSCORE list is used, and any further entries are ignored.
            if(vsScoreGrid.getGrids() != null && vsScoreGrid.getGrids().size() > 0) {
                if ((vsScoreGrid.getGrids().get(0).getVSSCORE() != null)
                        && (vsScoreGrid.getGrids().get(0).getVSSCORE().size() > 0)) {
                    bindVsScore(vsScoreGrid.getGrids().get(0).getVSSCORE().get(0));
                }
            }
            //시즌기록
            ResponseBaseballLiveGameInfo.Grid seasonScoreGrid = grids.get(4);
            // If the SEASONSCORE list is null or empty, the defence and offence rows keep their
            // earlier text.
            if(seasonScoreGrid.getGrids() != null && seasonScoreGrid.getGrids().size() > 0) {
                if ((seasonScoreGrid.getGrids().get(0).getSEASONSCORE() != null)
                        && (seasonScoreGrid.getGrids().get(0).getSEASONSCORE().size() > 0)) {
                    bindSeasonScore(seasonScoreGrid.getGrids().get(0).getSEASONSCORE().get(0));
                }
            }
            //COMPARE TEAM
            ResponseBaseballLiveGameInfo.Grid compareTeamGrid = grids.get(5);
            // The compare-team section is last; skipping it leaves both team logos and their
            // statistic fields unchanged.
            if(compareTeamGrid.getGrids() != null && compareTeamGrid.getGrids().size() > 0) {
                if ((compareTeamGrid.getGrids().get(0).getCOMPARETEAM() != null)
                        && (compareTeamGrid.getGrids().get(0).getCOMPARETEAM().size() > 0)) {
                    bindCompareTeam(compareTeamGrid.getGrids().get(0).getCOMPARETEAM().get(0));
                }
            }
        }
    }
}
