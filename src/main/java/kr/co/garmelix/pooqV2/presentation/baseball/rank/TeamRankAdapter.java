/*
 * Adapts a list of TeamRankDto items to data-bound team rows in a RecyclerView. Each row receives
 * its dto through the binding and loads its team image separately. Items are set once: later
 * setItems calls are ignored while a non-empty list is held.
 */
package kr.co.garmelix.pooqV2.presentation.baseball.rank;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.TeamRankDto;
import kr.co.garmelix.pooqV2.databinding.ItemRankTeamListBinding;
import kr.co.garmelix.pooqV2.presentation.base.BindingViewHolder;
import kr.co.garmelix.pooqV2.utils.ImageLoader;

public class TeamRankAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    /**
     * Raw list cast to TeamRankDto for each row; it is null until setItems, and getItemCount
     * treats null as zero rows.
     */
    private List items;

    public TeamRankAdapter() {}

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRankTeamListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_rank_team_list,
                parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        // Binding is skipped while the holder has no adapter position.
        if(holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            TeamRankDto dto = (TeamRankDto) items.get(position);
            ItemRankTeamListBinding binding = (ItemRankTeamListBinding) holder.getBinding();
            binding.setTeamRank(dto);
            // Running pending bindings at once makes the row show this dto right away, not on the
            // next frame.
            binding.executePendingBindings();

            ImageLoader.getInstance().loadImageSimple(holder.itemView.getContext(), dto.getImage(), binding.imgTeam);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setItems(List items) {
        // A new list replaces the current one only when none is held yet, so a second non-empty
        // list is dropped. A null or empty list counts as nothing held, so it can still be
        // replaced later.
        if(this.items == null || this.items.isEmpty()) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
