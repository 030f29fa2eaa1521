/*
 * Shows the individual batting and pitching leaders as six PersonalRankView panels appended to the
 * rank list layout. initData reads the first cell of the parent list screen's top list into
 * cellDto. initView builds the panels from that cell, one per statistic in a fixed order, and
 * builds none when the cell could not be read.
 */
package kr.co.garmelix.pooqV2.presentation.baseball.rank;

import android.view.View;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.databinding.FragmentBaseballPersonalRankBinding;
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingFragment;
import kr.co.garmelix.pooqV2.presentation.navigation.list.NavListDetailFragment;
import kr.co.garmelix.pooqV2.utils.Utils;

public class BaseballPersonalRankFragment extends BaseBindingFragment<FragmentBaseballPersonalRankBinding> {
    /**
     * Null until initData succeeds; while it stays null, initView adds no panels.
     */
    CelllistDto cellDto;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_baseball_personal_rank;
    }

    @Override
    public void initData() {
        // Any failure along this chain is caught and logged, leaving cellDto null: a parent that
        // is not a NavListDetailFragment, a null parent or intermediate object, or an empty cell
        // list.
        try {
            cellDto = ((NavListDetailFragment) getParentFragment()).getListJsonDto().getCellToplist().getCelllist().get(0);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        if(getBinding() != null) {
            getBinding().setLifecycleOwner(getViewLifecycleOwner());
        }

        if(cellDto != null) {
            // Indexes 0 to 2 are hitter statistics and 3 to 5 pitcher statistics. PersonalRankView
            // compares the titles passed here against the same string resources to choose a number
            // format.
            addRankView(0, getString(R.string.rank_batting_average), cellDto.getHitterRank().getBattingAverage());
            addRankView(1, getString(R.string.rank_home_run), cellDto.getHitterRank().getHomeRun());
            addRankView(2, getString(R.string.rank_run_batted_in), cellDto.getHitterRank().getRunBattedIn());

            addRankView(3, getString(R.string.rank_earned_run_average), cellDto.getPitcherRank().getEarnedRunAverage());
            addRankView(4, getString(R.string.rank_total_win_counter), cellDto.getPitcherRank().getTotalWinCounter());
            addRankView(5, getString(R.string.rank_strike_out), cellDto.getPitcherRank().getStrikeOut());
        }
    }

    private void addRankView(int index, String name, List items) {
        View view = new PersonalRankView(getContext(), name, items);
        // Every panel after the first gets an 8dp left padding to space it from the previous one.
        // The panel is not attached yet, so getRootView returns the panel itself.
        if(index > 0) {
            view.getRootView().setPadding(Utils.dpToPx(view.getContext(), 8.0F), 0, 0, 0);
        }
        if(getBinding() != null) {
            getBinding().layoutRankList.addView(view);
        }
    }
}
