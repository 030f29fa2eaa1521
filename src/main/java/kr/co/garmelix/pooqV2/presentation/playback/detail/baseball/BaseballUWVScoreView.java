package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import android.content.Context;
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

/**
 * Line score with up to 15 inning columns per team, plus runs, hits, errors, walks, bases and out
 * count.
 */
public class BaseballUWVScoreView extends RelativeLayout {
    private Context context;
    private View rootView;
    @BindView
    HorizontalScrollView hsvScore;
    @BindView
    ImageView ivHomeTeamLogo;
    @BindView
    TextView tvHomeTeamName;
    @BindView
    TextView tvHomeScore;
    @BindView
    ImageView ivAwayTeamLogo;
    @BindView
    TextView tvAwayTeamName;
    @BindView
    TextView tvAwayScore;
    @BindView
    TextView tvCurrentInning;
    @BindView ImageView ivBase1;
    @BindView ImageView ivBase2;
    @BindView ImageView ivBase3;
    @BindView ImageView ivOutCount1;
    @BindView ImageView ivOutCount2;
    @BindView ImageView ivOutCount3;

    @BindView TextView tvInning1;
    @BindView TextView tvInning2;
    @BindView TextView tvInning3;
    @BindView TextView tvInning4;
    @BindView TextView tvInning5;
    @BindView TextView tvInning6;
    @BindView TextView tvInning7;
    @BindView TextView tvInning8;
    @BindView TextView tvInning9;
    @BindView TextView tvInning10;
    @BindView TextView tvInning11;
    @BindView TextView tvInning12;
    @BindView TextView tvInning13;
    @BindView TextView tvInning14;
    @BindView TextView tvInning15;

    @BindView TextView tvInningHomeName;
    @BindView TextView tvInningHome1;
    @BindView TextView tvInningHome2;
    @BindView TextView tvInningHome3;
    @BindView TextView tvInningHome4;
    @BindView TextView tvInningHome5;
    @BindView TextView tvInningHome6;
    @BindView TextView tvInningHome7;
    @BindView TextView tvInningHome8;
    @BindView TextView tvInningHome9;
    @BindView TextView tvInningHome10;
    @BindView TextView tvInningHome11;
    @BindView TextView tvInningHome12;
    @BindView TextView tvInningHome13;
    @BindView TextView tvInningHome14;
    @BindView TextView tvInningHome15;

    @BindView TextView tvInningAwayName;
    @BindView TextView tvInningAway1;
    @BindView TextView tvInningAway2;
    @BindView TextView tvInningAway3;
    @BindView TextView tvInningAway4;
    @BindView TextView tvInningAway5;
    @BindView TextView tvInningAway6;
    @BindView TextView tvInningAway7;
    @BindView TextView tvInningAway8;
    @BindView TextView tvInningAway9;
    @BindView TextView tvInningAway10;
    @BindView TextView tvInningAway11;
    @BindView TextView tvInningAway12;
    @BindView TextView tvInningAway13;
    @BindView TextView tvInningAway14;
    @BindView TextView tvInningAway15;

    @BindView TextView tvInningHomeR;
    @BindView TextView tvInningHomeH;
    @BindView TextView tvInningHomeE;
    @BindView TextView tvInningHomeB;
    @BindView TextView tvInningAwayR;
    @BindView TextView tvInningAwayH;
    @BindView TextView tvInningAwayE;
    @BindView TextView tvInningAwayB;

    private ArrayList inningViews;
    private ArrayList homeInningViews;
    private ArrayList awayInningViews;

    /**
     * bindViews must run first; the inning fields are null until ButterKnife has bound them.
     */
    public BaseballUWVScoreView(Context context) {
        super(context);
        this.context = context;
        bindViews();
        collectInningViews();
    }

