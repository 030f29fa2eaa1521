/*
 * Binds BaseballTeamInfo items to item_baseball_team rows and marks the team whose code matches
 * the stored cheering code. Callers set the cheering code and tint, then pass lists to submitList.
 * submitList diffs each list against the previous one to dispatch precise updates. All rows share
 * the single click listener given at construction.
 */
package kr.co.garmelix.pooqV2.presentation.baseball.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.baseball.BaseballTeamInfo;
import kr.co.garmelix.pooqV2.databinding.ItemBaseballTeamBinding;
import kr.co.garmelix.pooqV2.presentation.base.BaseballBindingViewHolder;
import kr.co.garmelix.pooqV2.presentation.util.SimpleDiffCallback;

public class BaseballListAdapter extends RecyclerView.Adapter<BaseballBindingViewHolder> {
    private List items;
    private final BaseballListAdapter.OnTeamClickListener listener;
    /**
     * An empty code means no cheering team. Each item's team code is compared against it during
     * binding.
     */
    private String cheeringTeamCode = "";
    /**
     * Passed to every row binding as its tint. It is not used to choose layouts.
     */
    private int viewType;

    public BaseballListAdapter(OnTeamClickListener listener, int viewType) {
        this.listener = listener;
        this.viewType = viewType;
    }

    public interface OnTeamClickListener {
        void onTeamClick(BaseballTeamInfo info, int position);
    }

    @Override
    public void onBindViewHolder(BaseballBindingViewHolder holder, int position) {
        // Skips binding until a list has been submitted, and whenever the holder has no adapter
        // position.
        if(items == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION)
            return;

        BaseballTeamInfo teamInfo = (BaseballTeamInfo) items.get(position);
        // Binding changes the model itself. The matching team becomes the cheering team and loses
        // its interest flag, while other teams lose cheering but keep their interest flag. A new
        // cheering code therefore only shows once rows rebind.
        if (!TextUtils.isEmpty(cheeringTeamCode) && cheeringTeamCode.equals(teamInfo.getTeamCode())) {
            teamInfo.setCheeringTeam(true);
            teamInfo.setInterestTeam(false);
        } else {
            teamInfo.setCheeringTeam(false);
        }

        if(holder.getBinding() instanceof ItemBaseballTeamBinding) {
            ((ItemBaseballTeamBinding) holder.getBinding()).setTeamInfo(teamInfo);
            ((ItemBaseballTeamBinding) holder.getBinding()).setPosition(holder.getAdapterPosition());
            ((ItemBaseballTeamBinding) holder.getBinding()).setTint(viewType);
            // Applies the bound values right away, so the row is correct before it is drawn.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public BaseballBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_baseball_team,
                parent,
                false);
        ((ItemBaseballTeamBinding)binding).setListener(listener);
        return new BaseballBindingViewHolder((ItemBaseballTeamBinding) binding);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setCheeringTeamCode(String teamCode) {
        cheeringTeamCode =  teamCode;
    }

    public void submitList(List newItems) {
        if(items == null) {
            items = newItems;
            // The first list has nothing to diff against, so its whole range is reported as
            // changed.
            notifyItemRangeChanged(0, items.size());
        } else {
            // Diffs without move detection against the old list, before items is replaced, then
            // dispatches the updates to this adapter.
            DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new SimpleDiffCallback(items, newItems), false);
            items = newItems;
            diff.dispatchUpdatesTo(this);
        }
    }

    @Override
    public int getItemCount() {
        if(items == null)
            return 0;

        return items.size();
    }

    @Override
    public long getItemId(int position) {
        if(items != null)
            return ((BaseballTeamInfo)items.get(position)).getTeamImg().hashCode();
        return super.getItemId(position);
    }
}
