/*
 * Supplies rows for a RecyclerView of related content, each row a CelllistDto shown in either a
 * landscape layout (type 1) or a portrait layout (type 2). getItemViewType stamps the adapter-wide
 * viewType onto each item and returns it, RecyclerView then creates a holder for that type, and
 * onBindViewHolder reads the item's stamped type to pick the matching binding class. Each binding
 * receives the cell data and the shared click listener.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.related;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.databinding.ItemCellPlayerRelatedLandscapeBinding;
import kr.co.garmelix.pooqV2.databinding.ItemCellPlayerRelatedPortraitBinding;
import kr.co.garmelix.pooqV2.presentation.base.BindingViewHolder;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;

public class PlayerRelatedContentAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    /**
     * Handed to every row's binding, so one listener serves all cells.
     */
    private DebouncedItemListener clickListener;
    /**
     * One type for the whole list: getItemViewType returns this for every position.
     */
    private int viewType;
    /**
     * Raw list whose elements are cast to CelllistDto when read.
     */
    private List items = new ArrayList();

    public PlayerRelatedContentAdapter() {
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // A holder without a current adapter position is left unbound.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The switch below reads the type stored on the item by getItemViewType, so it matches
            // the binding class created for that holder.
            CelllistDto data = (CelllistDto) items.get(position);
            switch (data.getViewType()) {
                case 1:
                    // 가로형
                    ItemCellPlayerRelatedLandscapeBinding bindingLandscape = (ItemCellPlayerRelatedLandscapeBinding) holder.getBinding();
                    bindingLandscape.setClickHandler(clickListener);
                    bindingLandscape.setCell(data);
                    // Applies the new cell now rather than on the next frame, so a recycled row
                    // does not briefly show its previous item.
                    bindingLandscape.executePendingBindings();
                    break;
                case 2:
                    // 세로형
                    ItemCellPlayerRelatedPortraitBinding bindingPortrait = (ItemCellPlayerRelatedPortraitBinding) holder.getBinding();
                    bindingPortrait.setClickHandler(clickListener);
                    bindingPortrait.setCell(data);
                    bindingPortrait.executePendingBindings();
                    break;
            }
        }
    }

    /**
     * Type 1 inflates the landscape cell layout and type 2 the portrait one; the false argument
     * leaves attaching the row to RecyclerView.
     */
    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 1:
                ItemCellPlayerRelatedLandscapeBinding landscapeBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_cell_player_related_landscape, parent, false);
                return new BindingViewHolder(landscapeBinding);
            case 2:
                ItemCellPlayerRelatedPortraitBinding portraitBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_cell_player_related_portrait, parent, false);
                return new BindingViewHolder(portraitBinding);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        final CelllistDto item = (CelllistDto) items.get(position);
        // Stores the type on the item so that onBindViewHolder, which switches on the item's own
        // type, picks the same case as onCreateViewHolder.
        item.setViewType(viewType);
        return viewType;
    }
}