    /**
     * Position n of each list is inning n plus one, so the lists can be indexed directly by inning
     * index.
     */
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
        hsvScore.fullScroll(FOCUS_RIGHT);
    }

    /**
     * Nothing changes when game.stadium is null. Otherwise leftTeam and rightTeam are expected to
     * be non-null.
     */
    public void updateScore(StadiumGameData game) {
        if (game.stadium != null) {
            ImageLoader.getInstance().loadImageSimple(ivHomeTeamLogo.getContext(), game.leftTeam.logoUrl, ivHomeTeamLogo);
            tvHomeTeamName.setText(game.leftTeam.name);
            tvHomeScore.setText(game.leftTeam.score);
            ImageLoader.getInstance().loadImageSimple(ivAwayTeamLogo.getContext(), game.rightTeam.logoUrl, ivAwayTeamLogo);
            tvAwayTeamName.setText(game.rightTeam.name);
            tvAwayScore.setText(game.rightTeam.score);
            tvCurrentInning.setText(game.stadium.getInning());

            // Only "Y", in any case, shows a runner; null or any other value hides the base icon.
            if (game.stadium.getBase1() != null && game.stadium.getBase1().equalsIgnoreCase("Y")) ivBase1.setVisibility(View.VISIBLE);
            else ivBase1.setVisibility(View.GONE);
            if (game.stadium.getBase2() != null && game.stadium.getBase2().equalsIgnoreCase("Y")) ivBase2.setVisibility(View.VISIBLE);
            else ivBase2.setVisibility(View.GONE);
            if (game.stadium.getBase3() != null && game.stadium.getBase3().equalsIgnoreCase("Y")) ivBase3.setVisibility(View.VISIBLE);
            else ivBase3.setVisibility(View.GONE);
            try {
                // A non-numeric out count is swallowed by the catch and leaves the icons as they
                // were. Values outside 1 to 3 change no icon.
                switch (Integer.parseInt(game.stadium.getOut())) {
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

            // All home columns are hidden first, so a shorter innings list than last time leaves
            // no stale cells.
            tvInningHomeName.setText(game.leftTeam.name);
            for (TextView o : (ArrayList<TextView>) homeInningViews) {
                o.setVisibility(View.GONE);
            }
            ArrayList leftTeamInnings = game.leftTeam.innings;
            // Each list may hold at most 15 entries, one per column. Every cell is reset to the
            // normal colour here, before the last one is recoloured below.
            for (int i = 0; i < leftTeamInnings.size(); i++) {
                TextView tv = (TextView) homeInningViews.get(i);
                tv.setText((CharSequence) leftTeamInnings.get(i));
                tv.setVisibility(View.VISIBLE);
                tv.setTextColor(context.getResources().getColor(R.color.dp_surface_1));

                // extra innings are over 9
                if (i > 8) {
                    ((TextView) inningViews.get(i)).setVisibility(View.VISIBLE);
                }
            }
            // These values are passed to setText, so they must be text.
            tvInningHomeR.setText(game.leftTeam.runs);
            tvInningHomeH.setText(game.leftTeam.hits);
            tvInningHomeE.setText(game.leftTeam.errors);
            tvInningHomeB.setText(game.leftTeam.baseOnBalls);

            tvInningAwayName.setText(game.rightTeam.name);
            for (TextView o : (ArrayList<TextView>) awayInningViews) {
                o.setVisibility(View.GONE);
            }
            ArrayList rightTeamInnings = game.rightTeam.innings;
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
                scrollToEnd();
            }, 100);

            // The team with more entries is the one now batting, so only its last cell is
            // highlighted; equal lengths highlight both. For example, 7 home and 6 away entries
            // highlight home cell 7. Equal lengths expect both lists to be non-empty.
            if (rightTeamInnings.size() > leftTeamInnings.size()) {
                ((TextView)awayInningViews.get(rightTeamInnings.size() - 1)).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
            } else if (rightTeamInnings.size() < leftTeamInnings.size()) {
                ((TextView)homeInningViews.get(leftTeamInnings.size() - 1)).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
            } else {
                ((TextView)homeInningViews.get(leftTeamInnings.size() - 1)).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
                ((TextView)awayInningViews.get(rightTeamInnings.size() - 1)).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
            }

            tvInningAwayR.setText(game.rightTeam.runs);
            tvInningAwayH.setText(game.rightTeam.hits);
            tvInningAwayE.setText(game.rightTeam.errors);
            tvInningAwayB.setText(game.rightTeam.baseOnBalls);

        }
    }
}
