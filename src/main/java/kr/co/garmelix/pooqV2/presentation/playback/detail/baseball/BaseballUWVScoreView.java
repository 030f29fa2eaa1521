/*
 * Renders a live baseball scoreboard: team logos, names and scores, the current inning, occupied
 * bases, the out count, and a line score with up to 15 inning columns plus R, H, E and B totals
 * for each side. The constructor inflates the layout, binds views with ButterKnife, gathers the
 * inning cells into three parallel 15-item lists and records the starting images of the out icons.
 * updateScore writes everything from one StadiumGameData, hiding and recoloring cells first so a
 * new state doesn't inherit cells from the last one, and finally scrolls the line score to its
 * right end.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class BaseballUWVScoreView extends RelativeLayout {
    private Context context;
    private View rootView;
    @BindView(R.id.hsv_score)
    HorizontalScrollView hsvScore;
    @BindView(R.id.iv_home_team_logo)
    ImageView ivHomeTeamLogo;
    @BindView(R.id.tv_home_team_name)
    TextView tvHomeTeamName;
    @BindView(R.id.tv_home_score)
    TextView tvHomeScore;
    @BindView(R.id.iv_away_team_logo)
    ImageView ivAwayTeamLogo;
    @BindView(R.id.tv_away_team_name)
    TextView tvAwayTeamName;
    @BindView(R.id.tv_away_score)
    TextView tvAwayScore;
    @BindView(R.id.tv_current_inning)
    TextView tvCurrentInning;
    @BindView(R.id.iv_base_1) ImageView ivBase1;
    @BindView(R.id.iv_base_2) ImageView ivBase2;
    @BindView(R.id.iv_base_3) ImageView ivBase3;
    @BindView(R.id.iv_out_count_one) ImageView ivOutCount1;
    @BindView(R.id.iv_out_count_two) ImageView ivOutCount2;
    @BindView(R.id.iv_out_count_three) ImageView ivOutCount3;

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

    @BindView(R.id.tv_inning_home_name) TextView tvInningHomeName;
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

    @BindView(R.id.tv_inning_away_name) TextView tvInningAwayName;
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

    @BindView(R.id.tv_inning_home_r) TextView tvInningHomeR;
    @BindView(R.id.tv_inning_home_h) TextView tvInningHomeH;
    @BindView(R.id.tv_inning_home_e) TextView tvInningHomeE;
    @BindView(R.id.tv_inning_home_b) TextView tvInningHomeB;
    @BindView(R.id.tv_inning_away_r) TextView tvInningAwayR;
    @BindView(R.id.tv_inning_away_h) TextView tvInningAwayH;
    @BindView(R.id.tv_inning_away_e) TextView tvInningAwayE;
    @BindView(R.id.tv_inning_away_b) TextView tvInningAwayB;

    /**
     * Parallel lists of 15 cells each: index i holds inning i + 1 for the header, home and away
     * rows.
     */
    private ArrayList inningViews;
    private ArrayList homeInningViews;
    private ArrayList awayInningViews;
    /**
     * The out icons' images as inflated, captured before any update and used to switch all three
     * back off.
     */
    private Drawable outCountOff1;
    private Drawable outCountOff2;
    private Drawable outCountOff3;

    public BaseballUWVScoreView(Context context) {
        super(context);
        this.context = context;
        // Order matters: bindViews must run first, because collectInningViews and the drawable
        // reads use fields that stay null until ButterKnife binds them.
        bindViews();
        collectInningViews();
        outCountOff1 = ivOutCount1.getDrawable();
        outCountOff2 = ivOutCount2.getDrawable();
        outCountOff3 = ivOutCount3.getDrawable();
    }

    private void collectInningViews() {
        inningViews = new ArrayList();
        homeInningViews = new ArrayList();
        awayInningViews = new ArrayList();

        inningViews.add(tvInning1);
        inningViews.add(tvInning2);
        inningViews.add(tvInning3);
        inningViews.add(tvInning4);
        inningViews.add(tvInning5);
        inningViews.add(tvInning6);
        inningViews.add(tvInning7);
        inningViews.add(tvInning8);
        inningViews.add(tvInning9);
        inningViews.add(tvInning10);
        inningViews.add(tvInning11);
        inningViews.add(tvInning12);
        inningViews.add(tvInning13);
        inningViews.add(tvInning14);
        inningViews.add(tvInning15);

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
        rootView = LayoutInflater.from(context).inflate(R.layout.view_baseball_uwv_game_score_board, this);
        ButterKnife.bind(this, rootView);
    }

    private void scrollToEnd() {
        // FOCUS_RIGHT makes fullScroll move to the far right edge, where the latest innings sit.
        hsvScore.fullScroll(FOCUS_RIGHT);
    }

    public void updateScore(StadiumGameData game) {
        // Does nothing when game.stadium is null; leftTeam, rightTeam and their inningScores are
        // used without null checks.
        if (game.stadium != null) {
            // leftTeam fills the home widgets and rightTeam the away widgets throughout.
            ImageLoader.getInstance().loadImageSimple(ivHomeTeamLogo.getContext(), game.leftTeam.logoUrl, ivHomeTeamLogo);
            tvHomeTeamName.setText(game.leftTeam.teamName);
            tvHomeScore.setText(game.leftTeam.score);
            ImageLoader.getInstance().loadImageSimple(ivAwayTeamLogo.getContext(), game.rightTeam.logoUrl, ivAwayTeamLogo);
            tvAwayTeamName.setText(game.rightTeam.teamName);
            tvAwayScore.setText(game.rightTeam.score);
            tvCurrentInning.setText(game.stadium.getInning());

            // A base icon shows only for a value equal to Y, ignoring case; null or any other
            // value hides it.
            if (game.stadium.getBase1() != null && game.stadium.getBase1().equalsIgnoreCase("Y")) ivBase1.setVisibility(View.VISIBLE);
            else ivBase1.setVisibility(View.GONE);
            if (game.stadium.getBase2() != null && game.stadium.getBase2().equalsIgnoreCase("Y")) ivBase2.setVisibility(View.VISIBLE);
            else ivBase2.setVisibility(View.GONE);
            if (game.stadium.getBase3() != null && game.stadium.getBase3().equalsIgnoreCase("Y")) ivBase3.setVisibility(View.VISIBLE);
            else ivBase3.setVisibility(View.GONE);
            try {
                // A non-numeric out count is swallowed by the catch and leaves the icons as they
                // were. Values outside 1 to 3 leave every icon off.
                int outCount = Integer.parseInt(game.stadium.getOut());
                // Turning all three off before lighting means each update lights exactly outCount
                // icons, so a count that drops from 2 to 1 turns the second icon off again.
                ivOutCount1.setImageDrawable(outCountOff1);
                ivOutCount2.setImageDrawable(outCountOff2);
                ivOutCount3.setImageDrawable(outCountOff3);
                switch (outCount) {
                    case 1:
                        ivOutCount1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_out_count_on));
                        break;

                    case 2:
                        ivOutCount1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_out_count_on));
                        ivOutCount2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_out_count_on));
                        break;

                    case 3:
                        ivOutCount1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_out_count_on));
                        ivOutCount2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_out_count_on));
                        ivOutCount3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_out_count_on));
                        break;
                }
            } catch (Exception e) {

            }

            tvInningHomeName.setText(game.leftTeam.teamName);
            // Header cells for innings 10 to 15 (indexes 9 to 14) are hidden here and shown again
            // below only for innings that either team has reached; innings 1 to 9 are never
            // touched.
            for (int i = 9; i < inningViews.size(); i++) {
                ((TextView) inningViews.get(i)).setVisibility(View.GONE);
            }
            // Hiding every home cell first clears innings left over from a longer earlier update.
            for (TextView o : (ArrayList<TextView>) homeInningViews) {
                o.setVisibility(View.GONE);
            }
            ArrayList leftTeamInnings = game.leftTeam.inningScores;
            // There must be at most 15 entries, since a 16th would make get throw
            // IndexOutOfBoundsException, and each entry is cast to CharSequence. For example, 11
            // entries fill home cells 1 to 11 and show header cells 10 and 11.
            for (int i = 0; i < leftTeamInnings.size(); i++) {
                TextView tv = (TextView) homeInningViews.get(i);
                tv.setText((CharSequence) leftTeamInnings.get(i));
                tv.setVisibility(View.VISIBLE);
                // Resetting to the normal color also removes any highlight an earlier update left
                // on this cell.
                tv.setTextColor(context.getResources().getColor(R.color.dp_surface_1));

                // extra innings are over 9
                if (i > 8) {
                    ((TextView) inningViews.get(i)).setVisibility(View.VISIBLE);
                }
            }
            // Totals are shown as given and are not computed from the inning entries.
            tvInningHomeR.setText(game.leftTeam.runs);
            tvInningHomeH.setText(game.leftTeam.hits);
            tvInningHomeE.setText(game.leftTeam.errors);
            tvInningHomeB.setText(game.leftTeam.baseOnBalls);

            tvInningAwayName.setText(game.rightTeam.teamName);
            for (TextView o : (ArrayList<TextView>) awayInningViews) {
                o.setVisibility(View.GONE);
            }
            ArrayList rightTeamInnings = game.rightTeam.inningScores;
            // Away entries also show header cells, so an extra inning column appears as soon as
            // either side has an entry for it.
            for (int i = 0; i < rightTeamInnings.size(); i++) {
                TextView tv = (TextView) awayInningViews.get(i);
                tv.setText((CharSequence) rightTeamInnings.get(i));
                tv.setVisibility(View.VISIBLE);
                tv.setTextColor(context.getResources().getColor(R.color.dp_surface_1));

                // extra innings are over 9
                if (i > 8) {
                    ((TextView) inningViews.get(i)).setVisibility(View.VISIBLE);
                }
            }

            // scroll to the latest inning
            hsvScore.postDelayed(() -> {
                // The 100 ms delay gives the cells just made visible time to be laid out before
                // fullScroll measures the content width.
                scrollToEnd();
            }, 100);

            // The team with more entries is the one now batting, so only its last cell is
            // highlighted; equal lengths highlight both. For example, 7 home and 6 away entries
            // highlight home cell 7. Equal lengths highlight nothing when both lists are empty.
            if (rightTeamInnings.size() > leftTeamInnings.size()) {
                ((TextView)awayInningViews.get(rightTeamInnings.size() - 1)).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
            } else if (rightTeamInnings.size() < leftTeamInnings.size()) {
                ((TextView)homeInningViews.get(leftTeamInnings.size() - 1)).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
            } else if (leftTeamInnings.size() > 0) {
                ((TextView)homeInningViews.get(leftTeamInnings.size() - 1)).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
                ((TextView)awayInningViews.get(rightTeamInnings.size() - 1)).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
            }

            // These run after the highlight block, which itself runs after both loops have reset
            // the colors, so the highlight is never overwritten.
            tvInningAwayR.setText(game.rightTeam.runs);
            tvInningAwayH.setText(game.rightTeam.hits);
            tvInningAwayE.setText(game.rightTeam.errors);
            tvInningAwayB.setText(game.rightTeam.baseOnBalls);

        }
    }
}
