/*
 * Shows a baseball scoreboard for one game: team logos, names, player names and scores, a status
 * line, and a horizontally scrolling line score with up to 15 inning columns per team plus four
 * total columns. The constructor inflates the layout into this RelativeLayout and lets ButterKnife
 * fill the annotated fields. It then gathers the inning cells into three parallel lists, where
 * index i is inning i+1. setScoreData is the only public entry point: each call resets the inning
 * cells' visibility and colour, refills them from the two teams' inningScores, highlights the
 * latest inning and scrolls the line score to its right edge.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.utils.ImageLoader;

public class BaseballLiveScoreView extends RelativeLayout {
    @BindView(R.id.layout_team_score_info) RelativeLayout layoutTeamScoreInfo;

    @BindView(R.id.iv_home_logo) ImageView ivHomeLogo;
    @BindView(R.id.tv_home_team_name) TextView tvHomeTeamName;
    @BindView(R.id.tv_home_team_player_name) TextView tvHomeTeamPlayerName;

    @BindView(R.id.iv_away_logo) ImageView ivAwayLogo;
    @BindView(R.id.tv_away_team_name) TextView tvAwayTeamName;
    @BindView(R.id.tv_away_team_player_name) TextView tvAwayTeamPlayerName;

    @BindView(R.id.tv_home_score) TextView tvHomeScore;
    @BindView(R.id.tv_away_score) TextView tvAwayScore;

    @BindView(R.id.tv_game_status) TextView tvGameStatus;
    @BindView(R.id.tv_game_date_time) TextView tvGameDateTime;
    @BindView(R.id.tv_game_stadium) TextView tvGameStadium;

    @BindView(R.id.hsv_score) HorizontalScrollView hsvScore;

    /**
     * Row labels and the four total columns per team, filled from runs, hits, errors and
     * baseOnBalls.
     */
    @BindView(R.id.tv_inning_home_name) TextView tvInningHomeName;
    @BindView(R.id.tv_inning_away_name) TextView tvInningAwayName;
    @BindView(R.id.tv_inning_home_r) TextView tvInningHomeR;
    @BindView(R.id.tv_inning_home_h) TextView tvInningHomeH;
    @BindView(R.id.tv_inning_home_e) TextView tvInningHomeE;
    @BindView(R.id.tv_inning_home_b) TextView tvInningHomeB;
    @BindView(R.id.tv_inning_away_r) TextView tvInningAwayR;
    @BindView(R.id.tv_inning_away_h) TextView tvInningAwayH;
    @BindView(R.id.tv_inning_away_e) TextView tvInningAwayE;
    @BindView(R.id.tv_inning_away_b) TextView tvInningAwayB;

    /**
     * Inning column headers 1 to 15. setScoreData only ever toggles headers 10 to 15, so headers 1
     * to 9 keep whatever visibility the layout gives them.
     */
    @BindView(R.id.tv_inning_1) TextView tvInning1;
    @BindView(R.id.tv_inning_2) TextView tvInning2;
    @BindView(R.id.tv_inning_3) TextView tvInning3;
    @BindView(R.id.tv_inning_4) TextView tvInning4;
    @BindView(R.id.tv_inning_5) TextView tvInning5;
    @BindView(R.id.tv_inning_6) TextView tvInning6;
    @BindView(R.id.tv_inning_7) TextView tvInning7;
    @BindView(R.id.tv_inning_8) TextView tvInning8;
    @BindView(R.id.tv_inning_9) TextView tvInning9;
    @BindView(R.id.tv_inning_10) TextView tvInning10;
    @BindView(R.id.tv_inning_11) TextView tvInning11;
    @BindView(R.id.tv_inning_12) TextView tvInning12;
    @BindView(R.id.tv_inning_13) TextView tvInning13;
    @BindView(R.id.tv_inning_14) TextView tvInning14;
    @BindView(R.id.tv_inning_15) TextView tvInning15;

    /**
     * Home row cells for innings 1 to 15, filled from leftTeam.inningScores.
     */
    @BindView(R.id.tv_inning_home_1) TextView tvInningHome1;
    @BindView(R.id.tv_inning_home_2) TextView tvInningHome2;
    @BindView(R.id.tv_inning_home_3) TextView tvInningHome3;
    @BindView(R.id.tv_inning_home_4) TextView tvInningHome4;
    @BindView(R.id.tv_inning_home_5) TextView tvInningHome5;
    @BindView(R.id.tv_inning_home_6) TextView tvInningHome6;
    @BindView(R.id.tv_inning_home_7) TextView tvInningHome7;
    @BindView(R.id.tv_inning_home_8) TextView tvInningHome8;
    @BindView(R.id.tv_inning_home_9) TextView tvInningHome9;
    @BindView(R.id.tv_inning_home_10) TextView tvInningHome10;
    @BindView(R.id.tv_inning_home_11) TextView tvInningHome11;
    @BindView(R.id.tv_inning_home_12) TextView tvInningHome12;
    @BindView(R.id.tv_inning_home_13) TextView tvInningHome13;
    @BindView(R.id.tv_inning_home_14) TextView tvInningHome14;
    @BindView(R.id.tv_inning_home_15) TextView tvInningHome15;

    /**
     * Away row cells for innings 1 to 15, filled from rightTeam.inningScores.
     */
    @BindView(R.id.tv_inning_away_1) TextView tvInningAway1;
    @BindView(R.id.tv_inning_away_2) TextView tvInningAway2;
    @BindView(R.id.tv_inning_away_3) TextView tvInningAway3;
    @BindView(R.id.tv_inning_away_4) TextView tvInningAway4;
    @BindView(R.id.tv_inning_away_5) TextView tvInningAway5;
    @BindView(R.id.tv_inning_away_6) TextView tvInningAway6;
    @BindView(R.id.tv_inning_away_7) TextView tvInningAway7;
    @BindView(R.id.tv_inning_away_8) TextView tvInningAway8;
    @BindView(R.id.tv_inning_away_9) TextView tvInningAway9;
    @BindView(R.id.tv_inning_away_10) TextView tvInningAway10;
    @BindView(R.id.tv_inning_away_11) TextView tvInningAway11;
    @BindView(R.id.tv_inning_away_12) TextView tvInningAway12;
    @BindView(R.id.tv_inning_away_13) TextView tvInningAway13;
    @BindView(R.id.tv_inning_away_14) TextView tvInningAway14;
    @BindView(R.id.tv_inning_away_15) TextView tvInningAway15;

    /**
     * Root returned by inflate. Because a non-null root is passed there, this is the view itself,
     * with the layout attached as its children.
     */
    private View inflatedView;
    /**
     * The three lists are parallel: index i in each refers to the column for inning i+1, and each
     * holds 15 entries after initInningViews.
     */
    private ArrayList<TextView> inningHeaderViews;
    private ArrayList<TextView> homeInningViews;
    private ArrayList<TextView> awayInningViews;
    /**
     * Kept for inflation and for the string and colour lookups in setScoreData.
     */
    private Context context;

    /**
     * Only a Context constructor is declared, so LayoutInflater cannot create this view from an
     * XML tag; it has to be constructed in code.
     */
    public BaseballLiveScoreView(Context context) {
        super(context);

        // Stored before bindViews, which reads it to get the LayoutInflater.
        this.context = context;

        // Order matters: initInningViews copies the bound fields into the lists, so running it
        // first would fill them with nulls.
        bindViews();
        initInningViews();
    }

    /**
     * Builds the lists in inning order so setScoreData can address a column by index instead of by
     * field name.
     */
    private void initInningViews() {
        inningHeaderViews = new ArrayList<>();
        homeInningViews = new ArrayList<>();
        awayInningViews = new ArrayList<>();

        inningHeaderViews.add(tvInning1);
        inningHeaderViews.add(tvInning2);
        inningHeaderViews.add(tvInning3);
        inningHeaderViews.add(tvInning4);
        inningHeaderViews.add(tvInning5);
        inningHeaderViews.add(tvInning6);
        inningHeaderViews.add(tvInning7);
        inningHeaderViews.add(tvInning8);
        inningHeaderViews.add(tvInning9);
        inningHeaderViews.add(tvInning10);
        inningHeaderViews.add(tvInning11);
        inningHeaderViews.add(tvInning12);
        inningHeaderViews.add(tvInning13);
        inningHeaderViews.add(tvInning14);
        inningHeaderViews.add(tvInning15);

        homeInningViews.add(tvInningHome1);
        homeInningViews.add(tvInningHome2);
        homeInningViews.add(tvInningHome3);
        homeInningViews.add(tvInningHome4);
        homeInningViews.add(tvInningHome5);
        homeInningViews.add(tvInningHome6);
        homeInningViews.add(tvInningHome7);
        homeInningViews.add(tvInningHome8);
        homeInningViews.add(tvInningHome9);
        homeInningViews.add(tvInningHome10);
        homeInningViews.add(tvInningHome11);
        homeInningViews.add(tvInningHome12);
        homeInningViews.add(tvInningHome13);
        homeInningViews.add(tvInningHome14);
        homeInningViews.add(tvInningHome15);

        awayInningViews.add(tvInningAway1);
        awayInningViews.add(tvInningAway2);
        awayInningViews.add(tvInningAway3);
        awayInningViews.add(tvInningAway4);
        awayInningViews.add(tvInningAway5);
        awayInningViews.add(tvInningAway6);
        awayInningViews.add(tvInningAway7);
        awayInningViews.add(tvInningAway8);
        awayInningViews.add(tvInningAway9);
        awayInningViews.add(tvInningAway10);
        awayInningViews.add(tvInningAway11);
        awayInningViews.add(tvInningAway12);
        awayInningViews.add(tvInningAway13);
        awayInningViews.add(tvInningAway14);
        awayInningViews.add(tvInningAway15);
    }

    private void bindViews() {
        // Passing this as root attaches the inflated hierarchy to this RelativeLayout instead of
        // creating a detached tree.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.view_baseball_current_game_score_board, this);
        // ButterKnife finds BaseballLiveScoreView_ViewBinding by name and runs its constructor,
        // which assigns every @BindView field from the inflated hierarchy.
        ButterKnife.bind(this, inflatedView);
    }

    /**
     * FOCUS_RIGHT scrolls to the far right, so the columns with the highest inning numbers are in
     * view.
     */
    private void scrollToEnd() {
        hsvScore.fullScroll(View.FOCUS_RIGHT);
    }

    /**
     * Preconditions: scoreData, both teams and both inningScores lists must be non-null. Each list
     * may hold at most 15 entries, since a 16th makes get(i) on the cell list throw
     * IndexOutOfBoundsException. A repeat call with fewer innings leaves no stale cells, because
     * every inning cell is hidden and recoloured before refilling.
     */
    public void setScoreData(StadiumGameData scoreData) {
        // A null or empty gameId leaves the status text as it was. The comparisons ignore case, so
        // "live" matches LIVE, and any other non-empty value shows the cancel string.
        if( !TextUtils.isEmpty(scoreData.gameId) ) {
            if( scoreData.gameId.equalsIgnoreCase("LIVE") ) {
                tvGameStatus.setText(context.getString(R.string.baseball_game_status_live));
            } else if( scoreData.gameId.equalsIgnoreCase("PREV") ) {
                tvGameStatus.setText(context.getString(R.string.baseball_game_status_prev));
            } else if( scoreData.gameId.equalsIgnoreCase("END") ) {
                tvGameStatus.setText(context.getString(R.string.baseball_game_status_end));
            } else {
                tvGameStatus.setText(context.getString(R.string.baseball_game_status_cancel));
            }
        }
        tvGameStadium.setText(scoreData.gameDate);
        tvGameDateTime.setText(scoreData.gameState);

        ImageLoader.getInstance().loadImageSimple(ivHomeLogo.getContext(), scoreData.leftTeam.logoUrl, ivHomeLogo);
        tvHomeTeamName.setText(scoreData.leftTeam.teamName);
        tvHomeTeamPlayerName.setText(scoreData.leftTeam.playerName);
        tvHomeScore.setText(scoreData.leftTeam.score);

        ImageLoader.getInstance().loadImageSimple(ivAwayLogo.getContext(), scoreData.rightTeam.logoUrl, ivAwayLogo);
        tvAwayTeamName.setText(scoreData.rightTeam.teamName);
        tvAwayTeamPlayerName.setText(scoreData.rightTeam.playerName);
        tvAwayScore.setText(scoreData.rightTeam.score);

        tvInningHomeName.setText(scoreData.leftTeam.teamName);
        // Hides headers for innings 10 to 15 once, before both team loops. Either loop can then
        // show a header, so a header appears when at least one team has a score at that index.
        for(int i = 9; i < inningHeaderViews.size(); i ++) {
            inningHeaderViews.get(i).setVisibility(GONE);
        }
        // Hiding every home cell first clears cells left visible by an earlier call with more
        // innings.
        for(TextView homeTeamInning : homeInningViews) {
            homeTeamInning.setVisibility(GONE);
        }
        ArrayList<String> leftInningScoreList = scoreData.leftTeam.inningScores;
        for(int i = 0; i < leftInningScoreList.size(); i ++) {
            TextView homeTeamInning = homeInningViews.get(i);
            homeTeamInning.setText(leftInningScoreList.get(i));
            homeTeamInning.setVisibility(VISIBLE);
            // Resetting the colour here removes a highlight set on this cell by a previous call.
            homeTeamInning.setTextColor(context.getResources().getColor(R.color.dp_surface_1));

            // 연장인 경우 이닝 헤더 텍스트 표시
            if(i > 8) {
                // Index 9 is the 10th inning; for example, a 12-entry list shows headers for
                // innings 10, 11 and 12.
                inningHeaderViews.get(i).setVisibility(VISIBLE);
            }
        }
        tvInningHomeR.setText(scoreData.leftTeam.runs);
        tvInningHomeH.setText(scoreData.leftTeam.hits);
        tvInningHomeE.setText(scoreData.leftTeam.errors);
        tvInningHomeB.setText(scoreData.leftTeam.baseOnBalls);

        tvInningAwayName.setText(scoreData.rightTeam.teamName);
        // Same reset as the home row, so stale away cells and colours do not survive a shorter
        // update.
        for(TextView awayTeamInning : awayInningViews) {
            awayTeamInning.setVisibility(GONE);
        }
        ArrayList<String> rightInningScoreList = scoreData.rightTeam.inningScores;
        for(int i = 0; i < rightInningScoreList.size(); i ++) {
            TextView awayTeamInning = awayInningViews.get(i);
            awayTeamInning.setText(rightInningScoreList.get(i));
            awayTeamInning.setVisibility(VISIBLE);
            awayTeamInning.setTextColor(context.getResources().getColor(R.color.dp_surface_1));

            // 연장인 경우 이닝 헤더 텍스트 표시
            if(i > 8) {
                inningHeaderViews.get(i).setVisibility(VISIBLE);
            }
        }

        // Deferred by 100 ms so the scroll is computed after the visibility changes above have had
        // a chance to go through layout.
        hsvScore.postDelayed(() -> scrollToEnd(), 100);

        // Highlights the latest inning: the last cell of the longer list, or both last cells when
        // the lists are equal and non-empty. For example, left 5 and right 6 marks away index 5;
        // left 7 and right 6 marks home index 6; 9 and 9 marks index 8 in both rows; two empty
        // lists mark nothing.
        if(rightInningScoreList.size() > leftInningScoreList.size() && rightInningScoreList.size() < 16) {
            //오른쪽 팀이 선공
            awayInningViews.get(rightInningScoreList.size() - 1).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
        } else if(rightInningScoreList.size() < leftInningScoreList.size() && leftInningScoreList.size() < 16) {
            //왼쪽 팀이 선공
            homeInningViews.get(leftInningScoreList.size() - 1).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
        } else if(leftInningScoreList.size() > 0 && leftInningScoreList.size() < 16) {
            // When the lists have equal length, both last cells are marked; the size check on the
            // left list keeps index size - 1 from being -1.
            homeInningViews.get(leftInningScoreList.size() - 1).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
            awayInningViews.get(rightInningScoreList.size() - 1).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
        }

        tvInningAwayR.setText(scoreData.rightTeam.runs);
        tvInningAwayH.setText(scoreData.rightTeam.hits);
        tvInningAwayE.setText(scoreData.rightTeam.errors);
        tvInningAwayB.setText(scoreData.rightTeam.baseOnBalls);
    }
}
