/*
 * Shows a baseball scoreboard inside a RelativeLayout: team logos, team and player names, scores,
 * game status, date and stadium, and a horizontally scrolling line score with up to 15 innings per
 * team plus four totals cells per team. The constructor inflates the layout into this view and
 * binds its widgets to the annotated fields. It then gathers the per-inning widgets into three
 * index-aligned lists, where index i is inning i+1. Callers pass a ScoreData to updateScoreData as
 * often as needed. Each call rewrites every shown value, hides and re-shows inning cells to match
 * the current lists, recolors the latest inning and scrolls the line score to its right end.
 */
package kr.co.garmelix.pooqV2.player.baseball;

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
    /**
     * Kept from the constructor; it is used to inflate the layout and, in updateScoreData, to look
     * up strings and colors.
     */
    private Context context;
    /**
     * Holds what inflate returns, which is this view itself because the layout is attached to it
     * as root.
     */
    private View rootView;
    /**
     * Filled by ButterKnife.bind from the inflated layout, so each of these fields is null until
     * inflateAndBindViews has run.
     */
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
     * Header cells for innings 1 to 15; updateScoreData only ever hides and shows headers 10 to
     * 15, so headers 1 to 9 keep whatever visibility the layout gives them.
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
     * Per-inning cells of the home row; the away row below matches them one for one by number.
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
     * Index-aligned lists of 15 entries each: entry i is inning i+1 in every list, so one index
     * reaches the header, home cell and away cell of the same inning.
     */
    private ArrayList<TextView> inningNumberViews;
    private ArrayList<TextView> homeInningViews;
    private ArrayList<TextView> awayInningViews;

    public BaseballLiveScoreView(Context context) {
        super(context);
        this.context = context;
        // Must run before initInningViews, which copies the bound fields into the lists; in the
        // other order the lists would be filled with nulls.
        inflateAndBindViews();
        initInningViews();
    }

    /**
     * The add order defines the index-to-inning mapping that updateScoreData relies on, so
     * tv_inning_N and its home and away cells sit at index N-1.
     */
    private void initInningViews() {
        inningNumberViews = new ArrayList<>();
        homeInningViews = new ArrayList<>();
        awayInningViews = new ArrayList<>();

        inningNumberViews.add(tvInning1);
        inningNumberViews.add(tvInning2);
        inningNumberViews.add(tvInning3);
        inningNumberViews.add(tvInning4);
        inningNumberViews.add(tvInning5);
        inningNumberViews.add(tvInning6);
        inningNumberViews.add(tvInning7);
        inningNumberViews.add(tvInning8);
        inningNumberViews.add(tvInning9);
        inningNumberViews.add(tvInning10);
        inningNumberViews.add(tvInning11);
        inningNumberViews.add(tvInning12);
        inningNumberViews.add(tvInning13);
        inningNumberViews.add(tvInning14);
        inningNumberViews.add(tvInning15);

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

    private void inflateAndBindViews() {
        // Passing this as root attaches the layout's widgets as children of this view and makes
        // inflate return this, so the binding searches the view's own hierarchy.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_baseball_current_game_score_board, this);
        ButterKnife.bind(this, rootView);
    }

    private void scrollScoreToEnd() {
        // FOCUS_RIGHT scrolls to the right edge of the content, bringing the rightmost columns
        // into view.
        hsvScore.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
    }

    /**
     * Preconditions: scoreData, home and away must be non-null, and both innings lists must be
     * non-null with at most 15 entries, because get(i) on the 15-entry view lists is not
     * range-checked.
     */
    public void updateScoreData(ScoreData scoreData) {
        // A null or empty status leaves the text from the previous call. The comparison ignores
        // case, so "live" shows the live text. Any other non-empty value, such as "POSTPONED",
        // shows the cancel text.
        if (!TextUtils.isEmpty(scoreData.status)) {
            if (scoreData.status.equalsIgnoreCase("LIVE")) {
                tvGameStatus.setText(context.getString(R.string.baseball_game_status_live));
            } else if (scoreData.status.equalsIgnoreCase("PREV")) {
                tvGameStatus.setText(context.getString(R.string.baseball_game_status_prev));
            } else if (scoreData.status.equalsIgnoreCase("END")) {
                tvGameStatus.setText(context.getString(R.string.baseball_game_status_end));
            } else {
                tvGameStatus.setText(context.getString(R.string.baseball_game_status_cancel));
            }
        }

        tvGameStadium.setText(scoreData.stadium);
        tvGameDateTime.setText(scoreData.dateTime);

        ImageLoader.getInstance().displayImage(ivHomeLogo.getContext(), scoreData.home.logoUrl, ivHomeLogo);
        tvHomeTeamName.setText(scoreData.home.name);
        tvHomeTeamPlayerName.setText(scoreData.home.playerName);
        tvHomeScore.setText(scoreData.home.score);

        ImageLoader.getInstance().displayImage(ivAwayLogo.getContext(), scoreData.away.logoUrl, ivAwayLogo);
        tvAwayTeamName.setText(scoreData.away.name);
        tvAwayTeamPlayerName.setText(scoreData.away.playerName);
        tvAwayScore.setText(scoreData.away.score);

        tvInningHomeName.setText(scoreData.home.name);
        // Headers for innings 10 to 15 are hidden on every call and re-shown below only for
        // indices that either team reaches. A shorter update after a longer one therefore leaves
        // no stale headers.
        for (int i = 9; i < inningNumberViews.size(); i++) {
            inningNumberViews.get(i).setVisibility(View.GONE);
        }
        // All home cells are hidden first for the same reason; only the first innings.size() cells
        // are made visible again.
        for (TextView tvHomeInning : homeInningViews) {
            tvHomeInning.setVisibility(View.GONE);
        }
        ArrayList<String> homeInningData = scoreData.home.innings;
        for (int i = 0; i < homeInningData.size(); i++) {
            TextView tvHomeInning = homeInningViews.get(i);
            tvHomeInning.setText(homeInningData.get(i));
            tvHomeInning.setVisibility(View.VISIBLE);
            // Every shown cell is reset to the normal color here. This clears any highlight from
            // an earlier call before the highlight step below recolors the latest inning.
            tvHomeInning.setTextColor(context.getResources().getColor(R.color.dp_surface_1));

            // Indices 9 and up are innings 10 to 15. Only their header numbers are turned on here,
            // after all of them were hidden above.
            if (i > 8) {
                inningNumberViews.get(i).setVisibility(View.VISIBLE);
            }
        }

        // Totals are written from ScoreData as given and are not computed from the inning values.
        tvInningHomeR.setText(scoreData.home.runs);
        tvInningHomeH.setText(scoreData.home.hits);
        tvInningHomeE.setText(scoreData.home.errors);
        tvInningHomeB.setText(scoreData.home.balls);

        tvInningAwayName.setText(scoreData.away.name);
        for (TextView tvAwayInning : awayInningViews) {
            tvAwayInning.setVisibility(View.GONE);
        }
        ArrayList<String> awayInningData = scoreData.away.innings;
        // Same pass for the away row. A header from inning 10 up is shown if either loop reaches
        // its index; for example, home with 10 innings and away with 11 shows headers 10 and 11.
        for (int i = 0; i < awayInningData.size(); i++) {
            TextView tvAwayInning = awayInningViews.get(i);
            tvAwayInning.setText(awayInningData.get(i));
            tvAwayInning.setVisibility(View.VISIBLE);
            tvAwayInning.setTextColor(context.getResources().getColor(R.color.dp_surface_1));

            if (i > 8) {
                inningNumberViews.get(i).setVisibility(View.VISIBLE);
            }
        }

        // Delayed by 100 ms instead of scrolling now, so the cells made visible above are laid out
        // first and the scroll uses the new content width.
        hsvScore.postDelayed(() -> scrollScoreToEnd(), 100);

        // Highlight the inning currently in progress
        if (awayInningData.size() > homeInningData.size() && awayInningData.size() < 16) {
            // Away is ahead. For example, with away at 5 and home at 4, the away cell at index 4
            // (inning 5) is highlighted.
            awayInningViews.get(awayInningData.size()-1).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
        } else if (awayInningData.size() < homeInningData.size() && homeInningData.size() < 16) {
            // Home is ahead. For example, with home at 5 and away at 4, only the home cell for
            // inning 5 is highlighted.
            homeInningViews.get(homeInningData.size()-1).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
        } else if (homeInningData.size() > 0 && homeInningData.size() < 16) {
            // Equal non-empty lengths, for example both 5: the inning-5 cell of each row is
            // highlighted. With both lists empty, no branch matches and nothing is recolored.
            homeInningViews.get(homeInningData.size()-1).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
            awayInningViews.get(awayInningData.size()-1).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
        }

        // Away totals, like the home totals, come straight from ScoreData; writing them after the
        // highlight step does not change the result.
        tvInningAwayR.setText(scoreData.away.runs);
        tvInningAwayH.setText(scoreData.away.hits);
        tvInningAwayE.setText(scoreData.away.errors);
        tvInningAwayB.setText(scoreData.away.balls);
    }
}
