/*
 * Shows each quality item's name as one clickable row in a RecyclerView and reports a clicked item
 * to a single QualityItemListener. setItems supplies both the rows and the listener, and rows bind
 * from the adapter's own list.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.data.model.ResponseListQualities;
import kr.co.garmelix.pooqV2.databinding.ChannelItemTextBinding;

class QualitySelectionAdapter extends RecyclerView.Adapter<QualitySelectionAdapter.ViewHolder> {

    /**
     * The adapter's own list, refilled by setItems; the caller's elements are copied in, so later
     * changes to the caller's list are not seen.
     */
    private List<ResponseListQualities.Item> items = new ArrayList<>();
    private QualityItemListener listener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChannelItemTextBinding itemBinding = ChannelItemTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.bind(items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces all rows rather than appending and sends no change notification, so it is called
     * before the adapter is attached.
     */
    public void setItems(List<ResponseListQualities.Item> items, QualityItemListener listener) {
        this.items.clear();
        this.items.addAll(items);
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ChannelItemTextBinding binding;

        public ViewHolder(ChannelItemTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ResponseListQualities.Item item, QualityItemListener listener) {
            binding.text.setText(item.name);
            // The listener is captured for each row when it binds, so it must be non-null by the
            // time a row is clicked.
            binding.text.setOnClickListener(v -> listener.onSelected(item));
        }
    }
}
