/*
 * Lists FAQ categories from a LiveData that holds a filter response, showing each item's text as a
 * clickable row. The caller supplies the data with setData, and each tap hands the row's position
 * and item to the listener given at construction. The adapter keeps no selection state of its own.
 */
package kr.co.garmelix.pooqV2.presentation.customer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseFilters;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import lib.app.common.util.log.LogTagHelper;

public class FaqFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String logTag = LogTagHelper.INSTANCE.makeLogTag(FaqFilterAdapter.class);

    public PooqApplication app;
    private MutableLiveData dataLiveData;
    private OnFilterClickListener listener;

    public FaqFilterAdapter(PooqApplication app, OnFilterClickListener listener) {
        this.app = app;
        this.listener = listener;

    }

    /**
     * Receives the tapped row's position and the category item bound to that row.
     */
    public interface OnFilterClickListener {
        void onFilterClick(int position, ResponseFilters.Item item);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final LinearLayout categoryLayout;
        public final TextView categoryText;

        public HeaderViewHolder(View view) {
            super(view);
            root = view;
            categoryLayout = view.findViewById(R.id.linear_category);
            categoryText = view.findViewById(R.id.text_category);
        }
    }

    /**
     * Only stores the holder; nothing here observes the LiveData, so the caller must notify the
     * adapter once a value arrives or changes.
     */
    public void setData(MutableLiveData<ResponseFilters> calculationLiveData) {
        this.dataLiveData = calculationLiveData;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Zero rows until a holder is set and carries a value; the cast is needed because the
        // field is a raw MutableLiveData.
        if(dataLiveData != null && dataLiveData.getValue() != null) {
            count = (((ResponseFilters)dataLiveData.getValue()).getFaqcategory()).size();
        }

        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reads from the same holder as getItemCount, which reports rows only when a value is
        // present.
        ResponseFilters.Item item = (((ResponseFilters)dataLiveData.getValue()).getFaqcategory()).get(position);
        bindItem(position, (HeaderViewHolder)holder, item);
    }

    /**
     * The position and item are final and captured by the click lambda, so a tap reports the
     * values from the latest bind of that view.
     */
    private void bindItem(final int position, HeaderViewHolder holder, final ResponseFilters.Item item) {
        // text 세팅
        holder.categoryText.setText(item.text);

        // item 선택 기능
        holder.root.setOnClickListener(v -> {
            // With a null listener, taps do nothing.
            if (listener != null) {
                listener.onFilterClick(position, item);
            }

        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.item_faq_filter, parent, false);
        return new HeaderViewHolder(root);
    }


}
