/*
 * Lists notice categories as clickable rows, reading a plain list of filter items from a LiveData
 * holder. Each tap's position and item go to the listener given at construction. It reuses the FAQ
 * filter row layout and shows each item's text.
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

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseFilters;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import lib.app.common.util.log.LogTagHelper;

public class NoticeFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String logTag = LogTagHelper.INSTANCE.makeLogTag(NoticeFilterAdapter.class);

    public PooqApplication app;
    private MutableLiveData dataLiveData;
    private OnNoticeFilterClickListener listener;

    public NoticeFilterAdapter(PooqApplication app, OnNoticeFilterClickListener listener) {
        this.app = app;
        this.listener = listener;

    }

    /**
     * Called with the tapped row's position and the filter item bound to it.
     */
    public interface OnNoticeFilterClickListener {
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
     * The holder carries the item list itself rather than a response that wraps it; the adapter
     * only stores it and relies on the caller to notify after changes.
     */
    public void setData(MutableLiveData<ArrayList<ResponseFilters.Item>> calculationLiveData) {
        this.dataLiveData = calculationLiveData;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if(dataLiveData != null && dataLiveData.getValue() != null) {
            // The cast is needed because the field is a raw MutableLiveData; there are zero rows
            // until a value exists.
            count = ((ArrayList<ResponseFilters.Item>)dataLiveData.getValue()).size();
        }

        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Assumes a value is present, which holds whenever getItemCount has reported rows.
        ResponseFilters.Item item = ((ArrayList<ResponseFilters.Item>)dataLiveData.getValue()).get(position);
        HeaderViewHolder h = (HeaderViewHolder) holder;

        // text 세팅
        h.categoryText.setText(item.text);

        // item 선택 기능
        h.root.setOnClickListener(v -> {
            // The captured position and item come from the latest bind; with no listener, taps are
            // ignored.
            if (listener != null) {
                listener.onFilterClick(position, item);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Shares the row layout with the FAQ category list.
        View root = inflater.inflate(R.layout.item_faq_filter, parent, false);
        return new HeaderViewHolder(root);
    }
}
