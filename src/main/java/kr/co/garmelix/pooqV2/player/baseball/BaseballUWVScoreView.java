/*
 * Renders a baseball scoreboard: team names, logos and scores, the current inning, base runners,
 * the out count, an inning-by-inning line score of up to 15 cells per team, and run, hit, error
 * and walk totals. Construction inflates the layout, binds views, groups the inning cells into
 * three index-aligned lists, and saves the out icons' starting images. updateScoreData then
 * redraws everything from one score response. Inning cells are hidden and shown again on each
 * call, the newest half-inning is recoloured, and the strip scrolls to its right end.
 */
package kr.co.garmelix.pooqV2.player.baseball;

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

    @BindView(R.id.tv_home_team_name)
    TextView tvHomeTeamName;

    @BindView(R.id.iv_home_team_logo)
    ImageView ivHomeTeamLogo;

    @BindView(R.id.tv_home_score)
    TextView tvHomeScore;

    @BindView(R.id.tv_away_team_name)
    TextView tvAwayTeamName;

    @BindView(R.id.iv_away_team_logo)
    ImageView ivAwayTeamLogo;

    @BindView(R.id.tv_away_score)
    TextView tvAwayScore;

    @BindView(R.id.tv_current_inning)
    TextView tvCurrentInning;

    @BindView(R.id.iv_base_1)
    ImageView ivBase1;

    @BindView(R.id.iv_base_2)
    ImageView ivBase2;

    @BindView(R.id.iv_base_3)
    ImageView ivBase3;

    @BindView(R.id.iv_out_count_1)
    ImageView ivOutCount1;

    @BindView(R.id.iv_out_count_2)
    ImageView ivOutCount2;

    @BindView(R.id.iv_out_count_3)
    ImageView ivOutCount3;

    @BindView(R.id.tv_inning_1)
    TextView tvInning1;

    @BindView(R.id.tv_inning_2)
    TextView tvInning2;

    @BindView(R.id.tv_inning_3)
    TextView tvInning3;

    @BindView(R.id.tv_inning_4)
    TextView tvInning4;

    @BindView(R.id.tv_inning_5)
    TextView tvInning5;

    @BindView(R.id.tv_inning_6)
    TextView tvInning6;

    @BindView(R.id.tv_inning_7)
    TextView tvInning7;

    @BindView(R.id.tv_inning_8)
    TextView tvInning8;

    @BindView(R.id.tv_inning_9)
    TextView tvInning9;

    @BindView(R.id.tv_inning_10)
    TextView tvInning10;

    @BindView(R.id.tv_inning_11)
    TextView tvInning11;

    @BindView(R.id.tv_inning_12)
    TextView tvInning12;

    @BindView(R.id.tv_inning_13)
    TextView tvInning13;

    @BindView(R.id.tv_inning_14)
    TextView tvInning14;

    @BindView(R.id.tv_inning_15)
    TextView tvInning15;

    @BindView(R.id.tv_inningHome_1)
    TextView tvInningHome1;

    @BindView(R.id.tv_inningHome_2)
    TextView tvInningHome2;

    @BindView(R.id.tv_inningHome_3)
    TextView tvInningHome3;

    @BindView(R.id.tv_inningHome_4)
    TextView tvInningHome4;

    @BindView(R.id.tv_inningHome_5)
    TextView tvInningHome5;

    @BindView(R.id.tv_inningHome_6)
    TextView tvInningHome6;

    @BindView(R.id.tv_inningHome_7)
    TextView tvInningHome7;

    @BindView(R.id.tv_inningHome_8)
    TextView tvInningHome8;

    @BindView(R.id.tv_inningHome_9)
    TextView tvInningHome9;

    @BindView(R.id.tv_inningHome_10)
    TextView tvInningHome10;

    @BindView(R.id.tv_inningHome_11)
    TextView tvInningHome11;

    @BindView(R.id.tv_inningHome_12)
    TextView tvInningHome12;

    @BindView(R.id.tv_inningHome_13)
    TextView tvInningHome13;

    @BindView(R.id.tv_inningHome_14)
    TextView tvInningHome14;

    @BindView(R.id.tv_inningHome_15)
    TextView tvInningHome15;

    @BindView(R.id.tv_inningAway_1)
    TextView tvInningAway1;

    @BindView(R.id.tv_inningAway_2)
    TextView tvInningAway2;

    @BindView(R.id.tv_inningAway_3)
    TextView tvInningAway3;

    @BindView(R.id.tv_inningAway_4)
    TextView tvInningAway4;

    @BindView(R.id.tv_inningAway_5)
    TextView tvInningAway5;

    @BindView(R.id.tv_inningAway_6)
    TextView tvInningAway6;

    @BindView(R.id.tv_inningAway_7)
    TextView tvInningAway7;

    @BindView(R.id.tv_inningAway_8)
    TextView tvInningAway8;

    @BindView(R.id.tv_inningAway_9)
    TextView tvInningAway9;

    @BindView(R.id.tv_inningAway_10)
    TextView tvInningAway10;

    @BindView(R.id.tv_inningAway_11)
    TextView tvInningAway11;

    @BindView(R.id.tv_inningAway_12)
    TextView tvInningAway12;

    @BindView(R.id.tv_inningAway_13)
    TextView tvInningAway13;

    @BindView(R.id.tv_inningAway_14)
    TextView tvInningAway14;

    @BindView(R.id.tv_inningAway_15)
    TextView tvInningAway15;

    @BindView(R.id.tv_inning_home_name)
    TextView tvInningHomeName;

    @BindView(R.id.tv_inning_home_r)
    TextView tvInningHomeR;

    @BindView(R.id.tv_inning_home_h)
    TextView tvInningHomeH;

    @BindView(R.id.tv_inning_home_e)
    TextView tvInningHomeE;

    @BindView(R.id.tv_inning_home_b)
    TextView tvInningHomeB;

    @BindView(R.id.tv_inning_away_name)
    TextView tvInningAwayName;

    @BindView(R.id.tv_inning_away_r)
    TextView tvInningAwayR;

    @BindView(R.id.tv_inning_away_h)
    TextView tvInningAwayH;

    @BindView(R.id.tv_inning_away_e)
    TextView tvInningAwayE;

    @BindView(R.id.tv_inning_away_b)
    TextView tvInningAwayB;

    @BindView(R.id.hsv_score)
    HorizontalScrollView hsvScore;

    private Context context;
    /**
     * Index i holds the cell for inning i + 1, and there are 15 cells per list, matching
     * inningNumberViews.
     */
    private ArrayList<TextView> homeInningViews;
    private ArrayList<TextView> awayInningViews;
    private ArrayList<TextView> inningNumberViews;
    /**
     * These are the images the layout gives the out icons, and they are used to reset an icon to
     * its off state.
     */
    private Drawable outCountOff1;
    private Drawable outCountOff2;
    private Drawable outCountOff3;

    private View rootView;

    public BaseballUWVScoreView(Context context) {
        super(context);
        this.context = context;
        // This order is required: binding fills the fields that initInningViews collects, and both
        // must finish before the drawables are read.
        bindViews();
        initInningViews();
        // These are read before any update replaces the images, so they hold the layout's original
        // off icons.
        outCountOff1 = ivOutCount1.getDrawable();
        outCountOff2 = ivOutCount2.getDrawable();
        outCountOff3 = ivOutCount3.getDrawable();
    }

    /**
     * The lists are filled in inning order, so one index addresses the same inning in the header,
     * home and away rows.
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

    private void bindViews() {
        // The layout is attached as a child of this view, and the returned root is this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_baseball_uwv_game_score_board, this);
        ButterKnife.bind(this, rootView);
    }

    private void scrollToEnd() {
        // This scrolls to the right edge, bringing the latest innings into view.
        hsvScore.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
    }

    /**
     * The whole call does nothing when gameState is null. Otherwise homeTeam, awayTeam and both
     * innings lists must be non-null. An innings list longer than 15 throws, because only 15 cells
     * exist per row.
     */
    public void updateScoreData(ResponseScore responseScore) {

        if(responseScore.gameState != null) {
            // Logos are loaded through the shared ImageLoader using this view's context.
            ImageLoader.getInstance().displayImage(ivHomeTeamLogo.getContext(), responseScore.homeTeam.logoUrl, ivHomeTeamLogo);
            tvHomeTeamName.setText(responseScore.homeTeam.name);
            tvHomeScore.setText(responseScore.homeTeam.score);

            ImageLoader.getInstance().displayImage(ivAwayTeamLogo.getContext(), responseScore.awayTeam.logoUrl, ivAwayTeamLogo);
            tvAwayTeamName.setText(responseScore.awayTeam.name);
            tvAwayScore.setText(responseScore.awayTeam.score);

            tvCurrentInning.setText(responseScore.gameState.getInning());

            // A base is shown only when its value equals "Y", ignoring case, so "y" shows it,
            // while null, "N" or an empty value hide it.
            if(responseScore.gameState.getBase1() != null && responseScore.gameState.getBase1().equalsIgnoreCase("Y")) {
                ivBase1.setVisibility(View.VISIBLE);
            } else {
                ivBase1.setVisibility(View.GONE);
            }

            if(responseScore.gameState.getBase2() != null && responseScore.gameState.getBase2().equalsIgnoreCase("Y")) {
                ivBase2.setVisibility(View.VISIBLE);
            } else {
                ivBase2.setVisibility(View.GONE);
            }

            if(responseScore.gameState.getBase3() != null && responseScore.gameState.getBase3().equalsIgnoreCase("Y")) {
                ivBase3.setVisibility(View.VISIBLE);
            } else {
                ivBase3.setVisibility(View.GONE);
            }

            // A null or non-numeric out count throws, and the exception is ignored. Icons are
            // switched off first, so a count of 0 or above 3 leaves them all off.
            try {
                // Parsing runs before the reset, so when it fails the icons keep whatever the
                // previous update set.
                int outCount = Integer.parseInt(responseScore.gameState.getOut());
                ivOutCount1.setImageDrawable(outCountOff1);
                ivOutCount2.setImageDrawable(outCountOff2);
                ivOutCount3.setImageDrawable(outCountOff3);
                // For example, a count of 2 resets all three icons, then turns the first two on
                // and leaves the third off.
                switch (outCount) {
                    case 3:
                        ivOutCount1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_out_count_on));
                        ivOutCount2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_out_count_on));
                        ivOutCount3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_out_count_on));
                        break;
                    case 2:
                        ivOutCount1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_out_count_on));
                        ivOutCount2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_out_count_on));
                        break;
                    case 1:
                        ivOutCount1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_out_count_on));
                        break;
                    default:
                }
            } catch (Exception e) {
                // 아웃 카운트가 없거나 숫자가 아니면 무시합니다.
            }

            tvInningHomeName.setText(responseScore.homeTeam.name);
            // Headers for innings 10 to 15 are hidden on each update. The loops below show them
            // again only up to the longer team's list length, while the first nine headers are
            // never changed here.
            for(int i = 9 ; i < inningNumberViews.size() ; i++) {
                inningNumberViews.get(i).setVisibility(GONE);
            }
            // All home cells are hidden first, so cells left from an earlier update with more
            // innings don't stay visible.
            for(TextView view : homeInningViews) {
                view.setVisibility(GONE);
            }
            ArrayList<String> inningsHome = responseScore.homeTeam.innings;
            for(int i = 0 ; i < inningsHome.size() ; i++) {
                TextView view = homeInningViews.get(i);
                view.setText(inningsHome.get(i));
                view.setVisibility(VISIBLE);
                // Every shown cell is reset to the normal color, clearing any highlight from an
                // earlier update before the newest half-inning is recoloured below.
                view.setTextColor(context.getResources().getColor(R.color.dp_surface_1));

                // 홈팀에 10 이닝 이상이 있으면 이닝 나타냄니다.
                if(i > 8) {
                    // Index 9 is the 10th inning. For example, 11 home entries show the headers
                    // for innings 10 and 11.
                    inningNumberViews.get(i).setVisibility(VISIBLE);
                }
            }
            tvInningHomeR.setText(responseScore.homeTeam.runs);
            tvInningHomeH.setText(responseScore.homeTeam.hits);
            tvInningHomeE.setText(responseScore.homeTeam.errors);
            tvInningHomeB.setText(responseScore.homeTeam.baseOnBalls);

            tvInningAwayName.setText(responseScore.awayTeam.name);
            for(TextView view : awayInningViews) {
                view.setVisibility(GONE);
            }
            ArrayList<String> inningsAway = responseScore.awayTeam.innings;
            // Both teams' loops can show the same header, and the extra headers appear when either
            // list goes past nine.
            for(int i = 0 ; i < inningsAway.size() ; i++) {
                TextView view = awayInningViews.get(i);
                view.setText(inningsAway.get(i));
                view.setVisibility(VISIBLE);
                view.setTextColor(context.getResources().getColor(R.color.dp_surface_1));

                // 원정팀에 10 이닝 이상이 있으면 이닝 나타냄니다.
                if(i > 8) {
                    inningNumberViews.get(i).setVisibility(VISIBLE);
                }
            }

            // The scroll is delayed so it runs after the newly shown cells are laid out, since
            // fullScroll uses the current width of the content.
            hsvScore.postDelayed(()->scrollToEnd(), 100);

            // 마지막 초, 말을 강조 색으로 표시합니다
            int awaySize = inningsAway.size();
            int homeSize = inningsHome.size();
            // The longer list holds the half-inning in play. For example, away with 5 entries and
            // home with 4 is the top of the 5th, so away index 4 is highlighted. With equal sizes,
            // the last cell of both rows is highlighted when there is at least one entry.
            if(awaySize > homeSize) {
                awayInningViews.get(awaySize - 1).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
            } else if (awaySize < homeSize) {
                homeInningViews.get(homeSize - 1).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
            } else if (homeSize > 0) {
                homeInningViews.get(homeSize - 1).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
                awayInningViews.get(awaySize - 1).setTextColor(context.getResources().getColor(R.color.dp_primary_variation));
            }


            // Totals are shown as received and are not computed from the inning cells, so they can
            // disagree with the inning values.
            tvInningAwayR.setText(responseScore.awayTeam.runs);
            tvInningAwayH.setText(responseScore.awayTeam.hits);
            tvInningAwayE.setText(responseScore.awayTeam.errors);
            tvInningAwayB.setText(responseScore.awayTeam.baseOnBalls);
        }
    }

}
