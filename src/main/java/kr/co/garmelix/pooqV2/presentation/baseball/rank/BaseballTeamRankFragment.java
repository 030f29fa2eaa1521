/*
 * Shows team standings in a vertical RecyclerView fed by a TeamRankAdapter. It reads the same
 * first top-list cell from the parent NavListDetailFragment as the personal rank page. The list is
 * built only when both the binding and that cell are present.
 */
package kr.co.garmelix.pooqV2.presentation.baseball.rank;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.databinding.FragmentBaseballTeamRankBinding;
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingFragment;
import kr.co.garmelix.pooqV2.presentation.navigation.list.NavListDetailFragment;

public class BaseballTeamRankFragment extends BaseBindingFragment<FragmentBaseballTeamRankBinding> {
    private TeamRankAdapter rankAdapter;

    CelllistDto cellDto;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_baseball_team_rank;
    }

    @Override
    public void initData() {
        try {
            // Failures are logged and leave cellDto null, so initView attaches no adapter and the
            // list stays empty instead of crashing.
            cellDto = ((NavListDetailFragment) getParentFragment()).getListJsonDto().getCellToplist().getCelllist().get(0);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        if(getBinding() != null) {
            getBinding().setLifecycleOwner(getViewLifecycleOwner());

            if(cellDto != null) {
                rankAdapter = new TeamRankAdapter();
                // setItems accepts a list only while the adapter holds none, which is always true
                // for this freshly created adapter.
                rankAdapter.setItems(cellDto.getTeamRank());
                getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                // Tells RecyclerView that changes to the adapter contents will not resize the view
                // itself.
                getBinding().recyclerView.setHasFixedSize(true);
                getBinding().recyclerView.setAdapter(rankAdapter);
            }
        }
    }
}
