/*
 * Binds CelllistDto items to item_interest_team rows through data binding, with a null event
 * handler on each row. While the items list is null, the count is zero and binding is skipped.
 */
package kr.co.garmelix.pooqV2.presentation.baseball.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.databinding.ItemInterestTeamBinding;
import kr.co.garmelix.pooqV2.presentation.base.BaseballBindingViewHolder;

public class InterestTeamBannerAdapter extends RecyclerView.Adapter<BaseballBindingViewHolder> {
    private List items;

    public InterestTeamBannerAdapter() {
    }

    public interface BannerClickListener {

    }

    @Override
    public void onBindViewHolder(BaseballBindingViewHolder holder, int position) {
        // Returns early when no list is held or the holder has no adapter position.
        if(items == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION)
            return;

        if(holder.getBinding() instanceof ItemInterestTeamBinding) {
            ((ItemInterestTeamBinding) holder.getBinding()).setItem((CelllistDto) items.get(position));
            ((ItemInterestTeamBinding) holder.getBinding()).setEventHandler(null);
            // Applies the new item at once, so a recycled row does not draw stale content.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public BaseballBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_interest_team,
                parent,
                false);
        return new BaseballBindingViewHolder((ItemInterestTeamBinding) binding);
    }

    @Override
    public int getItemCount() {
        if(items == null)
            return 0;

        return items.size();
    }
}
